/*
 * Binds the dark super widget layout, exposing its LinearLayout root plus a LinearLayout and a
 * TextView found by id. inflate loads R.layout.widget_super_layout_dark and calls bind. bind finds
 * superwidget_layout and then tv_billing_cycle, and throws NullPointerException naming the first
 * one missing.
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

public final class WidgetSuperLayoutDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Obtained by findViewById, which also checks the root itself. This field is therefore the root
   * only if the root carries the superwidget_layout id.
   */
  @NonNull
  public final LinearLayout superwidgetLayout;

  @NonNull
  public final TextView tvBillingCycle;

  private WidgetSuperLayoutDarkBinding(@NonNull LinearLayout rootView,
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
  public static WidgetSuperLayoutDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSuperLayoutDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true the root is added to it
    // afterwards, which needs parent non-null.
    View root = inflater.inflate(R.layout.widget_super_layout_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSuperLayoutDarkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.superwidget_layout;
      LinearLayout superwidgetLayout = rootView.findViewById(id);
      if (superwidgetLayout == null) {
        break missingId;
      }

      id = R.id.tv_billing_cycle;
      TextView tvBillingCycle = rootView.findViewById(id);
      if (tvBillingCycle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new WidgetSuperLayoutDarkBinding((LinearLayout) rootView, superwidgetLayout,
          tvBillingCycle);
    }
    // Example: superwidget_layout is found but tv_billing_cycle is not, so id equals
    // R.id.tv_billing_cycle and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
