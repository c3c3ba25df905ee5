/*
 * Maps a telephony network-type code to a generation label ("2G" to "5G", or "1G" for unmatched
 * codes), stores it through DataPreferencesHelper and returns it. For LTE it also registers one
 * display-info observer that can later upgrade the stored label to "5G" when the modem reports
 * non-standalone NR. The companion's two fields keep the observer from the previous LTE call, so
 * each new call replaces it rather than adding another.
 */
package com.veldato.treconesdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_GSM
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS

class ConnectivityUtils {
    companion object {
        /**
         * Callback from the most recent LTE call on API S and above; kept only so the next LTE
         * call can unregister it first.
         */
        private var displayInfoCallback: TelephonyCallback? = null

        /**
         * Same role as displayInfoCallback, but for API R, where the deprecated listener API is
         * used instead.
         */
        @Suppress("DEPRECATION")
        private var displayInfoListener: PhoneStateListener? = null
        /**
         * Returns the label at once from the static mapping; any later "5G" upgrade reaches only
         * the stored preference, never this return value.
         */
        @SuppressLint("NewApi")
        fun setNetworkBy(context: Context, telephonyManagerNetwork: Int): String {
            // A var because the S-branch callback reassigns it, but that happens after return, so
            // the caller sees the mapped value. Example: NETWORK_TYPE_HSPAP gives "3G", and any
            // code not listed gives "1G".
            var rat = when (telephonyManagerNetwork) {
                NETWORK_TYPE_GPRS,
                NETWORK_TYPE_EDGE,
                NETWORK_TYPE_CDMA,
                NETWORK_TYPE_1xRTT,
                NETWORK_TYPE_IDEN,
                NETWORK_TYPE_GSM -> "2G"
                NETWORK_TYPE_UMTS,
                NETWORK_TYPE_EVDO_0,
                NETWORK_TYPE_EVDO_A,
                NETWORK_TYPE_HSDPA,
                NETWORK_TYPE_HSUPA,
                NETWORK_TYPE_HSPA,
                NETWORK_TYPE_EVDO_B,
                NETWORK_TYPE_EHRPD,
                NETWORK_TYPE_HSPAP,
                NETWORK_TYPE_TD_SCDMA -> "3G"
                NETWORK_TYPE_LTE,
                NETWORK_TYPE_IWLAN,
                19 /* NETWORK_TYPE_LTE_CA, hidden in the SDK */ -> "4G"
                NETWORK_TYPE_NR -> "5G"
                else -> "1G"
            }

            // LTE may be 5G non-standalone; the display info tells it apart
            if (telephonyManagerNetwork == NETWORK_TYPE_LTE) {
                // Only fetched for LTE, since LTE is the only type whose label can change after
                // the mapping.
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // API S and above use TelephonyCallback, API R uses PhoneStateListener with an
                // executor, and below R nothing is registered, so LTE stays "4G".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Drops the previous callback so repeated LTE calls do not stack observers
                    // that all write the preference.
                    displayInfoCallback?.let { telephonyManager.unregisterTelephonyCallback(it) }
                    telephonyManager.registerTelephonyCallback(
                        context.mainExecutor,
                        object : TelephonyCallback(),
                            TelephonyCallback.DisplayInfoListener {
                            override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
                                // Only the NR_NSA override writes; other override types leave
                                // whatever label is already stored.
                                if (telephonyDisplayInfo.overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA) {
                                    rat = "5G"
                                    DataPreferencesHelper.setDeviceRAT(context, rat)
                                }
                            }
                        }.also { displayInfoCallback = it }
                    )
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                    @Suppress("DEPRECATION")
                    val phoneStateListener = object : PhoneStateListener(context.mainExecutor) {
                        @SuppressLint("NewApi")
                        override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
                            if (telephonyDisplayInfo.overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA) {
                                DataPreferencesHelper.setDeviceRAT(context, "5G")
                            }
                        }
                    }
                    // LISTEN_NONE detaches the earlier listener before the new one is kept and
                    // registered.
                    displayInfoListener?.let { telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE) }
                    displayInfoListener = phoneStateListener
                    telephonyManager.listen(
                        phoneStateListener, PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED
                    )
                }
            }
            // Written right away for every type; for LTE a later display-info event may overwrite
            // it with "5G".
            DataPreferencesHelper.setDeviceRAT(context, rat)
            return rat
        }

        fun notifyByTelegram(context: Context, message: String) {
        }
    }
}
