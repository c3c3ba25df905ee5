/*
 * Gives typed access to the views of the fragment_apps layout, so callers do not need to look each
 * one up by id. Both inflate overloads build the view tree and pass its root to bind. bind can
 * also wrap a tree that was inflated elsewhere. It finds all nine child views in a fixed order and
 * hands them to the private constructor, which stores them in final fields. The root must be a
 * LinearLayout, and a binding stays tied to the single tree it was built from.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class FragmentAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btExcludeApps;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvDetailList;

  @NonNull
  public final CustomTextView tvConsumption;

  @NonNull
  public final CustomTextView tvInfoData;

  @NonNull
  public final CustomTextView tvNoData;

  @NonNull
  public final CustomTextView tvUsage;

  /**
   * Private, so bind is the only way to get an instance, and every field is known to be non-null
   * once construction finishes.
   */
  private FragmentAppsBinding(@NonNull LinearLayout rootView, @NonNull Button btExcludeApps,
      @NonNull CardView cvDetails, @NonNull LinearLayout llLoading,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvDetailList,
      @NonNull CustomTextView tvConsumption, @NonNull CustomTextView tvInfoData,
      @NonNull CustomTextView tvNoData, @NonNull CustomTextView tvUsage) {
    this.rootView = rootView;
    this.btExcludeApps = btExcludeApps;
    this.cvDetails = cvDetails;
    this.llLoading = llLoading;
    this.progressLoading = progressLoading;
    this.rvDetailList = rvDetailList;
    this.tvConsumption = tvConsumption;
    this.tvInfoData = tvInfoData;
    this.tvNoData = tvNoData;
    this.tvUsage = tvUsage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, which a fragment would hand back as
    // its content view.
    return rootView;
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root is inflated without a container to size it
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout's own root rather than the parent,
    // which bind needs. The parent still lets the root's layout parameters be built for that
    // container.
    View root = inflater.inflate(R.layout.fragment_apps, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.bt_exclude_apps;
      Button btExcludeApps = rootView.findViewById(id);
      if (btExcludeApps == null) {
        break missingId;
      }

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

      id = R.id.rv_detail_list;
      RecyclerView rvDetailList = rootView.findViewById(id);
      if (rvDetailList == null) {
        break missingId;
      }

      id = R.id.tv_consumption;
      CustomTextView tvConsumption = rootView.findViewById(id);
      if (tvConsumption == null) {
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

      id = R.id.tv_usage;
      CustomTextView tvUsage = rootView.findViewById(id);
      if (tvUsage == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new FragmentAppsBinding((LinearLayout) rootView, btExcludeApps, cvDetails, llLoading,
          progressLoading, rvDetailList, tvConsumption, tvInfoData, tvNoData, tvUsage);
    }
    // Only a break reaches here, so id still holds the lookup that failed. For example, if
    // bt_exclude_apps exists but cv_details is absent, the message names cv_details in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
