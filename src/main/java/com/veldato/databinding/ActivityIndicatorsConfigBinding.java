/*
 * Wraps the views of the activity_indicators_config layout so callers reach each one through a
 * typed public field instead of repeated lookups. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up every required child by ID in a fixed order and then
 * passes all of them to the private constructor. bind can also be called directly on a view
 * inflated elsewhere. A missing view aborts construction with an exception naming the absent ID,
 * so a partially filled binding is never returned.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veldato.R;
import com.veldato.views.customviews.CustomEditText;
import com.veldato.views.customviews.CustomTextView;

/**
 * Holds one final reference per required view, set once at construction; instances come only from
 * bind, since the constructor is private.
 */
public final class ActivityIndicatorsConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the cast in bind means the root handed to bind must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is non-null after construction, because bind rejects a null
   * lookup before it ever calls the constructor.
   */
  @NonNull
  public final AppCompatCheckBox chAlarmOne;

  @NonNull
  public final AppCompatCheckBox chAlarmThree;

  @NonNull
  public final AppCompatCheckBox chAlarmTwo;

  @NonNull
  public final AppCompatCheckBox chUnlimitedCalls;

  @NonNull
  public final AppCompatCheckBox chUnlimitedData;

  @NonNull
  public final CardView cvCallsLimits;

  @NonNull
  public final CustomEditText etCallsLimit;

  @NonNull
  public final CustomEditText etDataLimit;

  @NonNull
  public final CustomEditText etIndicatorName;

  @NonNull
  public final FloatingActionButton fabConfigIndicator;

  @NonNull
  public final LinearLayout llAlarmOne;

  @NonNull
  public final LinearLayout llAlarmThree;

  @NonNull
  public final LinearLayout llAlarmTwo;

  @NonNull
  public final LinearLayout llCalls;

  @NonNull
  public final LinearLayout llCallsLimitValues;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llDataLimitValues;

  @NonNull
  public final LinearLayout llIndicatorAlarms;

  @NonNull
  public final AppCompatSeekBar sbAlarmOne;

  @NonNull
  public final AppCompatSeekBar sbAlarmThree;

  @NonNull
  public final AppCompatSeekBar sbAlarmTwo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spDataUnit;

  @NonNull
  public final Spinner spIndicatorService;

  @NonNull
  public final Space space;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvAlarmOne;

  @NonNull
  public final CustomTextView tvAlarmThree;

  @NonNull
  public final CustomTextView tvAlarmTwo;

  @NonNull
  public final CustomTextView tvCallLimitMinus;

  @NonNull
  public final CustomTextView tvCallLimitPlus;

  @NonNull
  public final CustomTextView tvDataLimitMinus;

  @NonNull
  public final CustomTextView tvDataLimitPlus;

  @NonNull
  public final CustomTextView tvIndicatorTypes;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  /**
   * Stores each view exactly as passed, with no checks of its own; the non-null guarantee rests on
   * bind, its only caller, having tested every lookup first. Argument order must match the call in
   * bind, and many neighbouring parameters share a type, so swapping two would still compile yet
   * wire the wrong view to a field.
   */
  private ActivityIndicatorsConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox chAlarmOne, @NonNull AppCompatCheckBox chAlarmThree,
      @NonNull AppCompatCheckBox chAlarmTwo, @NonNull AppCompatCheckBox chUnlimitedCalls,
      @NonNull AppCompatCheckBox chUnlimitedData, @NonNull CardView cvCallsLimits,
      @NonNull CustomEditText etCallsLimit, @NonNull CustomEditText etDataLimit,
      @NonNull CustomEditText etIndicatorName, @NonNull FloatingActionButton fabConfigIndicator,
      @NonNull LinearLayout llAlarmOne, @NonNull LinearLayout llAlarmThree,
      @NonNull LinearLayout llAlarmTwo, @NonNull LinearLayout llCalls,
      @NonNull LinearLayout llCallsLimitValues, @NonNull LinearLayout llData,
      @NonNull LinearLayout llDataLimitValues, @NonNull LinearLayout llIndicatorAlarms,
      @NonNull AppCompatSeekBar sbAlarmOne, @NonNull AppCompatSeekBar sbAlarmThree,
      @NonNull AppCompatSeekBar sbAlarmTwo, @NonNull ScrollView scrollView,
      @NonNull Spinner spDataUnit, @NonNull Spinner spIndicatorService, @NonNull Space space,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvAlarmOne,
      @NonNull CustomTextView tvAlarmThree, @NonNull CustomTextView tvAlarmTwo,
      @NonNull CustomTextView tvCallLimitMinus, @NonNull CustomTextView tvCallLimitPlus,
      @NonNull CustomTextView tvDataLimitMinus, @NonNull CustomTextView tvDataLimitPlus,
      @NonNull CustomTextView tvIndicatorTypes, @NonNull CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.chAlarmOne = chAlarmOne;
    this.chAlarmThree = chAlarmThree;
    this.chAlarmTwo = chAlarmTwo;
    this.chUnlimitedCalls = chUnlimitedCalls;
    this.chUnlimitedData = chUnlimitedData;
    this.cvCallsLimits = cvCallsLimits;
    this.etCallsLimit = etCallsLimit;
    this.etDataLimit = etDataLimit;
    this.etIndicatorName = etIndicatorName;
    this.fabConfigIndicator = fabConfigIndicator;
    this.llAlarmOne = llAlarmOne;
    this.llAlarmThree = llAlarmThree;
    this.llAlarmTwo = llAlarmTwo;
    this.llCalls = llCalls;
    this.llCallsLimitValues = llCallsLimitValues;
    this.llData = llData;
    this.llDataLimitValues = llDataLimitValues;
    this.llIndicatorAlarms = llIndicatorAlarms;
    this.sbAlarmOne = sbAlarmOne;
    this.sbAlarmThree = sbAlarmThree;
    this.sbAlarmTwo = sbAlarmTwo;
    this.scrollView = scrollView;
    this.spDataUnit = spDataUnit;
    this.spIndicatorService = spIndicatorService;
    this.space = space;
    this.toolbar = toolbar;
    this.tvAlarmOne = tvAlarmOne;
    this.tvAlarmThree = tvAlarmThree;
    this.tvAlarmTwo = tvAlarmTwo;
    this.tvCallLimitMinus = tvCallLimitMinus;
    this.tvCallLimitPlus = tvCallLimitPlus;
    this.tvDataLimitMinus = tvDataLimitMinus;
    this.tvDataLimitPlus = tvDataLimitPlus;
    this.tvIndicatorTypes = tvIndicatorTypes;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the layout's top-level view, typed as LinearLayout, for use as content or for
   * attaching to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityIndicatorsConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout parameters are generated from it, then
   * adds the root to parent itself when attachToParent is true. Because of that step, parent must
   * be non-null whenever attachToParent is true. bind runs on the root in both cases, so the
   * returned binding covers the same views.
   */
  @NonNull
  public static ActivityIndicatorsConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the return value is the layout's own root rather than
    // parent, which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.activity_indicators_config, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same view tree as attaching during inflation, while root
      // still refers to the inflated layout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigns id before each lookup, so when a lookup returns null the break leaves id holding
   * exactly the ID that failed. For example, if both ch_alarm_three and toolbar are absent, the
   * ch_alarm_three check runs first and only that name appears in the exception. findViewById
   * searches rootView and its descendants.
   */
  @NonNull
  public static ActivityIndicatorsConfigBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break exits this labelled block, skipping the return and falling through to the throw;
    // only a run in which every lookup succeeds reaches the constructor call.
    missingId: {
      // First lookup; reordering these blocks changes which ID is reported when several are
      // missing, but not the result when all are present.
      id = R.id.ch_alarm_one;
      AppCompatCheckBox chAlarmOne = rootView.findViewById(id);
      if (chAlarmOne == null) {
        break missingId;
      }

      id = R.id.ch_alarm_three;
      AppCompatCheckBox chAlarmThree = rootView.findViewById(id);
      if (chAlarmThree == null) {
        break missingId;
      }

      id = R.id.ch_alarm_two;
      AppCompatCheckBox chAlarmTwo = rootView.findViewById(id);
      if (chAlarmTwo == null) {
        break missingId;
      }

      id = R.id.ch_unlimited_calls;
      AppCompatCheckBox chUnlimitedCalls = rootView.findViewById(id);
      if (chUnlimitedCalls == null) {
        break missingId;
      }

      id = R.id.ch_unlimited_data;
      AppCompatCheckBox chUnlimitedData = rootView.findViewById(id);
      if (chUnlimitedData == null) {
        break missingId;
      }

      id = R.id.cv_calls_limits;
      CardView cvCallsLimits = rootView.findViewById(id);
      if (cvCallsLimits == null) {
        break missingId;
      }

      id = R.id.et_calls_limit;
      CustomEditText etCallsLimit = rootView.findViewById(id);
      if (etCallsLimit == null) {
        break missingId;
      }

      id = R.id.et_data_limit;
      CustomEditText etDataLimit = rootView.findViewById(id);
      if (etDataLimit == null) {
        break missingId;
      }

      id = R.id.et_indicator_name;
      CustomEditText etIndicatorName = rootView.findViewById(id);
      if (etIndicatorName == null) {
        break missingId;
      }

      id = R.id.fab_config_indicator;
      FloatingActionButton fabConfigIndicator = rootView.findViewById(id);
      if (fabConfigIndicator == null) {
        break missingId;
      }

      id = R.id.ll_alarm_one;
      LinearLayout llAlarmOne = rootView.findViewById(id);
      if (llAlarmOne == null) {
        break missingId;
      }

      id = R.id.ll_alarm_three;
      LinearLayout llAlarmThree = rootView.findViewById(id);
      if (llAlarmThree == null) {
        break missingId;
      }

      id = R.id.ll_alarm_two;
      LinearLayout llAlarmTwo = rootView.findViewById(id);
      if (llAlarmTwo == null) {
        break missingId;
      }

      id = R.id.ll_calls;
      LinearLayout llCalls = rootView.findViewById(id);
      if (llCalls == null) {
        break missingId;
      }

      id = R.id.ll_calls_limit_values;
      LinearLayout llCallsLimitValues = rootView.findViewById(id);
      if (llCallsLimitValues == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_data_limit_values;
      LinearLayout llDataLimitValues = rootView.findViewById(id);
      if (llDataLimitValues == null) {
        break missingId;
      }

      id = R.id.ll_indicator_alarms;
      LinearLayout llIndicatorAlarms = rootView.findViewById(id);
      if (llIndicatorAlarms == null) {
        break missingId;
      }

      id = R.id.sb_alarm_one;
      AppCompatSeekBar sbAlarmOne = rootView.findViewById(id);
      if (sbAlarmOne == null) {
        break missingId;
      }

      id = R.id.sb_alarm_three;
      AppCompatSeekBar sbAlarmThree = rootView.findViewById(id);
      if (sbAlarmThree == null) {
        break missingId;
      }

      id = R.id.sb_alarm_two;
      AppCompatSeekBar sbAlarmTwo = rootView.findViewById(id);
      if (sbAlarmTwo == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sp_data_unit;
      Spinner spDataUnit = rootView.findViewById(id);
      if (spDataUnit == null) {
        break missingId;
      }

      id = R.id.sp_indicator_service;
      Spinner spIndicatorService = rootView.findViewById(id);
      if (spIndicatorService == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_alarm_one;
      CustomTextView tvAlarmOne = rootView.findViewById(id);
      if (tvAlarmOne == null) {
        break missingId;
      }

      id = R.id.tv_alarm_three;
      CustomTextView tvAlarmThree = rootView.findViewById(id);
      if (tvAlarmThree == null) {
        break missingId;
      }

      id = R.id.tv_alarm_two;
      CustomTextView tvAlarmTwo = rootView.findViewById(id);
      if (tvAlarmTwo == null) {
        break missingId;
      }

      id = R.id.tv_call_limit_minus;
      CustomTextView tvCallLimitMinus = rootView.findViewById(id);
      if (tvCallLimitMinus == null) {
        break missingId;
      }

      id = R.id.tv_call_limit_plus;
      CustomTextView tvCallLimitPlus = rootView.findViewById(id);
      if (tvCallLimitPlus == null) {
        break missingId;
      }

      id = R.id.tv_data_limit_minus;
      CustomTextView tvDataLimitMinus = rootView.findViewById(id);
      if (tvDataLimitMinus == null) {
        break missingId;
      }

      id = R.id.tv_data_limit_plus;
      CustomTextView tvDataLimitPlus = rootView.findViewById(id);
      if (tvDataLimitPlus == null) {
        break missingId;
      }

      id = R.id.tv_indicator_types;
      CustomTextView tvIndicatorTypes = rootView.findViewById(id);
      if (tvIndicatorTypes == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local passed to the constructor is known to be
      // non-null.
      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a LinearLayout; any other root type throws
      // ClassCastException here, even though every lookup succeeded.
      return new ActivityIndicatorsConfigBinding((LinearLayout) rootView, chAlarmOne, chAlarmThree,
          chAlarmTwo, chUnlimitedCalls, chUnlimitedData, cvCallsLimits, etCallsLimit, etDataLimit,
          etIndicatorName, fabConfigIndicator, llAlarmOne, llAlarmThree, llAlarmTwo, llCalls,
          llCallsLimitValues, llData, llDataLimitValues, llIndicatorAlarms, sbAlarmOne,
          sbAlarmThree, sbAlarmTwo, scrollView, spDataUnit, spIndicatorService, space, toolbar,
          tvAlarmOne, tvAlarmThree, tvAlarmTwo, tvCallLimitMinus, tvCallLimitPlus,
          tvDataLimitMinus, tvDataLimitPlus, tvIndicatorTypes, tvToolbarTitle);
    }
    // Resources.getResourceName turns the numeric ID into its package:type/entry name for the
    // message; it throws Resources.NotFoundException if the ID is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout lacks a view this binding requires, rather than returning a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
