/*
 * Holds typed references to the views of the persistent_notification layout, so callers can update
 * the notification's labels, icon and progress segments without searching the tree again. The
 * inflate overloads build the view tree from that layout and pass its root to bind. bind resolves
 * each required child by id in a fixed order and builds one instance; if any child is absent, it
 * throws an error naming the first missing id. The root is expected to be a RelativeLayout and is
 * reachable both through getRoot and as notificationContainer. All fields are final and are set
 * only in the private constructor, so an instance refers to one view tree for its whole life.
 */
package com.veldato.coco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.coco.R;

public final class PersistentNotificationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object as notificationContainer, because
   * bind casts the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView consumptionGbLabel;

  @NonNull
  public final LinearLayout layCoverage;

  @NonNull
  public final TextView mobileTitleLabel;

  @NonNull
  public final RelativeLayout notificationContainer;

  @NonNull
  public final ImageView notificationIcon;

  /**
   * progress0 to progress7 are looked up one by one in bind with the ids progress_0 to progress_7;
   * a layout lacking any one of the eight makes bind throw.
   */
  @NonNull
  public final FrameLayout progress0;

  @NonNull
  public final FrameLayout progress1;

  @NonNull
  public final FrameLayout progress2;

  @NonNull
  public final FrameLayout progress3;

  @NonNull
  public final FrameLayout progress4;

  @NonNull
  public final FrameLayout progress5;

  @NonNull
  public final FrameLayout progress6;

  @NonNull
  public final FrameLayout progress7;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final FrameLayout progressEnd;

  @NonNull
  public final FrameLayout progressOverflow;

  @NonNull
  public final LinearLayout progressWarning;

  @NonNull
  public final TextView remainingDays;

  private PersistentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView consumptionGbLabel, @NonNull LinearLayout layCoverage,
      @NonNull TextView mobileTitleLabel, @NonNull RelativeLayout notificationContainer,
      @NonNull ImageView notificationIcon, @NonNull FrameLayout progress0,
      @NonNull FrameLayout progress1, @NonNull FrameLayout progress2, @NonNull FrameLayout progress3,
      @NonNull FrameLayout progress4, @NonNull FrameLayout progress5, @NonNull FrameLayout progress6,
      @NonNull FrameLayout progress7, @NonNull LinearLayout progressContainer,
      @NonNull FrameLayout progressEnd, @NonNull FrameLayout progressOverflow,
      @NonNull LinearLayout progressWarning, @NonNull TextView remainingDays) {
    // Only bind calls this constructor, and only after every lookup has returned non-null, so each
    // field is non-null once assigned.
    this.rootView = rootView;
    this.consumptionGbLabel = consumptionGbLabel;
    this.layCoverage = layCoverage;
    this.mobileTitleLabel = mobileTitleLabel;
    this.notificationContainer = notificationContainer;
    this.notificationIcon = notificationIcon;
    this.progress0 = progress0;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progress5 = progress5;
    this.progress6 = progress6;
    this.progress7 = progress7;
    this.progressContainer = progressContainer;
    this.progressEnd = progressEnd;
    this.progressOverflow = progressOverflow;
    this.progressWarning = progressWarning;
    this.remainingDays = remainingDays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersistentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersistentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that match it. Attaching is
    // never left to the inflater; it is done separately below.
    View root = inflater.inflate(R.layout.persistent_notification, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersistentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching. Breaking out of this block therefore leaves id
    // holding the first view that was not found, which the code after the block uses for the error
    // message.
    missingId: {
      id = R.id.consumption_gb_label;
      // ViewBindings.findChildViewById searches beneath the children of rootView. A view whose id
      // sits on the root itself is not matched here.
      TextView consumptionGbLabel = ViewBindings.findChildViewById(rootView, id);
      if (consumptionGbLabel == null) {
        break missingId;
      }

      id = R.id.layCoverage;
      LinearLayout layCoverage = ViewBindings.findChildViewById(rootView, id);
      if (layCoverage == null) {
        break missingId;
      }

      id = R.id.mobile_title_label;
      TextView mobileTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitleLabel == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so it needs no lookup or null check. The
      // cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout notificationContainer = (RelativeLayout) rootView;

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.progress_0;
      FrameLayout progress0 = ViewBindings.findChildViewById(rootView, id);
      if (progress0 == null) {
        break missingId;
      }

      id = R.id.progress_1;
      FrameLayout progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress_2;
      FrameLayout progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress_3;
      FrameLayout progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress_4;
      FrameLayout progress4 = ViewBindings.findChildViewById(rootView, id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.progress_5;
      FrameLayout progress5 = ViewBindings.findChildViewById(rootView, id);
      if (progress5 == null) {
        break missingId;
      }

      id = R.id.progress_6;
      FrameLayout progress6 = ViewBindings.findChildViewById(rootView, id);
      if (progress6 == null) {
        break missingId;
      }

      id = R.id.progress_7;
      FrameLayout progress7 = ViewBindings.findChildViewById(rootView, id);
      if (progress7 == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_end;
      FrameLayout progressEnd = ViewBindings.findChildViewById(rootView, id);
      if (progressEnd == null) {
        break missingId;
      }

      id = R.id.progress_overflow;
      FrameLayout progressOverflow = ViewBindings.findChildViewById(rootView, id);
      if (progressOverflow == null) {
        break missingId;
      }

      id = R.id.progress_warning;
      LinearLayout progressWarning = ViewBindings.findChildViewById(rootView, id);
      if (progressWarning == null) {
        break missingId;
      }

      id = R.id.remaining_days;
      TextView remainingDays = ViewBindings.findChildViewById(rootView, id);
      if (remainingDays == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; by this point the same cast on
      // notificationContainer has already succeeded.
      return new PersistentNotificationBinding((RelativeLayout) rootView, consumptionGbLabel,
          layCoverage, mobileTitleLabel, notificationContainer, notificationIcon, progress0,
          progress1, progress2, progress3, progress4, progress5, progress6, progress7,
          progressContainer, progressEnd, progressOverflow, progressWarning, remainingDays);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing remaining_days is reported by that resource name rather
    // than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException, not a dedicated type, so a caller that wants
    // to recover must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
