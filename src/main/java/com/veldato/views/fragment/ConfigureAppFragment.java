/*
 * Shows a settings screen where the user picks a billing day, says whether they have a monthly
 * plan with call, SMS and data allowances, and, for some countries, picks an area code and an
 * operator; it then saves these choices through presenters and restarts the app. Setup runs in a
 * fixed order: onCreate builds the presenters, onCreateView looks up the views, and onViewCreated
 * fills defaults, attaches listeners, loads stored values when reconfiguring and shows the FAB
 * after a delay. Listeners copy the form state into boolean fields, and the save code reads those
 * fields instead of the widgets. Saving is a chain of callbacks: the billing date is stored first,
 * then the app is initialized on first run, then the limits are stored, and their success restarts
 * the app. Area code and operator choices are written to preferences as soon as they are selected,
 * not when the form is saved.
 */
package com.veldato.views.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.veldato.R;
import com.veldato.data.utils.CallUtils;
import com.veldato.data.utils.DataPreferencesHelper;
import com.veldato.data.utils.DataUtils;
import com.veldato.model.BillingDateModel;
import com.veldato.model.LimitConfigModel;
import com.veldato.navigation.Navigator;
import com.veldato.presenter.GetBillingDatePresenter;
import com.veldato.presenter.GetDefaultLimitConfigPresenter;
import com.veldato.presenter.InitApplicationPresenter;
import com.veldato.presenter.SetBillingDatePresenter;
import com.veldato.presenter.SetDefaultLimitConfigPresenter;
import com.veldato.utils.lada.CityLada;
import com.veldato.utils.lada.LadaManager;
import com.veldato.utils.lada.StateLada;
import com.veldato.views.custombehavior.FabHelper;
import com.veldato.views.customviews.CustomEditText;
import com.veldato.views.customviews.CustomTextView;
import com.veldato.views.customviews.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for up to five presenters, which report back through the public on...Success
 * and on...Failure methods.
 */
public class ConfigureAppFragment extends Fragment {

    /**
     * Argument key written by newInstance and read in onCreate; when there are no arguments, the
     * fragment treats itself as first run.
     */
    private final static String ARG_INITIAL_CONFIGURATION = "initial_configuration";
    /**
     * Step for the calls and SMS minus/plus views, in minutes for calls and messages for SMS; for
     * example, 100 becomes 150 or 50.
     */
    private static final int CALL_SMS_INCREMENTS = 50;
    /**
     * Step for the data minus/plus views in MB mode; in GB mode the step is 1.
     */
    private static final int DATA_MB_INCREMENTS = 512;
    /**
     * Possible values of dataUnit; they match the unit spinner's positions, where 0 is " MB " and
     * 1 is " GB ".
     */
    private static final int DATA_UNIT_MB = 0;
    private static final int DATA_UNIT_GB = 1;
    /**
     * Delay in milliseconds after onViewCreated before the FAB is shown.
     */
    private static final int FAB_AMIN_DELAY = 1000;
    /**
     * Delay in milliseconds between showing the saving layout and starting the save chain.
     */
    private static final int SAVE_CONFIG_DELAY = 500;
    private Context context;
    private boolean initialConfiguration;
    private LinearLayout llMonthlyPlanLimits;
    private LinearLayout llCallsLimitValues;
    private LinearLayout llSmsLimitValues;
    private LinearLayout llDataLimitValues;
    private LinearLayout ll_operator_code;
    private FloatingActionButton fab;
    private CustomTextView tvBillingDayMinus;
    private CustomTextView tvBillingDayPlus;
    private CustomTextView tvCallsLimitMinus;
    private CustomTextView tvCallsLimitPlus;
    private CustomTextView tvSmsLimitMinus;
    private CustomTextView tvSmsLimitPlus;
    private CustomTextView tvDataLimitMinus;
    private CustomTextView tvDataLimitPlus;
    private NumberPicker npBillingDay;
    /**
     * True while the plan limits section is shown; when false, every limit is saved as 0 whatever
     * the form holds.
     */
    private boolean userHasMonthlyPlan;
    private Button btUserHasNotPlan;
    private Button btUserHasPlan;
    private SwitchCompat swCallsLimit;
    private SwitchCompat swSmsLimit;
    private SwitchCompat swDataLimit;
    private EditText etCallsLimit;
    private CustomEditText etDataLimit;
    private EditText etSmsLimit;
    private Spinner sp_area_codes;
    private Spinner sp_states;
    private Spinner sp_operator_codes;
    private AppCompatCheckBox chUnlimitedCalls;
    private AppCompatCheckBox chUnlimitedData;
    private AppCompatCheckBox chUnlimitedSms;
    private Spinner spDataUnit;
    private Toolbar toolbar;
    /**
     * Set only by the skip menu item; it makes the first-run save skip the billing date and go
     * straight to app initialization.
     */
    private boolean defaultConfig;
    private ScrollView scrollView;
    private LinearLayout llSavingConfig;
    private Runnable fabAnimationTask;
    private Runnable saveConfigRunnableTask;
    private Handler handler;
    /**
     * Copies of the "unlimited" checkboxes; a true value makes the save store -1 for that service.
     */
    private boolean unlimitedCalls;
    private boolean unlimitedSms;
    private boolean unlimitedData;
    /**
     * Copies of the limit switches; a false value makes the service save as 0 even inside a
     * monthly plan.
     */
    private boolean userHasFreeCalls;
    private boolean userHasFreeSms;
    private boolean userHasFreeData;
    private LadaManager ladaManager;
    /**
     * Built over citiesName, so refilling that list in place and calling notifyDataSetChanged
     * updates the city spinner.
     */
    private ArrayAdapter cityAdapter;
    private List<String> citiesName;
    private LinearLayout llAreaCode;
    /**
     * Billing day read from the picker just before it is handed to the set-billing presenter.
     */
    private int dateStart;
    /**
     * Cities of the current state, in the same order as citiesName, so one spinner position
     * indexes both lists.
     */
    private List<CityLada> cityLadaList;

    private InitApplicationPresenter initApplicationPresenter;
    private SetBillingDatePresenter setBillingDatePresenter;
    private List<StateLada> stateLadaList;
    private SetDefaultLimitConfigPresenter setDefaultLimitConfigPresenter;
    /**
     * Either DATA_UNIT_MB or DATA_UNIT_GB; it sets both the minus/plus step and the byte
     * multiplier used on save.
     */
    private int dataUnit;
    private GetBillingDatePresenter getBillingDatePresenter;
    private GetDefaultLimitConfigPresenter getDefaultLimitConfigPresenter;

    /**
     * Pass true for the first-run flow, which has the skip menu and app initialization. Pass false
     * to edit an existing setup, which preloads the stored billing day and limits.
     */
    public static ConfigureAppFragment newInstance(boolean initialConfiguration) {

        Bundle args = new Bundle();
        args.putBoolean(ARG_INITIAL_CONFIGURATION, initialConfiguration);
        ConfigureAppFragment fragment = new ConfigureAppFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log("ConfigureAppFragment");

        // With no arguments the fragment runs as first run.
        initialConfiguration = true;
        if (getArguments() != null) {
            initialConfiguration = getArguments().getBoolean(ARG_INITIAL_CONFIGURATION);
        }

        context = getActivity();

        // An older stored country takes priority, and the detected country code is the fallback;
        // the result is stored so loadAreaCode can read it back.
        String country = DataUtils.getOldCountry(context);
        if (country == null) {
            country = DataUtils.getCountryCode(context);
        }
        DataPreferencesHelper.setCountryIso(context, country);

        // Each presenter is set up here, before onViewCreated attaches this fragment to it.
        initApplicationPresenter = new InitApplicationPresenter();
        initApplicationPresenter.setupInitApplicationUseCase();

        setBillingDatePresenter = new SetBillingDatePresenter();
        setBillingDatePresenter.setupSetBillingDateUseCase();

        setDefaultLimitConfigPresenter = new SetDefaultLimitConfigPresenter();
        setDefaultLimitConfigPresenter.setupSetDefaultLimitConfigUseCase();

        // The two getter presenters exist only when reconfiguring, which is also the only case in
        // which loadUserConfigurations uses them.
        if (!initialConfiguration) {
            getBillingDatePresenter = new GetBillingDatePresenter();
            getBillingDatePresenter.setupGetBillingDatePresenterUseCase();

            getDefaultLimitConfigPresenter = new GetDefaultLimitConfigPresenter();
            getDefaultLimitConfigPresenter.setupGetDefaultLimitConfigUseCase();
        }

        dataUnit = DATA_UNIT_MB;

        userHasMonthlyPlan = false;
        defaultConfig = false;

        // If enabling the options menu throws NoClassDefFoundError, the error is logged and the
        // screen continues without a menu.
        try {
            setHasOptionsMenu(true);
        } catch (NoClassDefFoundError e) {
            Crashlytics.logException(e);
        }

        // The handler and both runnables must exist before onViewCreated posts the FAB task and
        // before any save is posted.
        loadTask();
    }

    private void loadTask() {
        handler = new Handler();

        fabAnimationTask = new Runnable() {
            @Override
            public void run() {
                // This runs a second after onViewCreated, when the activity may be finishing or
                // gone; in that case the checks skip the animation.
                if (fab != null &&
                        getActivity() != null &&
                        !getActivity().isFinishing()) {
                    FabHelper.showFab(fab);
                }
            }
        };

        // Posted with a delay so that the saving layout appears before the save chain starts.
        saveConfigRunnableTask = new Runnable() {
            @Override
            public void run() {
                saveUserConfigurations();
            }
        };
    }

    /**
     * Only the init and set-billing presenters are cleared here; the limit and getter presenters
     * are left alone.
     */
    private void clearHandlerTask() {
        if (initApplicationPresenter != null) {
            initApplicationPresenter.clearHandlersTask();
        }
        if (setBillingDatePresenter != null) {
            setBillingDatePresenter.clearHandlersTask();
        }
    }

    @Override
    public void onPause() {
        // Runs on every pause, not only when the user leaves the screen.
        clearHandlerTask();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_configure_app, container, false);
        // Only looks up views; defaults and listeners are added in onViewCreated, after all these
        // fields have been set.
        loadViews(view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored values load last, after the listeners are attached, so the setChecked calls in
        // the loaders also toggle visibility and field text through those listeners.
        loadViewsConfigurations();
        loadListeners();
        loadUserConfigurations();

        handler.postDelayed(fabAnimationTask, FAB_AMIN_DELAY);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The skip item is offered only on first run.
        if (initialConfiguration) {
            inflater.inflate(R.menu.menu_app_configuration, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_skip_configuration: {
                // Marks a skip so that setInitialConfiguration bypasses the billing date. The
                // limits are still built from the form, and they are all zero unless the user
                // opened the plan section.
                defaultConfig = true;
                setLoadingVisible();
                handler.postDelayed(saveConfigRunnableTask, SAVE_CONFIG_DELAY);
            }
            break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Each loader fills the fields for one section; all of them must run before
     * loadViewsConfigurations uses those fields.
     */
    private void loadViews(View view) {
        loadToolbarView(view);
        loadCommonsViews(view);
        loadVoiceViews(view);
        loadSmsViews(view);
        loadDataViews(view);
    }

    private void loadToolbarView(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.view_toolbar);
        CustomTextView tvToolbarTitle = (CustomTextView) view.findViewById(R.id.tv_toolbar_title);
        // First run gets the default action bar, and reconfiguring gets the navigation action bar.
        if (initialConfiguration) {
            ToolbarHelper.setupDefaultActionBar(((AppCompatActivity) getActivity()), toolbar);
        } else {
            ToolbarHelper.setupNavigationActionBar(((AppCompatActivity) getActivity()), toolbar);
        }
        tvToolbarTitle.setText(getString(R.string.commons_app_configuration));
    }

    private void loadCommonsViews(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        llSavingConfig = (LinearLayout) view.findViewById(R.id.ll_saving_config);
        fab = (FloatingActionButton) view.findViewById(R.id.floating_action_button);
        llMonthlyPlanLimits = (LinearLayout) view.findViewById(R.id.ll_monthly_plan_limits);
        tvBillingDayMinus = (CustomTextView) view.findViewById(R.id.tv_billing_day_minus);
        tvBillingDayPlus = (CustomTextView) view.findViewById(R.id.tv_billing_day_plus);
        npBillingDay = (NumberPicker) view.findViewById(R.id.np_billing_day);
        btUserHasNotPlan = (Button) view.findViewById(R.id.bt_user_has_not_plan);
        btUserHasPlan = (Button) view.findViewById(R.id.bt_user_has_plan);
        llAreaCode = (LinearLayout) view.findViewById(R.id.ll_area_code);
        ll_operator_code = (LinearLayout) view.findViewById(R.id.ll_operator_code);
        sp_states = (Spinner) view.findViewById(R.id.sp_states);
        sp_area_codes = (Spinner) view.findViewById(R.id.sp_area_codes);
        sp_operator_codes = (Spinner) view.findViewById(R.id.sp_operator_codes);
    }

    private void loadVoiceViews(View view) {
        swCallsLimit = (SwitchCompat) view.findViewById(R.id.sw_calls_limit);
        llCallsLimitValues = (LinearLayout) view.findViewById(R.id.ll_calls_limit_values);
        etCallsLimit = (EditText) view.findViewById(R.id.et_calls_limit);
        tvCallsLimitMinus = (CustomTextView) view.findViewById(R.id.tv_call_limit_minus);
        tvCallsLimitPlus = (CustomTextView) view.findViewById(R.id.tv_call_limit_plus);
        chUnlimitedCalls = (AppCompatCheckBox) view.findViewById(R.id.ch_unlimited_calls);
    }

    private void loadSmsViews(View view) {
        swSmsLimit = (SwitchCompat) view.findViewById(R.id.sw_sms_limit);
        llSmsLimitValues = (LinearLayout) view.findViewById(R.id.ll_sms_values);
        etSmsLimit = (EditText) view.findViewById(R.id.et_sms_limit);
        tvSmsLimitMinus = (CustomTextView) view.findViewById(R.id.tv_sms_limit_minus);
        tvSmsLimitPlus = (CustomTextView) view.findViewById(R.id.tv_sms_limit_plus);
        chUnlimitedSms = (AppCompatCheckBox) view.findViewById(R.id.ch_unlimited_sms);
    }

    private void loadDataViews(View view) {
        swDataLimit = (SwitchCompat) view.findViewById(R.id.sw_data_limit);
        llDataLimitValues = (LinearLayout) view.findViewById(R.id.ll_data_limit_values);
        etDataLimit = (CustomEditText) view.findViewById(R.id.et_data_limit);
        tvDataLimitMinus = (CustomTextView) view.findViewById(R.id.tv_data_limit_minus);
        tvDataLimitPlus = (CustomTextView) view.findViewById(R.id.tv_data_limit_plus);
        chUnlimitedData = (AppCompatCheckBox) view.findViewById(R.id.ch_unlimited_data);
        spDataUnit = (Spinner) view.findViewById(R.id.sp_data_unit);
    }

    private void loadViewsConfigurations() {
        loadBillingDefaultValues();
        loadLimitsCallsDefaultValues();
        loadLimitsSmsDefaultValues();
        loadLimitsDataDefaultValues();
        loadAreaCode();
        loadOperatorCode();

        // Attached after the defaults are set, so presenter callbacks find a filled form.
        initApplicationPresenter.attachView(this);
        setBillingDatePresenter.attachView(this);
        setDefaultLimitConfigPresenter.attachView(this);
    }

    private void loadUserConfigurations() {
        if (!initialConfiguration) {
            getBillingDatePresenter.attachView(this);
            getBillingDatePresenter.executeGetBillingDateUseCase();
            getDefaultLimitConfigPresenter.attachView(this);
            getDefaultLimitConfigPresenter.executeGetDefaultLimitConfigUseCase();
        }
    }

    /**
     * Callback with the stored billing day when reconfiguring; it replaces the default of 1.
     */
    public void onLoadBillingDateSuccess(BillingDateModel billingDateModel) {
        npBillingDay.setValue(billingDateModel.getBillingDay());

    }

    private void loadBillingDefaultValues() {
        // Keeps the picker's own text field from taking focus, so the day changes only by
        // scrolling or through the minus/plus views.
        npBillingDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The range is 1 to 31; the minus/plus listeners wrap at the same bounds, and
        // saveNewBillingDate checks them again.
        npBillingDay.setMaxValue(31);
        npBillingDay.setMinValue(1);
        npBillingDay.setValue(1);
    }

    /**
     * Callback with the stored limits when reconfiguring. A single nonzero value, including -1 for
     * unlimited, opens the plan section, while all zeros or an empty list select the no-plan view.
     * Service 1 is calls, 2 is SMS and 3 is data, matching the add...LimitConfig methods; any
     * other service number is ignored.
     */
    public void onGetDefaultLimitConfigSuccess(List<LimitConfigModel> limitConfigModels) {

        boolean userHasLimits = false;

        for (LimitConfigModel limitConfigModel : limitConfigModels) {
            if (limitConfigModel.getValue() != 0) {
                userHasLimits = true;
            }
        }

        if (userHasLimits) {
            setUserHasPlanViews();
            for (int i = 0; i < limitConfigModels.size(); i++) {
                LimitConfigModel limitConfigModel = limitConfigModels.get(i);
                switch (limitConfigModel.getService()) {
                    case 1: {
                        loadLimitsCallsUserValues(limitConfigModel.getValue());
                    }
                    break;
                    case 2: {
                        loadLimitsSmsUserValues(limitConfigModel.getValue());
                    }
                    break;
                    case 3: {
                        loadLimitsDataUserValues(limitConfigModel.getValue());
                    }
                    break;
                }

            }
        }else {
            setUserHasNotPlanViews();
        }
    }

    /**
     * Reverses loadNationalVoiceLimitConfiguration. A negative value means unlimited, and zero
     * turns the switch off. A positive value is in seconds and is shown as whole minutes, so 9000
     * and 9030 both show 150.
     */
    private void loadLimitsCallsUserValues(long limitValue) {
        if (limitValue != 0) {
            if (limitValue < 0) {
                // A state change fires the checkbox listener, which disables the calls controls
                // and puts the infinity text in the field; the switch listener shows the value
                // row.
                swCallsLimit.setChecked(true);
                chUnlimitedCalls.setChecked(true);
                unlimitedCalls = true;
                userHasFreeCalls = true;
            } else {
                swCallsLimit.setChecked(true);
                // Unchecking can fire the listener that resets the field to 0, so the text is set
                // after the checkbox.
                chUnlimitedCalls.setChecked(false);
                etCallsLimit.setText(String.valueOf(limitValue / 60));
                unlimitedCalls = false;
                userHasFreeCalls = true;
            }
        } else {
            swCallsLimit.setChecked(false);
            chUnlimitedCalls.setChecked(false);
            etCallsLimit.setText(String.valueOf(0));
            unlimitedCalls = false;
            userHasFreeCalls = false;
        }
    }

    /**
     * Follows the same rules as the calls loader, except that a positive value is a message count
     * shown as it is.
     */
    private void loadLimitsSmsUserValues(long limitValue) {
        if (limitValue != 0) {
            if (limitValue < 0) {
                swSmsLimit.setChecked(true);
                chUnlimitedSms.setChecked(true);
                unlimitedSms = true;
                userHasFreeSms = true;
            } else {
                swSmsLimit.setChecked(true);
                chUnlimitedSms.setChecked(false);
                etSmsLimit.setText(String.valueOf(limitValue));
                unlimitedSms = false;
                userHasFreeSms = true;
            }
        } else {
            swSmsLimit.setChecked(false);
            chUnlimitedSms.setChecked(false);
            etSmsLimit.setText(String.valueOf(0));
            unlimitedSms = false;
            userHasFreeSms = false;
        }
    }

    /**
     * A positive value is in bytes and is shown as whole MB; for example, 3221225472 shows 3072.
     * The unit spinner and dataUnit are not changed here.
     */
    private void loadLimitsDataUserValues(long limitValue) {
        if (limitValue != 0) {
            if (limitValue < 0) {
                swDataLimit.setChecked(true);
                chUnlimitedData.setChecked(true);
                unlimitedData = true;
                userHasFreeData = true;
            } else {
                swDataLimit.setChecked(true);
                chUnlimitedData.setChecked(false);
                etDataLimit.setText(String.valueOf(limitValue / (1024 * 1024)));
                unlimitedData = false;
                userHasFreeData = true;
            }
        } else {
            swDataLimit.setChecked(false);
            chUnlimitedData.setChecked(false);
            etDataLimit.setText(String.valueOf(0));
            unlimitedData = false;
            userHasFreeData = false;
        }
    }

    /**
     * Sets the field to 0 and marks the service as neither free nor unlimited; the switch and
     * checkbox keep their layout state.
     */
    private void loadLimitsCallsDefaultValues() {
        etCallsLimit.setText(String.valueOf(0));
        unlimitedCalls = false;
        userHasFreeCalls = false;
    }

    private void loadLimitsSmsDefaultValues() {
        etSmsLimit.setText(String.valueOf(0));
        unlimitedSms = false;
        userHasFreeSms = false;
    }

    private void loadLimitsDataDefaultValues() {
        etDataLimit.setText(String.valueOf(0));
        unlimitedData = false;
        userHasFreeData = false;

        // Order matters: index 0 is MB and index 1 is GB, which is how the unit listener maps
        // positions.
        String[] dataUnits = {" MB ", " GB "};

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.view_spinner_item, dataUnits);

        spDataUnit.setAdapter(arrayAdapter);
    }

    private void loadListeners() {
        loadCommonsListeners();
        loadVoiceListeners();
        loadSmsListeners();
        loadDataListeners();
    }

    private void loadCommonsListeners() {
        loadMonthlyPlanListeners();
        loadBillingDayListeners();
        // The save starts only when validateFormulary passes; otherwise a toast asks the user to
        // check the form.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFormulary()) {
                    if (handler != null && saveConfigRunnableTask != null) {
                        setLoadingVisible();
                        handler.postDelayed(saveConfigRunnableTask, SAVE_CONFIG_DELAY);
                    }
                } else {
                    Toast.makeText(context, getString(R.string.formulary_error_please_check), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Every service not marked unlimited must hold text that Integer.parseInt accepts. Unlimited
     * services are skipped because their field shows the infinity text. An empty field, or a
     * number outside int range, throws and makes the result false. The switches are not checked,
     * so hidden fields are parsed too.
     */
    private boolean validateFormulary() {
        boolean formulary = false;

        try {
            if (!chUnlimitedCalls.isChecked()) {
                Integer.parseInt(etCallsLimit.getText().toString());
            }
            if (!chUnlimitedSms.isChecked()) {
                Integer.parseInt(etSmsLimit.getText().toString());
            }
            if (!chUnlimitedData.isChecked()) {
                Integer.parseInt(etDataLimit.getText().toString());
            }

            formulary = true;
        } catch (Exception ex) {

        }

        return formulary;
    }

    private void loadVoiceListeners() {
        // userHasFreeCalls follows the switch, and the value row is hidden while the switch is
        // off.
        swCallsLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCallsLimitValuesVisibility(isChecked);
                userHasFreeCalls = isChecked;
            }
        });
        chUnlimitedCalls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box disables the calls controls and shows the infinity text.
                // Unchecking re-enables them and resets the field to 0.
                unlimitedCalls = isChecked;
                setCallsLimitViewsEnabled(!isChecked);
            }
        });
        tvCallsLimitPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is left unchanged instead of being parsed.
                if (!etCallsLimit.getText().toString().isEmpty()) {
                    int limitValue = Integer.parseInt(etCallsLimit.getText().toString());
                    limitValue += CALL_SMS_INCREMENTS;
                    etCallsLimit.setText(String.valueOf(limitValue));
                }
            }
        });
        tvCallsLimitMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etCallsLimit.getText().toString().isEmpty()) {
                    int limitValue = Integer.parseInt(etCallsLimit.getText().toString());
                    limitValue -= CALL_SMS_INCREMENTS;
                    // Clamped at zero; for example, 30 minus 50 gives 0.
                    if (limitValue < 0) {
                        limitValue = 0;
                    }
                    etCallsLimit.setText(String.valueOf(limitValue));
                }
            }
        });
    }

    private void loadSmsListeners() {
        swSmsLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern as the calls switch: visibility and userHasFreeSms follow the
                // switch.
                setSmsLimitValuesVisibility(isChecked);
                userHasFreeSms = isChecked;
            }
        });
        chUnlimitedSms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unlimitedSms = isChecked;
                setSmsLimitViewsEnabled(!isChecked);
            }
        });
        tvSmsLimitPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etSmsLimit.getText().toString().isEmpty()) {
                    int limitValue = Integer.parseInt(etSmsLimit.getText().toString());
                    limitValue += CALL_SMS_INCREMENTS;
                    etSmsLimit.setText(String.valueOf(limitValue));
                }
            }
        });
        tvSmsLimitMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etSmsLimit.getText().toString().isEmpty()) {
                    int limitValue = Integer.parseInt(etSmsLimit.getText().toString());
                    // Clamped at zero in the same way as calls; for example, 20 minus 50 gives 0.
                    limitValue -= CALL_SMS_INCREMENTS;
                    if (limitValue < 0) {
                        limitValue = 0;
                    }
                    etSmsLimit.setText(String.valueOf(limitValue));
                }
            }
        });
    }

    private void loadDataListeners() {
        swDataLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setDataLimitValuesVisibility(isChecked);
                userHasFreeData = isChecked;
            }
        });
        chUnlimitedData.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unlimitedData = isChecked;
                setDataLimitViewsEnabled(!isChecked);
            }
        });
        tvDataLimitPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etDataLimit.getText().toString().isEmpty()) {
                    long limitValue = Long.parseLong(etDataLimit.getText().toString());

                    // MB steps by 512 and GB by 1; for example, 1024 MB becomes 1536, and 2 GB
                    // becomes 3.
                    if (dataUnit == DATA_UNIT_MB) {
                        limitValue += DATA_MB_INCREMENTS;
                    } else {
                        limitValue += 1;
                    }

                    etDataLimit.setText(String.valueOf(limitValue));
                }
            }
        });
        tvDataLimitMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etDataLimit.getText().toString().isEmpty()) {
                    int limitValue = Integer.parseInt(etDataLimit.getText().toString());

                    if (dataUnit == DATA_UNIT_MB) {
                        limitValue -= DATA_MB_INCREMENTS;
                    } else {
                        limitValue -= 1;
                    }

                    // For example, 300 MB minus 512 gives -212, which is clamped to 0.
                    if (limitValue < 0) {
                        limitValue = 0;
                    }
                    etDataLimit.setText(String.valueOf(limitValue));
                }
            }
        });

        spDataUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is " GB " and any other position is MB. The number in the field is
                // not converted, so a 2 saved as GB becomes 2147483648 bytes.
                if (position == 1) {
                    dataUnit = DATA_UNIT_GB;
                } else {
                    dataUnit = DATA_UNIT_MB;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With no unit selected, the unit falls back to MB and the field to 0.
                dataUnit = DATA_UNIT_MB;
                etDataLimit.setText(String.valueOf(0));
            }
        });
    }

    /**
     * Called by the unlimited checkbox listener. Disabled controls show the infinity text, and
     * re-enabled ones restart at 0, so the previous number is lost either way.
     */
    private void setCallsLimitViewsEnabled(boolean enabled) {

        tvCallsLimitMinus.setEnabled(enabled);
        tvCallsLimitPlus.setEnabled(enabled);
        etCallsLimit.setEnabled(enabled);
        if (enabled) {
            etCallsLimit.setText(String.valueOf(0));
        } else {
            etCallsLimit.setText(context.getString(R.string.commons_infinite_char));
        }
    }

    private void setSmsLimitViewsEnabled(boolean enabled) {
        tvSmsLimitMinus.setEnabled(enabled);
        tvSmsLimitPlus.setEnabled(enabled);
        etSmsLimit.setEnabled(enabled);

        if (enabled) {
            etSmsLimit.setText(String.valueOf(0));
        } else {
            etSmsLimit.setText(context.getString(R.string.commons_infinite_char));
        }
    }

    /**
     * Also locks the unit spinner while the data allowance is unlimited.
     */
    private void setDataLimitViewsEnabled(boolean enabled) {
        tvDataLimitMinus.setEnabled(enabled);
        tvDataLimitPlus.setEnabled(enabled);
        spDataUnit.setEnabled(enabled);
        etDataLimit.setEnabled(enabled);

        if (enabled) {
            etDataLimit.setText(String.valueOf(0));
        } else {
            etDataLimit.setText(context.getString(R.string.commons_infinite_char));
        }
    }

    /**
     * GONE removes the row from the layout as well as hiding it.
     */
    private void setCallsLimitValuesVisibility(boolean visible) {
        if (visible) {
            llCallsLimitValues.setVisibility(View.VISIBLE);
        } else {
            llCallsLimitValues.setVisibility(View.GONE);
        }
    }

    private void setSmsLimitValuesVisibility(boolean visible) {
        if (visible) {
            llSmsLimitValues.setVisibility(View.VISIBLE);
        } else {
            llSmsLimitValues.setVisibility(View.GONE);
        }
    }

    private void setDataLimitValuesVisibility(boolean visible) {
        if (visible) {
            llDataLimitValues.setVisibility(View.VISIBLE);
        } else {
            llDataLimitValues.setVisibility(View.GONE);
        }
    }

    /**
     * The day wraps around: 1 minus one gives 31, and 31 plus one gives 1.
     */
    private void loadBillingDayListeners() {
        tvBillingDayMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int billingDay = npBillingDay.getValue();
                if (billingDay > 1) {
                    npBillingDay.setValue(billingDay - 1);
                } else {
                    npBillingDay.setValue(31);
                }
            }
        });
        tvBillingDayPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int billingDay = npBillingDay.getValue();
                if (billingDay < 31) {
                    npBillingDay.setValue(billingDay + 1);
                } else {
                    npBillingDay.setValue(1);
                }
            }
        });
    }

    private void loadMonthlyPlanListeners() {
        btUserHasNotPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserHasNotPlanViews();
            }
        });
        btUserHasPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserHasPlanViews();
            }
        });
    }

    /**
     * Highlights the chosen button and shows the limit rows; the flag decides whether the
     * add...LimitConfig methods read the form.
     */
    private void setUserHasPlanViews() {
        userHasMonthlyPlan = true;
        btUserHasPlan.setBackgroundResource(R.drawable.custom_button_selector);
        btUserHasNotPlan.setBackgroundResource(R.drawable.custom_button_selector_off);
        llMonthlyPlanLimits.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the limits; the form keeps its values, but they are saved as 0 while the flag is
     * false.
     */
    private void setUserHasNotPlanViews() {
        userHasMonthlyPlan = false;
        btUserHasNotPlan.setBackgroundResource(R.drawable.custom_button_selector);
        btUserHasPlan.setBackgroundResource(R.drawable.custom_button_selector_off);
        llMonthlyPlanLimits.setVisibility(View.GONE);
    }

    /**
     * Only the "mx" and "br" countries show an area code picker, and every other country hides the
     * section. The chosen code is saved to preferences from the spinner listeners.
     */
    private void loadAreaCode() {
        String country = DataPreferencesHelper.getCountryIso(context);
        if (country != null && country.equals("mx")) {
            ladaManager = new LadaManager(context);
            llAreaCode.setVisibility(View.VISIBLE);

            CityLada cityLada = null;

            // A stored area code id takes priority; when the id is 0, the stored code is looked up
            // instead. Either way, the state name is copied into the city so its state can be
            // found by name.
            int selectedAreaCode = DataPreferencesHelper.getAreaCode(context);
            int selectedAreaCodeId = DataPreferencesHelper.getAreaCodeId(context);

            if (selectedAreaCodeId != 0) {
                cityLada = ladaManager.getCityById(selectedAreaCodeId);
                if (cityLada != null) {
                    StateLada stateLada = ladaManager.getStateById(cityLada.getState_id());
                    if (stateLada != null) {
                        cityLada.setStateName(stateLada.getName());
                    }
                }
            } else {
                cityLada = ladaManager.getCityByLada(selectedAreaCode);
                if (cityLada != null) {
                    StateLada stateLada = ladaManager.getStateById(cityLada.getState_id());
                    if (stateLada != null) {
                        cityLada.setStateName(stateLada.getName());
                    }
                }
            }

            List<String> statesName = new ArrayList<>();
            citiesName = new ArrayList<>();
            stateLadaList = ladaManager.getStatesList();

            if (stateLadaList != null) {
                for (StateLada stateLada : stateLadaList) {
                    statesName.add(stateLada.getName());
                }
            }

            // -1 means nothing was found. findStringArray returns 0 for a missing name, so a city
            // whose state is not listed falls back to the first state.
            int selectedPositionState = -1;
            int selectedPositionCity = -1;

            if(cityLada != null){
                selectedPositionState = findStringArray(statesName, cityLada.getStateName());

                // Cities are filled before cityAdapter is built so that the saved city's position
                // can be looked up in citiesName.
                if(stateLadaList != null && stateLadaList.size() > 0){
                    reloadCities(stateLadaList.get(selectedPositionState));
                }

                selectedPositionCity = findStringArray(citiesName, cityLada.getCityLadaName());
            }else {
                if(stateLadaList != null && stateLadaList.size() > 0){
                    reloadCities(stateLadaList.get(0));
                }
            }

            ArrayAdapter stateAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, statesName);
            sp_states.setAdapter(stateAdapter);
            // Position 0 is already the spinner's default, so only later positions need setting.
            if(selectedPositionState > 0){
                sp_states.setSelection(selectedPositionState);
            }
            sp_states.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Refills citiesName and cityLadaList for the new state, then saves the area
                    // code of the currently selected city if that position still fits the new
                    // list.
                    reloadCities(stateLadaList.get(position));

                    if(cityAdapter != null){
                        cityAdapter.notifyDataSetChanged();
                        sp_area_codes.setEnabled(true);
                        int cityPosition = sp_area_codes.getSelectedItemPosition();
                        if (cityLadaList != null && cityPosition >= 0 && cityPosition < cityLadaList.size()) {
                            DataPreferencesHelper.setAreaCode(context, cityLadaList.get(cityPosition).getLada(), cityLadaList.get(cityPosition).getId());
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Built over citiesName, which reloadCities refills in place.
            cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, citiesName);
            sp_area_codes.setAdapter(cityAdapter);
            if(selectedPositionCity > 0){
                sp_area_codes.setSelection(selectedPositionCity);
            }
            sp_area_codes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes cityLadaList because citiesName was built from it in
                    // the same order.
                    DataPreferencesHelper.setAreaCode(context, cityLadaList.get(position).getLada(), cityLadaList.get(position).getId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else if (country != null && country.equals("br")) {
            llAreaCode.setVisibility(View.VISIBLE);
            sp_states.setVisibility(View.GONE);

            // names and values are parallel resource arrays; a stored code that is not in values
            // selects position 0.
            final String[] names = getResources().getStringArray(R.array.ddd_brazil);
            final int[] values = getResources().getIntArray(R.array.ddd_brazil_values);

            int selectedAreaCode = DataPreferencesHelper.getAreaCode(context);
            int selectedPosition = find(values, selectedAreaCode);

            ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
            sp_area_codes.setAdapter(adapter);
            sp_area_codes.setSelection(selectedPosition);
            sp_area_codes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only the code is meaningful here; the area code id is stored as 0.
                    DataPreferencesHelper.setAreaCode(context, values[position], 0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {
            llAreaCode.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces cityLadaList and, when the result is not null, rebuilds citiesName from it in the
     * same order.
     */
    private void reloadCities(StateLada state) {
        cityLadaList = ladaManager.getCityLadaList(state.getId(), state.getName());
        if (cityLadaList != null) {
            citiesName.clear();
            for (CityLada cityLada : cityLadaList) {
                citiesName.add(cityLada.getCityLadaName());
            }
        }
    }

    /**
     * Linear search using equals; it returns 0 when value is missing or the list is empty, so a
     * miss looks the same as a match at position 0.
     */
    public int findStringArray(List<String> array, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The operator section is always shown. Names and codes are parallel arrays, and each
     * selection stores the name and code at the same index.
     */
    private void loadOperatorCode() {
        ll_operator_code.setVisibility(View.VISIBLE);

        final String[] fnames = CallUtils.getOperatorsNames(context);
        final String[] fvalues = CallUtils.getOperatorsCodes(context);

        String selectedOperator = DataPreferencesHelper.getOperatorCode(context);
        // An unknown or unset stored code selects the first operator.
        int selectedPosition = findString(fvalues, selectedOperator);

        ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, fnames);
        sp_operator_codes.setAdapter(adapter);
        sp_operator_codes.setSelection(selectedPosition);
        sp_operator_codes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataPreferencesHelper.setOperatorName(context, fnames[position]);
                DataPreferencesHelper.setOperatorCode(context, fvalues[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Returns the first index that holds valor, or 0 when none does.
     */
    public int find(int[] lista, int valor) {
        for (int i = 0; i < lista.length; i++) {
            if (lista[i] == valor) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the first index whose element equals value, or 0; a null value never matches because
     * equals is called on the array element.
     */
    public int findString(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Restarts the app through Navigator, then closes the hosting activity if the fragment is
     * still attached.
     */
    private void navigateToMain() {
        Navigator.rebootApp(context);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Start of the save chain, run by saveConfigRunnableTask after the delay. First run goes
     * through setInitialConfiguration and reconfiguring through reconfigureApp; both reach
     * setInitialLimits, and navigateToMain runs once that succeeds.
     */
    private void saveUserConfigurations() {
        setLoadingVisible();

        if (initialConfiguration) {
            setInitialConfiguration();
        } else {
            reconfigureApp();
        }
    }

    private void reconfigureApp() {
        saveNewBillingDate();
    }

    /**
     * A normal first run stores the billing date first and initializes in its callback; the skip
     * path initializes without storing a date.
     */
    private void setInitialConfiguration() {
        if (!defaultConfig) {
            saveNewBillingDate();
        } else {
            initAppConfigurations();
        }
    }

    /**
     * Hides the form, the toolbar and the FAB, and shows the saving layout in their place.
     */
    private void setLoadingVisible() {
        FabHelper.hideFab(fab);
        toolbar.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        llSavingConfig.setVisibility(View.VISIBLE);
    }

    private void saveNewBillingDate() {
        dateStart = npBillingDay.getValue();

        // Only days 1 to 31 are sent, which is the same range as the picker.
        if (dateStart > 0 &&
                dateStart <= 31) {
            saveUserBillingDate();
        }
    }

    private void saveUserBillingDate() {
        setBillingDatePresenter.executeSetBillingDateUseCase(dateStart);
    }

    /**
     * Callback from the billing presenter. First run still needs initialization before the limits
     * are stored; reconfiguring goes straight to the limits.
     */
    public void onSetBillingSuccess() {
        if (initialConfiguration) {
            initAppConfigurations();
        } else {
            setInitialLimits();
        }
    }

    /**
     * Shows a short toast and starts no retry.
     */
    public void onSetBillingFailure() {
        Toast.makeText(context, context.getString(R.string.error_saving_billing_date), Toast.LENGTH_SHORT).show();
    }

    /**
     * Always sends three entries in order: service 1 for calls, 2 for SMS and 3 for data. A value
     * of 0 means no allowance, -1 means unlimited, and a positive value is an amount in that
     * service's unit.
     */
    private void setInitialLimits() {
        List<LimitConfigModel> limitConfigModels = new ArrayList<>();
        addNationalVoiceLimitConfig(limitConfigModels);
        addNationalSmsLimitConfig(limitConfigModels);
        addNationalDataLimitConfig(limitConfigModels);

        setDefaultLimitConfigPresenter.executeSetDefaultLimitConfigUseCase(limitConfigModels);
    }

    private void addNationalVoiceLimitConfig(List<LimitConfigModel> limitConfigModels) {
        LimitConfigModel limitConfigModel = new LimitConfigModel();
        limitConfigModel.setService(1);

        // Without a monthly plan the form is ignored and 0 is stored.
        if (userHasMonthlyPlan) {
            loadNationalVoiceLimitConfiguration(limitConfigModel);
        } else {
            limitConfigModel.setValue(0L);
        }

        limitConfigModels.add(limitConfigModel);
    }

    /**
     * Switch off gives 0, and unlimited gives -1. Otherwise the minutes text is stored as seconds,
     * so 150 becomes 9000. Text that does not start with a digit, such as the infinity text,
     * leaves the value at 0.
     */
    private void loadNationalVoiceLimitConfiguration(LimitConfigModel limitConfigModel) {
        long voiceValue = 0L;

        if (userHasFreeCalls) {
            if (unlimitedCalls) {
                voiceValue = -1L;
            } else {
                if (etCallsLimit.getText().toString().matches("[0-9].*")) {
                    //Convertir minutos a segundos
                    voiceValue = Integer.parseInt(etCallsLimit.getText().toString()) * 60;
                }
            }
        }

        limitConfigModel.setValue(voiceValue);
    }

    private void addNationalSmsLimitConfig(List<LimitConfigModel> limitConfigModels) {
        LimitConfigModel limitConfigModel = new LimitConfigModel();
        limitConfigModel.setService(2);
        if (userHasMonthlyPlan) {
            loadNationalSmsLimitConfiguration(limitConfigModel);
        } else {
            limitConfigModel.setValue(0L);
        }
        limitConfigModels.add(limitConfigModel);
    }

    /**
     * Follows the same rules as voice, but the message count is stored as it is, so 200 stays 200.
     */
    private void loadNationalSmsLimitConfiguration(LimitConfigModel limitConfigModel) {
        long smsValue = 0L;

        if (userHasFreeSms) {
            if (unlimitedSms) {
                smsValue = -1L;
            } else {
                if (etSmsLimit.getText().toString().matches("[0-9].*")) {
                    smsValue = Integer.parseInt(etSmsLimit.getText().toString());
                }
            }
        }

        limitConfigModel.setValue(smsValue);
    }

    private void addNationalDataLimitConfig(List<LimitConfigModel> limitConfigModels) {
        LimitConfigModel limitConfigModel = new LimitConfigModel();
        limitConfigModel.setService(3);
        if (userHasMonthlyPlan) {
            loadNationalDataLimitConfiguration(limitConfigModel);
        } else {
            limitConfigModel.setValue(0L);
        }
        limitConfigModels.add(limitConfigModel);
    }

    /**
     * The field text is in MB or GB, according to dataUnit, and is stored as bytes. For example, 2
     * GB gives 2147483648 and 512 MB gives 536870912. Unlimited gives -1, and switch off gives 0.
     */
    private void loadNationalDataLimitConfiguration(LimitConfigModel limitConfigModel) {
        long dataValue = 0L;
        String datalimit = etDataLimit.getText().toString();

        if (userHasFreeData) {
            if (unlimitedData) {
                dataValue = -1L;
            } else {
                if (datalimit.matches("[0-9].*")) {
                    dataValue = Long.parseLong(datalimit);
                }

                // The multiplication uses long arithmetic, and a 0 stays 0 in either unit.
                if (dataUnit == DATA_UNIT_GB) {
                    dataValue = (dataValue * 1024 * 1024 * 1024);
                } else {
                    dataValue = (dataValue * 1024 * 1024);
                }
            }
        }

        limitConfigModel.setValue(dataValue);
    }

    /**
     * Last step of both save paths; a success restarts the app.
     */
    public void onSetInitialLimitSuccess() {
        navigateToMain();
    }

    public void onSetInitialLimitFailure() {
        Toast.makeText(context, "Fallo al guardar los l\u00edmites por defecto", Toast.LENGTH_SHORT).show();
    }

    /**
     * Used only on first run; its success callback continues with setInitialLimits.
     */
    private void initAppConfigurations() {
        initApplicationPresenter.executeInitApplicationUseCase();
    }

    public void onInitApplicationSuccess() {
        setInitialLimits();
    }

    public void onInitApplicationFailure() {
        Toast.makeText(context, "Fallo en la configuraci\u00F3n de la app", Toast.LENGTH_SHORT).show();
    }
}
