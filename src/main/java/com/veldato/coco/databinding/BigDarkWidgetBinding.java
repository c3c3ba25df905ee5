/*
 * Holds typed references to the labels of the big_dark_widget layout, whose root is a
 * LinearLayout. The inflate methods build the tree from that layout and pass its root to bind.
 * bind finds the ten text views by id in a fixed order and gives them, together with the root, to
 * the private constructor. If a label is absent, bind stops at the first missing one and throws a
 * NullPointerException naming its id, so a built instance has every field set.
 */
package com.veldato.coco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.coco.R;

public final class BigDarkWidgetBinding implements ViewBinding {
  /**
   * The same object as widgetContainer; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigTitleLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView remainingDataLabel;

  @NonNull
  public final TextView remainingDataTitleLabel;

  @NonNull
  public final TextView remainingDataUnitsLabel;

  @NonNull
  public final TextView remainingDaysLabel;

  @NonNull
  public final TextView remainingDaysUnitsLabel;

  @NonNull
  public final TextView wastedDataLabel;

  @NonNull
  public final TextView wastedDataTitleLabel;

  @NonNull
  public final TextView wastedDataUnitsLabel;

  /**
   * Not found by a child lookup: it is the root itself, taken by a cast in bind, so this field and
   * rootView refer to one view.
   */
  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Only bind calls this, and it stores the arguments as given.
   */
  private BigDarkWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView bigTitleLabel,
      @NonNull TextView dateLabel, @NonNull TextView remainingDataLabel,
      @NonNull TextView remainingDataTitleLabel, @NonNull TextView remainingDataUnitsLabel,
      @NonNull TextView remainingDaysLabel, @NonNull TextView remainingDaysUnitsLabel,
      @NonNull TextView wastedDataLabel, @NonNull TextView wastedDataTitleLabel,
      @NonNull TextView wastedDataUnitsLabel, @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.bigTitleLabel = bigTitleLabel;
    this.dateLabel = dateLabel;
    this.remainingDataLabel = remainingDataLabel;
    this.remainingDataTitleLabel = remainingDataTitleLabel;
    this.remainingDataUnitsLabel = remainingDataUnitsLabel;
    this.remainingDaysLabel = remainingDaysLabel;
    this.remainingDaysUnitsLabel = remainingDaysUnitsLabel;
    this.wastedDataLabel = wastedDataLabel;
    this.wastedDataTitleLabel = wastedDataTitleLabel;
    this.wastedDataUnitsLabel = wastedDataUnitsLabel;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigDarkWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigDarkWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the layout root; when attachToParent
    // is true, the root is added on the next line, after parent has supplied its layout
    // parameters.
    View root = inflater.inflate(R.layout.big_dark_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigDarkWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first label whose lookup returns null ends the block with id still set to that label,
      // and the remaining labels are not searched.
      id = R.id.big_title_label;
      TextView bigTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleLabel == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.remaining_data_label;
      TextView remainingDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingDataLabel == null) {
        break missingId;
      }

      id = R.id.remaining_data_title_label;
      TextView remainingDataTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingDataTitleLabel == null) {
        break missingId;
      }

      id = R.id.remaining_data_units_label;
      TextView remainingDataUnitsLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingDataUnitsLabel == null) {
        break missingId;
      }

      id = R.id.remaining_days_label;
      TextView remainingDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysLabel == null) {
        break missingId;
      }

      id = R.id.remaining_days_units_label;
      TextView remainingDaysUnitsLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysUnitsLabel == null) {
        break missingId;
      }

      id = R.id.wasted_data_label;
      TextView wastedDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (wastedDataLabel == null) {
        break missingId;
      }

      id = R.id.wasted_data_title_label;
      TextView wastedDataTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (wastedDataTitleLabel == null) {
        break missingId;
      }

      id = R.id.wasted_data_units_label;
      TextView wastedDataUnitsLabel = ViewBindings.findChildViewById(rootView, id);
      if (wastedDataUnitsLabel == null) {
        break missingId;
      }

      // The container is the root, which findChildViewById does not return, so it is obtained by
      // casting rootView; if the root is not a LinearLayout, this line throws ClassCastException.
      LinearLayout widgetContainer = (LinearLayout) rootView;

      return new BigDarkWidgetBinding((LinearLayout) rootView, bigTitleLabel, dateLabel,
          remainingDataLabel, remainingDataTitleLabel, remainingDataUnitsLabel, remainingDaysLabel,
          remainingDaysUnitsLabel, wastedDataLabel, wastedDataTitleLabel, wastedDataUnitsLabel,
          widgetContainer);
    }
    // getResourceName turns the kept id into its resource name for the message; for example, when
    // only big_title_label was found, the message names date_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
