/*
 * Binds the dialog_terms_and_conditions layout: a RelativeLayout root holding an OK button and a
 * title and a description, both CustomTextView. inflate creates the tree, adds it to a parent only
 * on request, and calls bind. bind fetches the three views by id and throws NullPointerException
 * with the first missing id's resource name, so a returned binding never holds a null view.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class DialogTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDialogOk;

  @NonNull
  public final CustomTextView tvTermsAndConditionsDescription;

  @NonNull
  public final CustomTextView tvTermsAndConditionsTitle;

  private DialogTermsAndConditionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDialogOk, @NonNull CustomTextView tvTermsAndConditionsDescription,
      @NonNull CustomTextView tvTermsAndConditionsTitle) {
    this.rootView = rootView;
    this.btDialogOk = btDialogOk;
    this.tvTermsAndConditionsDescription = tvTermsAndConditionsDescription;
    this.tvTermsAndConditionsTitle = tvTermsAndConditionsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Checked in the order OK button, description, title; the first absent view ends the search
    // and is the one named in the error.
    missingId: {
      id = R.id.bt_dialog_ok;
      Button btDialogOk = rootView.findViewById(id);
      if (btDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_conditions_description;
      CustomTextView tvTermsAndConditionsDescription = rootView.findViewById(id);
      if (tvTermsAndConditionsDescription == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_conditions_title;
      CustomTextView tvTermsAndConditionsTitle = rootView.findViewById(id);
      if (tvTermsAndConditionsTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogTermsAndConditionsBinding((RelativeLayout) rootView, btDialogOk,
          tvTermsAndConditionsDescription, tvTermsAndConditionsTitle);
    }
    // getResourceName maps the numeric id held in id to its package:type/entry name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
