/*
 * Binds the app-details layout to typed fields: a LinearLayout root with an app icon, name,
 * version and package labels, an exclude button and two MPAndroidChart bar charts. Inflate builds
 * the layout and delegates to bind. Bind looks up the nine required children in order and either
 * constructs the binding or throws, naming the first missing id.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

/**
 * The two BarChart fields share a type, so callers must pick chartConsumption or chartUsage by
 * name, and bind keeps each tied to its own id.
 */
public final class ActivityAppDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btExcludeApp;

  @NonNull
  public final BarChart chartConsumption;

  @NonNull
  public final BarChart chartUsage;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvAppName;

  @NonNull
  public final CustomTextView tvAppVersion;

  @NonNull
  public final CustomTextView tvPackageName;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  private ActivityAppDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btExcludeApp, @NonNull BarChart chartConsumption,
      @NonNull BarChart chartUsage, @NonNull ImageView ivAppIcon, @NonNull Toolbar toolbar,
      @NonNull CustomTextView tvAppName, @NonNull CustomTextView tvAppVersion,
      @NonNull CustomTextView tvPackageName, @NonNull CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btExcludeApp = btExcludeApp;
    this.chartConsumption = chartConsumption;
    this.chartUsage = chartUsage;
    this.ivAppIcon = ivAppIcon;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvPackageName = tvPackageName;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind passed in, the same view inflate produced.
    return rootView;
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root is neither attached nor given parent-specific
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the return value the layout root rather than the
    // parent, which bind needs. The flag is honoured by the explicit addView instead.
    View root = inflater.inflate(R.layout.activity_app_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDetailsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_exclude_app;
      RelativeLayout btExcludeApp = (RelativeLayout) rootView.findViewById(id);
      if (btExcludeApp == null) {
        break missingId;
      }

      // The two chart lookups use distinct ids, and swapping the ids here would still compile but
      // bind each chart field to the other chart's view.
      id = R.id.chart_consumption;
      BarChart chartConsumption = (BarChart) rootView.findViewById(id);
      if (chartConsumption == null) {
        break missingId;
      }

      id = R.id.chart_usage;
      BarChart chartUsage = (BarChart) rootView.findViewById(id);
      if (chartUsage == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = (ImageView) rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      CustomTextView tvAppName = (CustomTextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      CustomTextView tvAppVersion = (CustomTextView) rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      CustomTextView tvPackageName = (CustomTextView) rootView.findViewById(id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = (CustomTextView) rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // All nine lookups have passed at this point. The root cast assumes the layout's top element
      // is a LinearLayout.
      return new ActivityAppDetailsBinding((LinearLayout) rootView, btExcludeApp, chartConsumption,
          chartUsage, ivAppIcon, toolbar, tvAppName, tvAppVersion, tvPackageName, tvToolbarTitle);
    }
    // Only reached through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
