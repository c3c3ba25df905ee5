/*
 * Binds the view_item_device_contact layout to typed fields. inflate builds the tree from that
 * layout, adds it to the parent only when asked, and passes it to bind. bind finds one ImageView
 * and three CustomTextViews by id and wraps them, with the root, in a new immutable instance.
 * llContainer is the root cast to LinearLayout, so it matches getRoot(). Any absent child ends
 * bind with NullPointerException instead of a binding with null fields.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ViewItemDeviceContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActionDetail;

  /**
   * Filled from the root itself rather than a lookup, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final CustomTextView tvContactLetter;

  @NonNull
  public final CustomTextView tvContactName;

  @NonNull
  public final CustomTextView tvContactPhone;

  /**
   * Private: the only caller is bind, after each view has been found non-null.
   */
  private ViewItemDeviceContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActionDetail, @NonNull LinearLayout llContainer,
      @NonNull CustomTextView tvContactLetter, @NonNull CustomTextView tvContactName,
      @NonNull CustomTextView tvContactPhone) {
    this.rootView = rootView;
    this.ivActionDetail = ivActionDetail;
    this.llContainer = llContainer;
    this.tvContactLetter = tvContactLetter;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDeviceContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDeviceContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent supplies layout params for the root, and the
    // optional add happens on the next lines.
    View root = inflater.inflate(R.layout.view_item_device_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDeviceContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent; iv_action_detail is
      // checked first.
      id = R.id.iv_action_detail;
      ImageView ivActionDetail = rootView.findViewById(id);
      if (ivActionDetail == null) {
        break missingId;
      }

      // Cast after the first lookup succeeds. A non-LinearLayout root that has iv_action_detail
      // throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_contact_letter;
      CustomTextView tvContactLetter = rootView.findViewById(id);
      if (tvContactLetter == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      CustomTextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      CustomTextView tvContactPhone = rootView.findViewById(id);
      if (tvContactPhone == null) {
        break missingId;
      }

      return new ViewItemDeviceContactBinding((LinearLayout) rootView, ivActionDetail, llContainer,
          tvContactLetter, tvContactName, tvContactPhone);
    }
    // id still holds the lookup that failed. getResourceName turns it into a package:type/entry
    // name such as "com.veldato:id/tv_contact_name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
