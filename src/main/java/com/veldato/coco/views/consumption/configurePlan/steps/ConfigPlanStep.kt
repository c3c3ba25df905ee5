/*
 * Builds the vertical-stepper step where the user picks a prepaid or recurring plan and, for a
 * recurring plan, a monthly or custom period with a day count. createStepContentLayout inflates
 * the layout, binds the views, wires the radio-group listeners and then restores the last choices
 * from SharedPreference. The selected* fields hold the current choice as string resource ids plus
 * a day string. changePeriodVisibility and changePeriodDaysVisibility both update those fields and
 * toggle which blocks are shown. getStepDataAsHumanReadableString writes the choice back to
 * SharedPreference and builds the summary text, and getStepData packs the same fields into a
 * PlanTypeHolder.
 */
package com.veldato.coco.views.consumption.configurePlan.steps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.veldato.coco.R
import com.veldato.coco.utils.SharedPreference
import veldato.com.verticalstepperform.Step

/**
 *
 * Step to choose the plan type and the period days
 *
 */
class ConfigPlanStep(
        parentContext: Context,
    title: String,
    subtitle: String = ""
) : Step<ConfigPlanStep.PlanTypeHolder>(title, subtitle) {

    /**
     * planType and periodType carry string resource ids such as R.string.config_plan_prepaid, and
     * days is the parsed day count.
     */
    class PlanTypeHolder(var planType: Int, var periodType: Int, var days: Int)

    private lateinit var mRadioRecurrente: RadioButton
    private lateinit var mRadioPrepago: RadioButton
    private lateinit var mRadioMensual: RadioButton
    private lateinit var mRadioCustom: RadioButton

    private lateinit var mRadioGroupPlanType: RadioGroup
    private lateinit var mLayPeriod: LinearLayout
    private lateinit var mRadioGroupPeriod: RadioGroup
    private lateinit var mPeriodDays: TextInputEditText
    private lateinit var mPeriodDaysBlock: TextInputLayout

    /**
     * Both hold string resource ids, and R.string.empty marks that nothing has been chosen yet.
     */
    private var selectedPlanType: Int = R.string.empty
    private var selectedPeriodType: Int = R.string.empty
    /**
     * Kept as text because it mirrors the EditText, and parsed to Int only in getStepData.
     */
    private var selectedPeriodDays: String = "30"

    private var mContext: Context = parentContext

    override fun createStepContentLayout(): View {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.step_plan_type, null, false)
        loadViews(layoutView)
        setListeners()
        // Saved values are loaded after the listeners are attached, so checking a radio button
        // here runs the same listener logic as a user tap.
        getSavedValues()
        return layoutView
    }

    private fun loadViews(root: View){
        mRadioRecurrente = root.findViewById(R.id.radioRecurrente)
        mRadioPrepago = root.findViewById(R.id.radioPrepago)
        mRadioMensual = root.findViewById(R.id.radioMensual)
        mRadioCustom = root.findViewById(R.id.radioCustom)

        mRadioGroupPlanType = root.findViewById(R.id.radioGroupPlanType)
        mLayPeriod = root.findViewById(R.id.layPeriod)
        mRadioGroupPeriod = root.findViewById(R.id.radioGroupPeriod)
        mPeriodDays = root.findViewById(R.id.periodDays)
        mPeriodDaysBlock = root.findViewById(R.id.periodDaysBlock)
    }

    private fun getSavedValues(){
        if(SharedPreference.getValueString(mContext, "com.veldato.coco.PLAN_TYPE") == "Recurrente"){
            changePeriodVisibility(true, R.string.config_plan_postpaid)
        } else {
            changePeriodVisibility(false, R.string.config_plan_prepaid)
        }

        if(SharedPreference.getValueString(mContext, "com.veldato.coco.PLAN_TYPE_DAY") == "Mensual"){
            changePeriodDaysVisibility(true, R.string.config_plan_period_monthly)
        } else {
            changePeriodDaysVisibility(false, R.string.config_plan_period_custom)
        }

        // Days are restored last because checking Mensual above can fire the period listener,
        // whose setPeriodDaysDefault resets the field to 30; this line then puts the saved value
        // back. A missing preference falls back to "30".
        selectedPeriodDays = SharedPreference.getValueString(mContext, "com.veldato.coco.PERIOD_DAYS") ?: "30"
        mPeriodDays.setText(selectedPeriodDays)
    }

    private fun setListeners(){
        mRadioGroupPlanType.setOnCheckedChangeListener { radioGroup, id ->
            when(id){
                R.id.radioPrepago -> changePeriodVisibility(false, R.string.config_plan_prepaid)
                R.id.radioRecurrente -> changePeriodVisibility(true, R.string.config_plan_postpaid)
            }
        }
        mRadioGroupPeriod.setOnCheckedChangeListener { radioGroup, id ->
            when(id){
                R.id.radioMensual -> {
                    changePeriodDaysVisibility(true, R.string.config_plan_period_monthly)
                    // Choosing monthly always resets the day count to 30 and discards any custom
                    // value typed earlier.
                    setPeriodDaysDefault()
                }
                R.id.radioCustom -> changePeriodDaysVisibility(false, R.string.config_plan_period_custom)
            }
        }
    }

    private fun setPeriodDaysDefault(){
        mPeriodDays.setText("30")
        selectedPeriodDays = "30"
    }

    private fun changePeriodVisibility(isVisible: Boolean, planTypeId: Int){
        selectedPlanType = planTypeId
        if(isVisible){
            mRadioRecurrente.isChecked = true
            mLayPeriod.visibility = View.VISIBLE
            // For a recurring plan the day field is shown only with the custom period, and it
            // stays hidden with monthly.
            mPeriodDaysBlock.visibility = if(mRadioCustom.isChecked) View.VISIBLE else View.GONE
        } else {
            mRadioPrepago.isChecked = true
            mLayPeriod.visibility = View.GONE
            // A prepaid plan hides the period choice but still shows the day field.
            mPeriodDaysBlock.visibility = View.VISIBLE
        }

    }

    private fun changePeriodDaysVisibility(isVisible: Boolean, periodTypeId: Int){
        selectedPeriodType = periodTypeId
        if(isVisible){
            mRadioMensual.isChecked = true
            mPeriodDaysBlock.visibility = View.GONE
        } else {
            mRadioCustom.isChecked = true
            mPeriodDaysBlock.visibility = View.VISIBLE
        }
    }

    override fun onStepOpened(animated: Boolean) {
    }

    override fun onStepClosed(animated: Boolean) {
        // Step has been closed and is not visible to the user
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard that the day field may have opened.
        imm.hideSoftInputFromWindow(mPeriodDays.windowToken, 0)

    }

    override fun onStepMarkedAsCompleted(animated: Boolean) {
    }

    override fun onStepMarkedAsUncompleted(animated: Boolean) {
    }

    /**
     * selectedPeriodDays is refreshed only by getSavedValues, setPeriodDaysDefault and
     * getStepDataAsHumanReadableString, so text typed in the field reaches this holder only after
     * the summary has been built.
     */
    override fun getStepData(): PlanTypeHolder {
        return PlanTypeHolder(selectedPlanType, selectedPeriodType, selectedPeriodDays.toInt())
    }

    override fun getStepDataAsHumanReadableString(): String {
        //save selected values to sharedPreferences
        SharedPreference.save(mContext,"com.veldato.coco.PLAN_TYPE", if (selectedPlanType == R.string.config_plan_postpaid) "Recurrente" else "Prepago")
        SharedPreference.save(mContext,"com.veldato.coco.PLAN_TYPE_DAY", if(selectedPeriodType == R.string.config_plan_period_monthly) "Mensual" else "Personalizado")

        // Reads the live field text, and an empty field is stored and shown as 30.
        selectedPeriodDays = mPeriodDays.text.toString()
        if(selectedPeriodDays == ""){
            SharedPreference.save(mContext,"com.veldato.coco.PERIOD_DAYS", 30)
            mPeriodDays.setText("30")
            selectedPeriodDays = "30"
        } else {
            SharedPreference.save(mContext, "com.veldato.coco.PERIOD_DAYS", selectedPeriodDays)
        }

        // Prepaid yields just "Prepago". Otherwise, for example postpaid with monthly and 30 days
        // gives the postpaid text, the monthly text and "30" followed by the days_widget string,
        // separated by commas. If either id is still R.string.empty, only the day count and
        // days_widget are returned.
        return if(selectedPlanType != R.string.config_plan_prepaid){
                if(selectedPlanType == R.string.empty || selectedPeriodType == R.string.empty){
                    selectedPeriodDays + " " + context.getString(R.string.days_widget)
                } else {
                    context.getString(selectedPlanType) + ", " + context.getString(selectedPeriodType) + ", " + selectedPeriodDays + " " + context.getString(R.string.days_widget)
                }
            } else {
                "Prepago"
        }
    }

    override fun restoreStepData(data: PlanTypeHolder) {
        // Ignores data and only marks the step completed.
        markAsCompleted(true) // this method depends on what data to restore
    }

    override fun isStepDataValid(stepData: PlanTypeHolder): IsDataValid {
        return IsDataValid(true)
    }
}
