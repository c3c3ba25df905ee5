/*
 * Presenter for the main screen that does the slow data work and reports each result back through
 * the MainContract.View callbacks. updateData runs a fixed chain of steps. Tariff information,
 * data consumption, app usage, the billing cycle check and the widgets each run on the IO
 * dispatcher, and a progress message goes to the view on the main thread between steps. The other
 * methods are synchronous. checkBillingCycleHasChanged builds a one-time summary of the previous
 * cycle from a stored flag. checkOperatorAndLada reports whether the area code is unset. shareApp
 * opens a share chooser. The presenter holds no state beyond the context and the view it was built
 * with.
 */
package com.veldato.views.fragment.main

import android.content.Context
import android.content.Intent
import com.veldato.MyApp
import com.veldato.R
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.core.billingcycle.BillingCycleReader
import com.veldato.logic.utils.AppConstants
import com.veldato.logic.utils.CallUtils
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.logic.utils.DataUtils
import com.veldato.utils.ranges.DateRange
import com.veldato.views.fragment.main.interfaces.MainContract
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, and getInstance builds a new presenter on every call rather than
 * reusing one.
 */
class MainPresenter private constructor(private val context: Context, private val view: MainContract.View) : MainContract.Presenter {

    override fun updateData() {
        // The coroutine starts on Main so the view callbacks run on the UI thread, and each
        // withContext(IO) suspends until its work ends. The steps therefore run strictly in order,
        // and each progress message appears only after the step before it has finished.
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                MyApp.addTariffInformationToRadioOpt(context)
            }

            view.onProgressUpdated(context.getString(R.string.main_updating_data_consumption))

            withContext(Dispatchers.IO) {
                CacheManager.getInstance().data().updateData(context)
            }

            view.onProgressUpdated(context.getString(R.string.main_updating_usage))

            withContext(Dispatchers.IO) {
                CacheManager.getInstance().appUsage().updateUsage(context)
            }

            view.onProgressUpdated(context.getString(R.string.main_checking_billing_cycle))

            withContext(Dispatchers.IO) {
                val billingCycleReader = BillingCycleReader(context)
                billingCycleReader.checkBillingCycle(false)
            }

            view.onProgressUpdated(context.getString(R.string.main_finishing_updating))

            // Widgets are refreshed last so they read the data, usage and billing cycle results
            // stored by the earlier steps.
            withContext(Dispatchers.IO) {
                MyApp.updateWidgets(context)
            }

            view.onDataUpdated()
        }
    }

    override fun checkBillingCycleHasChanged() {
        // When the flag is false, the view receives false and three empty strings.
        var newBillingCycle = DataPreferencesHelper.getNewBillingCycle(context)
        var description = ""
        var totalCalls = ""
        var totalData = ""

        if (newBillingCycle) {
            val startBillingDate = DataPreferencesHelper.getStartBillingDate(context)
            val endBillingDate = DataPreferencesHelper.getEndBillingDate(context)

            // Both bounds of the current cycle move back one calendar month to give the previous
            // cycle, e.g. 15 Mar to 14 Apr becomes 15 Feb to 14 Mar. Calendar clamps the day, so
            // 31 Mar becomes the last day of February.
            val previousStartCalendar = Calendar.getInstance()
            previousStartCalendar.timeInMillis = startBillingDate
            previousStartCalendar.add(Calendar.MONTH, -1)
            val previousStart = previousStartCalendar.timeInMillis

            val previousEndCalendar = Calendar.getInstance()
            previousEndCalendar.timeInMillis = endBillingDate
            previousEndCalendar.add(Calendar.MONTH, -1)
            val previousEnd = previousEndCalendar.timeInMillis

            val rangeDate = DateRange(previousStart, previousEnd)

            // The pattern gives the day and the short month name in the default locale, e.g. "15
            // Feb", for the previous cycle's start.
            val formatWeek = SimpleDateFormat("dd MMM", Locale.getDefault())

            val billingCycleText = String.format(Locale.getDefault(), context.getString(R.string.dialog_billing_summary_description), formatWeek.format(previousStart))
            description = billingCycleText

            // The call total across all call types is divided by 60 and given the min_unit suffix.
            // Data is totalled for mobile traffic only.
            totalCalls = (CacheManager.getInstance().calls().getConsumptionByTypeBetweenDates(CallUtils.getAllTypes(), rangeDate) / 60).toString() + " " + context.getString(R.string.min_unit)
            totalData = DataUtils.parseTotalDataToString(CacheManager.getInstance().data().getTotalDataBetweenDatesByTypeAndRoaming(rangeDate, AppConstants.MOBILE))

            // The flag is cleared so the summary is reported only once for each new cycle.
            DataPreferencesHelper.setNewBillingCycle(context, false)
            newBillingCycle = true
        }

        view.onBillingCycleChecked(newBillingCycle, description, totalCalls, totalData)
    }

    override fun checkOperatorAndLada() {
        var isLadaOperatorEmpty = false
        val countryIso = DataPreferencesHelper.getCountryIso(context)
        // Only "mx" and "br" are checked, and any other country reports false. Mexico counts an
        // empty lada code as unset, and Brazil counts an area code of 0 as unset.
        if (countryIso == "mx") {
            val ladaCode = DataPreferencesHelper.getLadaCode(context)
            if (ladaCode!!.isEmpty()) {
                isLadaOperatorEmpty = true
            }
        } else if (countryIso == "br") {
            val ddd = DataPreferencesHelper.getAreaCode(context)
            if (ddd == 0) {
                isLadaOperatorEmpty = true
            }
        }
        view.onOperatorAndLadaChecked(isLadaOperatorEmpty)
    }

    override fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"

        val appPackageName = "com.veldato.cctbmx"
        val bodyFormat = context.getString(R.string.share_body)
        val link = String.format("https://play.google.com/store/apps/details?id=%s", appPackageName)
        val shareBody = String.format(bodyFormat, context.getString(R.string.app_name), link)
        val subjectFormat = context.getString(R.string.share_subject)
        val subject = String.format(subjectFormat, context.getString(R.string.app_name))

        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, shareBody)
        // The send intent is wrapped in a chooser titled share_using, and it is started from the
        // presenter's context.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_using)))
    }

    companion object {
        fun getInstance(act: MainContract.View, context: Context): MainContract.Presenter {
            return MainPresenter(context, act)
        }
    }

}
