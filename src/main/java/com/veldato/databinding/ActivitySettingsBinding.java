/*
 * Wraps the settings screen's layout in an object that holds its root RelativeLayout and typed
 * references to thirteen descendants: seven buttons, a floating action button, three switches, a
 * toolbar and a title text view. Each inflate overload inflates the same layout resource and
 * passes the view to bind, which callers can also call directly on an existing view. bind looks up
 * each id in a fixed sequence and throws a NullPointerException naming the first one it cannot
 * find. Only a fully successful pass reaches the private constructor, so every public field of a
 * built instance is non-null and final.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDatePeriod;

  @NonNull
  public final Button btIndicatorsGrid;

  @NonNull
  public final Button btIndicatorsList;

  @NonNull
  public final Button btPercentagePeriod;

  @NonNull
  public final Button btReconfigureApp;

  @NonNull
  public final Button btResetApp;

  @NonNull
  public final Button btResetAppData;

  @NonNull
  public final FloatingActionButton fabSaveSettings;

  /**
   * Declared as the AppCompat SwitchCompat, like the two switch fields after it. A framework
   * Switch under any of these ids would fail the cast inside bind.
   */
  @NonNull
  public final SwitchCompat swAnimations;

  @NonNull
  public final SwitchCompat swOmvCarrier;

  @NonNull
  public final SwitchCompat swRoamingAlert;

  /**
   * Uses the AppCompat Toolbar class. The view with this id must be that type or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull Button btDatePeriod,
      @NonNull Button btIndicatorsGrid, @NonNull Button btIndicatorsList,
      @NonNull Button btPercentagePeriod, @NonNull Button btReconfigureApp,
      @NonNull Button btResetApp, @NonNull Button btResetAppData,
      @NonNull FloatingActionButton fabSaveSettings, @NonNull SwitchCompat swAnimations,
      @NonNull SwitchCompat swOmvCarrier, @NonNull SwitchCompat swRoamingAlert,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btDatePeriod = btDatePeriod;
    this.btIndicatorsGrid = btIndicatorsGrid;
    this.btIndicatorsList = btIndicatorsList;
    this.btPercentagePeriod = btPercentagePeriod;
    this.btReconfigureApp = btReconfigureApp;
    this.btResetApp = btResetApp;
    this.btResetAppData = btResetAppData;
    this.fabSaveSettings = fabSaveSettings;
    this.swAnimations = swAnimations;
    this.swOmvCarrier = swOmvCarrier;
    this.swRoamingAlert = swRoamingAlert;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout params and nothing is attached.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the root layout params that match parent, and the
   * view is added below only when attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all thirteen ids. findViewById examines the view itself
   * and its descendants.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the missing view, so
    // control skips the return and reaches the throw.
    missingId: {
      id = R.id.bt_date_period;
      Button btDatePeriod = rootView.findViewById(id);
      if (btDatePeriod == null) {
        break missingId;
      }

      id = R.id.bt_indicators_grid;
      Button btIndicatorsGrid = rootView.findViewById(id);
      if (btIndicatorsGrid == null) {
        break missingId;
      }

      id = R.id.bt_indicators_list;
      Button btIndicatorsList = rootView.findViewById(id);
      if (btIndicatorsList == null) {
        break missingId;
      }

      id = R.id.bt_percentage_period;
      Button btPercentagePeriod = rootView.findViewById(id);
      if (btPercentagePeriod == null) {
        break missingId;
      }

      id = R.id.bt_reconfigure_app;
      Button btReconfigureApp = rootView.findViewById(id);
      if (btReconfigureApp == null) {
        break missingId;
      }

      id = R.id.bt_reset_app;
      Button btResetApp = rootView.findViewById(id);
      if (btResetApp == null) {
        break missingId;
      }

      id = R.id.bt_reset_app_data;
      Button btResetAppData = rootView.findViewById(id);
      if (btResetAppData == null) {
        break missingId;
      }

      id = R.id.fab_save_settings;
      FloatingActionButton fabSaveSettings = rootView.findViewById(id);
      if (fabSaveSettings == null) {
        break missingId;
      }

      id = R.id.sw_animations;
      SwitchCompat swAnimations = rootView.findViewById(id);
      if (swAnimations == null) {
        break missingId;
      }

      id = R.id.sw_omv_carrier;
      SwitchCompat swOmvCarrier = rootView.findViewById(id);
      if (swOmvCarrier == null) {
        break missingId;
      }

      id = R.id.sw_roaming_alert;
      SwitchCompat swRoamingAlert = rootView.findViewById(id);
      if (swRoamingAlert == null) {
        break missingId;
      }

      // Lookups stop at the first null. If bt_reset_app and toolbar were both absent, only
      // bt_reset_app would be reported, since it comes earlier in the sequence.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups found a view. The cast requires the root to be a
      // RelativeLayout.
      return new ActivitySettingsBinding((RelativeLayout) rootView, btDatePeriod, btIndicatorsGrid,
          btIndicatorsList, btPercentagePeriod, btReconfigureApp, btResetApp, btResetAppData,
          fabSaveSettings, swAnimations, swOmvCarrier, swRoamingAlert, toolbar, tvToolbarTitle);
    }
    // Resolves the failed id to its full resource name. A missing sw_animations, for example,
    // yields a name of the form package:id/sw_animations.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
