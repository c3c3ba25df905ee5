/*
 * Binds the report_error_dialog layout, rooted at a ScrollView. It exposes an EditText for the
 * problem description, a LinearLayout under send_button and a title TextView. inflate builds the
 * tree and always finishes in bind, which checks the three views in order and either returns a
 * complete binding or throws.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;

public final class ReportErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etProblemDescription;

  /**
   * bind assigns the view found under send_button to this LinearLayout field, so a different
   * widget type under that id would fail with ClassCastException when bind runs.
   */
  @NonNull
  public final LinearLayout sendButton;

  @NonNull
  public final TextView titleErrorReporting;

  private ReportErrorDialogBinding(@NonNull ScrollView rootView,
      @NonNull EditText etProblemDescription, @NonNull LinearLayout sendButton,
      @NonNull TextView titleErrorReporting) {
    this.rootView = rootView;
    this.etProblemDescription = etProblemDescription;
    this.sendButton = sendButton;
    this.titleErrorReporting = titleErrorReporting;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportErrorDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    missingId: {
      id = R.id.et_problem_description;
      EditText etProblemDescription = rootView.findViewById(id);
      if (etProblemDescription == null) {
        break missingId;
      }

      id = R.id.send_button;
      LinearLayout sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title_error_reporting;
      TextView titleErrorReporting = rootView.findViewById(id);
      if (titleErrorReporting == null) {
        break missingId;
      }

      // The ScrollView cast is the last check: it fails with ClassCastException if bind is given a
      // view whose root is of another type.
      return new ReportErrorDialogBinding((ScrollView) rootView, etProblemDescription, sendButton,
          titleErrorReporting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
