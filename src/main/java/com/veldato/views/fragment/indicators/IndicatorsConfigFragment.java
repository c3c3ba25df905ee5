/*
 * Builds the screen that creates a new indicator, or edits one passed in the fragment arguments,
 * and hands the finished IndicatorDTO to the presenter. onCreate picks the mode from the
 * arguments. onCreateView then finds the views, fills the spinners and attaches the listeners.
 * When editing, it fills the form from the DTO last, so the listeners react to the loaded values.
 * The fields serviceSelected, typesSelected and limit hold the form state that the listeners, the
 * type-choice dialog and the save path share. Saving reads the widgets through formatLimit and
 * createAlarms, and the View callbacks at the end either show the type-choice dialog or report
 * success to the host activity.
 */
package com.veldato.views.fragment.indicators;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veldato.R;
import com.veldato.logic.businessobjects.dtos.IndicatorDTO;
import com.veldato.logic.businessobjects.models.AlarmModel;
import com.veldato.logic.businessobjects.models.TypeModel;
import com.veldato.views.customviews.CustomEditText;
import com.veldato.views.customviews.CustomTextView;
import com.veldato.views.fragment.indicators.interfaces.IndicatorConfigContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Fragment view to add or edit an indicator
 */
public class IndicatorsConfigFragment extends Fragment implements IndicatorConfigContract.View {

    // Constants =============================================================

    private static final String ARG_INDICATOR_TO_EDIT = "indicator";

    /**
     * These are positions in the data-unit spinner and match the order of INDICATOR_DATA_UNITS in
     * loadViewData: megabytes first, gigabytes second. The plus, minus and save paths compare
     * getSelectedItemPosition against them.
     */
    private static final int DATA_UNIT_MB = 0;
    private static final int DATA_UNIT_GB = 1;

    // Data consts limits
    private static final int DATA_MB_INCREMENTS = 512;
    /**
     * The plus and minus buttons change the call limit by this step. The data limit instead steps
     * by DATA_MB_INCREMENTS in megabytes, or by 1 in gigabytes.
     */
    private static final int CALL_INCREMENTS = 50;

    // Variables =============================================================

    private Context context;
    private IndicatorConfigContract.Presenter presenter;
    /**
     * This field holds the last type-choice dialog built in getTypesByService. The multi-choice
     * listener reaches its positive button through this field to turn it on and off.
     */
    private AlertDialog alertDialog;
    /**
     * These are the types the user confirmed for the current service. Changing the service or
     * pressing OK in the type dialog replaces the whole list, and createIndicator refuses to save
     * while it is empty.
     */
    private ArrayList<TypeModel> typesSelected;
    /**
     * These service codes are used throughout the form: 1 for calls, 3 for data and 4 for wifi, as
     * chooseServiceByPosition maps them. The start value 1 matches spinner position 0, so a
     * selection callback for the first item leaves the form as it is.
     */
    private int serviceSelected = 1;
    /**
     * This is the working limit that the plus and minus buttons step. setInfiniteLimitView and
     * formatLimit set it to -1 for unlimited. formatLimit overwrites it from the text field before
     * it is saved.
     */
    private int limit = 0;
    private IndicatorDTO indicatorDTO;
    /**
     * This flag is set in onCreate from whether arguments exist. It decides whether the service
     * spinner gets a listener, whether loadDataEdit runs, and whether the button creates or edits.
     */
    private boolean isEdit = false;

    // Views =============================================================

    private FloatingActionButton fab_create_indicator;
    private CustomEditText et_calls_limit, et_data_limit, et_indicator_name;
    private CustomTextView tv_call_limit_plus, tv_data_limit_plus, tv_call_limit_minus,
            tv_data_limit_minus, tv_indicator_types;
    private CustomTextView tv_alarm_one, tv_alarm_two, tv_alarm_three;
    private AppCompatSeekBar sb_alarm_one, sb_alarm_two, sb_alarm_three;
    private LinearLayout ll_calls_limit_values, ll_data_limit_values, ll_alarm_one, ll_alarm_two, ll_alarm_three,
            ll_calls, ll_data, ll_indicator_alarms;
    private Spinner sp_indicator_service, sp_data_unit;
    private AppCompatCheckBox ch_alarm_one, ch_alarm_two, ch_alarm_three, ch_unlimited_calls, ch_unlimited_data;

    // Constructors =============================================================

    public IndicatorsConfigFragment() {
    }

    /**
     * Create a new instance to create a new indicator
     *
     * @return Instance of the fragment
     */
    public static IndicatorsConfigFragment newInstance() {
        return new IndicatorsConfigFragment();
    }


    /**
     * Create a new instance to edit a new received indicator
     *
     * @param indicatorToEdit Indicator to edit
     * @return Instance of the fragment
     */
    public static IndicatorsConfigFragment newInstance(IndicatorDTO indicatorToEdit) {
        // The indicator is passed through the arguments Bundle, not a field, so onCreate can read
        // it back. An argument-less instance from the other factory runs in create mode.
        IndicatorsConfigFragment fragment = new IndicatorsConfigFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_INDICATOR_TO_EDIT, indicatorToEdit);
        fragment.setArguments(arguments);

        return fragment;
    }

    // Overrides =============================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing the flag first means create mode is the default whenever no arguments were set.
        isEdit = false;

        // Any non-null arguments Bundle switches to edit mode, even if the parcelable inside is
        // missing. In that case indicatorDTO stays null and loadDataEdit would fail on it.
        if (getArguments() != null) {
            indicatorDTO = getArguments().getParcelable(ARG_INDICATOR_TO_EDIT);
            isEdit = true;
        }

        // The activity is kept as the context for strings, adapters, toasts and dialogs.
        // getTypesByService also casts it to AppCompatActivity to check isFinishing.
        context = getActivity();
        presenter = IndicatorsConfigPresenter.getInstance(context, this);

        this.setHasOptionsMenu(true);

        // This starts with an empty selection, so a new indicator cannot be saved until types are
        // chosen. loadDataEdit replaces it when editing.
        typesSelected = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_indicator_config, container, false);

        // The order matters. The views must be found before adapters and listeners are attached.
        // The listeners are attached before loadDataEdit, so its setChecked and setProgress calls
        // fire them: alarm rows become visible and the percentage labels update.
        loadViews(view);
        loadViewData();
        loadListeners();

        if (isEdit) {
            loadDataEdit();
        }

        return view;
    }

    // Init component =============================================================

    /**
     * Load application views
     *
     * @param container Parent container
     */
    private void loadViews(View container) {
        sp_indicator_service = (Spinner) container.findViewById(R.id.sp_indicator_service);
        sp_data_unit = (Spinner) container.findViewById(R.id.sp_data_unit);

        tv_indicator_types = (CustomTextView) container.findViewById(R.id.tv_indicator_types);
        tv_alarm_one = (CustomTextView) container.findViewById(R.id.tv_alarm_one);
        tv_alarm_two = (CustomTextView) container.findViewById(R.id.tv_alarm_two);
        tv_alarm_three = (CustomTextView) container.findViewById(R.id.tv_alarm_three);

        tv_call_limit_minus = (CustomTextView) container.findViewById(R.id.tv_call_limit_minus);
        tv_call_limit_plus = (CustomTextView) container.findViewById(R.id.tv_call_limit_plus);
        tv_data_limit_minus = (CustomTextView) container.findViewById(R.id.tv_data_limit_minus);
        tv_data_limit_plus = (CustomTextView) container.findViewById(R.id.tv_data_limit_plus);

        et_calls_limit = (CustomEditText) container.findViewById(R.id.et_calls_limit);
        et_data_limit = (CustomEditText) container.findViewById(R.id.et_data_limit);
        et_indicator_name = (CustomEditText) container.findViewById(R.id.et_indicator_name);

        ll_calls_limit_values = (LinearLayout) container.findViewById(R.id.ll_calls_limit_values);
        ll_data_limit_values = (LinearLayout) container.findViewById(R.id.ll_data_limit_values);

        ll_alarm_one = (LinearLayout) container.findViewById(R.id.ll_alarm_one);
        ll_alarm_two = (LinearLayout) container.findViewById(R.id.ll_alarm_two);
        ll_alarm_three = (LinearLayout) container.findViewById(R.id.ll_alarm_three);
        ll_calls = (LinearLayout) container.findViewById(R.id.ll_calls);
        ll_data = (LinearLayout) container.findViewById(R.id.ll_data);
        ll_indicator_alarms = (LinearLayout) container.findViewById(R.id.ll_indicator_alarms);

        sb_alarm_one = (AppCompatSeekBar) container.findViewById(R.id.sb_alarm_one);
        sb_alarm_two = (AppCompatSeekBar) container.findViewById(R.id.sb_alarm_two);
        sb_alarm_three = (AppCompatSeekBar) container.findViewById(R.id.sb_alarm_three);

        ch_alarm_one = (AppCompatCheckBox) container.findViewById(R.id.ch_alarm_one);
        ch_alarm_two = (AppCompatCheckBox) container.findViewById(R.id.ch_alarm_two);
        ch_alarm_three = (AppCompatCheckBox) container.findViewById(R.id.ch_alarm_three);
        ch_unlimited_calls = (AppCompatCheckBox) container.findViewById(R.id.ch_unlimited_calls);
        ch_unlimited_data = (AppCompatCheckBox) container.findViewById(R.id.ch_unlimited_data);

        fab_create_indicator = (FloatingActionButton) container.findViewById(R.id.fab_create_indicator);
    }

    /**
     * Load data in the spinners
     */
    private void loadViewData() {
        // Set spinner data
        final String[] INDICATOR_SERVICES = {context.getString(R.string.call_service), context.getString(R.string.data_service), context.getString(R.string.wifi_service)};

        // The three labels give spinner positions 0, 1 and 2. chooseServiceByPosition and
        // getServicePosition map these to service codes 1, 3 and 4.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.view_spinner_item, INDICATOR_SERVICES);

        sp_indicator_service.setAdapter(adapter);

        // Set spinner data
        final String[] INDICATOR_DATA_UNITS = {context.getString(R.string.mb_unit), context.getString(R.string.gb_unit)};

        // The same adapter variable is reused for the unit spinner. Its positions 0 and 1 are
        // DATA_UNIT_MB and DATA_UNIT_GB.
        adapter = new ArrayAdapter<>(context, R.layout.view_spinner_item, INDICATOR_DATA_UNITS);

        sp_data_unit.setAdapter(adapter);
    }

    /**
     * Load data in the views if you're editing
     */
    private void loadDataEdit() {
        // serviceSelected is set before any widget changes. setInfiniteLimitView, fired by the
        // unlimited checkbox listener during loadLimitEdit, reads it to pick the call or data
        // views.
        serviceSelected = indicatorDTO.getService();
        //If the service is default
        if (serviceSelected <= 4) {
            et_indicator_name.setText(indicatorDTO.getName());
            et_indicator_name.setEnabled(false);

            // The spinner has no listener in edit mode, so this selection does not reset the
            // limit, types or alarms.
            sp_indicator_service.setSelection(getServicePosition(serviceSelected));
            sp_indicator_service.setEnabled(false);

            // The types are copied into typesSelected so that saving without opening the dialog
            // keeps the same types. Here the text lists one name per line, without the "- " prefix
            // and hint that refreshView adds.
            String typesText = "";
            typesSelected = new ArrayList<>();

            for (TypeModel typeModel : indicatorDTO.getTypes()) {
                typesSelected.add(typeModel);
                // Set types string text
                typesText += typeModel.getName() + "\n";
            }

            tv_indicator_types.setText(typesText);
            tv_indicator_types.setEnabled(true);

            // This switch only picks which section is shown. Any code other than 1, 3 or 4 shows
            // neither section and skips loadLimitEdit, so limit stays at 0 and no alarms are
            // loaded.
            switch (indicatorDTO.getService()) {
                // Calls
                case 1:
                    ll_calls.setVisibility(View.VISIBLE);
                    ll_data.setVisibility(View.GONE);
                    loadLimitEdit();
                    break;

                // Data and wifi
                case 3:
                // Wifi (4) shares the data section with data (3), including the unit spinner and
                // megabyte steps.
                case 4:
                    ll_calls.setVisibility(View.GONE);
                    ll_data.setVisibility(View.VISIBLE);
                    loadLimitEdit();
                    break;
            }
        }
        //If the service is custom
        else {
            et_indicator_name.setEnabled(false);
            tv_indicator_types.setEnabled(false);
            fab_create_indicator.hide();
        }
    }

    /**
     * Load limits info depending on indicator service
     */
    private void loadLimitEdit() {
        // A negative limit type marks an unlimited indicator. In that case the stored limit is not
        // shown and alarms are not loaded. Otherwise the number is shown as saved, with the unit
        // spinner left at its first position (megabytes).
        switch (indicatorDTO.getService()) {
            case 1:
                ll_calls_limit_values.setVisibility(View.VISIBLE);
                ll_indicator_alarms.setVisibility(View.VISIBLE);

                if (indicatorDTO.getLimitType() >= 0) {
                    et_calls_limit.setText(String.valueOf(indicatorDTO.getLimit()));
                    loadAlarmsEdit();
                } else {
                    // Checking the box fires setInfiniteLimitView(false). That disables the field
                    // and buttons, writes the infinity text and sets limit to -1. The explicit
                    // disabling and text here repeat that state.
                    ch_unlimited_calls.setChecked(true);
                    tv_call_limit_minus.setEnabled(false);
                    tv_call_limit_plus.setEnabled(false);

                    et_calls_limit.setText(getString(R.string.commons_infinite_char));
                }
                break;

            case 3:
            case 4:
                ll_data_limit_values.setVisibility(View.VISIBLE);
                ll_indicator_alarms.setVisibility(View.VISIBLE);

                if (indicatorDTO.getLimitType() >= 0) {
                    et_data_limit.setText(String.valueOf(indicatorDTO.getLimit()));
                    loadAlarmsEdit();
                } else {
                    ch_unlimited_data.setChecked(true);
                    tv_data_limit_minus.setEnabled(false);
                    tv_data_limit_plus.setEnabled(false);

                    et_data_limit.setText(getString(R.string.commons_infinite_char));
                }
                break;
        }

        // This runs after the checkbox listener, so limit ends as the stored value, not the -1 the
        // listener wrote. It is the starting point for the plus and minus buttons.
        limit = indicatorDTO.getLimit();
    }

    /**
     * Load the status of the alarms depending on the values of the indicator received
     */
    private void loadAlarmsEdit() {

        // Alarms fill the rows by list position, not by percentage. For example, a saved list of
        // [85] puts 85 in row one. Any alarms past the third are ignored by the switch.
        for (int i = 0; i < indicatorDTO.getAlarms().size(); i++) {
            AlarmModel alarmModel = indicatorDTO.getAlarms().get(i);

            // Each setChecked(true) fires the row's checkbox listener and shows its slider row.
            // Each setProgress fires the slider listener and updates the percent label.
            switch (i) {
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
     * Load listeners in the views
     */
    private void loadListeners() {
        // Spinner service selection listener
        if (!isEdit) {
            // Only create mode can change the service. In edit mode the spinner is disabled and
            // has no listener.
            sp_indicator_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    int service = chooseServiceByPosition(position);

                    // Re-selecting the current service does nothing, so the chosen types and limit
                    // are kept. A real change clears the types, the hint text, the limit and the
                    // alarms.
                    if (service != serviceSelected) {
                        serviceSelected = service;

                        tv_indicator_types.setText(context.getString(R.string.indicator_click_to_modify));

                        typesSelected = new ArrayList<>();

                        // This zeroes limit before the reset. resetCallView or resetDataView may
                        // uncheck an unlimited box, and that again fires
                        // setInfiniteLimitView(true), which writes 0.
                        limit = 0;

                        switch (serviceSelected) {
                            case 1:
                                ll_calls.setVisibility(View.VISIBLE);
                                ll_data.setVisibility(View.GONE);
                                resetCallView();
                                break;

                            case 3:
                            case 4:
                                ll_calls.setVisibility(View.GONE);
                                ll_data.setVisibility(View.VISIBLE);
                                resetDataView();
                                break;
                        }

                        // The reset helpers above already call resetAlarms. This call also covers
                        // codes with no case in the switch.
                        resetAlarms();
                    }
                }

                //We do nothing with the listener
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        // Indicator type text listener
        tv_indicator_types.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This asks the presenter for the types of the current service. The list comes
                // back through getTypesByService, which builds the dialog.
                createMultiChoiceByService(serviceSelected);
            }
        });

        // Each alarm checkbox only shows or hides its slider row. createAlarms later reads the
        // checkbox state itself, so a hidden row is not saved.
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

        // Both unlimited checkboxes share setInfiniteLimitView, which picks the call or data views
        // from serviceSelected. The flag is inverted because checking "unlimited" must disable the
        // number controls.
        ch_unlimited_calls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

        sb_alarm_one.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every progress change, including ones set from code in
                // resetAlarms and loadAlarmsEdit, and shows the value as, for example, "75 %".
                tv_alarm_one.setText(String.format(Locale.getDefault(), "%d %%", progress));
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
                tv_alarm_two.setText(String.format(Locale.getDefault(), "%d %%", progress));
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
                tv_alarm_three.setText(String.format(Locale.getDefault(), "%d %%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        tv_call_limit_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field blocks the step. The step starts from the limit field, not from
                // the typed text. For example, with limit 100 it shows 150 whatever digits were
                // typed. The infinity text is not empty, but the buttons are disabled while
                // unlimited.
                if (!et_calls_limit.getText().toString().isEmpty()) {
                    limit += CALL_INCREMENTS;
                    et_calls_limit.setText(String.valueOf(limit));
                }
            }
        });

        tv_call_limit_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_calls_limit.getText().toString().isEmpty()) {
                    // The value is clamped at 0. For example, 30 minus 50 gives -20, which becomes
                    // 0, so the minus button never produces the -1 that means unlimited.
                    limit -= CALL_INCREMENTS;

                    if (limit < 0) {
                        limit = 0;
                    }

                    et_calls_limit.setText(String.valueOf(limit));
                }
            }
        });

        tv_data_limit_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_data_limit.getText().toString().isEmpty()) {
                    // The step follows the unit shown. In megabytes 256 becomes 768. In gigabytes
                    // 2 becomes 3. Switching units does not convert limit.
                    if (sp_data_unit.getSelectedItemPosition() == DATA_UNIT_MB) {
                        limit += DATA_MB_INCREMENTS;
                    } else {
                        limit += 1;
                    }


                    et_data_limit.setText(String.valueOf(limit));
                }
            }
        });

        tv_data_limit_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_data_limit.getText().toString().isEmpty()) {
                    if (sp_data_unit.getSelectedItemPosition() == DATA_UNIT_MB) {
                        limit -= DATA_MB_INCREMENTS;
                    } else {
                        limit -= 1;
                    }

                    // The clamp works as for calls. For example, 300 MB minus 512 gives 0, not a
                    // negative value.
                    if (limit < 0) {
                        limit = 0;
                    }

                    et_data_limit.setText(String.valueOf(limit));
                }
            }
        });

        fab_create_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button saves in both modes. Edit mode changes the received DTO in place
                // instead of building a new one.
                if (!isEdit)
                    createIndicator();
                else
                    editIndicator();
            }
        });
    }

    /**
     * Reset call view for new service selected
     */
    private void resetCallView() {
        // The text is reset to "0" before the checkbox, so an uncheck that fires
        // setInfiniteLimitView(true) writes the same "0".
        et_calls_limit.setText("0");
        ch_unlimited_calls.setChecked(false);

        resetAlarms();
    }

    /**
     * Reset data view for new service selected
     */
    private void resetDataView() {
        et_data_limit.setText("0");
        ch_unlimited_data.setChecked(false);
        // The unit goes back to megabytes, position DATA_UNIT_MB.
        sp_data_unit.setSelection(0);

        resetAlarms();
    }

    /**
     * Reset the status of the alarms
     */
    private void resetAlarms() {
        ch_alarm_one.setChecked(false);
        // Every alarm starts unchecked at default percentages of 75, 85 and 100. The labels are
        // also written directly, so they match even when the progress was already at that value
        // and no change event fires.
        sb_alarm_one.setProgress(75);
        tv_alarm_one.setText(String.format("%s %%", "75"));

        ch_alarm_two.setChecked(false);
        sb_alarm_two.setProgress(85);
        tv_alarm_two.setText(String.format("%s %%", "85"));

        ch_alarm_three.setChecked(false);
        sb_alarm_three.setProgress(100);
        tv_alarm_three.setText(String.format("%s %%", "100"));

        // Resetting the alarms also zeroes the working limit, so every caller of this method loses
        // the current limit value.
        limit = 0;
    }

    /**
     * Get multiple choices to select service's types
     *
     * @param service Service selected
     */
    private void createMultiChoiceByService(int service) {
        // The fragment only asks here. The presenter delivers the list through getTypesByService.
        presenter.getTypesByService(service);
    }

    /**
     * Refresh the choice view
     */
    private void refreshView() {
        // This rebuilds the label from typesSelected as "- name" lines followed by the tap hint.
        // With no types, only the hint is shown.
        String typesText = "";

        for (TypeModel typeModel : typesSelected) {
            // Set types string text
            typesText += "- " + typeModel.getName() + "\n";
        }

        typesText += context.getString(R.string.indicator_click_to_modify);

        tv_indicator_types.setText(typesText);
    }

    /**
     * Change the view of the infinity checkbox
     */
    private void setInfiniteLimitView(boolean enable) {
        // Service 1 changes the call controls, and 3 or 4 change the data controls. Enabling
        // resets the value to 0. Disabling writes the infinity text and sets limit to -1. Any
        // other code changes nothing.
        switch (serviceSelected) {
            case 1:
                tv_call_limit_plus.setEnabled(enable);
                tv_call_limit_minus.setEnabled(enable);
                et_calls_limit.setEnabled(enable);

                if (enable) {
                    limit = 0;
                    et_calls_limit.setText(String.valueOf(limit));
                } else {
                    et_calls_limit.setText(R.string.commons_infinite_char);
                    limit = -1;
                }

                break;

            case 3:
            case 4:
                tv_data_limit_plus.setEnabled(enable);
                tv_data_limit_minus.setEnabled(enable);
                et_data_limit.setEnabled(enable);

                if (enable) {
                    limit = 0;
                    et_data_limit.setText(String.valueOf(limit));
                } else {
                    et_data_limit.setText(R.string.commons_infinite_char);
                    limit = -1;
                }
                break;

        }
    }

    // Actions =============================================================

    /**
     * Try to create the new indicator
     */
    private void createIndicator() {
        // Checks run in order and show only the first error: the name must not be empty, then at
        // least one type must be chosen. The limit and alarms are not checked before saving.
        String name = et_indicator_name.getText().toString();

        if (name.equals("")) {
            Toast.makeText(context, R.string.indicator_error_empty_name, Toast.LENGTH_SHORT).show();
        } else if (typesSelected.isEmpty()) {
            Toast.makeText(context, R.string.indicator_error_empty_types, Toast.LENGTH_SHORT).show();
        } else {
            // A fresh DTO is built locally. It shadows the edit field of the same name, which
            // stays untouched in create mode.
            IndicatorDTO indicatorDTO = new IndicatorDTO();

            indicatorDTO.setName(name);
            indicatorDTO.setService(serviceSelected);
            indicatorDTO.setTypes(typesSelected);
            // formatLimit reads the limit from the widgets at save time, not from the running
            // field. createAlarms gathers only the checked alarms with a percentage above zero.
            indicatorDTO.setLimit(formatLimit());
            indicatorDTO.setAlarms(createAlarms());

            // The analytics event is logged right after the presenter is called. The service code
            // is part of the event name, for example "New indicator created for service: 3".
            presenter.createIndicator(indicatorDTO);

            // Log custom event in Answers
            Answers.getInstance().logCustom(new CustomEvent("New indicator created for service: " + indicatorDTO.getService()));
        }
    }

    /**
     * Edit the received indicator
     */
    private void editIndicator() {
        // Only the limit, alarms and types are overwritten. The name and service keep the values
        // loaded in loadDataEdit, since those controls are disabled in edit mode.
        indicatorDTO.setLimit(formatLimit());
        indicatorDTO.setAlarms(createAlarms());
        indicatorDTO.setTypes(typesSelected);

        presenter.editIndicator(indicatorDTO);
    }


    /**
     * Get the units depending on the indicator service
     *
     * @return Units int
     */
    private int formatLimit() {
        // This parses the text field, so typed digits count even when the plus and minus buttons
        // were never pressed. It returns -1 for unlimited, and 0 for text that is not all digits,
        // such as an empty field. For a service code with no case, it returns whatever limit
        // already holds.
        switch (serviceSelected) {
            case 1:
                if (ch_unlimited_calls.isChecked()) {
                    limit = -1;
                } else {
                    String callLimit = et_calls_limit.getText().toString();

                    if (callLimit.matches("[0-9]+")) {
                        // The regex rejects signs and spaces, so the value parsed here is never
                        // negative. parseLimit only has to handle overflow, for example
                        // "99999999999" gives Integer.MAX_VALUE.
                        limit = parseLimit(callLimit);
                    } else {
                        limit = 0;
                    }
                }
                break;

            case 3:
            case 4:
                if (ch_unlimited_data.isChecked()) {
                    limit = -1;
                } else {
                    String dataLimit = et_data_limit.getText().toString();

                    if (dataLimit.matches("[0-9]+")) {
                        limit = parseLimit(dataLimit);
                    } else {
                        limit = 0;
                    }

                    if (sp_data_unit.getSelectedItemPosition() == DATA_UNIT_GB) {
                        // A gigabyte value is stored in megabytes. The multiplication is done in
                        // long and clamped, so 3 becomes 3072, and 3000000 (3,072,000,000 MB)
                        // becomes Integer.MAX_VALUE instead of wrapping negative.
                        limit = (int) Math.min((long) limit * 1024, Integer.MAX_VALUE);
                    }
                }
                break;
        }

        return limit;
    }

    /**
     * Parse an all-digits limit, keeping values too large for an int at the int maximum
     */
    private int parseLimit(String digits) {
        try {
            // The input is already all digits, so the only failure left here is a value too large
            // for an int.
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }


    /**
     * Create the alarms selected to a list
     *
     * @return List with the new alarms
     */
    private ArrayList<AlarmModel> createAlarms() {
        // Alarms are added in row order, one, two, three, skipping unchecked rows and any at 0%.
        // With only rows one and three checked at 75 and 100, the list is [75, 100].
        ArrayList<AlarmModel> alarms = new ArrayList<>();

        if (ch_alarm_one.isChecked() && sb_alarm_one.getProgress() > 0) {
            alarms.add(createAlarmModel(sb_alarm_one.getProgress()));
        }

        if (ch_alarm_two.isChecked() && sb_alarm_two.getProgress() > 0) {
            alarms.add(createAlarmModel(sb_alarm_two.getProgress()));
        }

        if (ch_alarm_three.isChecked() && sb_alarm_three.getProgress() > 0) {
            alarms.add(createAlarmModel(sb_alarm_three.getProgress()));
        }

        return alarms;
    }

    /**
     * Create single alarm with percentage value
     *
     * @param percentage Percentage to reach
     * @return A new created alarm
     */
    private AlarmModel createAlarmModel(int percentage) {
        // Every alarm built here is enabled. Unchecked rows produce no alarm instead of a disabled
        // one.
        AlarmModel alarmModel = new AlarmModel();

        alarmModel.setEnabled(true);
        alarmModel.setPercentage(percentage);

        return alarmModel;
    }

    // Methods called from the presenter =============================================================

    @Override
    public void onIndicatorCreated() {
        // This is called after a successful create. It relies on the host being
        // IndicatorsConfigActivity; any other host makes the cast throw ClassCastException.
        Toast.makeText(context, R.string.indicator_create_success, Toast.LENGTH_SHORT).show();

        ((IndicatorsConfigActivity) getActivity()).createOrEditIndicator();
    }

    @Override
    public void onIndicatorEdited() {
        Toast.makeText(context, R.string.indicator_edit_success, Toast.LENGTH_SHORT).show();

        ((IndicatorsConfigActivity) getActivity()).createOrEditIndicator();
    }


    @Override
    public void getTypesByService(final List<TypeModel> types) {
        // The pending selection is keyed by the item's position in the dialog. values() then
        // returns the types in list order, whatever order they were ticked. For example, ticking 2
        // then 0 yields [types[0], types[2]].
        final TreeMap<Integer, TypeModel> tempListSelection = new TreeMap<>();

        // The dialog shows names only. The position index links each row back to its TypeModel in
        // types.
        String[] arrayTypes = new String[types.size()];

        for (int i = 0; i < types.size(); i++) {
            arrayTypes[i] = types.get(i).getName();
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(context.getString(R.string.choice_types))
                .setMultiChoiceItems(arrayTypes, null,
                        new DialogInterface.OnMultiChoiceClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int selectedItem, boolean isChecked) {
                                // Every tick changes the pending map. The OK button is on only
                                // while the map is not empty, so an empty selection can never be
                                // confirmed.
                                if (isChecked) {
                                    // If the user checked the item, add it to the selected items
                                    tempListSelection.put(selectedItem, types.get(selectedItem));
                                } else if (tempListSelection.containsKey(selectedItem)) {
                                    // Else, if the item is already in the array, remove it
                                    tempListSelection.remove(selectedItem);
                                }

                                // Enable or not the alert button
                                if (tempListSelection.isEmpty()) {
                                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                                } else {
                                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                                }
                            }
                        })
                .setPositiveButton(context.getString(R.string.ok_message), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // OK replaces typesSelected with the pending choice. The dialog opens with
                        // nothing ticked (a null checked array), so earlier selections are not
                        // kept unless they are ticked again. Cancel leaves typesSelected
                        // unchanged.
                        typesSelected = new ArrayList<>(tempListSelection.values());

                        refreshView();
                    }
                })
                .setNegativeButton(context.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // The dialog is stored in the field before it is shown, so the tick listener can reach its
        // positive button.
        alertDialog = alertDialogBuilder.create();

        // The dialog is skipped if the activity is already finishing. This cast also requires the
        // context to be an AppCompatActivity.
        if (!((AppCompatActivity) context).isFinishing()) {
            alertDialog.show();
            // The OK button is turned off right after showing, matching the empty pending
            // selection. The first tick turns it back on.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    // Utils =============================================================

    /**
     * Map the spinner position to its service: calls, data or wifi
     */
    private int chooseServiceByPosition(int position) {
        // Position 1 maps to data (3) and position 2 to wifi (4). Position 0 and any unexpected
        // position fall back to calls (1).
        switch (position) {
            case 1:
                return 3;

            case 2:
                return 4;

            // Calls by default
            default:
                return 1;
        }
    }

    /**
     * Map a service to its spinner position
     */
    private int getServicePosition(int selectedService) {
        // This is the inverse of chooseServiceByPosition for 1, 3 and 4. Any other code falls back
        // to the first entry (calls).
        switch (selectedService) {
            case 1:
                return 0;

            case 3:
                return 1;

            case 4:
                return 2;

            // First position by default
            default:
                return 0;
        }
    }
}
