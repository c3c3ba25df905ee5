/*
 * Builds a form for creating or editing an indicator: a name, a service picked from a spinner,
 * types chosen in a multi-choice dialog, a call or data limit, and up to three percentage alarms.
 * onCreate reads the intent extras, which pick create or edit mode; in edit mode it loads the
 * stored indicator, its alarms and its types before the views are filled. User actions change the
 * shared fields serviceSelected, typeModels and limit. The floating button reads them back and
 * passes them to the presenter. Results come back through the View overrides: a type list opens
 * the selection dialog, and success shows a toast, sets a result and finishes.
 */
package com.veldato.views.fragment.indicatorconfig

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.veldato.R
import com.veldato.databinding.ActivityIndicatorsConfigBinding
import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.AlarmModel
import com.veldato.logic.businessobjects.models.TypeModel
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.database.queryhelpers.TypeQueryHelper
import com.veldato.views.custombehavior.ToolbarHelper
import com.veldato.views.fragment.indicatorconfig.interfaces.IndicatorConfigContract
import java.util.Locale
import java.util.TreeMap

/**
 * Implements the contract's View, so the presenter it hands itself to through getInstance(this)
 * has somewhere to deliver types and success callbacks.
 */
class IndicatorsConfigActivity : AppCompatActivity(), IndicatorConfigContract.View {

    private lateinit var binding: ActivityIndicatorsConfigBinding

    // Presenter
    private lateinit var presenter: IndicatorConfigContract.Presenter

    // Context App
    private lateinit var context: Context

    // Global var
    private var serviceSelected: Int = 1

    /**
     * Replaced whole by the dialog's OK button and cleared when the service changes; in edit mode
     * it starts with the stored indicator's types.
     */
    private var typeModels: MutableList<TypeModel> = mutableListOf()

    /**
     * Working limit shared by the plus/minus buttons, the unlimited checkboxes and formatLimit; -1
     * stands for unlimited and 0 is the reset value.
     */
    private var limit: Long = 0

    /**
     * Bundle.getBoolean yields false when the key is absent, so extras without
     * CREATE_INDICATOR_ARG switch the screen to edit mode; no extras at all keep create mode.
     */
    private var createNewIndicator: Boolean = true

    /**
     * In edit mode it holds the stored alarms used to tick the slots; before saving it is replaced
     * by the alarms built from the form.
     */
    private var alarms: MutableList<AlarmModel> = mutableListOf()

    /**
     * Set only in edit mode; every edit path dereferences it with !!, relying on loadParams having
     * loaded it first.
     */
    private var indicator: IndicatorDTO? = null

    companion object {
        /**
         * The value under this key is read with getLong as the indicator's id; a missing key gives
         * 0.
         */
        const val INDICATOR_ID_ARG = "indicator_model"
        const val CREATE_INDICATOR_ARG = "create_indicator"

        // Increments
        private const val CALL_INCREMENTS = 50
        /**
         * Step for the data plus/minus buttons while the MB unit is selected; with GB the step is
         * 1.
         */
        private const val DATA_MB_INCREMENTS = 512

        // Data Unit positions
        private const val DATA_UNIT_MB = 0
        /**
         * Positions match the order of the units array in loadViewData; formatLimit multiplies by
         * 1024 when the GB position is selected.
         */
        private const val DATA_UNIT_GB = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndicatorsConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        presenter = IndicatorsConfigPresenter.getInstance(this)
        createNewIndicator = true
        alarms = mutableListOf()
        typeModels = mutableListOf()

        // Order matters: the mode must be known before the toolbar title is chosen, the adapters
        // must exist before loadDataEdit selects a position, and the listeners are installed first
        // so that checkbox changes made while filling edit data also run their listeners.
        loadParams()
        setupToolbar()
        loadViewData()
        loadListeners()

        if (!createNewIndicator) {
            loadDataEdit()
        }
    }

    private fun loadParams() {
        intent.extras?.let { params ->
            createNewIndicator = params.getBoolean(CREATE_INDICATOR_ARG)
        }

        intent.extras?.let { params ->
            if (!createNewIndicator) {
                // Copies the stored alarms and converts the stored type integers into TypeModel
                // objects, so later code works only on the activity's lists.
                val id = params.getLong(INDICATOR_ID_ARG)
                this.indicator = IndicatorQueryHelper.getIndicatorById(id)
                this.alarms.addAll(this.indicator!!.alarms)
                this.typeModels.addAll(TypeQueryHelper.findTypesFromTypeIntegers(this.indicator!!.types))
            }
        }
    }

    // Setup custom toolbar with the options variables
    private fun setupToolbar() {
        // The title depends on the mode, which is why setupToolbar runs after loadParams.
        val title = getString(
            if (createNewIndicator) R.string.indicators_config_create_title
            else R.string.indicators_config_edit_title
        )
        ToolbarHelper.setupNavigationActionBar(this, binding.toolbar, title)
    }

    // Set the initial configuration of the views
    private fun loadViewData() {
        // Positions 0, 1 and 2 are mapped to service numbers 1, 3 and 4 by chooseServiceByPosition
        // and mapped back by getServicePosition.
        val services = arrayOf(
            getString(R.string.call_service),
            getString(R.string.data_service),
            getString(R.string.wifi_service)
        )

        binding.spIndicatorService.adapter =
            ArrayAdapter(context, R.layout.view_spinner_item, services)

        val units = arrayOf(
            getString(R.string.mb_unit),
            getString(R.string.gb_unit)
        )

        binding.spDataUnit.adapter = ArrayAdapter(context, R.layout.view_spinner_item, units)
    }

    // Load the data to edit indicator
    private fun loadDataEdit() {
        // Copies the stored service so that setInfiniteLimitView and formatLimit take the matching
        // branch later.
        serviceSelected = indicator!!.service

        // Only services up to 4 can be edited
        if (serviceSelected <= 4) {
            binding.etIndicatorName.setText(indicator!!.name)
            // Name and service are locked in edit mode; editIndicator sends only limit, types and
            // alarms.
            binding.etIndicatorName.isEnabled = false
            binding.spIndicatorService.setSelection(getServicePosition(serviceSelected))
            binding.spIndicatorService.isEnabled = false

            // Lists the types one per line, without the "- " prefix that refreshView adds after a
            // new selection.
            var builderTypes = ""
            typeModels.forEach { model ->
                builderTypes += "${model.name}\n"
            }
            binding.tvIndicatorTypes.text = builderTypes
            binding.tvIndicatorTypes.isEnabled = true

            // Services 3 and 4 share the data layout, and service 1 uses the calls layout.
            when (indicator!!.service) {
                3, 4 -> {
                    binding.llCalls.visibility = View.GONE
                    binding.llData.visibility = View.VISIBLE
                    loadLimitEdit()
                }
                1 -> {
                    binding.llCalls.visibility = View.VISIBLE
                    binding.llData.visibility = View.GONE
                    loadLimitEdit()
                }
            }
        } else { // Read-only indicator
            binding.etIndicatorName.isEnabled = false
            binding.tvIndicatorTypes.isEnabled = false
            // Outside the editable range the fields are disabled and the save button hidden, so
            // such an indicator can only be viewed.
            binding.fabConfigIndicator.hide()
        }
    }

    // Load data limit and the alarms to edit indicator
    private fun loadLimitEdit() {
        when (indicator!!.service) {
            3, 4 -> {
                binding.llDataLimitValues.visibility = View.VISIBLE
                binding.llIndicatorAlarms.visibility = View.VISIBLE

                // A finite limit is shown as the raw number with the unit spinner left on its
                // first entry (MB), so formatLimit reads it back unchanged; for example, 2048
                // stays 2048.
                if (indicator!!.limit >= 0) {
                    binding.etDataLimit.setText(indicator!!.limit.toString())
                    loadAlarmsEdit()
                } else {
                    // Checking the box fires the listener from loadListeners, which calls
                    // setInfiniteLimitView(false), shows the infinite character and sets limit to
                    // -1.
                    binding.chUnlimitedData.isChecked = true
                    binding.tvDataLimitMinus.isEnabled = false
                    binding.tvDataLimitPlus.isEnabled = false
                    binding.etDataLimit.setText(getString(R.string.commons_infinite_char))
                }
            }
            1 -> {
                binding.llCallsLimitValues.visibility = View.VISIBLE
                binding.llIndicatorAlarms.visibility = View.VISIBLE

                if (indicator!!.limit >= 0) {
                    binding.etCallsLimit.setText(indicator!!.limit.toString())
                    loadAlarmsEdit()
                } else {
                    binding.chUnlimitedCalls.isChecked = true
                    binding.tvCallLimitMinus.isEnabled = false
                    binding.tvCallLimitPlus.isEnabled = false
                    binding.etCallsLimit.setText(getString(R.string.commons_infinite_char))
                }
            }
        }

        // Syncs limit so the plus/minus buttons step from the stored value; for example, a stored
        // 100 calls becomes 150 after one plus press.
        limit = indicator!!.limit
    }

    // Load the alarms in view to edit the indicator
    private fun loadAlarmsEdit() {
        // Alarms fill the three slots in list order, and any beyond the third are ignored. Ticking
        // a box reveals its slot through its listener, and setting progress updates the percentage
        // label through the seek bar listener.
        val size = alarms.size
        (0 until size).forEach { i ->
            val model = alarms[i]
            when (i) {
                0 -> {
                    binding.chAlarmOne.isChecked = true
                    binding.sbAlarmOne.progress = model.percentage
                }
                1 -> {
                    binding.chAlarmTwo.isChecked = true
                    binding.sbAlarmTwo.progress = model.percentage
                }
                2 -> {
                    binding.chAlarmThree.isChecked = true
                    binding.sbAlarmThree.progress = model.percentage
                }
            }
        }
    }

    // Load initial listeners of the view
    private fun loadListeners() {
        // Set the listener when change the service
        if (createNewIndicator) {
            // A Spinner reports its initial position 0 once laid out; that maps to service 1,
            // which equals the default serviceSelected, so the first callback resets nothing.
            binding.spIndicatorService.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // Nothing implementation
                    }

                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        val serviceSelected = chooseServiceByPosition(position)

                        // Reselecting the current service keeps the chosen types and limit.
                        if (serviceSelected != this@IndicatorsConfigActivity.serviceSelected) {
                            this@IndicatorsConfigActivity.serviceSelected = serviceSelected
                            binding.tvIndicatorTypes.text =
                                getString(R.string.indicator_click_to_modify)
                            // Types belong to a service, so a service change drops them and the
                            // user must pick again.
                            typeModels = mutableListOf()
                            limit = 0

                            when (this@IndicatorsConfigActivity.serviceSelected) {
                                3, 4 -> {
                                    binding.llCalls.visibility = View.GONE
                                    binding.llData.visibility = View.VISIBLE
                                    resetDataView()
                                }
                                1 -> {
                                    binding.llCalls.visibility = View.VISIBLE
                                    binding.llData.visibility = View.GONE
                                    resetCallView()
                                }
                            }

                            resetAlarms()
                        }
                    }
                }
        }

        // The dialog is opened asynchronously: the request goes to the presenter, and the list
        // arrives in getTypesByService.
        binding.tvIndicatorTypes.setOnClickListener {
            createMultiChoiceByService(serviceSelected)
        }

        // Unticked slots are hidden here and skipped by createAlarms.
        binding.chAlarmOne.setOnCheckedChangeListener { _, checked ->
            binding.llAlarmOne.visibility = if (checked) View.VISIBLE else View.GONE
        }

        binding.chAlarmTwo.setOnCheckedChangeListener { _, checked ->
            binding.llAlarmTwo.visibility = if (checked) View.VISIBLE else View.GONE
        }

        binding.chAlarmThree.setOnCheckedChangeListener { _, checked ->
            binding.llAlarmThree.visibility = if (checked) View.VISIBLE else View.GONE
        }

        // Checked means unlimited, so the inverted value tells setInfiniteLimitView to disable the
        // limit controls.
        binding.chUnlimitedCalls.setOnCheckedChangeListener { _, checked ->
            setInfiniteLimitView(!checked)
        }

        binding.chUnlimitedData.setOnCheckedChangeListener { _, checked ->
            setInfiniteLimitView(!checked)
        }

        // The label follows every progress change, including changes made in code by
        // loadAlarmsEdit.
        binding.sbAlarmOne.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // "%%" prints a literal percent sign; for example, progress 80 shows "80 %".
                binding.tvAlarmOne.text = String.format(Locale.getDefault(), "%d %%", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Implementation is null
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Implementation is null
            }
        })

        binding.sbAlarmTwo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                binding.tvAlarmTwo.text = String.format(Locale.getDefault(), "%d %%", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Implementation is null
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Implementation is null
            }
        })

        binding.sbAlarmThree.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                binding.tvAlarmThree.text = String.format(Locale.getDefault(), "%d %%", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Implementation is null
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Implementation is null
            }
        })

        // The buttons step the limit field rather than the typed text and then show limit; an
        // empty field disables stepping. For example, 100 becomes 150.
        binding.tvCallLimitPlus.setOnClickListener {
            if (binding.etCallsLimit.text.toString().isNotEmpty()) {
                limit += CALL_INCREMENTS
                binding.etCallsLimit.setText(limit.toString())
            }
        }

        binding.tvCallLimitMinus.setOnClickListener {
            if (binding.etCallsLimit.text.toString().isNotEmpty()) {
                limit -= CALL_INCREMENTS
                // Clamps at zero; for example, 30 minus 50 gives 0.
                if (limit < 0) {
                    limit = 0
                }
                binding.etCallsLimit.setText(limit.toString())
            }
        }

        binding.tvDataLimitPlus.setOnClickListener {
            if (binding.etDataLimit.text.toString().isNotEmpty()) {
                // Example: at 1024 with MB selected, a press gives 1536; with GB selected it gives
                // 1025.
                limit += if (binding.spDataUnit.selectedItemPosition == DATA_UNIT_MB) {
                    DATA_MB_INCREMENTS
                } else {
                    1
                }
                binding.etDataLimit.setText(limit.toString())
            }
        }

        binding.tvDataLimitMinus.setOnClickListener {
            if (binding.etDataLimit.text.toString().isNotEmpty()) {
                limit -= if (binding.spDataUnit.selectedItemPosition == DATA_UNIT_MB) {
                    DATA_MB_INCREMENTS
                } else {
                    1
                }
                // Same zero clamp as the call limit.
                if (limit < 0) {
                    limit = 0
                }
                binding.etDataLimit.setText(limit.toString())
            }
        }

        // The mode fixed in loadParams decides whether the form creates or edits.
        binding.fabConfigIndicator.setOnClickListener {
            if (createNewIndicator) {
                createIndicator()
            } else {
                editIndicator()
            }
        }
    }

    // Reset the call features in view
    private fun resetCallView() {
        // The text "0" matches limit, which resetAlarms sets to 0.
        binding.etCallsLimit.setText("0")
        binding.chUnlimitedCalls.isChecked = false
        resetAlarms()
    }

    // Reset the data features in view
    private fun resetDataView() {
        binding.etDataLimit.setText("0")
        binding.chUnlimitedData.isChecked = false
        // Returns the unit to MB, the first entry.
        binding.spDataUnit.setSelection(0)
        resetAlarms()
    }

    // Reset the alarms in view
    private fun resetAlarms() {
        // Default thresholds are 75, 85 and 100 percent, with labels set directly. It also zeroes
        // limit, which the reset view methods rely on so that the field and limit agree.
        binding.chAlarmOne.isChecked = false
        binding.sbAlarmOne.progress = 75
        binding.tvAlarmOne.text = "75 %"
        binding.chAlarmTwo.isChecked = false
        binding.sbAlarmTwo.progress = 85
        binding.tvAlarmTwo.text = "85 %"
        binding.chAlarmThree.isChecked = false
        binding.sbAlarmThree.progress = 100
        binding.tvAlarmThree.text = "100 %"
        limit = 0
    }

    // Create the Multichoice to select the types of the new indicator
    private fun createMultiChoiceByService(service: Int) {
        presenter.getTypesByService(service)
    }

    // Refresh the view when the types change
    private fun refreshView() {
        // Example: types A and B give "- A\n- B\n" followed by the click-to-modify prompt.
        var text = ""
        typeModels.forEach { model ->
            text += "- ${model.name}\n"
        }
        text += getString(R.string.indicator_click_to_modify)
        binding.tvIndicatorTypes.text = text
    }

    // Set the infinite value when the checkbox is selected
    private fun setInfiniteLimitView(value: Boolean) {
        // value true means finite: the controls are enabled and the limit restarts at 0,
        // discarding the previous number. false shows the infinite character and sets limit to -1.
        // Other services change nothing.
        when (serviceSelected) {
            3, 4 -> {
                binding.tvDataLimitPlus.isEnabled = value
                binding.tvDataLimitMinus.isEnabled = value
                binding.etDataLimit.isEnabled = value

                if (value) {
                    limit = 0
                    binding.etDataLimit.setText(limit.toString())
                } else {
                    binding.etDataLimit.setText(R.string.commons_infinite_char)
                    limit = -1
                }
            }
            1 -> {
                binding.tvCallLimitPlus.isEnabled = value
                binding.tvCallLimitMinus.isEnabled = value
                binding.etCallsLimit.isEnabled = value

                if (value) {
                    limit = 0
                    binding.etCallsLimit.setText(limit.toString())
                } else {
                    binding.etCallsLimit.setText(R.string.commons_infinite_char)
                    limit = -1
                }
            }
        }
    }

    // Validate the form and send the params to create the indicator
    private fun createIndicator() {
        val name = binding.etIndicatorName.text.toString()

        // Checks run in order, name then types, and only the first failure is reported.
        if (name.isEmpty()) {
            Toast.makeText(context, R.string.indicator_error_empty_name, Toast.LENGTH_SHORT).show()
        } else if (typeModels.isEmpty()) {
            Toast.makeText(context, R.string.indicator_error_empty_types, Toast.LENGTH_SHORT).show()
        } else {
            // The limit is derived before the alarms; new alarms carry id -1 because the indicator
            // has no id yet.
            val dataLimit = formatLimit()
            alarms = createAlarms(-1L)

            presenter.createIndicator(
                name,
                serviceSelected,
                dataLimit,
                typeModels,
                alarms
            )
        }
    }

    // Send the params to edit the indicator
    private fun editIndicator() {
        // Alarms are rebuilt from the form with the existing indicator's id, replacing the loaded
        // list.
        alarms = createAlarms(indicator!!.id)

        presenter.editIndicator(
            indicator!!.id,
            formatLimit(),
            typeModels,
            alarms
        )
    }

    // Set the format of the value depending of the unselected options
    private fun formatLimit(): Long {
        // Recomputes limit from the checkbox and the text and ignores its previous value. Text
        // that is not all digits, such as empty, "-5" or the infinite character, becomes 0. Other
        // services return limit unchanged.
        when (serviceSelected) {
            3, 4 -> {
                limit = if (binding.chUnlimitedData.isChecked) {
                    -1
                } else {
                    val auxDataLimit = binding.etDataLimit.text.toString()

                    // A digit string longer than Long's range makes toLong throw
                    // NumberFormatException.
                    val parsedDataLimit = if (auxDataLimit.matches(Regex("[0-9]+"))) {
                        auxDataLimit.toLong()
                    } else {
                        0L
                    }

                    // GB is stored as MB; for example, "2" with GB selected gives 2048.
                    if (binding.spDataUnit.selectedItemPosition == DATA_UNIT_GB) {
                        parsedDataLimit.times(1024)
                    } else {
                        parsedDataLimit
                    }
                }
            }
            1 -> {
                limit = if (binding.chUnlimitedCalls.isChecked) {
                    -1L
                } else {
                    val auxCallLimit = binding.etCallsLimit.text.toString()

                    if (auxCallLimit.matches(Regex("[0-9]+"))) {
                        auxCallLimit.toLong()
                    } else {
                        0L
                    }
                }
            }
        }

        return limit
    }

    // Create the alarm model to the new indicator
    private fun createAlarms(id: Long): MutableList<AlarmModel> {
        // Only ticked slots with progress above 0 become alarms, kept in slot order, so the list
        // holds zero to three entries.
        val alarmsCreated = mutableListOf<AlarmModel>()

        if (binding.chAlarmOne.isChecked) {
            if (binding.sbAlarmOne.progress > 0) {
                alarmsCreated.add(createAlarm(id, binding.sbAlarmOne.progress))
            }
        }

        if (binding.chAlarmTwo.isChecked) {
            if (binding.sbAlarmTwo.progress > 0) {
                alarmsCreated.add(createAlarm(id, binding.sbAlarmTwo.progress))
            }
        }

        if (binding.chAlarmThree.isChecked) {
            if (binding.sbAlarmThree.progress > 0) {
                alarmsCreated.add(createAlarm(id, binding.sbAlarmThree.progress))
            }
        }

        return alarmsCreated
    }

    // Create the alarm with the params selected
    private fun createAlarm(id: Long, progress: Int): AlarmModel {
        // Every alarm gets 0L as its first argument and true as its last; only the id and the
        // percentage vary.
        return AlarmModel(
            0L,
            id,
            progress,
            true
        )
    }

    // Callback on indicator created
    override fun onIndicatorCreated() {
        // On success a toast is shown before the activity closes.
        Toast.makeText(context, R.string.indicator_create_success, Toast.LENGTH_SHORT).show()
        createOrEditIndicator()
    }

    // Callback on indicator edited
    override fun onIndicatorEdited() {
        Toast.makeText(context, R.string.indicator_edit_success, Toast.LENGTH_SHORT).show()
        createOrEditIndicator()
    }

    // Callback on types to create a multichoice
    override fun getTypesByService(types: List<TypeModel>) {
        // The TreeMap is keyed by list index, so the selection keeps the list's order whatever the
        // tick order. For example, ticking item 2 and then item 0 yields types[0], types[2].
        val tempListSelection = TreeMap<Int, TypeModel>()
        val typeItems = Array<CharSequence>(types.size) { types[it].name }

        // Declared before the builder so the tick callback can reach the dialog; it is assigned
        // before the dialog can receive clicks.
        var alertDialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context).apply {
            setTitle(getString(R.string.choice_types))
            // Passing null starts with nothing ticked, so the earlier selection is not
            // preselected.
            setMultiChoiceItems(typeItems, null) { _, which, isChecked ->
                if (isChecked) {
                    tempListSelection[which] = types[which]
                } else {
                    tempListSelection.remove(which)
                }

                // OK stays enabled only while at least one type is ticked.
                alertDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                    !tempListSelection.isEmpty()
            }
            // OK replaces typeModels entirely; Cancel leaves the previous selection.
            setPositiveButton(getString(R.string.ok_message)) { _, _ ->
                typeModels = ArrayList(tempListSelection.values)

                refreshView()
            }
            setNegativeButton(getString(R.string.dialog_cancel)) { _, _ ->
                // Nothing implementation
            }
        }
        alertDialog = builder.create()

        // AlertDialog.getButton returns the button only once the dialog is shown, so OK is
        // disabled after show; nothing is shown while the activity is finishing.
        if (!isFinishing) {
            alertDialog.show()
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        }
    }

    // Finish result of the activity when the editing or creation ends successfully
    private fun createOrEditIndicator() {
        // Sets a fixed result code and then closes the screen.
        setResult(4123)
        finish()
    }

    // Check service selected in the spinner
    private fun chooseServiceByPosition(position: Int): Int {
        // Inverse of getServicePosition; for example, position 1 gives service 3, and any unknown
        // position falls back to service 1.
        return when (position) {
            1 -> 3
            2 -> 4
            else -> 1
        }
    }

    // Get position with the ID from the indicator service
    private fun getServicePosition(serviceType: Int): Int {
        // Unknown services fall back to position 0.
        return when (serviceType) {
            3 -> 1
            4 -> 2
            else -> 0
        }
    }
}
