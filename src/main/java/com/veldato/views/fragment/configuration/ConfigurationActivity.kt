/*
 * Collects a phone plan setup from the user: tariff type, billing day, call and data limits and,
 * depending on the country code, an area code and an operator. It then passes the result to the
 * presenter. onCreate fills the widgets with defaults and stored values first, then attaches
 * listeners. The checkbox, spinner and button listeners keep the userIsPostpaid, unlimitedCalls,
 * unlimitedData and dataUnit fields in step with the screen. On save, getTariff, getLada and
 * getOperator read those fields and widgets into model objects for the presenter's
 * saveConfiguration. The contract callbacks onConfigurationSaved and onApplicationInitiated then
 * chain presenter initialization and navigation to the permissions screen, closing this activity.
 */
package com.veldato.views.fragment.configuration

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.veldato.R
import com.veldato.databinding.ActivityReconfigureAppBinding
import com.veldato.logic.businessobjects.models.TariffModel
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.logic.utils.DataUtils
import com.veldato.navigation.Navigator
import com.veldato.utils.lada.LadaDTO
import com.veldato.utils.lada.LadaManager
import com.veldato.utils.operator.OperatorDTO
import com.veldato.utils.operator.OperatorManager
import com.veldato.views.custombehavior.FabHelper
import com.veldato.views.custombehavior.ToolbarHelper
import com.veldato.views.fragment.configuration.interfaces.ConfigurationContract

class ConfigurationActivity : AppCompatActivity(), ConfigurationContract.View {

    /**
     * View binding for the layout; it is set in onCreate, so every helper here must run after that
     * point.
     */
    private lateinit var binding: ActivityReconfigureAppBinding
    private lateinit var configurationPresenter: ConfigurationContract.Presenter
    /**
     * Holds the activity itself; it is assigned before the presenter and LadaManager are built
     * because both receive it.
     */
    private lateinit var context: Context
    private lateinit var ladaManager: LadaManager
    /**
     * Country code from DataUtils, compared with "mx", "es" and "br" to decide which area code and
     * operator widgets are shown, validated and saved.
     */
    private lateinit var country: String

    /**
     * Set by the plan buttons, and true means POSTPAID in getTariff. onCreate starts it as true.
     */
    private var userIsPostpaid: Boolean = false
    /**
     * Mirrors the unlimited calls checkbox; while true, getNationalVoiceTariff returns -1 without
     * reading the text field.
     */
    private var unlimitedCalls: Boolean = false
    private var unlimitedData: Boolean = false
    /**
     * Holds DATA_UNIT_GB or DATA_UNIT_MB, set from the unit spinner and read only by
     * getNationalDataTariff.
     */
    private var dataUnit: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReconfigureAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        configurationPresenter = ConfigurationPresenter.newInstance(this, context)
        ladaManager = LadaManager(context)
        country = DataUtils.getCountryCode(context)
        dataUnit = DATA_UNIT_GB
        userIsPostpaid = true
        // Defaults are set before loadListeners attaches the checkbox and button listeners. The
        // area code spinners get their listeners inside loadViewsConfigurations, through loadLada,
        // right after their stored selection is applied.
        loadViews()
        loadViewsConfigurations()
        loadListeners()
        FabHelper.showFab(binding.fabReconfigureApp)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_app_configuration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The skip action saves whatever the form holds without calling validateForm, so a
            // limit that does not start with a digit becomes 0 in the tariff getters.
            R.id.action_skip_configuration -> {
                saveConfiguration()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadViews() {
        ToolbarHelper.setupDefaultActionBar(this, binding.toolbar)
        binding.tvToolbarTitle.setText(R.string.commons_app_configuration)
    }

    /**
     * Load defaults views configurations.
     */
    private fun loadViewsConfigurations() {
        loadBillingDefaultValues()
        loadLimitsCallsDefaultValues()
        loadLimitsDataDefaultValues()
        loadLada()
        loadOperators()
    }

    /**
     * Load default billing day.
     */
    private fun loadBillingDefaultValues() {
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // day changes only by scrolling or with the minus and plus buttons.
        binding.npBillingDay.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // Days run from 1 to 31 whatever the month; the minus and plus listeners wrap at these
        // same bounds.
        binding.npBillingDay.maxValue = 31
        binding.npBillingDay.minValue = 1
        binding.npBillingDay.value = 1
    }

    /**
     * Load default limit and format calls limit field.
     */
    private fun loadLimitsCallsDefaultValues() {
        binding.etCallsLimit.setText(0.toString())
        unlimitedCalls = false
    }

    /**
     * Load default limit and format data limit field and data unit.
     */
    private fun loadLimitsDataDefaultValues() {
        binding.etDataLimit.setText(0.toString())
        unlimitedData = false
        // Spinner position 0 is GB and position 1 is MB; the unit listener in loadDataListeners
        // depends on this order.
        val dataUnits = arrayOf(" GB ", " MB ")
        binding.spDataUnit.adapter = ArrayAdapter(context, R.layout.view_spinner_item, dataUnits)
    }

    /**
     * Load common listeners.
     */
    private fun loadListeners() {
        loadCommonsListeners()
        loadVoiceListeners()
        loadDataListeners()
    }

    /**
     * Load listeners of views that are common in all layouts.
     */
    private fun loadCommonsListeners() {

        loadMonthlyPlanListeners()
        loadBillingDayListeners()

        // The floating button is the validated path to saving. On failure, the red titles set by
        // validateForm mark the fields to fix, and a toast asks the user to check the form.
        binding.fabReconfigureApp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (validateForm()) {
                    saveConfiguration()
                } else {
                    Toast.makeText(
                        context,
                        R.string.formulary_error_please_check,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Reads the form into a tariff, an area code and an operator, then hands them to the presenter
     * with the country; the flow continues in onConfigurationSaved.
     */
    private fun saveConfiguration() {
        val tariff = getTariff()
        val lada = getLada()
        val operator = getOperator()
        configurationPresenter.saveConfiguration(tariff, lada, operator, country)
    }

    private fun getTariff(): TariffModel {
        // The type follows the plan buttons, and the limits are converted to seconds and bytes by
        // the national tariff getters.
        val tariffType =
            (if (userIsPostpaid) TariffModel.TariffType.POSTPAID else TariffModel.TariffType.PREPAID)
        val billingDay = binding.npBillingDay.value
        val voiceTariff = getNationalVoiceTariff()
        val dataTariff = getNationalDataTariff()
        return TariffModel(tariffType, billingDay, voiceTariff, dataTariff)
    }

    /**
     * Starts from the operator stored by OperatorManager so its other values, such as the mcc,
     * carry over, and overwrites only the operator name. That name is the spinner's text for
     * Mexico and Spain and an empty string elsewhere.
     */
    private fun getOperator(): OperatorDTO {
        val operatorManager = OperatorManager(context)
        val operatorDto = operatorManager.loadOperator()
        when (country) {
            "mx" -> {
                operatorDto.operator = binding.spOperators.selectedItem.toString()
            }
            "es" -> {
                operatorDto.operator = binding.spOperators.selectedItem.toString()
            }
            else -> {
                operatorDto.operator = ""
            }
        }
        return operatorDto
    }

    /**
     * Only Mexico reads the three cascading spinners. Every other country, Brazil included, gets
     * an empty state, city and code.
     */
    private fun getLada(): LadaDTO {
        var state = ""
        var city = ""
        var code = ""
        if (country == "mx") {
            state = binding.spStates.selectedItem as String
            city = binding.spCities.selectedItem as String
            code = binding.spLadas.selectedItem as String
        }
        return LadaDTO(state, city, code)
    }

    /**
     * Once saving is reported, asks the presenter to initialize the application; navigation waits
     * for onApplicationInitiated.
     */
    override fun onConfigurationSaved() {
        configurationPresenter.initApplication()
    }

    /**
     * Validates the data entered in the form.
     * @return a boolean indicating whether the validation is correct or not.
     */
    private fun validateForm(): Boolean {
        // isValid is cleared rather than returned early, so every field is checked in one pass.
        // Each bad title turns red, and each good one is reset to the normal color.
        var isValid = true
        // A checked unlimited box skips the check, because the field then holds the infinite
        // character rather than a number.
        if (!binding.chUnlimitedCalls.isChecked) {
            if(isNumber(binding.etCallsLimit.text.toString())) {
                binding.tvCallLimitTitle.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary))
            } else {
                binding.tvCallLimitTitle.setTextColor(ContextCompat.getColor(context, R.color.percentage_red))
                isValid = false
            }
        }
        if (!binding.chUnlimitedData.isChecked) {
            if(isNumber(binding.etDataLimit.text.toString())) {
                binding.tvDataLimitTitle.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary))
            } else {
                binding.tvDataLimitTitle.setTextColor(ContextCompat.getColor(context, R.color.percentage_red))
                isValid = false
            }
        }
        when (country) {
            "mx" -> {
                // Position 0 of the operator spinner counts as no choice, so the user must pick a
                // later entry. Countries other than Mexico and Spain skip this check.
                if (binding.spOperators.selectedItemPosition == 0) {
                    binding.tvOperatorTitle.setTextColor(ContextCompat.getColor(context, R.color.percentage_red))
                    isValid = false
                } else {
                    binding.tvOperatorTitle.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary))
                }
            }

            "es" -> {
                if (binding.spOperators.selectedItemPosition == 0) {
                    binding.tvOperatorTitle.setTextColor(ContextCompat.getColor(context, R.color.percentage_red))
                    isValid = false
                } else {
                    binding.tvOperatorTitle.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary))
                }
            }
        }
        return isValid
    }

    /**
     * Accepts whatever String.toInt parses, so "-5" passes, while "", "1.5" or a value above
     * Int.MAX_VALUE fail.
     */
    private fun isNumber(text: String): Boolean {
        return try {
            text.toInt()
            true
        } catch(e: Exception) {
            false
        }
    }

    /**
     * Load listeners of views in the voice data section.
     */
    private fun loadVoiceListeners() {
        binding.chUnlimitedCalls.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // The field is updated before the views so getNationalVoiceTariff sees the new
                // state. The helper gets the inverse because an unlimited plan disables the limit
                // field.
                unlimitedCalls = isChecked
                setCallsLimitViewsEnabled(!isChecked)
            }
        })
    }

    /**
     * Load listeners of views in the internet data section.
     */
    private fun loadDataListeners() {
        binding.chUnlimitedData.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                unlimitedData = isChecked
                setDataLimitViewsEnabled(!isChecked)
            }
        })

        binding.spDataUnit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Maps position 0 (" GB ") to DATA_UNIT_GB and any other position to DATA_UNIT_MB,
                // whatever the constants' numeric values are.
                dataUnit = if (position == 0) DATA_UNIT_GB else DATA_UNIT_MB
            }

            // With no selection, the unit falls back to GB and the limit is reset to 0.
            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                dataUnit = DATA_UNIT_GB
                binding.etDataLimit.setText(0.toString())
            }
        }
    }

    /**
     * Set call limit views to enable or disabled.
     * @param isChecked
     * If checked: views are enabled, if unchecked: views are disabled
     */
    private fun setCallsLimitViewsEnabled(isChecked: Boolean) {
        // The parameter means enabled. Enabling resets the limit to 0 and disabling shows the
        // infinite character string, which getNationalVoiceTariff never parses while
        // unlimitedCalls is true.
        binding.etCallsLimit.isEnabled = isChecked

        if (isChecked) {
            binding.etCallsLimit.setText(0.toString())
        } else {
            binding.etCallsLimit.setText(R.string.commons_infinite_char)
        }
    }

    /**
     * Set data limit views to enable or disabled.
     * @param isChecked
     * If checked: views are enabled, if unchecked: views are disabled
     */
    private fun setDataLimitViewsEnabled(isChecked: Boolean) {
        // Both the unit spinner and the limit field are locked while data is unlimited;
        // re-enabling resets the limit to 0 but keeps the chosen unit.
        binding.spDataUnit.isEnabled = isChecked
        binding.etDataLimit.isEnabled = isChecked

        if (isChecked) {
            binding.etDataLimit.setText(0.toString())
        } else {
            binding.etDataLimit.setText(R.string.commons_infinite_char)
        }
    }

    /**
     * Load listeners of minus and plus buttons in the billing day section.
     */
    private fun loadBillingDayListeners() {
        binding.tvBillingDayMinus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val billingDay = binding.npBillingDay.value
                // Wraps around, so minus from day 1 gives 31.
                if (billingDay > 1) {
                    binding.npBillingDay.value = billingDay - 1
                } else {
                    binding.npBillingDay.value = 31
                }
            }
        })

        binding.tvBillingDayPlus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val billingDay = binding.npBillingDay.value
                // Wraps around, so plus from day 31 gives 1.
                if (billingDay < 31) {
                    binding.npBillingDay.value = billingDay + 1
                } else {
                    binding.npBillingDay.value = 1
                }
            }
        })
    }

    /**
     * Load listeners of monthly plan layout views.
     */
    private fun loadMonthlyPlanListeners() {
        // The two buttons act as a pair of radio options; each handler sets userIsPostpaid and
        // swaps the selected and off backgrounds.
        binding.btUserHasNotPlan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                setUserHasNotPlanViews()
            }
        })

        binding.btUserHasPlan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                setUserHasPlanViews()
            }
        })
    }

    /**
     * Set user has plan views when the has plan option is selected.
     */
    private fun setUserHasPlanViews() {
        userIsPostpaid = true
        binding.btUserHasPlan.setBackgroundResource(R.drawable.custom_button_selector)
        binding.btUserHasNotPlan.setBackgroundResource(R.drawable.custom_button_selector_off)
    }

    /**
     * Set user has not plan views when the has not plan option is selected.
     */
    private fun setUserHasNotPlanViews() {
        userIsPostpaid = false
        binding.btUserHasPlan.setBackgroundResource(R.drawable.custom_button_selector_off)
        binding.btUserHasNotPlan.setBackgroundResource(R.drawable.custom_button_selector)
    }

    /**
     * Mexico gets three cascading spinners for state, city and area code, prefilled from the
     * stored LadaDTO. Brazil gets a single city spinner, and other countries hide the section.
     */
    private fun loadLada() {
        when (country) {
            "mx" -> {
                binding.llAreaCode.visibility = LinearLayout.VISIBLE
                // lada starts as the stored choice and is then updated by the listeners below, so
                // each cascade step can reselect the matching city and code in the new lists.
                val lada = ladaManager.loadLada()
                val states = loadStates()
                // Cities and codes start empty when nothing was stored, and are filled once a
                // state is selected.
                val cities =
                    if (lada.state.isEmpty()) ArrayList<String>() else loadCities(lada.state)
                val codes =
                    if (lada.city.isEmpty()) ArrayList<String>() else loadCodes(lada.state, lada.city)

                // The adapters wrap the mutable lists themselves, which is why the listeners
                // refill them with clear and addAll followed by notifyDataSetChanged instead of
                // building new adapters.
                val statesAdapter = ArrayAdapter<String>(
                    context,
                    android.R.layout.simple_spinner_dropdown_item,
                    states
                )
                val citiesAdapter = ArrayAdapter<String>(
                    context,
                    android.R.layout.simple_spinner_dropdown_item,
                    cities
                )
                val codesAdapter = ArrayAdapter<String>(
                    context,
                    android.R.layout.simple_spinner_dropdown_item,
                    codes
                )

                binding.spStates.adapter = statesAdapter
                binding.spCities.adapter = citiesAdapter
                binding.spLadas.adapter = codesAdapter

                // findStringArray returns 0 for a missing name and an empty state gives -1. Only a
                // match past the first entry calls setSelection, since position 0 is the spinner's
                // starting selection.
                val positionState =
                    if (lada.state.isNotEmpty()) findStringArray(states, lada.state) else -1
                if (positionState > 0) {
                    binding.spStates.setSelection(positionState)
                }
                // Picking a state reloads its sorted cities and reselects the remembered city, or
                // the first city if it is not listed, then does the same for the codes. For
                // example, a stored city missing from the new state gives position 0, so lada.city
                // becomes that state's first city.
                binding.spStates.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        lada.state = states[position]
                        val newCities = loadCities(lada.state)
                        cities.clear()
                        cities.addAll(newCities)
                        citiesAdapter.notifyDataSetChanged()
                        val positionCity = findStringArray(cities, lada.city)
                        binding.spCities.setSelection(positionCity)
                        lada.city = cities[positionCity]
                        val newCodes = loadCodes(lada.state, lada.city)
                        codes.clear()
                        codes.addAll(newCodes)
                        codesAdapter.notifyDataSetChanged()
                        val positionCode = findStringArray(codes, lada.code)
                        binding.spLadas.setSelection(positionCode)
                        lada.code = codes[positionCode]
                    }
                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
                val positionCity =
                    if (lada.city.isNotEmpty()) findStringArray(cities, lada.city) else -1
                if (positionCity > 0) {
                    binding.spCities.setSelection(positionCity)
                }
                // Picking a city refreshes only the codes, reselecting the remembered code or else
                // the first one.
                binding.spCities.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        lada.city = cities[position]
                        val newCodes = loadCodes(lada.state, lada.city)
                        codes.clear()
                        codes.addAll(newCodes)
                        codesAdapter.notifyDataSetChanged()
                        val positionCode = findStringArray(codes, lada.code)
                        binding.spLadas.setSelection(positionCode)
                        lada.code = codes[positionCode]
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
                val positionCode =
                    if (lada.code.isNotEmpty()) findStringArray(codes, lada.code) else -1
                if (positionCode > 0) {
                    binding.spLadas.setSelection(positionCode)
                }
                // The code spinner ends the chain and only records the choice.
                binding.spLadas.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        lada.code = codes[position]
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
            "br" -> {
                // Only the city spinner stays visible, and the operator spinner is hidden here as
                // well.
                binding.llAreaCode.visibility = LinearLayout.VISIBLE
                binding.spStates.visibility = LinearLayout.GONE
                binding.spLadas.visibility = LinearLayout.GONE
                binding.spOperators.visibility = LinearLayout.GONE
                // Names and numeric codes come from two resource arrays read by the same index, so
                // entry i of ddd_brazil must belong to entry i of ddd_brazil_values.
                val citiesNames = resources.getStringArray(R.array.ddd_brazil)
                val citiesCodes = resources.getIntArray(R.array.ddd_brazil_values)
                val citiesAdapter = ArrayAdapter<String>(
                    context,
                    android.R.layout.simple_spinner_dropdown_item,
                    citiesNames
                )
                binding.spCities.adapter = citiesAdapter
                binding.spCities.onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // The area code goes to DataPreferencesHelper at selection time rather
                        // than in saveConfiguration, which is why getLada returns empty values for
                        // Brazil.
                        DataPreferencesHelper.setAreaCode(context, citiesCodes[position], 0)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
            }
            else -> {
                // Other countries
                binding.llAreaCode.visibility = LinearLayout.GONE
            }
        }
    }

    /**
     * The three loaders sort the lists from LadaManager in place, so the spinners show entries in
     * natural string order, and findStringArray searches them in that order.
     */
    private fun loadStates(): MutableList<String> {
        val states = ladaManager.states
        states.sort()
        return states
    }

    private fun loadCities(state: String): MutableList<String> {
        val cities = ladaManager.getCitiesByState(state)
        cities.sort()
        return cities
    }

    private fun loadCodes(state: String, city: String): MutableList<String> {
        val codes = ladaManager.getLadas(state, city)
        codes.sort()
        return codes
    }

    /**
     * Linear search for an exact match. It returns 0, the first entry, when nothing matches, so
     * callers fall back to the first item instead of an invalid position.
     */
    private fun findStringArray(array: MutableList<String>, item: String): Int {
        for (i in array.indices) {
            if (array[i] == item) {
                return i
            }
        }
        return 0
    }

    private fun loadOperators() {
        when (country) {
            "mx" -> {
                binding.llOperator.visibility = LinearLayout.VISIBLE
                val operatorManager = OperatorManager(context)
                // The operator list is chosen by the mobile country code stored with the current
                // operator.
                val mcc = operatorManager.loadOperator().mcc
                val operators = operatorManager.getOperatorNames(mcc)
                val operatorsAdapter = ArrayAdapter<String>(
                    context,
                    android.R.layout.simple_spinner_dropdown_item,
                    operators
                )
                binding.spOperators.adapter = operatorsAdapter
                binding.spOperators.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    // The listeners are empty because getOperator and validateForm read the choice
                    // directly from the spinner.
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
            "es" -> {
                binding.llOperator.visibility = LinearLayout.VISIBLE
                val operatorManager = OperatorManager(context)
                val mcc = operatorManager.loadOperator().mcc
                val operators = operatorManager.getOperatorNames(mcc)
                val operatorsAdapter = ArrayAdapter<String>(
                    context,
                    android.R.layout.simple_spinner_dropdown_item,
                    operators
                )
                binding.spOperators.adapter = operatorsAdapter
                binding.spOperators.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
            else -> {
                // Other countries
                binding.llOperator.visibility = LinearLayout.GONE
            }
        }
    }

    /**
     * Returns seconds: -1 means unlimited, otherwise minutes times 60, so 100 gives 6000. Text
     * that does not start with a digit or does not parse as an Int gives 0.
     */
    private fun getNationalVoiceTariff(): Long {
        return if (unlimitedCalls) {
            -1L
        } else {
            if (Regex("[0-9].*").matches(binding.etCallsLimit.text.toString())) {
                (binding.etCallsLimit.text.toString().toIntOrNull() ?: 0) * 60L
            } else {
                0L
            }
        }
    }

    /**
     * Returns bytes: -1 means unlimited. A GB amount is multiplied by 1024 to get MB and then by
     * 1024 * 1024, so 2 GB gives 2147483648 and 5 MB gives 5242880. The Long arithmetic keeps such
     * values from overflowing Int.
     */
    private fun getNationalDataTariff(): Long {
        return if (unlimitedData) {
            -1L
        } else {
            val dataLimit = if (Regex("[0-9].*").matches(binding.etDataLimit.text.toString())) {
                binding.etDataLimit.text.toString().toLong()
            } else {
                0L
            }
            (if (dataUnit == DATA_UNIT_GB) 1024L * dataLimit else dataLimit) *
                    (1024L * 1024L)
        }
    }

    /**
     * Navigates to the permissions setup whatever done holds, then finishes this activity.
     */
    override fun onApplicationInitiated(done: Boolean) {
        Navigator.navigateToPermissionsConfig(context)
        finish()
    }

    /**
     * The unit ids are only compared with each other. The spinner listener maps positions
     * explicitly, so these numbers need not match spinner positions.
     */
    companion object {
        private const val DATA_UNIT_MB = 0
        private const val DATA_UNIT_GB = 1
    }
}
