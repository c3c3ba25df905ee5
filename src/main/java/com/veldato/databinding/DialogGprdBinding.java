/*
 * Gives typed access to the dialog_gprd layout: a title and a description, both CustomTextView, a
 * LinearLayout, and a cancel and an OK button, all under a RelativeLayout root. Both inflate
 * overloads end in bind, which looks up the five views by id. It either returns a binding holding
 * all of them or throws NullPointerException with the resource name of the first id not found.
 * Fields are public and final, so callers read them directly.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class DialogGprdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDialogCancel;

  @NonNull
  public final Button btDialogOk;

  @NonNull
  public final LinearLayout llDialogButtons;

  @NonNull
  public final CustomTextView tvGprdDescription;

  @NonNull
  public final CustomTextView tvGprdTitle;

  private DialogGprdBinding(@NonNull RelativeLayout rootView, @NonNull Button btDialogCancel,
      @NonNull Button btDialogOk, @NonNull LinearLayout llDialogButtons,
      @NonNull CustomTextView tvGprdDescription, @NonNull CustomTextView tvGprdTitle) {
    this.rootView = rootView;
    this.btDialogCancel = btDialogCancel;
    this.btDialogOk = btDialogOk;
    this.llDialogButtons = llDialogButtons;
    this.tvGprdDescription = tvGprdDescription;
    this.tvGprdTitle = tvGprdTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGprdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attachment, giving a detached root with no
    // layout params generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGprdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; attaching is done by addView, which throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_gprd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGprdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Lookup order is cancel button, OK button, button row, description, title; a layout missing
    // several of these reports only the first in that order.
    missingId: {
      id = R.id.bt_dialog_cancel;
      Button btDialogCancel = rootView.findViewById(id);
      if (btDialogCancel == null) {
        break missingId;
      }

      id = R.id.bt_dialog_ok;
      Button btDialogOk = rootView.findViewById(id);
      if (btDialogOk == null) {
        break missingId;
      }

      id = R.id.ll_dialog_buttons;
      LinearLayout llDialogButtons = rootView.findViewById(id);
      if (llDialogButtons == null) {
        break missingId;
      }

      id = R.id.tv_gprd_description;
      CustomTextView tvGprdDescription = rootView.findViewById(id);
      if (tvGprdDescription == null) {
        break missingId;
      }

      id = R.id.tv_gprd_title;
      CustomTextView tvGprdTitle = rootView.findViewById(id);
      if (tvGprdTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a tree whose root is not a RelativeLayout passes all
      // five lookups and then throws ClassCastException here.
      return new DialogGprdBinding((RelativeLayout) rootView, btDialogCancel, btDialogOk,
          llDialogButtons, tvGprdDescription, tvGprdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
