/*
 * Checks consumption in the current billing cycle against limits and posts a notification when a
 * limit is crossed. checkAlarms runs the general tariff checks for calls and mobile data first,
 * then walks every alarm of each indicator for the call, data and wifi services. The range is
 * computed once in the constructor, so an instance keeps the billing cycle it was built with. Each
 * alarm that fires is switched off before the notification is shown, through a preference flag or
 * a saved alarm row, so later runs stay silent until it is turned back on.
 */
package com.veldato.logic.core.alarms

import android.content.Context
import com.veldato.R
import com.veldato.logic.businessobjects.mapper.IndicatorDataMapper
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.utils.AppConstants
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.NotificationHelper
import com.veldato.utils.UtilsFunctions
import com.veldato.utils.ranges.DateRange

class CheckAlarms(context: Context) {
    private val range: DateRange = UtilsFunctions.getBillingCycle(context)
    fun checkAlarms(context: Context) {
        checkCallGeneralAlarm(context)
        checkDataGeneralAlarm(context)
        // Services: 1 = calls, 3 = data, 4 = wifi
        checkIndicatorAlarmsByService(context, AppConstants.CALL_SERVICE)
        checkIndicatorAlarmsByService(context, AppConstants.DATA_SERVICE)
        checkIndicatorAlarmsByService(context, AppConstants.WIFI_SERVICE)
    }

    private fun checkDataGeneralAlarm(context: Context) {
        val consumption = CacheManager.getInstance().data().getTotalDataBetweenDatesByTypeAndRoaming(range, AppConstants.MOBILE)
        val tariffLimit = DataPreferencesHelper.getTariffDataLimit(context)
        // A limit below 1 skips the check entirely; the alarm fires only once consumption strictly
        // exceeds the limit.
        if (tariffLimit >= 1 && consumption > tariffLimit) {
            if (DataPreferencesHelper.isDataLimitAlarmEnabled(context)) {
                DataPreferencesHelper.setDataLimitAlarm(context, false)
                showNotification(context, AppConstants.DATA_SERVICE, "100")
            }
        }
    }

    private fun checkCallGeneralAlarm(context: Context) {
        // Only outgoing calls count toward the tariff call limit.
        val consumption = CacheManager.getInstance().calls().getConsumptionByTypeBetweenDates(AppConstants.TYPE_OUTGOING, range)
        val tariffLimit = DataPreferencesHelper.getTariffCallLimit(context)
        if (tariffLimit >= 1 && consumption > tariffLimit) {
            if (DataPreferencesHelper.isCallLimitAlarmEnabled(context)) {
                DataPreferencesHelper.setCallLimitAlarm(context, false)
                showNotification(context, AppConstants.CALL_SERVICE, "100")
            }
        }
    }

    private fun checkIndicatorAlarmsByService(context: Context, service: Int) {
        val mapper = IndicatorDataMapper()
        val entities = IndicatorQueryHelper.getIndicatorsByService(service)
        // Each mapped item pairs an indicator with its consumption over the billing-cycle range.
        val data = mapper.transformList(range, entities)
        for (indicator in data) {
            // An indicator may hold several alarms at different percentages, and each can fire on
            // its own in the same run.
            for (alarm in indicator.indicatorDTO.alarms) {
                if (alarm.active) {
                    // For example, a limit of 1000 with an alarm at 80 gives 800, so a consumption
                    // of 801 fires that alarm.
                    val alarmLimit = indicator.indicatorDTO.limit * alarm.percentage / 100
                    if (indicator.consumption > alarmLimit) {
                        // The alarm is deactivated and saved before notifying, so the next check
                        // does not fire it again.
                        alarm.active = false
                        AlarmQueryHelper.save(alarm)
                        showNotification(context, indicator.indicatorDTO.service,
                            alarm.percentage.toString())
                    }
                }
            }
        }
    }

    private fun showNotification(context: Context, service: Int, perc: String) {
        var strService = ""
        val strTitle = context.getString(R.string.consumption_alert)
        // An unmatched service leaves strService empty, so the message carries no service name.
        when (service) {
            AppConstants.CALL_SERVICE -> strService = context.getString(R.string.call_service)
            AppConstants.DATA_SERVICE -> strService = context.getString(R.string.data_service)
            AppConstants.WIFI_SERVICE -> strService = context.getString(R.string.wifi_service)
        }
        // The format takes the bare percentage first (general alarms pass "100"), then the service
        // name; the string adds the percent sign.
        val strMessage = String.format(
            context.getString(R.string.consumption_alert_message),
            perc, strService
        )
        NotificationHelper.showNotification(context, strTitle, strMessage)
    }

}
