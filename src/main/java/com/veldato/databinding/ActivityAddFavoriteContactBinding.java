/*
 * Binds the add-favorite-contact layout to typed fields: a LinearLayout root holding a toolbar, a
 * contacts card with a RecyclerView, and loading and empty-state containers. Both inflate
 * overloads end in bind, which resolves the eleven child views in a fixed order. It either returns
 * a fully populated binding or throws a NullPointerException carrying the resource name of the
 * first view it could not find. The constructor is private, so bind is the only way an instance is
 * made.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

/**
 * Fields are final and set once by the constructor, and holding a binding keeps all of its views
 * reachable.
 */
public final class ActivityAddFavoriteContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvContacts;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvDeviceContacts;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvIndicatorTitle;

  @NonNull
  public final CustomTextView tvInfoData;

  @NonNull
  public final CustomTextView tvToolbarSubtitle;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  /**
   * Arguments follow the same alphabetical order as the lookups in bind. Swapping two views of the
   * same type would still compile but wire the wrong view.
   */
  private ActivityAddFavoriteContactBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvContacts, @NonNull LinearLayout llEmptyView,
      @NonNull LinearLayout llList, @NonNull LinearLayout llLoading,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvDeviceContacts,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvIndicatorTitle,
      @NonNull CustomTextView tvInfoData, @NonNull CustomTextView tvToolbarSubtitle,
      @NonNull CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.cvContacts = cvContacts;
    this.llEmptyView = llEmptyView;
    this.llList = llList;
    this.llLoading = llLoading;
    this.progressLoading = progressLoading;
    this.rvDeviceContacts = rvDeviceContacts;
    this.toolbar = toolbar;
    this.tvIndicatorTitle = tvIndicatorTitle;
    this.tvInfoData = tvInfoData;
    this.tvToolbarSubtitle = tvToolbarSubtitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFavoriteContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the caller must add getRoot to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFavoriteContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater: the root is inflated detached and added by
    // hand below, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_add_favorite_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFavoriteContactBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failing view can be named in the exception.
    int id;
    missingId: {
      // Any null result jumps past the constructor to the error path, so no later view is looked
      // up once one is missing.
      id = R.id.cv_contacts;
      CardView cvContacts = (CardView) rootView.findViewById(id);
      if (cvContacts == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = (LinearLayout) rootView.findViewById(id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = (LinearLayout) rootView.findViewById(id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rv_device_contacts;
      RecyclerView rvDeviceContacts = (RecyclerView) rootView.findViewById(id);
      if (rvDeviceContacts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_indicator_title;
      CustomTextView tvIndicatorTitle = (CustomTextView) rootView.findViewById(id);
      if (tvIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_data;
      CustomTextView tvInfoData = (CustomTextView) rootView.findViewById(id);
      if (tvInfoData == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_subtitle;
      CustomTextView tvToolbarSubtitle = (CustomTextView) rootView.findViewById(id);
      if (tvToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = (CustomTextView) rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Only reached after all eleven lookups found their views. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAddFavoriteContactBinding((LinearLayout) rootView, cvContacts, llEmptyView,
          llList, llLoading, progressLoading, rvDeviceContacts, toolbar, tvIndicatorTitle,
          tvInfoData, tvToolbarSubtitle, tvToolbarTitle);
    }
    // getResourceName yields the qualified package:id/name form, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
