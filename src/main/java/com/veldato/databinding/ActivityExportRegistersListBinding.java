/*
 * Binds the export-registers list layout to an object holding typed references to eight named
 * child views and its RelativeLayout root. Each inflate overload funnels into bind, which finds
 * every id once in a fixed order and passes the results to the private constructor. If any view is
 * absent, bind throws rather than returning, so no returned binding has a null field.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ActivityExportRegistersListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvAppList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvInfoData;

  @NonNull
  public final CustomTextView tvNoData;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  /**
   * Only bind calls this, after every one of the eight lookups has succeeded.
   */
  private ActivityExportRegistersListBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvDetails, @NonNull LinearLayout llLoading,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvAppList,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvInfoData, @NonNull CustomTextView tvNoData,
      @NonNull CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.cvDetails = cvDetails;
    this.llLoading = llLoading;
    this.progressLoading = progressLoading;
    this.rvAppList = rvAppList;
    this.toolbar = toolbar;
    this.tvInfoData = tvInfoData;
    this.tvNoData = tvNoData;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view handed to bind, typed as RelativeLayout to match the cast there.
    return rootView;
  }

  @NonNull
  public static ActivityExportRegistersListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes are not resolved against a container and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportRegistersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens once, by hand, below. A true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_export_registers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportRegistersListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each break leaves id at the lookup that failed. For example, if every view exists except
    // tv_toolbar_title, the seven earlier lookups pass, id ends at R.id.tv_toolbar_title, and the
    // message names it.
    missingId: {
      id = R.id.cv_details;
      CardView cvDetails = rootView.findViewById(id);
      if (cvDetails == null) {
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

      id = R.id.rv_app_list;
      RecyclerView rvAppList = rootView.findViewById(id);
      if (rvAppList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_info_data;
      CustomTextView tvInfoData = rootView.findViewById(id);
      if (tvInfoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      CustomTextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivityExportRegistersListBinding((RelativeLayout) rootView, cvDetails,
          llLoading, progressLoading, rvAppList, toolbar, tvInfoData, tvNoData, tvToolbarTitle);
    }
    // Reached only through a break; the id is turned into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
