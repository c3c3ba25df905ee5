/*
 * Binds the dialog_summary_billing_cycle layout, whose root is a LinearLayout rather than a
 * RelativeLayout, to an OK button and four CustomTextView fields: a title, a description, and two
 * totals for calls and data. Callers inflate it through inflate or pass an already inflated tree
 * to bind. bind resolves the five views by id in a fixed order and returns a binding only when
 * none is missing. A missing view ends bind with a NullPointerException naming its resource id.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class DialogSummaryBillingCycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSummaryBillingOk;

  @NonNull
  public final CustomTextView textBillingSummaryDescription;

  @NonNull
  public final CustomTextView textBillingSummaryTitle;

  @NonNull
  public final CustomTextView tvDialogTotalCalls;

  @NonNull
  public final CustomTextView tvDialogTotalData;

  private DialogSummaryBillingCycleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSummaryBillingOk,
      @NonNull CustomTextView textBillingSummaryDescription,
      @NonNull CustomTextView textBillingSummaryTitle,
      @NonNull CustomTextView tvDialogTotalCalls, @NonNull CustomTextView tvDialogTotalData) {
    this.rootView = rootView;
    this.btSummaryBillingOk = btSummaryBillingOk;
    this.textBillingSummaryDescription = textBillingSummaryDescription;
    this.textBillingSummaryTitle = textBillingSummaryTitle;
    this.tvDialogTotalCalls = tvDialogTotalCalls;
    this.tvDialogTotalData = tvDialogTotalData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSummaryBillingCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached, and placing it is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryBillingCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens below, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_summary_billing_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummaryBillingCycleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Because id is set just before each lookup, a break leaves it on the view that was absent; if
    // both totals are missing, only tv_dialog_total_calls is reported.
    missingId: {
      id = R.id.bt_summary_billing_ok;
      Button btSummaryBillingOk = rootView.findViewById(id);
      if (btSummaryBillingOk == null) {
        break missingId;
      }

      id = R.id.text_billing_summary_description;
      CustomTextView textBillingSummaryDescription = rootView.findViewById(id);
      if (textBillingSummaryDescription == null) {
        break missingId;
      }

      id = R.id.text_billing_summary_title;
      CustomTextView textBillingSummaryTitle = rootView.findViewById(id);
      if (textBillingSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_total_calls;
      CustomTextView tvDialogTotalCalls = rootView.findViewById(id);
      if (tvDialogTotalCalls == null) {
        break missingId;
      }

      id = R.id.tv_dialog_total_data;
      CustomTextView tvDialogTotalData = rootView.findViewById(id);
      if (tvDialogTotalData == null) {
        break missingId;
      }

      // Cast to LinearLayout: a tree whose root is of another type passes every lookup and then
      // fails here with ClassCastException.
      return new DialogSummaryBillingCycleBinding((LinearLayout) rootView, btSummaryBillingOk,
          textBillingSummaryDescription, textBillingSummaryTitle, tvDialogTotalCalls,
          tvDialogTotalData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
