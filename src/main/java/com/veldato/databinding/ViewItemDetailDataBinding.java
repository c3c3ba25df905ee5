/*
 * Binds the view_item_detail_data layout to typed fields. The inflate overloads build the tree
 * from that layout, optionally attach it to a parent, and hand it to bind. bind collects an
 * ImageView, a RelativeLayout and two CustomTextViews by id. The root LinearLayout itself fills
 * llContainer, so llContainer and getRoot() are one object. bind either returns a fully populated
 * binding or throws NullPointerException naming the first id it could not find.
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

public final class ViewItemDetailDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetailIcon;

  /**
   * Comes from casting the root, not from an id lookup, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlItemData;

  @NonNull
  public final CustomTextView tvDetailConsumption;

  @NonNull
  public final CustomTextView tvDetailName;

  private ViewItemDetailDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDetailIcon,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlItemData,
      @NonNull CustomTextView tvDetailConsumption, @NonNull CustomTextView tvDetailName) {
    this.rootView = rootView;
    this.ivDetailIcon = ivDetailIcon;
    this.llContainer = llContainer;
    this.rlItemData = rlItemData;
    this.tvDetailConsumption = tvDetailConsumption;
    this.tvDetailName = tvDetailName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the result is unattached and its root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done separately below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.view_item_detail_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDetailDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // The icon is checked before the root is cast. A wrong-type root that also lacks
      // iv_detail_icon therefore reports the missing id rather than a ClassCastException.
      id = R.id.iv_detail_icon;
      ImageView ivDetailIcon = rootView.findViewById(id);
      if (ivDetailIcon == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; otherwise this cast throws ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rl_item_data;
      RelativeLayout rlItemData = rootView.findViewById(id);
      if (rlItemData == null) {
        break missingId;
      }

      id = R.id.tv_detail_consumption;
      CustomTextView tvDetailConsumption = rootView.findViewById(id);
      if (tvDetailConsumption == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      CustomTextView tvDetailName = rootView.findViewById(id);
      if (tvDetailName == null) {
        break missingId;
      }

      return new ViewItemDetailDataBinding((LinearLayout) rootView, ivDetailIcon, llContainer,
          rlItemData, tvDetailConsumption, tvDetailName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
