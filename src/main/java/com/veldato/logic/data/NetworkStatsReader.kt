/*
 * Reads per-app traffic for a date range from NetworkStatsManager summaries, once for Wi-Fi and
 * once for mobile, and turns each returned bucket into an AppDataDTO tagged "wifi" or "mobile".
 * Bucket fields added in later Android releases (roaming, metered, default-network status) are
 * written as -1 on older releases. The mobile query uses the subscriber id when READ_PHONE_STATE
 * is granted.
 */
package com.veldato.logic.data

import android.Manifest
import android.annotation.SuppressLint
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.RemoteException
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.veldato.logic.businessobjects.dtos.AppDataDTO
import com.veldato.utils.ranges.DateRange

class NetworkStatsReader(private val context: Context) {

    /**
     * Wi-Fi records come first, then mobile; a failed query for one type leaves only that type's
     * part empty.
     */
    fun recoverAppDataConsumptionBetweenDates(dateRange: DateRange): List<AppDataDTO> {
        val dataUsageList = mutableListOf<AppDataDTO>()
        dataUsageList.addAll(getAppsConsumptionBetweenDatesByType(TYPE_WIFI, dateRange))
        dataUsageList.addAll(getAppsConsumptionBetweenDatesByType(TYPE_MOBILE, dateRange))
        return dataUsageList
    }

    private fun getAppsConsumptionBetweenDatesByType(
        networkType: Int,
        dateRange: DateRange
    ): List<AppDataDTO> {
        val bucketList = mutableListOf<NetworkStats.Bucket>()
        // querySummary aggregates over the whole range, so every bucket shares its start and end
        // times; callers pass one day at a time to get daily rows. A RemoteException is logged and
        // yields an empty list for this type.
        try {
            val networkStats = (context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager).querySummary(
                networkType,
                getSubscriberId(networkType),
                dateRange.start,
                dateRange.end
            )
            while (networkStats.hasNextBucket()) {
                // A new Bucket is needed on each pass because getNextBucket fills the object it is
                // given; reusing one would store the same object many times, all holding the last
                // values.
                val bucket = NetworkStats.Bucket()
                networkStats.getNextBucket(bucket)
                bucketList.add(bucket)
            }
            networkStats.close()
        } catch (e: RemoteException) {
            Log.i(TAG, "Error to get querySummary")
        }

        val appDataRegisterList = mutableListOf<AppDataDTO>()
        if (bucketList.isNotEmpty()) {
            for (bucket in bucketList) {
                appDataRegisterList.add(createAppDataRegister(bucket, if (networkType == TYPE_WIFI) "wifi" else "mobile"))
            }
        }
        return appDataRegisterList
    }

    private fun createAppDataRegister(bucket: NetworkStats.Bucket, networkType: String): AppDataDTO {
        return AppDataDTO(
            bucket.uid,
            bucket.startTimeStamp,
            bucket.endTimeStamp,
            networkType,
            getRoaming(bucket),
            getDefaultNetworkStatus(bucket),
            getMetered(bucket),
            bucket.state,
            bucket.rxBytes,
            bucket.txBytes
        )
    }

    private fun getRoaming(bucket: NetworkStats.Bucket): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) bucket.roaming else -1
    }

    private fun getMetered(bucket: NetworkStats.Bucket): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) bucket.metered else -1
    }

    private fun getDefaultNetworkStatus(bucket: NetworkStats.Bucket): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) bucket.defaultNetworkStatus else -1
    }

    @SuppressLint("HardwareIds")
    private fun getSubscriberId(networkType: Int): String? {
        // Mobile queries get the SIM's subscriber id, or null when READ_PHONE_STATE is missing or
        // reading it throws SecurityException; Wi-Fi queries pass an empty string.
        val subscriberId: String? = if (networkType == ConnectivityManager.TYPE_MOBILE) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    tm.subscriberId
                } catch (e: SecurityException) {
                    null
                }
            } else {
                null
            }
        } else {
            ""
        }
        return subscriberId
    }

    companion object {
        private const val TAG = "NetworkStatsReader"
        /**
         * These equal ConnectivityManager.TYPE_WIFI and TYPE_MOBILE, which getSubscriberId
         * compares against.
         */
        private const val TYPE_WIFI = 1
        private const val TYPE_MOBILE = 0
    }

}
