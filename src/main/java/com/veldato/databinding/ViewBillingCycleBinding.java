/*
 * Binds the view_billing_cycle layout, a LinearLayout root with a ProgressBar and a
 * CustomTextView. Unlike the other fields, llBillingCyle is not searched for: bind takes the root
 * itself, so that field and getRoot return the same object.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ViewBillingCycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind fills it by casting the root, not through findViewById.
   */
  @NonNull
  public final LinearLayout llBillingCyle;

  @NonNull
  public final ProgressBar pbBillingCycle;

  @NonNull
  public final CustomTextView tvBillingCycle;

  private ViewBillingCycleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBillingCyle, @NonNull ProgressBar pbBillingCycle,
      @NonNull CustomTextView tvBillingCycle) {
    this.rootView = rootView;
    this.llBillingCyle = llBillingCyle;
    this.pbBillingCycle = pbBillingCycle;
    this.tvBillingCycle = tvBillingCycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBillingCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBillingCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_billing_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBillingCycleBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException instead of with the missing-view message.
      LinearLayout llBillingCyle = (LinearLayout) rootView;

      // Only two ids are checked, so the exception below can only name pb_billing_cycle or
      // tv_billing_cycle.
      id = R.id.pb_billing_cycle;
      ProgressBar pbBillingCycle = rootView.findViewById(id);
      if (pbBillingCycle == null) {
        break missingId;
      }

      id = R.id.tv_billing_cycle;
      CustomTextView tvBillingCycle = rootView.findViewById(id);
      if (tvBillingCycle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llBillingCyle.
      return new ViewBillingCycleBinding((LinearLayout) rootView, llBillingCyle, pbBillingCycle,
          tvBillingCycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
