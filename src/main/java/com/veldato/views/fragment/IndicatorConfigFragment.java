/*
 * Runs a form that builds a new indicator, or changes one passed in through the fragment
 * arguments, and hands the result to a create or edit presenter. onCreate chooses the mode and
 * creates only that mode's presenter. onCreateView then calls loadViews, loadViewData and
 * loadListeners in that order, and in edit mode calls loadDataEdit last, so the listeners fire
 * while the stored values are filled in. A service number from 1 to 4 picks which limit group is
 * shown, with 3 and 4 sharing the data group. The plus, minus, switch and unlimited controls all
 * write the shared limit field, but the saved limit is recomputed from the widgets by formatLimit
 * when the button is pressed.
 */
package com.veldato.views.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.veldato.R;
import com.veldato.model.AlarmModel;
import com.veldato.model.IndicatorModel;
import com.veldato.model.TypeModel;
import com.veldato.presenter.CreateIndicatorPresenter;
import com.veldato.presenter.EditIndicatorPresenter;
import com.veldato.presenter.GetTypesByServicePresenter;
import com.veldato.views.activity.IndicatorsConfigActivity;
import com.veldato.views.customviews.CustomEditText;
import com.veldato.views.customviews.CustomTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Form fragment for one indicator; types come from a multi-choice dialog built in
 * onGetTypesByServiceSuccess, and results of saving arrive through the public onCreateIndicator
 * callbacks.
 */
public class IndicatorConfigFragment extends Fragment {

    /**
     * Argument key used by newInstance(IndicatorModel); whether arguments exist at all is what
     * puts onCreate into edit mode.
     */
    private static final String ARG_INDICATOR_TO_EDIT = "indicator";
    /**
     * Step added or removed by the call and SMS plus and minus buttons, so 0 goes to 50, then 100.
     */
    private static final int CALL_SMS_INCREMENTS = 50;
    /**
     * Step of the data buttons while MB is selected; with GB selected they step by 1 instead.
     */
    private static final int DATA_MB_INCREMENTS = 512;
    /**
     * Positions in sp_data_unit, matching the MB-then-GB order of the adapter built in
     * loadViewData.
     */
    private static final int DATA_UNIT_MB = 0;
    private static final int DATA_UNIT_GB = 1;

    private Context context;
    private Spinner sp_indicator_service, sp_data_unit;
    private CustomTextView tv_call_limit_minus, tv_call_limit_plus, tv_sms_limit_minus, tv_sms_limit_plus,
            tv_data_limit_minus, tv_data_limit_plus, tv_alarm_one, tv_alarm_two, tv_alarm_three, tv_indicator_types;
    private CustomEditText et_indicator_name, et_calls_limit, et_sms_limit, et_data_limit;
    private LinearLayout ll_calls_limit_values, ll_sms_limit_values, ll_data_limit_values, ll_alarm_one,
            ll_alarm_two, ll_alarm_three, ll_calls, ll_sms, ll_data, ll_indicator_alarms;
    private SwitchCompat sw_calls_limit, sw_sms_limit, sw_data_limit;
    private AppCompatSeekBar sb_alarm_one, sb_alarm_two, sb_alarm_three;
    private AppCompatCheckBox ch_alarm_one, ch_alarm_two, ch_alarm_three, ch_unlimited_calls, ch_unlimited_sms,
            ch_unlimited_data;
    private FloatingActionButton fab_create_indicator;

    private CreateIndicatorPresenter createIndicatorPresenter;
    private EditIndicatorPresenter editIndicatorPresenter;
    private GetTypesByServicePresenter getTypesByServicePresenter;

    /**
     * Kept in a field because the item listener runs after create() and needs the dialog to reach
     * its positive button.
     */
    private AlertDialog alertDialog;
    /**
     * Confirmed type choice keyed by position in the dialog list; the TreeMap keeps keys
     * ascending, so types are shown and saved in dialog order. It is replaced whole on OK and
     * emptied when the service changes.
     */
    private TreeMap<Integer, TypeModel> typeModelListSelection;
    /**
     * Set only in edit mode; editIndicator changes this same object and sends it to the edit
     * presenter.
     */
    private IndicatorModel indicatorModel;
    /**
     * Service number equal to the service spinner position plus one; starting at 1 means the
     * spinner's first selection of position 0 counts as no change and does not reset the form.
     */
    private int serviceSelected = 1;
    /**
     * Working limit shared by the three groups: 0 after a reset or a switch toggle, -1 while
     * unlimited is ticked, otherwise the count built by the buttons.
     */
    private int limit = 0;
    private boolean isEdit = false;

    /**
     * Create-mode factory: with no arguments, onCreate leaves isEdit false and indicatorModel
     * null.
     */
    public static IndicatorConfigFragment newInstance() {
        return new IndicatorConfigFragment();
    }

    /**
     * Edit-mode factory; the indicator travels as a Parcelable so the fragment can restore it from
     * its arguments.
     */
    public static IndicatorConfigFragment newInstance(IndicatorModel indicatorModel) {
        IndicatorConfigFragment fragment = new IndicatorConfigFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INDICATOR_TO_EDIT, indicatorModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log("IndicatorConfigFragment");

        isEdit = false;
        if (getArguments() != null) {
            indicatorModel = getArguments().getParcelable(ARG_INDICATOR_TO_EDIT);
            isEdit = true;
        }

        // The hosting activity; later code casts it to AppCompatActivity and the success callback
        // casts the activity to IndicatorsConfigActivity.
        context = getActivity();
        setHasOptionsMenu(true);

        getTypesByServicePresenter = new GetTypesByServicePresenter();
        getTypesByServicePresenter.setupGetIndicatorListUseCase();

        // Only the presenter for the current mode is created and the other stays null, which is
        // why the button listener routes create mode to createIndicator and edit mode to
        // editIndicator.
        if (isEdit) {
            editIndicatorPresenter = new EditIndicatorPresenter();
            editIndicatorPresenter.setupEditIndicatorUseCase();
        } else {
            createIndicatorPresenter = new CreateIndicatorPresenter();
            createIndicatorPresenter.setupCreateIndicatorUseCase();
        }

        typeModelListSelection = new TreeMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indicator_config, container, false);
        // loadViews must run first, since loadViewData and loadListeners use the fields it sets.
        loadViews(view);
        loadViewData();
        loadListeners();

        // Runs after the listeners exist, so its setChecked and setProgress calls trigger them,
        // showing rows and updating labels as if the user had made the choices.
        if (isEdit) {
            loadDataEdit();
        }
        return view;
    }

    /**
     * Binds every widget field from the inflated layout, then attaches this fragment to the types
     * presenter and to the presenter of the current mode.
     */
    private void loadViews(View view) {
        sp_indicator_service = (Spinner) view.findViewById(R.id.sp_indicator_service);
        sp_data_unit = (Spinner) view.findViewById(R.id.sp_data_unit);

        tv_indicator_types = (CustomTextView) view.findViewById(R.id.tv_indicator_types);
        tv_alarm_one = (CustomTextView) view.findViewById(R.id.tv_alarm_one);
        tv_alarm_two = (CustomTextView) view.findViewById(R.id.tv_alarm_two);
        tv_alarm_three = (CustomTextView) view.findViewById(R.id.tv_alarm_three);
        tv_call_limit_minus = (CustomTextView) view.findViewById(R.id.tv_call_limit_minus);
        tv_call_limit_plus = (CustomTextView) view.findViewById(R.id.tv_call_limit_plus);
        tv_sms_limit_minus = (CustomTextView) view.findViewById(R.id.tv_sms_limit_minus);
        tv_sms_limit_plus = (CustomTextView) view.findViewById(R.id.tv_sms_limit_plus);
        tv_data_limit_minus = (CustomTextView) view.findViewById(R.id.tv_data_limit_minus);
        tv_data_limit_plus = (CustomTextView) view.findViewById(R.id.tv_data_limit_plus);

        et_calls_limit = (CustomEditText) view.findViewById(R.id.et_calls_limit);
        et_sms_limit = (CustomEditText) view.findViewById(R.id.et_sms_limit);
        et_data_limit = (CustomEditText) view.findViewById(R.id.et_data_limit);
        et_indicator_name = (CustomEditText) view.findViewById(R.id.et_indicator_name);

        ll_calls_limit_values = (LinearLayout) view.findViewById(R.id.ll_calls_limit_values);
        ll_sms_limit_values = (LinearLayout) view.findViewById(R.id.ll_sms_limit_values);
        ll_data_limit_values = (LinearLayout) view.findViewById(R.id.ll_data_limit_values);
        ll_alarm_one = (LinearLayout) view.findViewById(R.id.ll_alarm_one);
        ll_alarm_two = (LinearLayout) view.findViewById(R.id.ll_alarm_two);
        ll_alarm_three = (LinearLayout) view.findViewById(R.id.ll_alarm_three);
        ll_calls = (LinearLayout) view.findViewById(R.id.ll_calls);
        ll_sms = (LinearLayout) view.findViewById(R.id.ll_sms);
        ll_data = (LinearLayout) view.findViewById(R.id.ll_data);
        ll_indicator_alarms = (LinearLayout) view.findViewById(R.id.ll_indicator_alarms);

        sw_calls_limit = (SwitchCompat) view.findViewById(R.id.sw_calls_limit);
        sw_sms_limit = (SwitchCompat) view.findViewById(R.id.sw_sms_limit);
        sw_data_limit = (SwitchCompat) view.findViewById(R.id.sw_data_limit);

        sb_alarm_one = (AppCompatSeekBar) view.findViewById(R.id.sb_alarm_one);
        sb_alarm_two = (AppCompatSeekBar) view.findViewById(R.id.sb_alarm_two);
        sb_alarm_three = (AppCompatSeekBar) view.findViewById(R.id.sb_alarm_three);

        ch_alarm_one = (AppCompatCheckBox) view.findViewById(R.id.ch_alarm_one);
        ch_alarm_two = (AppCompatCheckBox) view.findViewById(R.id.ch_alarm_two);
        ch_alarm_three = (AppCompatCheckBox) view.findViewById(R.id.ch_alarm_three);
        ch_unlimited_calls = (AppCompatCheckBox) view.findViewById(R.id.ch_unlimited_calls);
        ch_unlimited_sms = (AppCompatCheckBox) view.findViewById(R.id.ch_unlimited_sms);
        ch_unlimited_data = (AppCompatCheckBox) view.findViewById(R.id.ch_unlimited_data);

        fab_create_indicator = (FloatingActionButton) view.findViewById(R.id.fab_create_indicator);

        getTypesByServicePresenter.attachView(this);
        if (!isEdit) {
            createIndicatorPresenter.attachView(this);
        } else {
            editIndicatorPresenter.attachView(this);
        }
    }

    private void loadViewData() {
        // The order of these four labels makes spinner position plus one equal the service number
        // used by every switch on serviceSelected.
        String[] dataUnits = {context.getString(R.string.call_service), context.getString(R.string.sms_service),
                context.getString(R.string.data_service), context.getString(R.string.wifi_service)};

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.view_spinner_item, dataUnits);
        sp_indicator_service.setAdapter(arrayAdapter);

        // The order here must match DATA_UNIT_MB and DATA_UNIT_GB, which the data buttons and
        // formatLimit compare against.
        dataUnits = new String[]{context.getString(R.string.mb_unit), context.getString(R.string.gb_unit)};
        arrayAdapter = new ArrayAdapter<>(context, R.layout.view_spinner_item, dataUnits);
        sp_data_unit.setAdapter(arrayAdapter);
    }

    /**
     * Services up to 4 get a locked form filled from the stored indicator; any larger value only
     * disables the name and types and hides the button, so nothing can be saved.
     */
    private void loadDataEdit() {
        // Assigned first because unlimited checkbox listeners fired later in loadLimitEdit call
        // setInfiniteLimitView, which branches on serviceSelected.
        serviceSelected = indicatorModel.getService();

        if (serviceSelected <= 4) {
            et_indicator_name.setText(indicatorModel.getName());
            et_indicator_name.setEnabled(false);
            // A stored service that does not fit the spinner positions is logged to Crashlytics
            // instead of ending the screen.
            try {
                sp_indicator_service.setSelection(indicatorModel.getService() - 1);
            } catch (IndexOutOfBoundsException e) {
                Crashlytics.logException(e);
            }
            sp_indicator_service.setEnabled(false);
            // Builds the stored type names one per line, without the dash prefix and hint line
            // that refreshView adds.
            String s = "";
            for (TypeModel type : indicatorModel.getTypes()) {
                s += type.getName() + "\n";
            }
            tv_indicator_types.setText(s);
            // The types text stays clickable in edit mode, so a new selection can be confirmed and
            // editIndicator will then send it instead of the stored types.
            tv_indicator_types.setEnabled(true);

            switch (indicatorModel.getService()) {
                case 1:
                    ll_calls.setVisibility(View.VISIBLE);
                    ll_sms.setVisibility(View.GONE);
                    ll_data.setVisibility(View.GONE);

                    loadLimitEdit();
                    break;

                case 2:
                    ll_calls.setVisibility(View.GONE);
                    ll_sms.setVisibility(View.VISIBLE);
                    ll_data.setVisibility(View.GONE);

                    loadLimitEdit();
                    break;

                case 3:
                case 4:
                    ll_calls.setVisibility(View.GONE);
                    ll_sms.setVisibility(View.GONE);
                    ll_data.setVisibility(View.VISIBLE);

                    loadLimitEdit();
                    break;

                default:
                    break;
            }
        } else {
            et_indicator_name.setEnabled(false);
            tv_indicator_types.setEnabled(false);
            fab_create_indicator.hide();
        }
    }

    /**
     * A limit type of 0 leaves the switch off; a positive type shows the number and the alarms, a
     * negative one shows the unlimited state.
     */
    private void loadLimitEdit() {
        if (indicatorModel.getLimitType() != 0) {
            switch (indicatorModel.getService()) {
                case 1:
                    // Checking the switch fires its listener, which shows the groups and writes
                    // "0"; the setText below then replaces that text.
                    sw_calls_limit.setChecked(true);
                    ll_calls_limit_values.setVisibility(View.VISIBLE);
                    ll_indicator_alarms.setVisibility(View.VISIBLE);
                    if (indicatorModel.getLimitType() > 0) {
                        et_calls_limit.setText(indicatorModel.getLimit());
                        loadAlarmsEdit();
                    } else {
                        // Checking this box fires setInfiniteLimitView(false), which disables the
                        // field and sets limit to -1 before the last line of this method
                        // overwrites it.
                        ch_unlimited_calls.setChecked(true);
                        tv_call_limit_minus.setEnabled(false);
                        tv_call_limit_plus.setEnabled(false);
                        et_calls_limit.setText(getString(R.string.commons_infinite_char));
                    }
                    break;

                case 2:
                    sw_sms_limit.setChecked(true);
                    ll_sms_limit_values.setVisibility(View.VISIBLE);
                    ll_indicator_alarms.setVisibility(View.VISIBLE);
                    if (indicatorModel.getLimitType() > 0) {
                        et_sms_limit.setText(indicatorModel.getLimit());
                        loadAlarmsEdit();
                    } else {
                        ch_unlimited_sms.setChecked(true);
                        tv_sms_limit_minus.setEnabled(false);
                        tv_sms_limit_plus.setEnabled(false);
                        et_sms_limit.setText(getString(R.string.commons_infinite_char));
                    }
                    break;

                case 3:
                case 4:
                    sw_data_limit.setChecked(true);
                    ll_data_limit_values.setVisibility(View.VISIBLE);
                    ll_indicator_alarms.setVisibility(View.VISIBLE);
                    if (indicatorModel.getLimitType() > 0) {
                        et_data_limit.setText(indicatorModel.getLimit());
                        loadAlarmsEdit();
                    } else {
                        ch_unlimited_data.setChecked(true);
                        tv_data_limit_minus.setEnabled(false);
                        tv_data_limit_plus.setEnabled(false);
                        et_data_limit.setText(getString(R.string.commons_infinite_char));
                    }
                    break;

                default:
                    break;
            }
        }
        // Done last so the stored value wins over the 0 or -1 that the fired listeners wrote into
        // limit.
        limit = indicatorModel.getLimitValue();
    }

    /**
     * Alarm indexes 0, 1 and 2 fill the slots one, two and three; any further alarms are skipped.
     * Each setChecked fires the listener that shows its row, and each setProgress fires the
     * listener that updates its percent label.
     */
    private void loadAlarmsEdit() {
        for (int i = 0; i < indicatorModel.getAlarms().size(); i++){
            AlarmModel alarmModel = indicatorModel.getAlarms().get(i);
            switch (i){
                case 0:
                    ch_alarm_one.setChecked(true);
                    sb_alarm_one.setProgress(alarmModel.getPercentage());
                    break;

                case 1:
                    ch_alarm_two.setChecked(true);
                    sb_alarm_two.setProgress(alarmModel.getPercentage());
                    break;

                case 2:
                    ch_alarm_three.setChecked(true);
                    sb_alarm_three.setProgress(alarmModel.getPercentage());
                    break;
            }
        }
    }

    /**
     * Registers every handler; the order inside does not matter, but all of it must follow
     * loadViews.
     */
    private void loadListeners() {

        // The service spinner gets a listener only in create mode; in edit mode it is disabled and
        // the service is fixed.
        if (!isEdit) {
            sp_indicator_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Acts only when the service really changes, so selecting the same item again
                    // keeps the user's input.
                    if (serviceSelected != (position + 1)) {
                        tv_indicator_types.setText(context.getString(R.string.indicator_click_to_modify));
                        // A new map, because types belong to one service and must be chosen again
                        // after a change.
                        typeModelListSelection = new TreeMap<>();
                        serviceSelected = position + 1;
                        limit = 0;
                        switch (serviceSelected) {
                            case 1:
                                ll_calls.setVisibility(View.VISIBLE);
                                ll_sms.setVisibility(View.GONE);
                                ll_data.setVisibility(View.GONE);

                                resetCallView();
                                break;

                            case 2:
                                ll_calls.setVisibility(View.GONE);
                                ll_sms.setVisibility(View.VISIBLE);
                                ll_data.setVisibility(View.GONE);

                                resetSmsView();
                                break;

                            case 3:
                            case 4:
                                ll_calls.setVisibility(View.GONE);
                                ll_sms.setVisibility(View.GONE);
                                ll_data.setVisibility(View.VISIBLE);

                                resetDataView();
                                break;

                            default:
                                break;
                        }
                        // Alarms are hidden for every service until a limit switch is turned on,
                        // and resetAlarms sets limit back to 0.
                        ll_indicator_alarms.setVisibility(View.GONE);
                        resetAlarms();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        // Asks the types presenter for the current service's types; the dialog itself is built in
        // onGetTypesByServiceSuccess.
        tv_indicator_types.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createMultiChoiceByService(serviceSelected);
            }
        });

        // A unit change does nothing at once; the unit is read when stepping and in formatLimit,
        // so the number shown is not converted, and 2 entered with MB selected is saved as 2048 if
        // GB is picked before saving.
        sp_data_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sw_calls_limit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on always starts the limit at 0, whatever value was there
                // before.
                if (isChecked) {
                    ll_indicator_alarms.setVisibility(View.VISIBLE);
                    ll_calls_limit_values.setVisibility(View.VISIBLE);
                    limit = 0;
                    et_calls_limit.setText(String.valueOf(limit));
                } else {
                    ll_indicator_alarms.setVisibility(View.GONE);
                    ll_calls_limit_values.setVisibility(View.GONE);
                }
            }
        });

        sw_sms_limit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_indicator_alarms.setVisibility(View.VISIBLE);
                    ll_sms_limit_values.setVisibility(View.VISIBLE);
                    limit = 0;
                    et_sms_limit.setText(String.valueOf(limit));
                } else {
                    ll_indicator_alarms.setVisibility(View.GONE);
                    ll_sms_limit_values.setVisibility(View.GONE);
                }
            }
        });

        sw_data_limit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_indicator_alarms.setVisibility(View.VISIBLE);
                    ll_data_limit_values.setVisibility(View.VISIBLE);
                    limit = 0;
                    et_data_limit.setText(String.valueOf(limit));
                } else {
                    ll_data_limit_values.setVisibility(View.GONE);
                    ll_indicator_alarms.setVisibility(View.GONE);
                }
            }
        });

        // Only shows or hides the row; createAlarms reads the checkbox itself to decide whether
        // this alarm is saved.
        ch_alarm_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_alarm_one.setVisibility(View.VISIBLE);
                } else {
                    ll_alarm_one.setVisibility(View.GONE);
                }
            }
        });

        ch_alarm_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_alarm_two.setVisibility(View.VISIBLE);
                } else {
                    ll_alarm_two.setVisibility(View.GONE);
                }
            }
        });

        ch_alarm_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_alarm_three.setVisibility(View.VISIBLE);
                } else {
                    ll_alarm_three.setVisibility(View.GONE);
                }
            }
        });

        // Ticked means unlimited, so the controls are passed false: they are disabled and limit
        // becomes -1; unticking enables them again with limit 0.
        ch_unlimited_calls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setInfiniteLimitView(!isChecked);
            }
        });

        ch_unlimited_sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setInfiniteLimitView(!isChecked);
            }
        });

        ch_unlimited_data.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setInfiniteLimitView(!isChecked);
            }
        });

        // Keeps the label in step with the bar, for example progress 80 gives "80 %", where %%
        // prints a literal percent sign; it also runs for setProgress calls made in code.
        sb_alarm_one.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_alarm_one.setText(String.format("%d %%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sb_alarm_two.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_alarm_two.setText(String.format("%d %%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sb_alarm_three.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_alarm_three.setText(String.format("%d %%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Steps from the limit field, not from the typed text: with limit 0 and "120" typed by
        // hand, a press shows "50".
        tv_call_limit_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard skips the step when the field has been cleared.
                if (!et_calls_limit.getText().toString().isEmpty()) {
                    limit += CALL_SMS_INCREMENTS;
                    et_calls_limit.setText(String.valueOf(limit));
                }
            }
        });

        // Clamps at zero, so 30 minus 50 gives -20 and then 0.
        tv_call_limit_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!et_calls_limit.getText().toString().isEmpty()) {
                    limit -= CALL_SMS_INCREMENTS;
                    if (limit < 0) {
                        limit = 0;
                    }
                    et_calls_limit.setText(String.valueOf(limit));
                }
            }
        });

        tv_sms_limit_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!et_sms_limit.getText().toString().isEmpty()) {
                    limit += CALL_SMS_INCREMENTS;
                    et_sms_limit.setText(String.valueOf(limit));
                }
            }
        });

        tv_sms_limit_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!et_sms_limit.getText().toString().isEmpty()) {
                    limit -= CALL_SMS_INCREMENTS;
                    if (limit < 0) {
                        limit = 0;
                    }
                    et_sms_limit.setText(String.valueOf(limit));
                }
            }
        });

        // In MB mode each press adds 512, so 0 goes to 512 and then 1024; in GB mode it adds 1.
        tv_data_limit_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!et_data_limit.getText().toString().isEmpty()) {
                    if (sp_data_unit.getSelectedItemPosition() == DATA_UNIT_MB) {
                        limit += DATA_MB_INCREMENTS;
                    } else {
                        limit++;
                    }
                    et_data_limit.setText(String.valueOf(limit));
                }
            }
        });

        // Same step sizes as the plus button, with the same clamp at zero, so 300 MB minus 512
        // gives 0.
        tv_data_limit_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!et_data_limit.getText().toString().isEmpty()) {
                    if (sp_data_unit.getSelectedItemPosition() == DATA_UNIT_MB) {
                        limit -= DATA_MB_INCREMENTS;
                    } else {
                        limit--;
                    }

                    if (limit < 0) {
                        limit = 0;
                    }

                    et_data_limit.setText(String.valueOf(limit));
                }
            }
        });

        // Routes to the method that matches the presenter created in onCreate.
        fab_create_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEdit) {
                    createIndicator();
                } else {
                    editIndicator();
                }
            }
        });
    }

    /**
     * Unchecking the switch fires its listener, hiding the limit and alarm groups; each reset
     * clears the unlimited box and resets the alarms too.
     */
    private void resetCallView() {
        sw_calls_limit.setChecked(false);
        et_calls_limit.setText("0");
        ch_unlimited_calls.setChecked(false);
        resetAlarms();
    }

    private void resetSmsView() {
        sw_sms_limit.setChecked(false);
        et_sms_limit.setText("0");
        ch_unlimited_sms.setChecked(false);
        resetAlarms();
    }

    private void resetDataView() {
        sw_data_limit.setChecked(false);
        et_data_limit.setText("0");
        ch_unlimited_data.setChecked(false);
        // Back to MB, position 0.
        sp_data_unit.setSelection(0);
        resetAlarms();
    }

    /**
     * Defaults are 75, 85 and 100 percent with every box unticked; labels are set directly as
     * well, and limit is zeroed here for every caller.
     */
    private void resetAlarms() {
        ch_alarm_one.setChecked(false);
        sb_alarm_one.setProgress(75);
        tv_alarm_one.setText("75 %");
        ch_alarm_two.setChecked(false);
        sb_alarm_two.setProgress(85);
        tv_alarm_two.setText("85 %");
        ch_alarm_three.setChecked(false);
        sb_alarm_three.setProgress(100);
        tv_alarm_three.setText("100 %");
        limit = 0;
    }

    private void createMultiChoiceByService(int service) {
        getTypesByServicePresenter.executeGetIndicatorListUseCase(service, context);
    }

    /**
     * The picks made in this dialog stay in tempListSelection until OK commits them. The dialog
     * opens with nothing ticked even when types were chosen before, so OK replaces the whole
     * earlier choice.
     */
    public void onGetTypesByServiceSuccess(final List<TypeModel> typeModelList) {
        final TreeMap<Integer, TypeModel> tempListSelection = new TreeMap<>();

        String[] strings = new String[typeModelList.size()];
        for (int i = 0; i < typeModelList.size(); i++) {
            strings[i] = typeModelList.get(i).getName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.choice_types))
                .setMultiChoiceItems(strings, null,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // which is the position in strings, which is also the index in
                                // typeModelList; removing a key that is absent changes nothing.
                                if (isChecked) {
                                    tempListSelection.put(which, typeModelList.get(which));
                                } else {
                                    tempListSelection.remove(which);
                                }

                                // OK is enabled only while at least one type is ticked, so a
                                // confirmed selection is never empty.
                                if (tempListSelection.isEmpty()) {
                                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                                } else {
                                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                                }
                            }
                        })
                .setPositiveButton(context.getString(R.string.ok_message), new DialogInterface.OnClickListener() {
                    // Swaps in the new map and redraws the types text; Cancel leaves the earlier
                    // selection as it was.
                    public void onClick(DialogInterface dialog, int id) {
                        typeModelListSelection = tempListSelection;
                        refreshView();
                    }
                })
                .setNegativeButton(context.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        alertDialog = builder.create();
        // The dialog is shown only while the host activity is not finishing.
        if (!((AppCompatActivity) context).isFinishing()) {
            alertDialog.show();
            // Disabled after show() so the button exists; since no item starts ticked, OK starts
            // off.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    /**
     * For types "A" and "B" the text becomes "- A\n- B\n" followed by the click-to-modify hint.
     */
    private void refreshView() {
        String s = "";
        for (Map.Entry<Integer, TypeModel> pair : typeModelListSelection.entrySet()) {
            TypeModel typeModel = pair.getValue();
            s += "- " + typeModel.getName() + "\n";
        }
        s += context.getString(R.string.indicator_click_to_modify);
        tv_indicator_types.setText(s);
    }

    /**
     * Does nothing, so the types text and the selection stay as they were.
     */
    public void onGetTypesByServiceFailure() {
    }

    /**
     * true restores numeric entry at 0; false disables the buttons and field, shows the infinite
     * marker and sets limit to -1. Services 3 and 4 share the data widgets.
     */
    private void setInfiniteLimitView(boolean enabled) {
        switch (serviceSelected) {
            case 1:
                tv_call_limit_plus.setEnabled(enabled);
                tv_call_limit_minus.setEnabled(enabled);
                et_calls_limit.setEnabled(enabled);
                if (enabled) {
                    limit = 0;
                    et_calls_limit.setText(String.valueOf(limit));
                } else {
                    et_calls_limit.setText(context.getString(R.string.commons_infinite_char));
                    limit = -1;
                }
                break;

            case 2:
                tv_sms_limit_plus.setEnabled(enabled);
                tv_sms_limit_minus.setEnabled(enabled);
                et_sms_limit.setEnabled(enabled);
                if (enabled) {
                    limit = 0;
                    et_sms_limit.setText(String.valueOf(limit));
                } else {
                    et_sms_limit.setText(context.getString(R.string.commons_infinite_char));
                    limit = -1;
                }
                break;

            case 3:
            case 4:
                tv_data_limit_plus.setEnabled(enabled);
                tv_data_limit_minus.setEnabled(enabled);
                et_data_limit.setEnabled(enabled);
                if (enabled) {
                    limit = 0;
                    et_data_limit.setText(String.valueOf(limit));
                } else {
                    et_data_limit.setText(context.getString(R.string.commons_infinite_char));
                    limit = -1;
                }
                break;

            default:
                break;
        }
    }

    private void createIndicator() {
        // Checks the name first, then the types; either failure shows a toast and sends nothing.
        String name = et_indicator_name.getText().toString();
        if (name.equals("")) {
            Toast.makeText(context, getString(R.string.indicator_error_empty_name), Toast.LENGTH_SHORT).show();
        } else if (typeModelListSelection.size() == 0) {
            Toast.makeText(context, getString(R.string.indicator_error_empty_types), Toast.LENGTH_SHORT).show();
        } else {

            final IndicatorModel indicatorModel = new IndicatorModel();
            indicatorModel.setName(name);
            // The service is the spinner choice, and the types are copied out of the map in
            // ascending dialog position.
            indicatorModel.setService(serviceSelected);
            ArrayList<TypeModel> typeModels = new ArrayList<>();
            for (Map.Entry<Integer, TypeModel> pair : typeModelListSelection.entrySet()) {
                typeModels.add(pair.getValue());
            }
            indicatorModel.setTypes(typeModels);
            indicatorModel.setLimitValue(formatLimit());
            indicatorModel.setAlarms(createAlarms());

            createIndicatorPresenter.executeCreateIndicatorUseCase(indicatorModel);
        }
    }

    /**
     * Changes the indicator from the arguments in place; its name and service are left as stored.
     */
    private void editIndicator() {
        indicatorModel.setLimitValue(formatLimit());

        // The types sent are those chosen in this session's dialog, or the stored ones if no
        // selection was confirmed.
        ArrayList<TypeModel> typeModels = new ArrayList<>();
        for (Map.Entry<Integer, TypeModel> pair : typeModelListSelection.entrySet()) {
            typeModels.add(pair.getValue());
        }
        if (!typeModelListSelection.isEmpty()) {
            indicatorModel.setTypes(typeModels);
        }
        indicatorModel.setAlarms(createAlarms());

        editIndicatorPresenter.executeEditIndicatorUseCase(indicatorModel);
    }

    /**
     * Parse an all-digits limit, keeping values too large for an int at the int maximum
     */
    private int parseLimit(String digits) {
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            // The digits regex has already passed, so only overflow reaches here: "3000000000"
            // gives 2147483647.
            return Integer.MAX_VALUE;
        }
    }

    // 0 means no limit set, -1 means unlimited
    private int formatLimit() {
        // Reads the widgets in a fixed order for the current service: switch off gives 0,
        // unlimited ticked gives -1, otherwise the typed text is parsed. The result is also
        // written back into limit.
        switch (serviceSelected) {
            case 1:
                //Call
                if (!sw_calls_limit.isChecked()) {
                    limit = 0;
                } else if (ch_unlimited_calls.isChecked()) {
                    limit = -1;
                } else {
                    String limitString = et_calls_limit.getText().toString();
                    // Text that is empty or holds the infinite marker fails the digits check and
                    // gives 0.
                    if (limitString.matches("[0-9]+")) {
                        limit = parseLimit(limitString);
                    } else {
                        limit = 0;
                    }
                }
                break;

            case 2:
                //SMS
                if (!sw_sms_limit.isChecked()) {
                    limit = 0;
                } else if (ch_unlimited_sms.isChecked()) {
                    limit = -1;
                } else {
                    String limitString = et_sms_limit.getText().toString();
                    if (limitString.matches("[0-9]+")) {
                        limit = parseLimit(limitString);
                    } else {
                        limit = 0;
                    }
                }
                break;

            case 3:
            case 4:
                //Data - WiFi
                if (!sw_data_limit.isChecked()) {
                    limit = 0;
                } else if (ch_unlimited_data.isChecked()) {
                    limit = -1;
                } else {
                    String limitString = et_data_limit.getText().toString();
                    if (limitString.matches("[0-9]+")) {
                        limit = parseLimit(limitString);
                    } else {
                        limit = 0;
                    }
                    // GB is turned into MB by multiplying by 1024, so 3 becomes 3072; the product
                    // is taken as a long so 3000000 GB caps at 2147483647 instead of wrapping.
                    if (sp_data_unit.getSelectedItemPosition() == DATA_UNIT_GB) {
                        limit = (int) Math.min((long) limit * 1024, Integer.MAX_VALUE);
                    }
                }
                break;

            default:
                break;
        }
        return limit;
    }

    /**
     * Alarms are added in slot order one, two, three; an unticked slot or one at 0 percent is
     * skipped, and each added alarm is enabled.
     */
    private ArrayList<AlarmModel> createAlarms() {
        ArrayList<AlarmModel> alarmModels = new ArrayList<>();
        if (ch_alarm_one.isChecked() && sb_alarm_one.getProgress() > 0) {
            alarmModels.add(createAlarmModel(true, sb_alarm_one.getProgress()));
        }

        if (ch_alarm_two.isChecked() && sb_alarm_two.getProgress() > 0) {
            alarmModels.add(createAlarmModel(true, sb_alarm_two.getProgress()));
        }

        if (ch_alarm_three.isChecked() && sb_alarm_three.getProgress() > 0) {
            alarmModels.add(createAlarmModel(true, sb_alarm_three.getProgress()));
        }
        return alarmModels;
    }

    /**
     * Small factory so every alarm gets its enabled flag and percentage set the same way.
     */
    private AlarmModel createAlarmModel(boolean enabled, int percentage) {
        AlarmModel alarmModel = new AlarmModel();
        alarmModel.setEnabled(enabled);
        alarmModel.setPercentage(percentage);
        return alarmModel;
    }

    /**
     * Picks the create or edit toast by mode, then tells the host activity, which must be an
     * IndicatorsConfigActivity for the cast to work.
     */
    public void onCreateIndicatorSuccess() {
        if (!isEdit) {
            Toast.makeText(context, getString(R.string.indicator_create_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, getString(R.string.indicator_edit_success), Toast.LENGTH_SHORT).show();
        }
        ((IndicatorsConfigActivity)getActivity()).createOrEditindicator();
    }

    /**
     * Only shows a toast; the form keeps its values so the user can press the button again.
     */
    public void onCreateIndicatorFailure() {
        if (!isEdit) {
            Toast.makeText(context, getString(R.string.indicator_create_failure), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, getString(R.string.indicator_edit_failure), Toast.LENGTH_SHORT).show();
        }
    }
}
