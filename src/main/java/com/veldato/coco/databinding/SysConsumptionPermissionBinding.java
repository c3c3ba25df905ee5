/*
 * Binds the sys_consumption_permission layout, a ConstraintLayout root holding: a ButtonFont
 * button, a Guideline, two ImageViews, a nested ConstraintLayout, a Lottie animation view and six
 * CustomTextView labels. inflate builds the tree and bind resolves all twelve required children in
 * a fixed order. It throws on the first missing one, before any binding object exists. Callers
 * work with the views through the public final fields and place the whole screen through getRoot.
 */
package com.veldato.coco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldato.coco.R;
import com.veldato.coco.views.customViews.ButtonFont;
import com.veldato.coco.views.customViews.CustomTextView;

public final class SysConsumptionPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonFont btnAcceptPermissions;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing. It is still required,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgUsage;

  @NonNull
  public final ConstraintLayout layUsageAnim;

  /**
   * A Lottie animation view. bind only finds it; loading or playing an animation is left to
   * whoever holds this binding.
   */
  @NonNull
  public final LottieAnimationView switchAnim;

  @NonNull
  public final CustomTextView textView2;

  @NonNull
  public final CustomTextView textView5;

  @NonNull
  public final CustomTextView textView6;

  @NonNull
  public final CustomTextView txtPermissionDesc;

  @NonNull
  public final CustomTextView txtPermissionDescNoData;

  @NonNull
  public final CustomTextView txtPermite;

  /**
   * Private and reachable only from bind once every child has been found, so no field is ever
   * null.
   */
  private SysConsumptionPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonFont btnAcceptPermissions, @NonNull Guideline guideline7,
      @NonNull ImageView imageView4, @NonNull ImageView imgUsage,
      @NonNull ConstraintLayout layUsageAnim, @NonNull LottieAnimationView switchAnim,
      @NonNull CustomTextView textView2, @NonNull CustomTextView textView5,
      @NonNull CustomTextView textView6, @NonNull CustomTextView txtPermissionDesc,
      @NonNull CustomTextView txtPermissionDescNoData, @NonNull CustomTextView txtPermite) {
    this.rootView = rootView;
    this.btnAcceptPermissions = btnAcceptPermissions;
    this.guideline7 = guideline7;
    this.imageView4 = imageView4;
    this.imgUsage = imgUsage;
    this.layUsageAnim = layUsageAnim;
    this.switchAnim = switchAnim;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.txtPermissionDesc = txtPermissionDesc;
    this.txtPermissionDescNoData = txtPermissionDescNoData;
    this.txtPermite = txtPermite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysConsumptionPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysConsumptionPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only. Attaching happens through the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sys_consumption_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysConsumptionPermissionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before searching. The first null result breaks out of the block
    // with that id still set, for the error path.
    int id;
    missingId: {
      // This id and imgUsage's come from com.veldato.cctbmx.R, not the imported R. The layout's
      // views must carry those ids or bind throws.
      id = com.veldato.cctbmx.R.id.btnAcceptPermissions;
      ButtonFont btnAcceptPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptPermissions == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = com.veldato.cctbmx.R.id.imgUsage;
      ImageView imgUsage = ViewBindings.findChildViewById(rootView, id);
      if (imgUsage == null) {
        break missingId;
      }

      id = R.id.layUsageAnim;
      ConstraintLayout layUsageAnim = ViewBindings.findChildViewById(rootView, id);
      if (layUsageAnim == null) {
        break missingId;
      }

      // findChildViewById's generic return is cast to LottieAnimationView at this assignment. A
      // view of another class under this id throws ClassCastException rather than taking the
      // break.
      id = R.id.switchAnim;
      LottieAnimationView switchAnim = ViewBindings.findChildViewById(rootView, id);
      if (switchAnim == null) {
        break missingId;
      }

      id = R.id.textView2;
      CustomTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      CustomTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      CustomTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.txtPermissionDesc;
      CustomTextView txtPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPermissionDesc == null) {
        break missingId;
      }

      id = R.id.txtPermissionDescNoData;
      CustomTextView txtPermissionDescNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtPermissionDescNoData == null) {
        break missingId;
      }

      id = R.id.txtPermite;
      CustomTextView txtPermite = ViewBindings.findChildViewById(rootView, id);
      if (txtPermite == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, since findChildViewById searches only
      // descendants. A root that is not a ConstraintLayout throws ClassCastException here.
      return new SysConsumptionPermissionBinding((ConstraintLayout) rootView, btnAcceptPermissions,
          guideline7, imageView4, imgUsage, layUsageAnim, switchAnim, textView2, textView5, textView6,
          txtPermissionDesc, txtPermissionDescNoData, txtPermite);
    }
    // Converts the failing id into its package:type/entry resource name so the exception names the
    // absent view. This path always throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
