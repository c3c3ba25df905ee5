/*
 * Binds the auto-hang-up configuration layout, whose root is a CoordinatorLayout, to typed fields.
 * These cover its app bar, toolbar titles, a scroll area, a notification switch, a floating action
 * button, and minute and second values given both as edit texts and as seek bars. Both inflate
 * overloads inflate the layout and pass the root to bind, which finds the thirteen children in a
 * fixed order. A complete binding is returned only when every lookup succeeds; otherwise a
 * NullPointerException names the first id it could not resolve.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veldato.R;
import com.veldato.views.customviews.CustomEditText;
import com.veldato.views.customviews.CustomTextView;

/**
 * getRoot here returns a CoordinatorLayout, so code written for a LinearLayout root cannot take
 * this binding's root as one.
 */
public final class ActivityAutoHangUpConfigBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomEditText etNotificationMinutes;

  @NonNull
  public final CustomEditText etNotificationSeconds;

  @NonNull
  public final FloatingActionButton fabAction;

  @NonNull
  public final LinearLayout llNotificationConfig;

  @NonNull
  public final LinearLayout llNotificationValues;

  @NonNull
  public final AppCompatSeekBar sbNotificationMinutes;

  @NonNull
  public final AppCompatSeekBar sbNotificationSeconds;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat swNotification;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvToolbarSubtitle;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  /**
   * Parameters come in the same order as the lookups in bind. The minute and second views share
   * types, so a swap between them would compile and go unnoticed.
   */
  private ActivityAutoHangUpConfigBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomEditText etNotificationMinutes,
      @NonNull CustomEditText etNotificationSeconds, @NonNull FloatingActionButton fabAction,
      @NonNull LinearLayout llNotificationConfig, @NonNull LinearLayout llNotificationValues,
      @NonNull AppCompatSeekBar sbNotificationMinutes, @NonNull AppCompatSeekBar sbNotificationSeconds,
      @NonNull NestedScrollView scrollView, @NonNull SwitchCompat swNotification,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvToolbarSubtitle,
      @NonNull CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etNotificationMinutes = etNotificationMinutes;
    this.etNotificationSeconds = etNotificationSeconds;
    this.fabAction = fabAction;
    this.llNotificationConfig = llNotificationConfig;
    this.llNotificationValues = llNotificationValues;
    this.sbNotificationMinutes = sbNotificationMinutes;
    this.sbNotificationSeconds = sbNotificationSeconds;
    this.scrollView = scrollView;
    this.swNotification = swNotification;
    this.toolbar = toolbar;
    this.tvToolbarSubtitle = tvToolbarSubtitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout handed to the constructor by bind.
    return rootView;
  }

  @NonNull
  public static ActivityAutoHangUpConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated standalone and left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoHangUpConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. Attaching waits for
    // the addView below, which throws if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.activity_auto_hang_up_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoHangUpConfigBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failing view can be named in the exception.
    int id;
    missingId: {
      // The order of these thirteen lookups decides which id the exception reports when several
      // views are missing: the earliest in this sequence wins.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.et_notification_minutes;
      CustomEditText etNotificationMinutes = (CustomEditText) rootView.findViewById(id);
      if (etNotificationMinutes == null) {
        break missingId;
      }

      id = R.id.et_notification_seconds;
      CustomEditText etNotificationSeconds = (CustomEditText) rootView.findViewById(id);
      if (etNotificationSeconds == null) {
        break missingId;
      }

      id = R.id.fab_action;
      FloatingActionButton fabAction = (FloatingActionButton) rootView.findViewById(id);
      if (fabAction == null) {
        break missingId;
      }

      id = R.id.ll_notification_config;
      LinearLayout llNotificationConfig = (LinearLayout) rootView.findViewById(id);
      if (llNotificationConfig == null) {
        break missingId;
      }

      id = R.id.ll_notification_values;
      LinearLayout llNotificationValues = (LinearLayout) rootView.findViewById(id);
      if (llNotificationValues == null) {
        break missingId;
      }

      // Each seek bar is looked up separately from its matching edit text, and nothing here links
      // a seek bar to its text field; each pair is just two independent fields.
      id = R.id.sb_notification_minutes;
      AppCompatSeekBar sbNotificationMinutes = (AppCompatSeekBar) rootView.findViewById(id);
      if (sbNotificationMinutes == null) {
        break missingId;
      }

      id = R.id.sb_notification_seconds;
      AppCompatSeekBar sbNotificationSeconds = (AppCompatSeekBar) rootView.findViewById(id);
      if (sbNotificationSeconds == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sw_notification;
      SwitchCompat swNotification = (SwitchCompat) rootView.findViewById(id);
      if (swNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_subtitle;
      CustomTextView tvToolbarSubtitle = (CustomTextView) rootView.findViewById(id);
      if (tvToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = (CustomTextView) rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by here. The cast throws ClassCastException if the inflated
      // root is not a CoordinatorLayout.
      return new ActivityAutoHangUpConfigBinding((CoordinatorLayout) rootView, appBarLayout,
          etNotificationMinutes, etNotificationSeconds, fabAction, llNotificationConfig,
          llNotificationValues, sbNotificationMinutes, sbNotificationSeconds, scrollView,
          swNotification, toolbar, tvToolbarSubtitle, tvToolbarTitle);
    }
    // Runs only after a break out of the labeled block, with id holding the resource id of the
    // failed lookup. getResourceName turns it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
