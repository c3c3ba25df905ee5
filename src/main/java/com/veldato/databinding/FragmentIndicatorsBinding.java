/*
 * Gives typed access to the views of the fragment_indicators layout: two LinearLayouts, a
 * ProgressBar, a RelativeLayout, a RecyclerView and three text views. The inflate overloads build
 * the tree and delegate to bind. bind looks up the eight children in a fixed order and stops at
 * the first one missing. Otherwise it passes them to the private constructor, so every binding
 * holds eight non-null references plus its root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class FragmentIndicatorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBillingCyle;

  @NonNull
  public final LinearLayout llIndicatorsLoading;

  @NonNull
  public final ProgressBar pbBillingCycle;

  @NonNull
  public final RelativeLayout rlPolicy;

  @NonNull
  public final RecyclerView rvIndicators;

  @NonNull
  public final CustomTextView tvBillingCycle;

  @NonNull
  public final CustomTextView tvPolicy;

  @NonNull
  public final CustomTextView tvViewMore;

  /**
   * Only bind calls this, after every argument has been checked against null. The field names
   * follow the resource ids, including llBillingCyle.
   */
  private FragmentIndicatorsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBillingCyle, @NonNull LinearLayout llIndicatorsLoading,
      @NonNull ProgressBar pbBillingCycle, @NonNull RelativeLayout rlPolicy,
      @NonNull RecyclerView rvIndicators, @NonNull CustomTextView tvBillingCycle,
      @NonNull CustomTextView tvPolicy, @NonNull CustomTextView tvViewMore) {
    this.rootView = rootView;
    this.llBillingCyle = llBillingCyle;
    this.llIndicatorsLoading = llIndicatorsLoading;
    this.pbBillingCycle = pbBillingCycle;
    this.rlPolicy = rlPolicy;
    this.rvIndicators = rvIndicators;
    this.tvBillingCycle = tvBillingCycle;
    this.tvPolicy = tvPolicy;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, which callers attach or return as the content
    // view.
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor sized against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment left false, the inflater returns the layout's root rather than the parent,
    // and that root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_indicators, parent, false);
    if (attachToParent) {
      // A non-null parent is required here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorsBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The lookup uses the id spelled ll_billing_cyle, so the layout must declare that exact id
      // or bind fails at this first step.
      id = R.id.ll_billing_cyle;
      LinearLayout llBillingCyle = rootView.findViewById(id);
      if (llBillingCyle == null) {
        break missingId;
      }

      id = R.id.ll_indicators_loading;
      LinearLayout llIndicatorsLoading = rootView.findViewById(id);
      if (llIndicatorsLoading == null) {
        break missingId;
      }

      id = R.id.pb_billing_cycle;
      ProgressBar pbBillingCycle = rootView.findViewById(id);
      if (pbBillingCycle == null) {
        break missingId;
      }

      id = R.id.rl_policy;
      RelativeLayout rlPolicy = rootView.findViewById(id);
      if (rlPolicy == null) {
        break missingId;
      }

      id = R.id.rv_indicators;
      RecyclerView rvIndicators = rootView.findViewById(id);
      if (rvIndicators == null) {
        break missingId;
      }

      id = R.id.tv_billing_cycle;
      CustomTextView tvBillingCycle = rootView.findViewById(id);
      if (tvBillingCycle == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      CustomTextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      CustomTextView tvViewMore = rootView.findViewById(id);
      if (tvViewMore == null) {
        break missingId;
      }

      // All eight lookups returned views. The cast requires the bound root to be a LinearLayout,
      // otherwise it throws ClassCastException.
      return new FragmentIndicatorsBinding((LinearLayout) rootView, llBillingCyle,
          llIndicatorsLoading, pbBillingCycle, rlPolicy, rvIndicators, tvBillingCycle, tvPolicy,
          tvViewMore);
    }
    // id still holds the lookup that failed. For example, if rv_indicators is absent,
    // tv_billing_cycle, tv_policy and tv_view_more are never checked, and the message names
    // rv_indicators.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
