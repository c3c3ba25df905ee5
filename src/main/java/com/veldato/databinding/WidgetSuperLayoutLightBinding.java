/*
 * Wraps an inflated light super-widget layout, keeping its root LinearLayout, the inner
 * superwidget_layout LinearLayout and the tv_billing_cycle TextView as fields. Both inflate
 * variants lead into bind, which looks up each required child by id and builds the binding only
 * when every lookup succeeds.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;

public final class WidgetSuperLayoutLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout superwidgetLayout;

  @NonNull
  public final TextView tvBillingCycle;

  private WidgetSuperLayoutLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout superwidgetLayout, @NonNull TextView tvBillingCycle) {
    this.rootView = rootView;
    this.superwidgetLayout = superwidgetLayout;
    this.tvBillingCycle = tvBillingCycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSuperLayoutLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSuperLayoutLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; any attaching
    // happens explicitly below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.widget_super_layout_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSuperLayoutLightBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump straight to the exception. id always holds the id of the
    // lookup just tried, so the message names the first missing view.
    missingId: {
      id = R.id.superwidget_layout;
      LinearLayout superwidgetLayout = rootView.findViewById(R.id.superwidget_layout);
      if (superwidgetLayout == null) {
        break missingId;
      }

      id = R.id.tv_billing_cycle;
      TextView tvBillingCycle = rootView.findViewById(R.id.tv_billing_cycle);
      if (tvBillingCycle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new WidgetSuperLayoutLightBinding((LinearLayout) rootView, superwidgetLayout,
          tvBillingCycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
