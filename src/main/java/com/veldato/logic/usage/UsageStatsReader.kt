package com.veldato.logic.usage

import android.annotation.TargetApi
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.util.Log
import com.veldato.logic.businessobjects.dtos.AppUsageDTO
import com.veldato.logic.utils.PermissionUtils
import com.veldato.utils.TimeUtils
import com.veldato.utils.ranges.DateRange
import java.util.ArrayList
import java.util.TimeZone

@TargetApi(21)
class UsageStatsReader(private val context: Context) {

    fun getAppsUsageDailyBetweenDates(range: DateRange): List<AppUsageDTO> {
        val appsUsageDTO: MutableList<AppUsageDTO>
        if (PermissionUtils.hasPermissionToReadNetworkHistory(context)) {
            // The cast holds because recoverAppsUsageBetweenDates always builds an ArrayList.
            appsUsageDTO = recoverAppsUsageBetweenDates(range) as MutableList<AppUsageDTO>
        }else{
            Log.e(TAG, "You don't have permission for recover usage apps")
            // Without permission an empty list is returned, so callers insert nothing.
            appsUsageDTO = ArrayList()
        }
        return appsUsageDTO
    }

    private fun recoverAppsUsageBetweenDates(dates: DateRange): List<AppUsageDTO> {
        val appsUsageToAdd = ArrayList<AppUsageDTO>()
        val sUsageStatsManager: UsageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

        // Para no recuperar datos historicos en un unico objeto lo recuperamos por dia
        // Its callers pass whole UTC days, and each piece is one of them.
        val listOfDays = TimeUtils.getListOfDays(dates, TimeZone.getTimeZone("UTC"))
        // An empty day list gives an empty result without any query.
        for(date in listOfDays) {
            // Results are tagged with the requested day range, not with the times of the buckets
            // the system returns.
            val appsUsageTime = sUsageStatsManager.queryUsageStats(
                    UsageStatsManager.INTERVAL_DAILY, date.start, date.end)
            appsUsageToAdd.addAll(getAppsUsage(appsUsageTime, date))
        }
        return appsUsageToAdd
    }

    /**
     * Transformamos de UsageStats a AppUsageDTO para poderlo guardar en la base de datos
     */
    private fun getAppsUsage(useByApp: List<UsageStats>, day: DateRange): List<AppUsageDTO> {
        val appsUsages = ArrayList<AppUsageDTO>()

        // Recuperamos solo el total time in foreground ya que otros datos los pasamos por defecto
        for(usageStat in useByApp) {
            val totalTimeInForeground = usageStat.totalTimeInForeground
            // Packages with no foreground time that day are dropped; the last field is always
            // written as 0.
            if(totalTimeInForeground > 0){
                val packageName = usageStat.packageName
                appsUsages.add(AppUsageDTO(packageName, day, totalTimeInForeground, 0))
            }
        }
        return appsUsages
    }

    companion object {
        private const val TAG = "UsageStatsReader"
    }

}
