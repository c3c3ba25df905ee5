/*
 * Binds the medium light widget layout, exposing the date label, the title and subtitle labels,
 * and the remaining-data and remaining-days values with their unit labels. inflate builds
 * R.layout.medium_light_widget and hands the tree to bind. bind finds the seven labels by id in a
 * fixed order and throws on the first absent one, so a built instance has every field set.
 * widgetContainer is not looked up; it is the root itself.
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

public final class MediumLightWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView mediumSubtitleLabel;

  @NonNull
  public final TextView mediumTitleLabel;

  @NonNull
  public final TextView remainingDataLabel;

  @NonNull
  public final TextView remainingDataUnitsLabel;

  @NonNull
  public final TextView remainingDaysLabel;

  @NonNull
  public final TextView remainingDaysUnitsLabel;

  /**
   * Refers to the same LinearLayout as getRoot(). Because it comes from rootView and not from an
   * id search, it cannot cause a missing-view error.
   */
  @NonNull
  public final LinearLayout widgetContainer;

  private MediumLightWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView dateLabel,
      @NonNull TextView mediumSubtitleLabel, @NonNull TextView mediumTitleLabel,
      @NonNull TextView remainingDataLabel, @NonNull TextView remainingDataUnitsLabel,
      @NonNull TextView remainingDaysLabel, @NonNull TextView remainingDaysUnitsLabel,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.mediumSubtitleLabel = mediumSubtitleLabel;
    this.mediumTitleLabel = mediumTitleLabel;
    this.remainingDataLabel = remainingDataLabel;
    this.remainingDataUnitsLabel = remainingDataUnitsLabel;
    this.remainingDaysLabel = remainingDaysLabel;
    this.remainingDaysUnitsLabel = remainingDaysUnitsLabel;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediumLightWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment; the returned root is not in any
    // hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumLightWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below performs attachment, so the
    // view handed to bind is the widget root and not the parent.
    View root = inflater.inflate(R.layout.medium_light_widget, parent, false);
    // A null parent combined with attachToParent true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumLightWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // id is updated before every lookup, so when a check breaks out, id names that view. For
    // example, if remaining_data_units_label is absent, the three labels before it were found and
    // the last two are never searched.
    missingId: {
      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.medium_subtitle_label;
      TextView mediumSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediumSubtitleLabel == null) {
        break missingId;
      }

      id = R.id.medium_title_label;
      TextView mediumTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediumTitleLabel == null) {
        break missingId;
      }

      id = R.id.remaining_data_label;
      TextView remainingDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingDataLabel == null) {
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

      // No lookup is done for the container; the root is cast directly, which throws
      // ClassCastException if the root is some other view type.
      LinearLayout widgetContainer = (LinearLayout) rootView;

      return new MediumLightWidgetBinding((LinearLayout) rootView, dateLabel, mediumSubtitleLabel,
          mediumTitleLabel, remainingDataLabel, remainingDataUnitsLabel, remainingDaysLabel,
          remainingDaysUnitsLabel, widgetContainer);
    }
    // Only a break reaches this point; the stored id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
