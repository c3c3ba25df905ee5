/*
 * Binds the view_item_detail_app layout, a LinearLayout root with a CheckBox, an icon ImageView, a
 * RelativeLayout and a CustomTextView name. bind is reached from either inflate overload or called
 * on an existing tree. It looks up four ids in order and takes llContainer as the root itself. The
 * first id not found stops bind with a NullPointerException naming it.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ViewItemDetailAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chCheckApp;

  @NonNull
  public final ImageView ivDetailIcon;

  /**
   * Same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlItemData;

  @NonNull
  public final CustomTextView tvAppName;

  private ViewItemDetailAppBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chCheckApp,
      @NonNull ImageView ivDetailIcon, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlItemData, @NonNull CustomTextView tvAppName) {
    this.rootView = rootView;
    this.chCheckApp = chCheckApp;
    this.ivDetailIcon = ivDetailIcon;
    this.llContainer = llContainer;
    this.rlItemData = rlItemData;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDetailAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDetailAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, if requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_detail_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDetailAppBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    missingId: {
      id = R.id.ch_check_app;
      CheckBox chCheckApp = rootView.findViewById(id);
      if (chCheckApp == null) {
        break missingId;
      }

      id = R.id.iv_detail_icon;
      ImageView ivDetailIcon = rootView.findViewById(id);
      if (ivDetailIcon == null) {
        break missingId;
      }

      // No lookup and no change to id. If a later lookup fails, id is reassigned first, so this
      // step never affects which id the exception names.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rl_item_data;
      RelativeLayout rlItemData = rootView.findViewById(id);
      if (rlItemData == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      CustomTextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ViewItemDetailAppBinding((LinearLayout) rootView, chCheckApp, ivDetailIcon,
          llContainer, rlItemData, tvAppName);
    }
    // Example: with ch_check_app present and iv_detail_icon missing, bind stops at the second
    // lookup, never reaches the llContainer cast, and reports iv_detail_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
