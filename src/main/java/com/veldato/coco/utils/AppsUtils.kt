/*
 * Gathers helpers for app lookups, default plan setup and mobile traffic totals. The name and icon
 * lookups fall back to fixed values when a package cannot be resolved. setDefaultPlan writes a
 * whole calendar-month plan into SharedPreference and marks it configured in CocoApp, and
 * getAllTxBytesMobile reads device totals from NetworkStatsManager.
 */
package com.veldato.coco.utils

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.RemoteException
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.veldato.coco.CocoApp
import com.veldato.coco.R
import java.util.Calendar

object AppsUtils {

    @Suppress("DEPRECATION")
    fun getAppNameByPackage(mContext: Context, packageName: String): String {
        // Returned unchanged when the package is not installed; only NameNotFoundException is
        // caught, so other failures propagate.
        var nameApp = "Desconocido"
        try {
            val packageManager = mContext.packageManager

            val info = packageManager.getApplicationInfo(packageName, 0)
            nameApp = packageManager.getApplicationLabel(info).toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return nameApp
    }

    fun getAppIconByPackage(mContext: Context, packageName: String): Drawable? {
        return try {
            // Any exception yields the bundled ic_noname drawable, which can itself be null, hence
            // the nullable return.
            mContext.packageManager.getApplicationIcon(packageName)
        } catch (ex: Exception) {
            ContextCompat.getDrawable(mContext, R.drawable.ic_noname)
        }
    }

    fun setDefaultPlan(mContext: Context) {
        val START_BILLING_DATE = Calendar.getInstance()
        val END_BILLING_DATE = Calendar.getInstance()
        START_BILLING_DATE[Calendar.DAY_OF_MONTH] = 1
        START_BILLING_DATE[Calendar.HOUR_OF_DAY] = 0
        START_BILLING_DATE[Calendar.MINUTE] = 0
        START_BILLING_DATE[Calendar.SECOND] = 0
        START_BILLING_DATE[Calendar.MILLISECOND] = 0
        // getActualMaximum gives the real last day of the current month, e.g. 30 in a 30-day
        // month, so the period runs from day 1 at 00:00:00.000 to that day at 23:59:59.999.
        END_BILLING_DATE[Calendar.DAY_OF_MONTH] = END_BILLING_DATE.getActualMaximum(
            Calendar.DAY_OF_MONTH
        )
        END_BILLING_DATE[Calendar.HOUR_OF_DAY] = 23
        END_BILLING_DATE[Calendar.MINUTE] = 59
        END_BILLING_DATE[Calendar.SECOND] = 59
        END_BILLING_DATE[Calendar.MILLISECOND] = 999
        // The day of month is always 1 here because it was set above.
        SharedPreference.save(mContext, "com.veldato.coco.CICLE_DAY", START_BILLING_DATE[Calendar.DAY_OF_MONTH])
        SharedPreference.save(mContext, "com.veldato.coco.PLAN_TYPE", "Recurrente")
        // getMaximum is the calendar-wide maximum, 31 in the Gregorian calendar, not the current
        // month's length.
        SharedPreference.save(mContext, "com.veldato.coco.PERIOD_DAYS", START_BILLING_DATE.getMaximum(Calendar.DAY_OF_MONTH).toString())
        SharedPreference.save(mContext, "com.veldato.coco.START_BILLING_DATE", START_BILLING_DATE.timeInMillis)
        SharedPreference.save(mContext, "com.veldato.coco.END_BILLING_DATE", END_BILLING_DATE.timeInMillis)
        SharedPreference.save(mContext, "com.veldato.coco.PLAN_TYPE_DAY", "Mensual")
        // 5 × 1024 × 1024 × 1024 = 5,368,709,120 bytes.
        SharedPreference.save(mContext, "com.veldato.coco.DATA_QUANTITY", 5L * 1024 * 1024 * 1024)
        SharedPreference.save(mContext, "com.veldato.coco.OPERATOR_NAME", "")
        SharedPreference.save(mContext, "com.veldato.coco.DATABASE_VERSION", 1)
        CocoApp.instance.setIsPlanConfigured(mContext, true, true)
    }


    @RequiresApi(Build.VERSION_CODES.M)
    fun getAllTxBytesMobile(context: Context?): Long {
        val networkStatsManager: NetworkStatsManager? = context!!.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager?
        var bucket: NetworkStats.Bucket
        try {
            // Sums mobile traffic for the whole device from epoch 0 until now with no subscriber
            // filter; a RemoteException is reported as -1.
            bucket = networkStatsManager!!.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, null, 0L, System.currentTimeMillis())

        } catch (e: RemoteException) {
            return -1
        }

        return bucket.txBytes
    }

}
