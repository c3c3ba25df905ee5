/*
 * Stateless helpers used around data-usage tracking. They normalize phone numbers, read and write
 * the auto-hang-up settings through DataPreferencesHelper, play vibration patterns and format byte
 * totals. They also map the integer connection-type codes to names and roaming flags, and decide
 * whether the device is roaming. Persistent state lives only in DataPreferencesHelper, so
 * isRoaming depends on the MVNO flag, operator code and country ISO stored there earlier.
 */
package com.veldato.logic.utils

import android.content.Context
import android.os.Vibrator
import android.provider.Settings
import android.telephony.TelephonyManager

import com.veldato.R
import com.veldato.logic.businessobjects.models.AutoHangUpConfigModel

import java.util.Locale

object DataUtils {

    /**
     * Removes every parenthesis, space and hyphen, so "(12) 34-56" becomes "123456". Other
     * characters such as '+' or '.' are kept.
     */
    fun normalizeNumber(phone: String): String = phone.replace("[\\(\\) -]*".toRegex(), "")

    /**
     * Builds the model from the stored active flag and seconds. The label splits the seconds into
     * minutes and remainder, so 125 gives "2m 5s" and 0 gives "0m 0s".
     */
    fun getGeneralConfigHangupRecall(context: Context): AutoHangUpConfigModel {
        val notificationActive: Boolean = DataPreferencesHelper.getNotificationActive(context)
        val time: String = String.format(Locale.getDefault(),
                "%dm %ds",
                DataPreferencesHelper.getNotificationTime(context) / 60,
                DataPreferencesHelper.getNotificationTime(context) % 60)
        val notificationTime: Long = DataPreferencesHelper.getNotificationTime(context)
        return AutoHangUpConfigModel(notificationActive, time, notificationTime)
    }

    /**
     * Stores 0 seconds whenever the feature is turned off, discarding the given time. The settings
     * are then read back into the returned model, which works at once because apply() has already
     * updated the in-memory values.
     */
    fun setGeneralConfigHangupRecall(context: Context, notificationTime: Long, notificationActive: Boolean): AutoHangUpConfigModel {
        val time: Long = if(notificationActive)
            notificationTime
        else
            0

        DataPreferencesHelper.setNotificationActive(context, notificationActive)
        DataPreferencesHelper.setNotificationTime(context, time)

        return getGeneralConfigHangupRecall(context)
    }

    /**
     * Android patterns alternate off and on durations in milliseconds, starting with a delay; -1
     * plays a pattern once without repeating. Values other than 1, 2 or 3 do nothing.
     */
    fun vibrate(context: Context, patron: Int) {
        val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        when (patron) {
            1 -> {
                val patronVibration: LongArray = longArrayOf(0, 100, 100, 100)
                vibrator.vibrate(patronVibration, -1)
            }
            2 -> {
                val patronVibration: LongArray = longArrayOf(0, 100, 100, 200)
                vibrator.vibrate(patronVibration, -1)
            }
            3 -> {
                val patronVibration: LongArray = longArrayOf(0, 200, 200, 200)
                vibrator.vibrate(patronVibration, -1)
            }
        }
    }

    fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver,
                Settings.Secure.ANDROID_ID)
    }

    /**
     * Integer division truncates: 1,572,864 bytes gives "1 MB", and anything below 1,048,576 gives
     * "0 MB".
     */
    fun parseTotalDataToString(totalData: Long): String {
        return "${totalData / 1024 / 1024} MB"
    }

    // Type codes: 301 mobile, 302 mobile roaming, 401 wifi, 402 wifi roaming
    fun getAllTypes(): List<Int> {
        // Returned in the order 301, 401, 302.
        val types: MutableList<Int> = mutableListOf()
        types.add(301)
        types.add(401)
        types.add(302)

        return types
    }

    /**
     * Any code without a case here, 402 included, yields an empty string.
     */
    fun getNameByType(context: Context, type: Int): String {
        return when (type) {
            301 -> {
                context.getString(R.string.type_data_mobile)
            }
            302 -> {
                context.getString(R.string.type_data_mobile_roaming)
            }
            401 -> {
                context.getString(R.string.type_data_wifi)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Uses the SIM's country ISO when present and non-empty; otherwise falls back to the country
     * of the resource configuration's locale.
     */
    fun getCountryCode(context: Context): String {
        val tm: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return tm.simCountryIso?.takeIf { it.isNotEmpty() } ?: context.resources.configuration.locale.country
    }

    fun isRoaming(context: Context): Boolean {
        val telephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only MVNO lines get the extra checks; other lines take the telephony flag directly.
        return if(DataPreferencesHelper.getMvno(context)) {
            when(DataPreferencesHelper.getOperatorCode(context)) {
                "21401", "21403", "21404", "21407" -> {
                    telephonyManager.isNetworkRoaming
                }
                else -> {
                    // Compares the stored SIM country with the country of the current network.
                    // Both must be exactly two characters and equal to count as "not roaming";
                    // otherwise the telephony flag decides.
                    val simCountry = DataPreferencesHelper.getCountryIso(context)
                    val networkCountry = telephonyManager.networkCountryIso
                    if(networkCountry != null
                            && simCountry!!.length == 2
                            && networkCountry.length == 2
                            && simCountry == networkCountry)
                        false
                    else
                        telephonyManager.isNetworkRoaming
                }
            }
        } else {
            telephonyManager.isNetworkRoaming
        }
    }

    /**
     * Codes 302 and 402 map to 2; every other value, unknown codes included, maps to 1.
     */
    fun convertTypeToRoaming(type: Int): Int
            = if(type == 302 || type == 402)
        2
    else
        1

    /**
     * Both the plain and the roaming code of each family share one name; any other code gives "".
     */
    fun convertTypeToTypeName(type: Int): String
            = when(type) {
                301, 302 -> "mobile"
                401, 402 -> "wifi"
                else -> ""
            }

}
