/*
 * Gives typed access to the views of the fragment_device_contacts layout: two CardViews, two
 * ImageViews, two LinearLayouts, a ProgressBar, a RecyclerView and two text views. The inflate
 * overloads build the tree and pass the root to bind. bind checks the ten children in a fixed
 * order and either constructs the binding or throws with the name of the first absent view. The
 * constructor is private, so every instance comes from bind with all ten child references set.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class FragmentDeviceContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvContacts;

  @NonNull
  public final CardView cvHeaderContainer;

  @NonNull
  public final ImageView ivConfigurationMenu;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final LinearLayout llCustomConfigurations;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvDeviceContacts;

  @NonNull
  public final CustomTextView tvInfoData;

  @NonNull
  public final CustomTextView tvNotificationTime;

  /**
   * The parameter order matches the field order and the order in which bind resolves the views.
   * Two arguments of the same type, such as the two CardViews, must not be swapped.
   */
  private FragmentDeviceContactsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvContacts, @NonNull CardView cvHeaderContainer,
      @NonNull ImageView ivConfigurationMenu, @NonNull ImageView ivNotification,
      @NonNull LinearLayout llCustomConfigurations, @NonNull LinearLayout llLoading,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvDeviceContacts,
      @NonNull CustomTextView tvInfoData, @NonNull CustomTextView tvNotificationTime) {
    this.rootView = rootView;
    this.cvContacts = cvContacts;
    this.cvHeaderContainer = cvHeaderContainer;
    this.ivConfigurationMenu = ivConfigurationMenu;
    this.ivNotification = ivNotification;
    this.llCustomConfigurations = llCustomConfigurations;
    this.llLoading = llLoading;
    this.progressLoading = progressLoading;
    this.rvDeviceContacts = rvDeviceContacts;
    this.tvInfoData = tvInfoData;
    this.tvNotificationTime = tvNotificationTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout passed to bind. It is the view a fragment would give back,
    // while the child fields only reach into it.
    return rootView;
  }

  @NonNull
  public static FragmentDeviceContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root. The parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_device_contacts, parent, false);
    if (attachToParent) {
      // Attachment is done by hand, so parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceContactsBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.cv_contacts;
      // Lookups run in the order the fields are declared. A layout missing several views reports
      // only the earliest one, starting with cv_contacts.
      CardView cvContacts = rootView.findViewById(id);
      if (cvContacts == null) {
        break missingId;
      }

      id = R.id.cv_header_container;
      // This is the second CardView. A different id keeps it from resolving to the same view as
      // cv_contacts.
      CardView cvHeaderContainer = rootView.findViewById(id);
      if (cvHeaderContainer == null) {
        break missingId;
      }

      id = R.id.iv_configuration_menu;
      ImageView ivConfigurationMenu = rootView.findViewById(id);
      if (ivConfigurationMenu == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ll_custom_configurations;
      LinearLayout llCustomConfigurations = rootView.findViewById(id);
      if (llCustomConfigurations == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rv_device_contacts;
      RecyclerView rvDeviceContacts = rootView.findViewById(id);
      if (rvDeviceContacts == null) {
        break missingId;
      }

      id = R.id.tv_info_data;
      CustomTextView tvInfoData = rootView.findViewById(id);
      if (tvInfoData == null) {
        break missingId;
      }

      id = R.id.tv_notification_time;
      CustomTextView tvNotificationTime = rootView.findViewById(id);
      if (tvNotificationTime == null) {
        break missingId;
      }

      // Only reached when all ten findViewById calls returned a view. The cast requires the root
      // view itself to be a LinearLayout.
      return new FragmentDeviceContactsBinding((LinearLayout) rootView, cvContacts, cvHeaderContainer,
          ivConfigurationMenu, ivNotification, llCustomConfigurations, llLoading, progressLoading,
          rvDeviceContacts, tvInfoData, tvNotificationTime);
    }
    // Because the jump happens right after id is assigned, the message names that lookup. For
    // example, a missing iv_notification is reported even if later views such as
    // tv_notification_time are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
