/*
 * Saves a tariff setup to shared preferences and works out the current billing period from it.
 * saveConfiguration saves the tariff fields, then the billing dates, then the operator, and only
 * then tells the view. The billing dates read the plan type that saveTariff has just written, so
 * that write must come before saveBillingDate. They also read the period type and period length,
 * which are kept under other keys. initApplication marks the plan as configured and passes the
 * stored flag to the view.
 */
package com.veldato.coco.views.consumption.configurePlan

import android.content.Context

import com.veldato.coco.CocoApp
import com.veldato.coco.utils.SharedPreference
import com.veldato.coco.views.consumption.configurePlan.models.TariffModel
import com.veldato.views.fragment.configuration.interfaces.ConfigurationContract

import java.util.Calendar

/**
 * The constructor is private, so instances come only from newInstance, whose arguments run in the
 * opposite order.
 */
class ConfigurationPresenter private constructor(private val context: Context, private val view: ConfigurationContract.View) : ConfigurationContract.Presenter {

    override fun saveConfiguration(tariff: TariffModel, operator: String?) {
        saveTariff(tariff)
        saveOperator(operator)
        view.onConfigurationSaved()
    }

    private fun saveTariff(tariff: TariffModel){
        SharedPreference.save(context, "com.veldato.coco.DATA_QUANTITY", tariff.data)
        SharedPreference.save(context, "com.veldato.coco.CICLE_DAY", tariff.startDay)
        SharedPreference.save(context, "com.veldato.coco.PLAN_TYPE", tariff.type.toStringValue())
        saveBillingDate(tariff.startDay)
    }

    private fun saveOperator(operator: String?){
        // A null operator leaves any stored operator name untouched.
        if(operator != null){
            CocoApp.instance.setOperatorName(
                context,
                "com.veldato.coco.OPERATOR_NAME",
                operator
            )
        }
    }

    /**
     * Example: today is 10 March, the day is 15 and the type is Mensual. Since 10 < 15, the start
     * is 15 February at 00:00:00.000. For a Recurrente plan the end is 14 March at 23:59:59.999.
     * Otherwise the end is the start plus the period days, minus 1 ms.
     */
    private fun saveBillingDate(dayParam: Int) {
        var day = dayParam
        val today = Calendar.getInstance()
        val startCal = Calendar.getInstance()
        val endCal = Calendar.getInstance()

        if (SharedPreference.getValueString(context, "com.veldato.coco.PLAN_TYPE_DAY") == "Mensual") {
            // Caps the day at the length of the current month, so day 31 in April becomes 30.
            day = Integer.min(today.getActualMaximum(Calendar.DAY_OF_MONTH), day)
        }

        //start date
        startCal[Calendar.HOUR_OF_DAY] = 0
        startCal[Calendar.MINUTE] = 0
        startCal[Calendar.SECOND] = 0
        startCal[Calendar.MILLISECOND] = 0

        // If the cycle day has not yet come this month, the period began last month.
        if (today[Calendar.DAY_OF_MONTH] < day) {
            startCal.add(Calendar.MONTH, -1)
            // Caps the day again at the previous month's length, so day 31 with a February start
            // becomes 28 or 29.
            startCal[Calendar.DAY_OF_MONTH] = Integer.min(startCal.getActualMaximum(Calendar.DAY_OF_MONTH), day)
        } else {
            startCal[Calendar.DAY_OF_MONTH] = day
        }

        endCal.timeInMillis = startCal.timeInMillis

        //end date
        if (SharedPreference.getValueString(context, "com.veldato.coco.PLAN_TYPE").equals("Recurrente", ignoreCase = false)
            && SharedPreference.getValueString(context, "com.veldato.coco.PLAN_TYPE_DAY") == "Mensual"
        ) {
            endCal.add(Calendar.MONTH, 1)
        } else {
            // A value that does not parse as an integer keeps the 30-day fallback.
            var days = 30
            try {
                days = SharedPreference.getValueString(
                    context,
                    "com.veldato.coco.PERIOD_DAYS"
                ).toString().toInt()
            } catch (e: NumberFormatException) {
                // Quedarse con Defaults
            }
            endCal.add(Calendar.DAY_OF_MONTH, days)
        }
        // Subtracting 1 ms makes the end the last instant before the next period starts.
        endCal.add(Calendar.MILLISECOND, -1)


        //Establecer Fechas de inicio y  Fin de periodo como shared preferences

        SharedPreference.save(context, "com.veldato.coco.START_BILLING_DATE", startCal.timeInMillis)
        SharedPreference.save(context, "com.veldato.coco.END_BILLING_DATE", endCal.timeInMillis)
    }

    override fun initApplication(){

        CocoApp.instance.setIsPlanConfigured(context, true)
        // Reads the configured flag back with true as the default when the key is absent.
        view.onApplicationInitiated(SharedPreference.getValueBoolean(context, "com.veldato.coco.IS_PLAN_CONFIG", true))

    }

    companion object {

        fun newInstance(act: ConfigurationContract.View, context: Context): ConfigurationContract.Presenter {
            return ConfigurationPresenter(context, act)
        }
    }

}
