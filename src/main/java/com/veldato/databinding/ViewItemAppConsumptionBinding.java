/*
 * Binds the view_item_app_consumption layout, whose LinearLayout root holds an app icon, a
 * RelativeLayout and three CustomTextView fields for name, usage and consumption. inflate creates
 * the tree and passes it to bind. bind looks up five ids in order and takes llContainer directly
 * from the root rather than by id. A missing view ends bind with a NullPointerException naming it,
 * so the binding is either complete or not produced.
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
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ViewItemAppConsumptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  /**
   * Refers to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlItemApp;

  @NonNull
  public final CustomTextView tvAppConsumption;

  @NonNull
  public final CustomTextView tvAppName;

  @NonNull
  public final CustomTextView tvAppUsage;

  private ViewItemAppConsumptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAppIcon, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlItemApp, @NonNull CustomTextView tvAppConsumption,
      @NonNull CustomTextView tvAppName, @NonNull CustomTextView tvAppUsage) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.llContainer = llContainer;
    this.rlItemApp = rlItemApp;
    this.tvAppConsumption = tvAppConsumption;
    this.tvAppName = tvAppName;
    this.tvAppUsage = tvAppUsage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAppConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAppConsumptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get layout params suited to that container, while
    // attaching is left to the addView below. attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_item_app_consumption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAppConsumptionBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      // Cast after the icon lookup: if the root is not a LinearLayout but the icon exists, bind
      // throws ClassCastException here before checking the remaining ids.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rl_item_app;
      RelativeLayout rlItemApp = rootView.findViewById(id);
      if (rlItemApp == null) {
        break missingId;
      }

      id = R.id.tv_app_consumption;
      CustomTextView tvAppConsumption = rootView.findViewById(id);
      if (tvAppConsumption == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      CustomTextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_usage;
      CustomTextView tvAppUsage = rootView.findViewById(id);
      if (tvAppUsage == null) {
        break missingId;
      }

      return new ViewItemAppConsumptionBinding((LinearLayout) rootView, ivAppIcon, llContainer,
          rlItemApp, tvAppConsumption, tvAppName, tvAppUsage);
    }
    // Example: with iv_app_icon and rl_item_app found but tv_app_consumption missing, id holds
    // R.id.tv_app_consumption, and the name of that entry is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
