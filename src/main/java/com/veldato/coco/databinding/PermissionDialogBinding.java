/*
 * Binds the permission dialog layout, exposing its accept button, header title and description
 * text as typed fields. inflate builds R.layout.permission_dialog and passes the result to bind.
 * bind finds the three views by id in a fixed order and either builds the binding or throws,
 * naming the first missing id.
 */
package com.veldato.coco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.coco.R;
import com.veldato.coco.views.customViews.ButtonFont;
import com.veldato.coco.views.customViews.CustomTextView;

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No listener is set on this button in this class; whoever holds the binding attaches any click
   * handling.
   */
  @NonNull
  public final ButtonFont btnAcceptPermissions;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final CustomTextView txtPermissionDesc;

  private PermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonFont btnAcceptPermissions, @NonNull CustomTextView headerTitle,
      @NonNull CustomTextView txtPermissionDesc) {
    this.rootView = rootView;
    this.btnAcceptPermissions = btnAcceptPermissions;
    this.headerTitle = headerTitle;
    this.txtPermissionDesc = txtPermissionDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the dialog root free for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the dialog root, then added to the parent
    // below only on request. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // id tracks the current lookup so the error below can name it. For example, if headerTitle is
    // absent, the button has already been found and id is R.id.headerTitle at the break.
    missingId: {
      // The button id comes from the com.veldato.cctbmx R class, while the two text ids come from
      // the imported R.
      id = com.veldato.cctbmx.R.id.btnAcceptPermissions;
      ButtonFont btnAcceptPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptPermissions == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      CustomTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.txtPermissionDesc;
      CustomTextView txtPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPermissionDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so another root
      // type fails here with ClassCastException.
      return new PermissionDialogBinding((ConstraintLayout) rootView, btnAcceptPermissions,
          headerTitle, txtPermissionDesc);
    }
    // getResourceName gives the readable name of the first missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
