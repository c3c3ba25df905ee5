/*
 * Binds the view_item_export layout to typed fields. The inflate overloads create the tree,
 * optionally attach it, and delegate to bind. bind fetches an ImageView, a RelativeLayout and a
 * CustomTextView by id. The root LinearLayout doubles as llContainer, so getRoot() and llContainer
 * refer to the same view. Instances are immutable and exist only once every required child has
 * been found.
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

public final class ViewItemExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetailIcon;

  /**
   * Not looked up: bind casts the root into this field, so it is always getRoot().
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlItemData;

  @NonNull
  public final CustomTextView tvAppName;

  private ViewItemExportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDetailIcon,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlItemData,
      @NonNull CustomTextView tvAppName) {
    this.rootView = rootView;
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
  public static ViewItemExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attachment and parent-based layout params are both skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params; addView
    // then attaches it only if attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemExportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // Checked before the root cast, so a missing iv_detail_icon is reported even when the root
      // has the wrong type.
      id = R.id.iv_detail_icon;
      ImageView ivDetailIcon = rootView.findViewById(id);
      if (ivDetailIcon == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException here.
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

      return new ViewItemExportBinding((LinearLayout) rootView, ivDetailIcon, llContainer,
          rlItemData, tvAppName);
    }
    // A missing view is reported as NullPointerException naming the first absent id, for example
    // "com.veldato:id/tv_app_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
