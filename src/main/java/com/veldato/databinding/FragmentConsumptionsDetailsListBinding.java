/*
 * Gives typed access to the views of the fragment_consumptions_details_list layout: a CardView, a
 * RecyclerView, a loading row with a ProgressBar, and two text views. inflate creates the tree and
 * passes its root to bind. bind looks up each of the six children in order and either wraps them
 * all or throws for the first one absent. Every binding therefore carries six non-null child
 * references plus the LinearLayout root.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class FragmentConsumptionsDetailsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvDetailList;

  @NonNull
  public final CustomTextView tvInfoData;

  @NonNull
  public final CustomTextView tvNoData;

  /**
   * Reachable only through bind, which has already checked all six arguments against null.
   */
  private FragmentConsumptionsDetailsListBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvDetails, @NonNull LinearLayout llLoading,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvDetailList,
      @NonNull CustomTextView tvInfoData, @NonNull CustomTextView tvNoData) {
    this.rootView = rootView;
    this.cvDetails = cvDetails;
    this.llLoading = llLoading;
    this.progressLoading = progressLoading;
    this.rvDetailList = rvDetailList;
    this.tvInfoData = tvInfoData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, not a new view.
    return rootView;
  }

  @NonNull
  public static FragmentConsumptionsDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root is not sized against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsumptionsDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns this layout's root instead of the parent.
    // That root is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_consumptions_details_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsumptionsDetailsListBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The card comes first in the lookup order, so it is the one reported when several views are
      // absent.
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

      // All six lookups succeeded by this point. The cast still requires the root view itself to
      // be a LinearLayout.
      return new FragmentConsumptionsDetailsListBinding((LinearLayout) rootView, cvDetails,
          llLoading, progressLoading, rvDetailList, tvInfoData, tvNoData);
    }
    // id keeps the value from the failed lookup. For example, a missing rv_detail_list stops the
    // scan before tv_info_data and tv_no_data are checked, and appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
