/*
 * Binds the view_item_configure_billing_date layout, rooted at a LinearLayout, to a CardView, a
 * NumberPicker and two CustomTextView fields. inflate creates the tree and hands it to bind, which
 * resolves the four views in a fixed order. Construction is private, so every instance made here
 * has passed those checks, and all five fields are non-null.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ViewItemConfigureBillingDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPrepaidBillingDate;

  /**
   * Only the NumberPicker instance is captured; any range or value is left to the layout or to
   * callers.
   */
  @NonNull
  public final NumberPicker npBillingDay;

  @NonNull
  public final CustomTextView tvBillingDayMinus;

  @NonNull
  public final CustomTextView tvBillingDayPlus;

  private ViewItemConfigureBillingDateBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvPrepaidBillingDate, @NonNull NumberPicker npBillingDay,
      @NonNull CustomTextView tvBillingDayMinus, @NonNull CustomTextView tvBillingDayPlus) {
    this.rootView = rootView;
    this.cvPrepaidBillingDate = cvPrepaidBillingDate;
    this.npBillingDay = npBillingDay;
    this.tvBillingDayMinus = tvBillingDayMinus;
    this.tvBillingDayPlus = tvBillingDayPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemConfigureBillingDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemConfigureBillingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_configure_billing_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemConfigureBillingDateBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    // The order of checks decides which id is reported when several views are absent. With both
    // tv_billing_day_minus and tv_billing_day_plus missing, the minus id is reported because it is
    // checked first.
    missingId: {
      id = R.id.cv_prepaid_billing_date;
      CardView cvPrepaidBillingDate = rootView.findViewById(id);
      if (cvPrepaidBillingDate == null) {
        break missingId;
      }

      id = R.id.np_billing_day;
      NumberPicker npBillingDay = rootView.findViewById(id);
      if (npBillingDay == null) {
        break missingId;
      }

      id = R.id.tv_billing_day_minus;
      CustomTextView tvBillingDayMinus = rootView.findViewById(id);
      if (tvBillingDayMinus == null) {
        break missingId;
      }

      id = R.id.tv_billing_day_plus;
      CustomTextView tvBillingDayPlus = rootView.findViewById(id);
      if (tvBillingDayPlus == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new ViewItemConfigureBillingDateBinding((LinearLayout) rootView, cvPrepaidBillingDate,
          npBillingDay, tvBillingDayMinus, tvBillingDayPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
