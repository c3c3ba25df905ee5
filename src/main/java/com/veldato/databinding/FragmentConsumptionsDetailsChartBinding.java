/*
 * Gives typed access to the views of the fragment_consumptions_details_chart layout: a
 * HorizontalBarChart, a RelativeLayout around it, a loading row with a ProgressBar, and three text
 * views. The inflate overloads create the tree under an optional parent and hand the root to bind.
 * bind resolves the seven children one by one, stops at the first id that is absent, and otherwise
 * builds the binding through the private constructor. All fields are final and non-null after
 * construction.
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
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class FragmentConsumptionsDetailsChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalBarChart detailsChart;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RelativeLayout rlDetailsChart;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvInfoData;

  @NonNull
  public final CustomTextView tvNoData;

  /**
   * Only bind calls this, after it has checked every argument against null.
   */
  private FragmentConsumptionsDetailsChartBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalBarChart detailsChart, @NonNull LinearLayout llLoading,
      @NonNull ProgressBar progressLoading, @NonNull RelativeLayout rlDetailsChart,
      @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvInfoData,
      @NonNull CustomTextView tvNoData) {
    this.rootView = rootView;
    this.detailsChart = detailsChart;
    this.llLoading = llLoading;
    this.progressLoading = progressLoading;
    this.rlDetailsChart = rlDetailsChart;
    this.tvDescription = tvDescription;
    this.tvInfoData = tvInfoData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Callers pass this root to the framework, while the child fields stay reachable through the
    // binding.
    return rootView;
  }

  @NonNull
  public static FragmentConsumptionsDetailsChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsumptionsDetailsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the chart layout's root. The parent is used only
    // to build layout parameters.
    View root = inflater.inflate(R.layout.fragment_consumptions_details_chart, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as attaching during it, but keeps root
      // pointing at the LinearLayout that bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsumptionsDetailsChartBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The chart is looked up first, so a layout missing both the chart and a text view reports
      // only details_chart.
      id = R.id.details_chart;
      HorizontalBarChart detailsChart = rootView.findViewById(id);
      if (detailsChart == null) {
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

      id = R.id.rl_details_chart;
      RelativeLayout rlDetailsChart = rootView.findViewById(id);
      if (rlDetailsChart == null) {
        break missingId;
      }

      id = R.id.tv_description;
      CustomTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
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

      // Reached only when all seven lookups return views. The cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new FragmentConsumptionsDetailsChartBinding((LinearLayout) rootView, detailsChart,
          llLoading, progressLoading, rlDetailsChart, tvDescription, tvInfoData, tvNoData);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry name, so the
    // exception names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
