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

/**
 * Esta clase conforma la logica necesaria para registrar información sobre el uso que se le da al
 * del teléfono.
 */
class UsageListener(private val context: Context) {

    /**
     * Este metodo debe ser thread safe.
     */
    @Synchronized
    fun updateUsage() {
        // @Synchronized locks only this instance, and each worker run creates a new one; locking
        // on context also serialises calls that share the same Context object.
        synchronized(context) {
            Log.i(TAG, "UpdateUsage Starts")
            // Comprobamos que la aplicación fue configurada correctamente
            if(DataPreferencesHelper.isConfigured(context)) {
                // Init DBFlow
                MyApp.initDBFlow(context)

                if (PermissionUtils.hasPermissionToReadNetworkHistory(context)) {
                    // Calculamos los tiempos de inicio y final
                    val cal = Calendar.getInstance()
                    val finishFrom = cal.timeInMillis
                    // Reading restarts at the start of the UTC day of the last stored read, so
                    // that partly read day is queried again in full.
                    val from = DataPreferencesHelper.getLastTimeAppUsageRead(context)

                    val datesFrom = TimeUtils.getUtcDayAtStartOfDay(from)
                    val datesTo = TimeUtils.getUtcDayAtEndOfDay(finishFrom)

                    // Recuperamos los datos sobre el uso de las aplicaciones en los dias no registrada
                    val date = DateRange(datesFrom.timeInMillis, datesTo.timeInMillis)

                    // Iniciamos el lector de datos
                    val usageStatsManager = UsageStatsReader(context)
                    val appsUsage = usageStatsManager.getAppsUsageDailyBetweenDates(date)

                    AppUsageQueryHelper.insertAll(appsUsage)

                    // Stored only after insertAll returns, so if reading or inserting throws, the
                    // next run starts again from the earlier time.
                    DataPreferencesHelper.setLastTimeAppUsageRead(context, finishFrom)
                }else{
                    Log.i(TAG, "Not permission granted")
                }
                Log.i(TAG, "UpdateUsage Ends")
            }else{
                Log.i(TAG, "Not configured, exit")
            }
        }
    }

    companion object {
        private const val TAG = "UsageListener"

    }
}
