/*
 * Wraps the reconfiguration screen's layout in an object that holds the root RelativeLayout and
 * typed references to twenty-nine of its descendants. These are buttons, check boxes, cards, edit
 * fields, spinners, a number picker, a scroll view, a toolbar and several text views. Both inflate
 * overloads inflate the same layout resource and pass the result to bind, which callers can also
 * use on its own for a view that already exists. bind goes through the ids in a fixed sequence and
 * keeps the current one in a local int. At the first missing view it leaves a labeled block and
 * throws a NullPointerException that carries that id's resource name. Only a complete set of
 * lookups reaches the private constructor, so every public field of a built instance is non-null
 * and final.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veldato.R;
import com.veldato.views.customviews.CustomEditText;
import com.veldato.views.customviews.CustomTextView;

/**
 * Cannot be constructed from outside. The static bind method is the single place where an instance
 * is created, and inflate delegates to it.
 */
public final class ActivityReconfigureAppBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the incoming view to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btUserHasNotPlan;

  @NonNull
  public final Button btUserHasPlan;

  /**
   * Declared as the AppCompat check box, not the framework CheckBox. The view with this id must
   * therefore be an AppCompatCheckBox or a subclass, or bind fails with a ClassCastException at
   * this assignment.
   */
  @NonNull
  public final AppCompatCheckBox chUnlimitedCalls;

  @NonNull
  public final AppCompatCheckBox chUnlimitedData;

  @NonNull
  public final CardView cvAreaCode;

  @NonNull
  public final CardView cvCallsLimits;

  @NonNull
  public final CardView cvDataLimits;

  @NonNull
  public final CardView cvOperatorsCode;

  @NonNull
  public final CardView cvPrepaidBillingDate;

  /**
   * Typed as the app's CustomEditText. A plain EditText under this id would pass the null check in
   * bind but fail the implicit cast when it is assigned.
   */
  @NonNull
  public final CustomEditText etCallsLimit;

  @NonNull
  public final CustomEditText etDataLimit;

  /**
   * Typed as the Material FloatingActionButton. The same type rule applies: the layout must use
   * that class or a subclass for this id.
   */
  @NonNull
  public final FloatingActionButton fabReconfigureApp;

  @NonNull
  public final LinearLayout llAreaCode;

  @NonNull
  public final LinearLayout llMonthlyPlanLimits;

  @NonNull
  public final LinearLayout llOperator;

  /**
   * The NumberPicker is only referenced here. Its range and current value are not set by this
   * class.
   */
  @NonNull
  public final NumberPicker npBillingDay;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Like the other four Spinner fields, this one is bound by its own id. No adapter or selection
   * is configured here.
   */
  @NonNull
  public final Spinner spCities;

  @NonNull
  public final Spinner spDataUnit;

  @NonNull
  public final Spinner spLadas;

  @NonNull
  public final Spinner spOperators;

  @NonNull
  public final Spinner spStates;

  /**
   * The import is the AppCompat Toolbar, not android.widget.Toolbar. A framework Toolbar with this
   * id would be found by findViewById but rejected by the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvBillingDayMinus;

  @NonNull
  public final CustomTextView tvBillingDayPlus;

  @NonNull
  public final CustomTextView tvCallLimitTitle;

  @NonNull
  public final CustomTextView tvDataLimitTitle;

  @NonNull
  public final CustomTextView tvOperatorTitle;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  /**
   * Stores the references exactly as bind hands them over. It performs no checks of its own, so it
   * relies on bind having rejected every null.
   */
  private ActivityReconfigureAppBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btUserHasNotPlan, @NonNull Button btUserHasPlan,
      @NonNull AppCompatCheckBox chUnlimitedCalls, @NonNull AppCompatCheckBox chUnlimitedData,
      @NonNull CardView cvAreaCode, @NonNull CardView cvCallsLimits, @NonNull CardView cvDataLimits,
      @NonNull CardView cvOperatorsCode, @NonNull CardView cvPrepaidBillingDate,
      @NonNull CustomEditText etCallsLimit, @NonNull CustomEditText etDataLimit,
      @NonNull FloatingActionButton fabReconfigureApp, @NonNull LinearLayout llAreaCode,
      @NonNull LinearLayout llMonthlyPlanLimits, @NonNull LinearLayout llOperator,
      @NonNull NumberPicker npBillingDay, @NonNull ScrollView scrollView, @NonNull Spinner spCities,
      @NonNull Spinner spDataUnit, @NonNull Spinner spLadas, @NonNull Spinner spOperators,
      @NonNull Spinner spStates, @NonNull Toolbar toolbar, @NonNull CustomTextView tvBillingDayMinus,
      @NonNull CustomTextView tvBillingDayPlus, @NonNull CustomTextView tvCallLimitTitle,
      @NonNull CustomTextView tvDataLimitTitle, @NonNull CustomTextView tvOperatorTitle,
      @NonNull CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btUserHasNotPlan = btUserHasNotPlan;
    this.btUserHasPlan = btUserHasPlan;
    this.chUnlimitedCalls = chUnlimitedCalls;
    this.chUnlimitedData = chUnlimitedData;
    this.cvAreaCode = cvAreaCode;
    this.cvCallsLimits = cvCallsLimits;
    this.cvDataLimits = cvDataLimits;
    this.cvOperatorsCode = cvOperatorsCode;
    this.cvPrepaidBillingDate = cvPrepaidBillingDate;
    this.etCallsLimit = etCallsLimit;
    this.etDataLimit = etDataLimit;
    this.fabReconfigureApp = fabReconfigureApp;
    this.llAreaCode = llAreaCode;
    this.llMonthlyPlanLimits = llMonthlyPlanLimits;
    this.llOperator = llOperator;
    this.npBillingDay = npBillingDay;
    this.scrollView = scrollView;
    this.spCities = spCities;
    this.spDataUnit = spDataUnit;
    this.spLadas = spLadas;
    this.spOperators = spOperators;
    this.spStates = spStates;
    this.toolbar = toolbar;
    this.tvBillingDayMinus = tvBillingDayMinus;
    this.tvBillingDayPlus = tvBillingDayPlus;
    this.tvCallLimitTitle = tvCallLimitTitle;
    this.tvDataLimitTitle = tvDataLimitTitle;
    this.tvOperatorTitle = tvOperatorTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root therefore gets no layout
   * params from a container.
   */
  @NonNull
  public static ActivityReconfigureAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a caller supply a container without letting the inflater attach the view itself.
   */
  @NonNull
  public static ActivityReconfigureAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater create layout params that match
    // parent's type, while the returned view is still the layout's own root and not parent.
    View root = inflater.inflate(R.layout.activity_reconfigure_app, parent, false);
    // The view is attached manually so that root, not parent, is what bind receives. parent must
    // be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind's lookups search only root's subtree, so the result is the same whether or not root was
    // just added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all twenty-nine ids, including one inflated
   * elsewhere.
   */
  @NonNull
  public static ActivityReconfigureAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every null lookup leaves this block through break, carrying the offending id in the variable
    // above. Falling out of the block is the only path to the throw at the end.
    missingId: {
      // The checks run in a fixed order and stop at the first failure. If, say, both sp_cities and
      // toolbar were absent, only sp_cities would be reported because it is looked up first.
      id = R.id.bt_user_has_not_plan;
      Button btUserHasNotPlan = rootView.findViewById(id);
      if (btUserHasNotPlan == null) {
        break missingId;
      }

      id = R.id.bt_user_has_plan;
      Button btUserHasPlan = rootView.findViewById(id);
      if (btUserHasPlan == null) {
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

      id = R.id.cv_area_code;
      CardView cvAreaCode = rootView.findViewById(id);
      if (cvAreaCode == null) {
        break missingId;
      }

      id = R.id.cv_calls_limits;
      CardView cvCallsLimits = rootView.findViewById(id);
      if (cvCallsLimits == null) {
        break missingId;
      }

      id = R.id.cv_data_limits;
      CardView cvDataLimits = rootView.findViewById(id);
      if (cvDataLimits == null) {
        break missingId;
      }

      id = R.id.cv_operators_code;
      CardView cvOperatorsCode = rootView.findViewById(id);
      if (cvOperatorsCode == null) {
        break missingId;
      }

      id = R.id.cv_prepaid_billing_date;
      CardView cvPrepaidBillingDate = rootView.findViewById(id);
      if (cvPrepaidBillingDate == null) {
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

      id = R.id.fab_reconfigure_app;
      FloatingActionButton fabReconfigureApp = rootView.findViewById(id);
      if (fabReconfigureApp == null) {
        break missingId;
      }

      id = R.id.ll_area_code;
      LinearLayout llAreaCode = rootView.findViewById(id);
      if (llAreaCode == null) {
        break missingId;
      }

      id = R.id.ll_monthly_plan_limits;
      LinearLayout llMonthlyPlanLimits = rootView.findViewById(id);
      if (llMonthlyPlanLimits == null) {
        break missingId;
      }

      id = R.id.ll_operator;
      LinearLayout llOperator = rootView.findViewById(id);
      if (llOperator == null) {
        break missingId;
      }

      id = R.id.np_billing_day;
      NumberPicker npBillingDay = rootView.findViewById(id);
      if (npBillingDay == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sp_cities;
      Spinner spCities = rootView.findViewById(id);
      if (spCities == null) {
        break missingId;
      }

      id = R.id.sp_data_unit;
      Spinner spDataUnit = rootView.findViewById(id);
      if (spDataUnit == null) {
        break missingId;
      }

      id = R.id.sp_ladas;
      Spinner spLadas = rootView.findViewById(id);
      if (spLadas == null) {
        break missingId;
      }

      id = R.id.sp_operators;
      Spinner spOperators = rootView.findViewById(id);
      if (spOperators == null) {
        break missingId;
      }

      id = R.id.sp_states;
      Spinner spStates = rootView.findViewById(id);
      if (spStates == null) {
        break missingId;
      }

      // This id name also appears in another layout's binding. Each bind searches only its own
      // root, so the lookups do not clash.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      id = R.id.tv_call_limit_title;
      CustomTextView tvCallLimitTitle = rootView.findViewById(id);
      if (tvCallLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_limit_title;
      CustomTextView tvDataLimitTitle = rootView.findViewById(id);
      if (tvDataLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_operator_title;
      CustomTextView tvOperatorTitle = rootView.findViewById(id);
      if (tvOperatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded. The cast here fails with a
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityReconfigureAppBinding((RelativeLayout) rootView, btUserHasNotPlan,
          btUserHasPlan, chUnlimitedCalls, chUnlimitedData, cvAreaCode, cvCallsLimits, cvDataLimits,
          cvOperatorsCode, cvPrepaidBillingDate, etCallsLimit, etDataLimit, fabReconfigureApp,
          llAreaCode, llMonthlyPlanLimits, llOperator, npBillingDay, scrollView, spCities,
          spDataUnit, spLadas, spOperators, spStates, toolbar, tvBillingDayMinus, tvBillingDayPlus,
          tvCallLimitTitle, tvDataLimitTitle, tvOperatorTitle, tvToolbarTitle);
    }
    // id still holds whichever lookup failed. For a missing et_data_limit, for example, the
    // resolved name has the form package:id/et_data_limit.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved name. No binding object is created
    // on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
