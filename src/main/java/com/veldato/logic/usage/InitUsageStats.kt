/*
 * Performs the first app-usage import when usage-history permission is present. It reads daily
 * per-app usage through UsageStatsReader over whole UTC days, from the given time up to now, and
 * stores it through AppUsageQueryHelper. It then records the read time and schedules the periodic
 * usage task. Without the permission it only logs a message and changes no stored state.
 */
package com.veldato.logic.usage

import android.content.Context
import android.util.Log
import com.veldato.logic.database.queryhelpers.AppUsageQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.logic.utils.PermissionUtils
import com.veldato.MyApp
import com.veldato.utils.TimeUtils
import com.veldato.utils.ranges.DateRange
import java.util.Calendar

class InitUsageStats(private val context: Context) {

    fun execute(from: Long) {
        if(PermissionUtils.hasPermissionToReadNetworkHistory(context)) {
            /**
             * Guardamos días completos.
             * Tomamos el momento actual como fin de día para evitar los días del futuro.
             */
            val cal = Calendar.getInstance()
            val finishFrom = cal.timeInMillis

            // Recogemos el incio y final del dia
            val datesFrom = TimeUtils.getUtcDayAtStartOfDay(from)
            val datesTo = TimeUtils.getUtcDayAtEndOfDay(finishFrom)

            initAndroidMUsageStats(DateRange(datesFrom.timeInMillis,
                    datesTo.timeInMillis))

            // This stores the current moment, not the end of the day, so the next read by
            // UsageListener starts again at the beginning of today and picks up the rest of it.
            DataPreferencesHelper.setLastTimeAppUsageRead(context, finishFrom)
            MyApp.createUsageIntentPeriodicTask(context)
        }else{
            Log.i(TAG, "Not permission granted")
        }
    }

    private fun initAndroidMUsageStats(date: DateRange) {
        // Recupero de datos
        val usageStatsManager = UsageStatsReader(context)
        val appsUsage = usageStatsManager.getAppsUsageDailyBetweenDates(date)

        // Guardado de datos
        AppUsageQueryHelper.insertAll(appsUsage)
    }

    companion object {
        private const val TAG = "InitUsageStats"
    }
}
