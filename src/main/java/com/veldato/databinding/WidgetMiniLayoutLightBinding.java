/*
 * Binds the light mini widget layout, which has the same fourteen child fields as the dark variant
 * but a FrameLayout root. inflate loads R.layout.widget_mini_layout_light, and bind finds every
 * child by id, miniwidget included. bind throws NullPointerException naming the first id it cannot
 * find. Only after all fourteen lookups succeed is the root cast to FrameLayout and the binding
 * built.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;

public final class WidgetMiniLayoutLightBinding implements ViewBinding {
  /**
   * getRoot here returns a FrameLayout, while the dark variant returns a LinearLayout. Code that
   * treats both bindings alike can rely only on their common supertypes.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final TextView firstMain;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final RelativeLayout fourthLayout;

  @NonNull
  public final TextView fourthMain;

  /**
   * A LinearLayout found by id under the FrameLayout root, not the root itself as in the dark
   * variant.
   */
  @NonNull
  public final LinearLayout miniwidget;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final TextView secondMain;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final TextView thirdMain;

  @NonNull
  public final TextView tvBillingCycle;

  private WidgetMiniLayoutLightBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView firstImage, @NonNull RelativeLayout firstLayout,
      @NonNull TextView firstMain, @NonNull ImageView fourthImage,
      @NonNull RelativeLayout fourthLayout, @NonNull TextView fourthMain,
      @NonNull LinearLayout miniwidget, @NonNull ImageView secondImage,
      @NonNull RelativeLayout secondLayout, @NonNull TextView secondMain,
      @NonNull ImageView thirdImage, @NonNull RelativeLayout thirdLayout,
      @NonNull TextView thirdMain, @NonNull TextView tvBillingCycle) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.firstMain = firstMain;
    this.fourthImage = fourthImage;
    this.fourthLayout = fourthLayout;
    this.fourthMain = fourthMain;
    this.miniwidget = miniwidget;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.secondMain = secondMain;
    this.thirdImage = thirdImage;
    this.thirdLayout = thirdLayout;
    this.thirdMain = thirdMain;
    this.tvBillingCycle = tvBillingCycle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMiniLayoutLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMiniLayoutLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is added to it below when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.widget_mini_layout_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMiniLayoutLightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Lookups run in field-name order and the first null ends the block. Example: if third_main
    // and tv_billing_cycle are both absent, third_main is reported.
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.first_main;
      TextView firstMain = rootView.findViewById(id);
      if (firstMain == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.fourth_layout;
      RelativeLayout fourthLayout = rootView.findViewById(id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.fourth_main;
      TextView fourthMain = rootView.findViewById(id);
      if (fourthMain == null) {
        break missingId;
      }

      // Because miniwidget is resolved by lookup here, a layout without that id fails with its
      // name in the message rather than with a cast error.
      id = R.id.miniwidget;
      LinearLayout miniwidget = rootView.findViewById(id);
      if (miniwidget == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.second_main;
      TextView secondMain = rootView.findViewById(id);
      if (secondMain == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.third_layout;
      RelativeLayout thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.third_main;
      TextView thirdMain = rootView.findViewById(id);
      if (thirdMain == null) {
        break missingId;
      }

      id = R.id.tv_billing_cycle;
      TextView tvBillingCycle = rootView.findViewById(id);
      if (tvBillingCycle == null) {
        break missingId;
      }

      // The root is cast only at construction, so a root that is not a FrameLayout passes every
      // lookup and then throws ClassCastException here.
      return new WidgetMiniLayoutLightBinding((FrameLayout) rootView, firstImage, firstLayout,
          firstMain, fourthImage, fourthLayout, fourthMain, miniwidget, secondImage, secondLayout,
          secondMain, thirdImage, thirdLayout, thirdMain, tvBillingCycle);
    }
    // id names the view whose lookup returned null. For a missing miniwidget, for instance, the
    // message ends with the full resource name of R.id.miniwidget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
