/*
 * Collects the user's phone plan setup (billing start day, prepaid or postpaid, voice minutes,
 * data allowance, and area code and operator for some countries) and passes it to a presenter to
 * save. onCreateView creates the presenter, reads the country code, sets defaults and binds every
 * widget. onViewCreated then fills the widgets and attaches listeners. The listeners keep
 * userIsPostpaid, unlimitedCalls, unlimitedData and dataUnit in step with the screen, and
 * saveConfiguration reads those fields together with the live widget values to build a
 * TariffModel, LadaDTO and OperatorDTO. After saving, onConfigurationSaved asks the presenter to
 * start the application, and onApplicationInitiated moves on to the permissions screen.
 */
package com.veldato.views.fragment.configuration;

import android.content.Context;
import android.os.Bundle;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veldato.R;
import com.veldato.logic.businessobjects.models.TariffModel;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.logic.utils.DataUtils;
import com.veldato.navigation.Navigator;
import com.veldato.utils.lada.LadaDTO;
import com.veldato.utils.lada.LadaManager;
import com.veldato.utils.operator.OperatorDTO;
import com.veldato.utils.operator.OperatorManager;
import com.veldato.views.custombehavior.FabHelper;
import com.veldato.views.custombehavior.ToolbarHelper;
import com.veldato.views.customviews.CustomEditText;
import com.veldato.views.customviews.CustomTextView;
import com.veldato.views.fragment.configuration.interfaces.ConfigurationContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigurationFragment extends Fragment implements ConfigurationContract.View {

    /**
     * dataUnit holds one of these two constants, chosen by spinner position rather than equal to
     * it: position 0 (" GB ") maps to DATA_UNIT_GB, which is 1.
     */
    private static final int DATA_UNIT_MB = 0;
    private static final int DATA_UNIT_GB = 1;

    public static ConfigurationFragment newInstance() {
        return new ConfigurationFragment();
    }

    private Context context;

    /**
     * Created only in the "mx" branch of loadLada, so loadStates, loadCities and loadCodes may
     * only run after that point.
     */
    private LadaManager ladaManager;

    private CustomTextView tvBillingDayMinus;
    private CustomTextView tvBillingDayPlus;
    private NumberPicker npBillingDay;
    private Button btPrepaid;
    private Button btPostpaid;

    private EditText etCallsLimit;
    private AppCompatCheckBox chUnlimitedCalls;

    private CustomEditText etDataLimit;
    private AppCompatCheckBox chUnlimitedData;
    private Spinner spDataUnit;

    private LinearLayout llAreaCode;
    private Spinner spStates;
    private Spinner spCities;
    private Spinner spLadas;

    private LinearLayout llOperator;
    private Spinner spOperators;

    /**
     * Set by the prepaid and postpaid buttons and read by getTariff; starts as true in
     * onCreateView.
     */
    private boolean userIsPostpaid;

    /**
     * Mirror the two "unlimited" checkboxes; getNationalVoiceTariff and getNationalDataTariff
     * return -1 while these are true.
     */
    private boolean unlimitedCalls;
    private boolean unlimitedData;
    private int dataUnit;

    /**
     * Lowercase country code compared against "mx", "es" and "br" to decide which pickers are
     * shown, validated and saved.
     */
    private String country;

    private FloatingActionButton fab;

    private ConfigurationContract.Presenter configurationPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Get the view
        View view = inflater.inflate(R.layout.fragment_configure_app, container, false);

        // The hosting activity serves as the context for the presenter, adapters, toasts and
        // managers.
        context = getActivity();

        // Set the presenter
        configurationPresenter = ConfigurationPresenter.newInstance(this, context);

        // These defaults must be set before onViewCreated builds the widgets; GB matches the first
        // entry of the unit spinner.
        country = DataUtils.getCountryCode(context);
        dataUnit = DATA_UNIT_GB;
        userIsPostpaid = true;

        // Without this call onCreateOptionsMenu is never invoked, and the skip action never
        // appears.
        setHasOptionsMenu(true);

        // Load the views
        loadViews(view);

        return view;
    }

    /**
     * Defaults and adapters are filled before listeners are attached, so setting the initial "0"
     * texts does not pass through the checkbox handlers.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Load the configurations in the views
        loadViewsConfigurations();
        // Load the listeners
        loadListeners();
        // Show the button view
        FabHelper.showFab(fab);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_app_configuration, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Skip saves without validateForm. Bad limit text then falls back to 0 in the tariff
            // getters, and the operator spinner's first entry, which validation rejects, can still
            // be stored.
            case R.id.action_skip_configuration:
                saveConfiguration();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Binds every widget field. It must run before onViewCreated, because everything there
     * dereferences these fields.
     */
    private void loadViews(View view) {
        loadToolbarView(view);
        loadCommonsViews(view);
        loadVoiceViews(view);
        loadDataViews(view);
    }

    private void loadToolbarView(View view) {
        Toolbar toolbar = view.findViewById(R.id.view_toolbar);
        // The cast requires the hosting activity to be an AppCompatActivity.
        ToolbarHelper.setupDefaultActionBar((AppCompatActivity) getActivity(), toolbar);
        CustomTextView toolbarTitle = view.findViewById(R.id.tv_toolbar_title);
        toolbarTitle.setText(R.string.commons_app_configuration);
    }

    private void loadCommonsViews(View view) {
        fab = view.findViewById(R.id.floating_action_button);

        tvBillingDayMinus = view.findViewById(R.id.tv_billing_day_minus);
        tvBillingDayPlus = view.findViewById(R.id.tv_billing_day_plus);
        npBillingDay = view.findViewById(R.id.np_billing_day);
        // The "has not plan" button stands for prepaid and the "has plan" button for postpaid, as
        // the click listeners show.
        btPrepaid = view.findViewById(R.id.bt_user_has_not_plan);
        btPostpaid = view.findViewById(R.id.bt_user_has_plan);

        llAreaCode = view.findViewById(R.id.ll_area_code);
        llOperator = view.findViewById(R.id.ll_operator);

        spStates = view.findViewById(R.id.sp_states);
        spCities = view.findViewById(R.id.sp_cities);
        spLadas = view.findViewById(R.id.sp_ladas);
        spOperators = view.findViewById(R.id.sp_operators);
    }

    private void loadVoiceViews(View view) {
        etCallsLimit = view.findViewById(R.id.et_calls_limit);
        chUnlimitedCalls = view.findViewById(R.id.ch_unlimited_calls);
    }

    private void loadDataViews(View view) {
        etDataLimit = view.findViewById(R.id.et_data_limit);
        chUnlimitedData = view.findViewById(R.id.ch_unlimited_data);
        spDataUnit = view.findViewById(R.id.sp_data_unit);
    }

    private void loadViewsConfigurations() {
        //Load default values
        loadBillingDefaultValues();
        loadLimitsCallsDefaultValues();
        loadLimitsDataDefaultValues();
        loadLada();
        loadOperators();
    }

    private void loadBillingDefaultValues() {
        // Blocking descendant focus keeps the picker's inner text field from being edited by
        // keyboard. The value changes only by scrolling or through the minus and plus labels,
        // within 1 to 31, starting at 1.
        npBillingDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npBillingDay.setMaxValue(31);
        npBillingDay.setMinValue(1);
        npBillingDay.setValue(1);
    }

    private void loadLimitsCallsDefaultValues() {
        // Starts at "0" with unlimited off, to match the unchecked checkbox.
        etCallsLimit.setText(String.valueOf(0));
        unlimitedCalls = false;
    }

    private void loadLimitsDataDefaultValues() {
        etDataLimit.setText(String.valueOf(0));
        unlimitedData = false;

        // The order matters: the unit listener treats position 0 as GB and any other position as
        // MB.
        String[] opcionesTiempo = {" GB ", " MB "};
        // Adaptador para el spinner
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(context, R.layout.view_spinner_item, opcionesTiempo);
        spDataUnit.setAdapter(adapter);
    }

    private void loadListeners() {
        loadCommonsListeners();
        loadVoiceListeners();
        loadDataListeners();
    }

    private void loadCommonsListeners() {
        loadMonthlyPlanListeners();
        loadBillingDayListeners();

        // Saving happens only when every checked section is valid; otherwise a toast appears and
        // nothing is stored.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm()) {
                    saveConfiguration();
                } else {
                    Toast.makeText(context, R.string.formulary_error_please_check, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds all three objects from the current widget state and hands them, with the country
     * code, to the presenter in a single call.
     */
    private void saveConfiguration() {
        // Obtain the tariff
        TariffModel tariff = getTariff();
        // Obtain the lada
        LadaDTO lada = getLada();
        // Obtain the operator
        OperatorDTO operator = getOperator();

        // Save with the presenter
        configurationPresenter.saveConfiguration(tariff, lada, operator, country);
    }

    private TariffModel getTariff() {
        TariffModel tariff = new TariffModel();

        // Minutes are stored in seconds and data in bytes. The type comes from the last plan
        // button pressed, or postpaid if neither was pressed.
        tariff.setStartDay(npBillingDay.getValue());
        tariff.setType(userIsPostpaid ? TariffModel.TariffType.POSTPAID : TariffModel.TariffType.PREPAID);
        tariff.setMinutes(getNationalVoiceTariff());
        tariff.setData(getNationalDataTariff());

        return tariff;
    }

    private OperatorDTO getOperator() {
        OperatorManager operatorManager = new OperatorManager(context);
        // Starts from the stored operator and overwrites only its name. The name is the spinner
        // text for "mx" and "es" and empty for all other countries.
        OperatorDTO operator = operatorManager.loadOperator();

        if (country.equals("mx") || country.equals("es")) {
            operator.setOperator(spOperators.getSelectedItem().toString());
        } else {
            operator.setOperator("");
        }

        return operator;
    }

    private LadaDTO getLada() {
        // Outside "mx" all three parts are empty strings. In "mx" they are the spinners' current
        // items, which the cascading listeners in loadLada keep consistent.
        String state = country.equals("mx") ? (String) spStates.getSelectedItem() : "";
        String city = country.equals("mx") ? (String) spCities.getSelectedItem() : "";
        String code = country.equals("mx") ? (String) spLadas.getSelectedItem() : "";

        return new LadaDTO(state, city, code);
    }

    /**
     * Continues the flow after saving by asking the presenter to initialise the app;
     * onApplicationInitiated handles the next step.
     */
    public void onConfigurationSaved() {
        // Call to presenter
        configurationPresenter.initApplication();
    }

    private boolean validateForm() {
        // All sections are checked without stopping at the first failure, so every invalid title
        // turns red at once and valid ones are reset to the secondary colour.
        boolean isValid = true;

        // Check voice
        if (!chUnlimitedCalls.isChecked()) {
            // Looked up through the activity, so the fragment must be attached when the form is
            // validated.
            TextView callLimitTitle = getActivity().findViewById(R.id.tv_call_limit_title);
            // isNumber accepts an optional sign, so "-5" passes here, but getNationalVoiceTariff's
            // digit-only pattern later turns it into 0.
            if (!isNumber(etCallsLimit.getText().toString())) {
                callLimitTitle.setTextColor(ContextCompat.getColor(context, R.color.percentage_red));
                isValid = false;
            } else {
                callLimitTitle.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
            }
        }

        // Check data
        if (!chUnlimitedData.isChecked()) {
            TextView dataLimitTitle = getActivity().findViewById(R.id.tv_data_limit_title);
            if (!isNumber(etDataLimit.getText().toString())) {
                dataLimitTitle.setTextColor(ContextCompat.getColor(context, R.color.percentage_red));
                isValid = false;
            } else {
                dataLimitTitle.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
            }
        }

        // Check operator
        if (country.equals("mx") || country.equals("es")) {
            TextView operatorTitle = getActivity().findViewById(R.id.tv_operator_title);
            // Position 0 counts as no operator chosen, whatever name appears first in the list.
            if (spOperators.getSelectedItemPosition() == 0) {
                operatorTitle.setTextColor(ContextCompat.getColor(context, R.color.percentage_red));
                isValid = false;
            } else {
                operatorTitle.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
            }
        }

        return isValid;
    }

    /**
     * Integer.parseInt fails on empty text, decimals and anything outside the int range (for
     * example "3000000000"), and each failure returns false.
     */
    private boolean isNumber(String stringToParse) {
        try {
            Integer.parseInt(stringToParse);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void loadVoiceListeners() {
        chUnlimitedCalls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box disables the field and shows the infinity text. Unchecking
                // resets it to "0", so any earlier number is lost.
                unlimitedCalls = isChecked;
                setCallsLimitViewsEnabled(!isChecked);
            }
        });
    }

    private void loadDataListeners() {
        chUnlimitedData.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unlimitedData = isChecked;
                setDataLimitViewsEnabled(!isChecked);
            }
        });

        spDataUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (" GB ") gives DATA_UNIT_GB (1), and position 1 (" MB ") gives
                // DATA_UNIT_MB (0).
                dataUnit = position == 0 ? DATA_UNIT_GB : DATA_UNIT_MB;
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the unit falls back to GB and the amount to zero.
                dataUnit = DATA_UNIT_GB;
                etDataLimit.setText(String.valueOf(0));
            }
        });
    }

    private void setCallsLimitViewsEnabled(boolean enable) {
        etCallsLimit.setEnabled(enable);
        if (enable) {
            etCallsLimit.setText(String.valueOf(0));
        } else {
            etCallsLimit.setText(R.string.commons_infinite_char);
        }
    }

    private void setDataLimitViewsEnabled(boolean enable) {
        // The unit spinner is disabled together with the text field, so it cannot change while
        // data is unlimited.
        spDataUnit.setEnabled(enable);
        etDataLimit.setEnabled(enable);
        if (enable) {
            etDataLimit.setText(String.valueOf(0));
        } else {
            etDataLimit.setText(R.string.commons_infinite_char);
        }
    }

    private void loadBillingDayListeners() {
        tvBillingDayMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around: minus from 1 goes to 31, and plus from 31 goes back to 1. The
                // range is fixed at 31 for every month.
                int value = npBillingDay.getValue();
                if (value > 1) {
                    npBillingDay.setValue(value - 1);
                } else {
                    npBillingDay.setValue(31);
                }
            }
        });

        tvBillingDayPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = npBillingDay.getValue();
                if (value < 31) {
                    npBillingDay.setValue(value + 1);
                } else {
                    npBillingDay.setValue(1);
                }
            }
        });
    }

    private void loadMonthlyPlanListeners() {

        btPrepaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserHasNotPlanViews();
            }
        });

        btPostpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserHasPlanViews();
            }
        });
    }

    /**
     * Records postpaid and swaps the button backgrounds so that only the chosen button looks
     * selected.
     */
    private void setUserHasPlanViews() {
        userIsPostpaid = true;

        btPostpaid.setBackgroundResource(R.drawable.custom_button_selector);
        btPrepaid.setBackgroundResource(R.drawable.custom_button_selector_off);
    }

    private void setUserHasNotPlanViews() {
        userIsPostpaid = false;

        btPrepaid.setBackgroundResource(R.drawable.custom_button_selector);
        btPostpaid.setBackgroundResource(R.drawable.custom_button_selector_off);
    }

    /**
     * For "mx", three spinners cascade from state to city to code. Each listener changes the
     * shared lists in place and notifies its adapter, since each ArrayAdapter keeps a reference to
     * the list it was given. The final lada object starts from the saved values and follows every
     * selection.
     */
    private void loadLada() {
        if (country.equals("mx")) {
            llAreaCode.setVisibility(View.VISIBLE);
            ladaManager = new LadaManager(context);
            final LadaDTO lada = ladaManager.loadLada();
            final List<String> states = loadStates();
            // Cities and codes are preloaded only when the saved lada has a state or a city.
            // Otherwise those spinners start empty until a state is selected.
            final List<String> cities = lada.getState().isEmpty() ? new ArrayList<String>() : loadCities(lada.getState());
            final List<String> ladas = lada.getCity().isEmpty() ? new ArrayList<String>() : loadCodes(lada.getState(), lada.getCity());

            // Se crean los adaptadores para los spinners
            final ArrayAdapter<String> statesAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_spinner_dropdown_item, states);
            final ArrayAdapter<String> citiesAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_spinner_dropdown_item, cities);
            final ArrayAdapter<String> ladasAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_spinner_dropdown_item, ladas);
            // Se asocian los adaptadores a los spinners
            spStates.setAdapter(statesAdapter);
            spCities.setAdapter(citiesAdapter);
            spLadas.setAdapter(ladasAdapter);

            // Se selecciona el estado guardado y se define su Listener.
            int stateSelection = !lada.getState().isEmpty() ? findStringArray(states, lada.getState()) : -1;
            if (stateSelection > 0) { //To avoid cities and codes re-load
                spStates.setSelection(stateSelection);
            }
            spStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Reloads the cities for the new state and keeps the previous city if it is
                    // present, or else the first sorted city. The codes are then rebuilt the same
                    // way.
                    lada.setState(states.get(position));
                    List<String> cities2 = loadCities(lada.getState());

                    cities.clear();
                    cities.addAll(cities2);
                    citiesAdapter.notifyDataSetChanged();
                    spCities.setSelection(findStringArray(cities, lada.getCity()));
                    lada.setCity(cities.get(findStringArray(cities, lada.getCity())));

                    List<String> ladas2 = loadCodes(lada.getState(), lada.getCity());

                    ladas.clear();
                    ladas.addAll(ladas2);
                    ladasAdapter.notifyDataSetChanged();
                    spLadas.setSelection(findStringArray(ladas, lada.getCode()));
                    lada.setCode(ladas.get(findStringArray(ladas, lada.getCode())));
                }

                public void onNothingSelected(AdapterView<?> parent) {
                    // Nothing to do
                }
            });

            // Se selecciona la ciudad guardada y se define su Listener.
            int citySelection = !lada.getCity().isEmpty() ? findStringArray(cities, lada.getCity()) : -1;
            if (citySelection > 0) {
                spCities.setSelection(citySelection);
            }
            spCities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A city change reloads only the codes. It keeps the previous code if it is
                    // still listed, or else the first.
                    lada.setCity(cities.get(position));
                    List<String> ladas2 = loadCodes(lada.getState(), lada.getCity());

                    ladas.clear();
                    ladas.addAll(ladas2);
                    ladasAdapter.notifyDataSetChanged();
                    spLadas.setSelection(findStringArray(ladas, lada.getCode()));
                    lada.setCode(ladas.get(findStringArray(ladas, lada.getCode())));
                }

                public void onNothingSelected(AdapterView<?> parent) {
                    // Nothing to do
                }
            });

            // Se selecciona la lada guardada y se define su Listener.
            int ladaSelection = !lada.getCode().isEmpty() ? findStringArray(ladas, lada.getCode()) : -1;
            if (ladaSelection > 0) {
                spLadas.setSelection(ladaSelection);
            }
            spLadas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The code spinner is the last level, so it only records the choice.
                    lada.setCode(ladas.get(position));
                }

                public void onNothingSelected(AdapterView<?> parent) {
                    // Nothing to do
                }
            });
        } else if (country.equals("br")) {
            // For "br", only the city spinner is shown, listing DDD regions. The state, code and
            // operator spinners are hidden, and getLada still returns empty strings.
            llAreaCode.setVisibility(View.VISIBLE);
            spStates.setVisibility(View.GONE);
            spLadas.setVisibility(View.GONE);
            spOperators.setVisibility(View.GONE);

            // Se obtienen los arreglos de la traducción y los valores
            final String[] regiones_Brasil = getResources().getStringArray(R.array.ddd_brazil);
            // Parallel to the names array: index i of the names must line up with index i here,
            // and both arrays must have the same length.
            final int[] regiones_Brasil_valores = getResources().getIntArray(R.array.ddd_brazil_values);

            // Se crea el adaptador para el spinner
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, regiones_Brasil);
            // Se asocia el adaptador al spinner
            spCities.setAdapter(adapter);

            spCities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The region value is stored straight away on every selection, apart from
                    // saveConfiguration.
                    DataPreferencesHelper.setAreaCode(context, regiones_Brasil_valores[position], 0);
                }

                public void onNothingSelected(AdapterView<?> parent) {
                    // Nothing to do
                }
            });
        } else {
            // Every other country hides the whole area code block.
            llAreaCode.setVisibility(View.GONE);
        }
    }

    private List<String> loadStates() {
        List<String> states = ladaManager.getStates();
        // Sorts in place the list that the manager returned. The other two loaders below do the
        // same.
        Collections.sort(states);
        return states;
    }

    private List<String> loadCities(String state) {
        List<String> cities = ladaManager.getCitiesByState(state);
        Collections.sort(cities);
        return cities;
    }

    private List<String> loadCodes(String state, String city) {
        List<String> ladas = ladaManager.getLadas(state, city);
        Collections.sort(ladas);
        return ladas;
    }

    /**
     * Linear search that returns 0 when there is no match. For example, ["A","B"] with "C" gives
     * 0, so a miss selects the first entry.
     */
    private int findStringArray(List<String> array, String string) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).equals(string)) {
                return i;
            }
        }
        return 0;
    }

    private void loadOperators() {
        // The operator picker is shown for "es" and "mx", the same countries that validateForm and
        // getOperator check.
        if (country.equals("es") || country.equals("mx")) {
            llOperator.setVisibility(View.VISIBLE);

            final OperatorManager operatorManager = new OperatorManager(context);
            OperatorDTO operator = operatorManager.loadOperator();
            // Names are listed for the stored operator's mobile country code.
            List<String> operators = operatorManager.getOperatorNames(operator.getMcc());

            // Se crea el adaptador para el spinner
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_spinner_dropdown_item, operators);
            // Se asocia el adaptador al spinner
            spOperators.setAdapter(adapter);

            // Se define el Listener para el Spinner.
            final AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {

                // Nothing is recorded on selection; getOperator and validateForm read the spinner
                // directly.
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

                public void onNothingSelected(AdapterView<?> parent) {
                    // Nothing to do
                }
            };

            // Se asocia el listener.
            spOperators.setOnItemSelectedListener(onItemSelectedListener);
        } else {
            llOperator.setVisibility(View.GONE);
        }
    }

    /**
     * Returns -1 for unlimited, or else the number of minutes in seconds. For example, "90" gives
     * 5400. Text that is not digit-only or exceeds the int range gives 0.
     */
    private long getNationalVoiceTariff() {
        if (unlimitedCalls) {
            return -1;
        }

        String callsLimitString = etCallsLimit.getText().toString();
        if (callsLimitString.matches("[0-9]+") && isNumber(callsLimitString)) {
            int callsLimit = Integer.parseInt(callsLimitString);
            // Widening to long before multiplying keeps large inputs such as 2000000000 minutes
            // from overflowing int.
            long callsLimitLong = callsLimit;
            return callsLimitLong * 60;
        }

        return 0;
    }

    private long getNationalDataTariff() {
        if (unlimitedData) {
            return -1;
        }

        long dataLimitLong = 0;
        String dataLimitString = etDataLimit.getText().toString();
        // The pattern only requires a leading digit. "1.5" passes it, then parseLong throws and
        // the amount becomes 0.
        if (dataLimitString.matches("[0-9].*")) {
            try {
                dataLimitLong = Long.parseLong(dataLimitString);
            } catch (NumberFormatException e) {
                dataLimitLong = 0;
            }
        }

        // GB is first converted to MB, then MB to bytes. For example, 2 GB gives 2×1024×1024×1024
        // = 2147483648, and 500 MB gives 524288000.
        if(dataUnit == DATA_UNIT_GB) {
            dataLimitLong = dataLimitLong * 1024;
        }

        return dataLimitLong * 1024 * 1024;
    }

    /**
     * Navigates to the permissions setup and closes the activity, whatever the value of isSuccess.
     */
    public void onApplicationInitiated(boolean isSuccess) {
        Navigator.navigateToPermissionsConfig(context);
        getActivity().finish();
    }
}
