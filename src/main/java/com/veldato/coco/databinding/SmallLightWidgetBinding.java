/*
 * Binds the small_light_widget layout the same way the dark widget binding works. inflate builds
 * the tree, bind finds five required TextViews beneath a LinearLayout root, and the root doubles
 * as widgetContainer. Field names and lookup order match those of the dark binding, so code
 * written against one binding's fields reads the same against the other.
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

public final class SmallLightWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in widgetContainer; both point to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView mediumSubtitleLabel;

  @NonNull
  public final TextView remainingDataLabel;

  @NonNull
  public final TextView remainingDataUnitsLabel;

  @NonNull
  public final TextView smallTitleLabel;

  @NonNull
  public final LinearLayout widgetContainer;

  private SmallLightWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView dateLabel,
      @NonNull TextView mediumSubtitleLabel, @NonNull TextView remainingDataLabel,
      @NonNull TextView remainingDataUnitsLabel, @NonNull TextView smallTitleLabel,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.mediumSubtitleLabel = mediumSubtitleLabel;
    this.remainingDataLabel = remainingDataLabel;
    this.remainingDataUnitsLabel = remainingDataUnitsLabel;
    this.smallTitleLabel = smallTitleLabel;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallLightWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallLightWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout params. A true attachToParent with a null
    // parent fails at the addView below.
    View root = inflater.inflate(R.layout.small_light_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallLightWidgetBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. The labeled block is left by break as soon as a lookup returns
    // null, carrying that id to the throw.
    int id;
    missingId: {
      // Order matters only for reporting. If date_label and small_title_label are both absent, the
      // message names date_label.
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

      id = R.id.small_title_label;
      TextView smallTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (smallTitleLabel == null) {
        break missingId;
      }

      // The root cannot be found among its own descendants, so it is cast directly. A root of any
      // other class throws ClassCastException.
      LinearLayout widgetContainer = (LinearLayout) rootView;

      return new SmallLightWidgetBinding((LinearLayout) rootView, dateLabel, mediumSubtitleLabel,
          remainingDataLabel, remainingDataUnitsLabel, smallTitleLabel, widgetContainer);
    }
    // Reached only after a break. The resource name in the message identifies which required label
    // the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
