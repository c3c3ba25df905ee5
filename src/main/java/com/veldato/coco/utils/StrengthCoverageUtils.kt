/*
 * Classifies the current mobile data connection and turns signal readings into display values.
 * getNetworkClass reads the data network type, maps it to a CONNECTION_TYPE kept in companion
 * state, and registers a display-info listener that can later raise a stored 4G to 5G when the
 * platform reports NR non-standalone. getConnectionType reads that shared value. getSignalStrength
 * pulls a dBm string from the last cell info entry. The color, percent and name methods map a
 * connection type and a dBm value onto four quality bands.
 */
package com.veldato.coco.utils

import android.app.Application
import android.content.Context
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager

import com.veldato.coco.CocoApp
import com.veldato.coco.R
import com.veldato.coco.utils.permissions.PermissionUtils

import kotlin.math.abs

class StrengthCoverageUtils {

    companion object {

        /**
         * Last data network type read from TelephonyManager; it only feeds the mapping in
         * getNetworkClass.
         */
        private var networkType = TelephonyManager.NETWORK_TYPE_LTE
        /**
         * Shared result of getNetworkClass, also rewritten asynchronously by the display-info
         * listeners; it stays UNKNOWN until the phone permission check first passes.
         */
        internal var connectionType = Constants.CONNECTION_TYPE.UNKNOWN
        /**
         * Keeps the callback registered on API 31 and above so the next getNetworkClass call can
         * unregister it before adding a new one.
         */
        private var telephonyCallback: TelephonyCallback? = null
        /**
         * Listener used only on API 30, where TelephonyCallback is not available.
         */
        private var telephonyListener = object : PhoneStateListener() {
            override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
                // The upgrade happens only from a stored 4G, so 2G, 3G or Wi-Fi values are never
                // altered here.
                if (connectionType == Constants.CONNECTION_TYPE.CONNECTION_4G
                    && telephonyDisplayInfo.overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA) {
                    connectionType = Constants.CONNECTION_TYPE.CONNECTION_5G
                }
            }
        }

        /**
         * Without the phone permission nothing is read and the previously stored type is returned
         * unchanged.
         */
        fun getNetworkClass(context: Context, app: Application): Constants.CONNECTION_TYPE {
            if (PermissionUtils.checkPermissionPhoneGranted(app)) {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                networkType = tm.dataNetworkType
                // Any type not listed, including NETWORK_TYPE_UNKNOWN, falls to WIFI.
                connectionType = when (networkType) {
                    TelephonyManager.NETWORK_TYPE_NR -> Constants.CONNECTION_TYPE.CONNECTION_5G
                    // IWLAN (cellular data over Wi-Fi) is counted as 4G.
                    TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> Constants.CONNECTION_TYPE.CONNECTION_4G
                    TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSDPA -> Constants.CONNECTION_TYPE.CONNECTION_3G
                    TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> Constants.CONNECTION_TYPE.CONNECTION_2G
                    else -> Constants.CONNECTION_TYPE.WIFI
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val cb4Listener = object : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
                        override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
                            // A 5G reported through NR non-standalone still shows as LTE in
                            // dataNetworkType, so it can only be recognised from display info.
                            if (connectionType == Constants.CONNECTION_TYPE.CONNECTION_4G
                                && telephonyDisplayInfo.overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA) {
                                connectionType = Constants.CONNECTION_TYPE.CONNECTION_5G
                            }
                        }
                    }
                    // Without unregistering first, each call would add another callback that keeps
                    // firing.
                    telephonyCallback?.let { tm.unregisterTelephonyCallback(it) }
                    // mainExecutor makes the callback run on the main thread, possibly after this
                    // method has already returned 4G.
                    tm.registerTelephonyCallback(context.mainExecutor, cb4Listener)
                    telephonyCallback = cb4Listener
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                    // LISTEN_NONE clears any earlier subscription of the same listener before
                    // subscribing again.
                    tm.listen(telephonyListener, PhoneStateListener.LISTEN_NONE)
                    tm.listen(telephonyListener, PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED)
                }
            }
            // A later display-info event may change the value, so getConnectionType can return 5G
            // where this returned 4G.
            return connectionType
        }

        fun getConnectionType(): Constants.CONNECTION_TYPE {
            return connectionType
        }

        /**
         * Returns a color resource for the dBm band. For example, 4G at -100 gives
         * bar_quality_good and 2G at -95 gives bar_quality_bad.
         */
        fun getNetworkQualityColor(connectionType: Constants.CONNECTION_TYPE, decibels: Int): Int {
            when (connectionType) {
                Constants.CONNECTION_TYPE.CONNECTION_5G, Constants.CONNECTION_TYPE.CONNECTION_4G -> {
                    // Bounds are inclusive and the bands run without gaps from -44 to -140.
                    // Anything stronger than -44 or weaker than -140 falls through to the neutral
                    // color.
                    if (decibels <= -44 && decibels >= -94) {
                        return R.color.bar_quality_excellent
                    } else if (decibels <= -95 && decibels >= -104) {
                        return R.color.bar_quality_good
                    } else if (decibels <= -105 && decibels >= -114) {
                        return R.color.bar_quality_bad
                    } else if (decibels <= -115 && decibels >= -140) {
                        return R.color.bar_quality_low
                    }
                }
                Constants.CONNECTION_TYPE.CONNECTION_3G -> {
                    if (decibels <= -24 && decibels >= -84) {
                        return R.color.bar_quality_excellent
                    } else if (decibels <= -85 && decibels >= -94) {
                        return R.color.bar_quality_good
                    } else if (decibels <= -95 && decibels >= -114) {
                        return R.color.bar_quality_bad
                    } else if (decibels <= -115 && decibels >= -121) {
                        return R.color.bar_quality_low
                    }
                }
                Constants.CONNECTION_TYPE.CONNECTION_2G -> {
                    if (decibels <= -50 && decibels >= -70) {
                        return R.color.bar_quality_excellent
                    } else if (decibels <= -71 && decibels >= -90) {
                        return R.color.bar_quality_good
                    } else if (decibels <= -91 && decibels >= -100) {
                        return R.color.bar_quality_bad
                    } else if (decibels <= -101 && decibels >= -121) {
                        return R.color.bar_quality_low
                    }
                }
                else -> {
                    /** Do nothing */
                }
            }
            // Reached for WIFI, UNKNOWN or any dBm outside every band.
            return R.color.text_color_dark_alpha
        }

        /**
         * Each band covers one quarter of the 0–100 scale: the best band maps to 75–100, the next
         * to 50–75, and so on.
         */
        fun getNetworkQualityPercent(connectionType: Constants.CONNECTION_TYPE, decibels: Int): Float {
            when (connectionType) {
                Constants.CONNECTION_TYPE.CONNECTION_5G, Constants.CONNECTION_TYPE.CONNECTION_4G -> {
                    if (decibels <= -44 && decibels >= -94) {
                        // For -69: the section is 50 dB wide and -69 is 25 dB above -94, giving
                        // 50%, so the result is (300 + 50) / 4 = 87.5.
                        return (300 + getRealSectionPercent(-44, -94, decibels)) / 4
                    } else if (decibels <= -95 && decibels >= -104) {
                        return (200 + getRealSectionPercent(-95, -104, decibels)) / 4
                    } else if (decibels <= -105 && decibels >= -114) {
                        return (100 + getRealSectionPercent(-105, -114, decibels)) / 4
                    } else if (decibels <= -115 && decibels >= -140) {
                        // -115 gives 100% of a 25 dB section, so 25; -140 gives 0.
                        return getRealSectionPercent(-115, -140, decibels) / 4
                    }
                }
                // In this method 3G uses the same bands as 2G, unlike the color and name methods,
                // which give 3G its own bands.
                Constants.CONNECTION_TYPE.CONNECTION_3G, Constants.CONNECTION_TYPE.CONNECTION_2G -> {
                    if (decibels <= -50 && decibels >= -70) {
                        return (300 + getRealSectionPercent(-50, -70, decibels)) / 4
                    } else if (decibels <= -71 && decibels >= -90) {
                        return (200 + getRealSectionPercent(-71, -90, decibels)) / 4
                    } else if (decibels <= -91 && decibels >= -100) {
                        return (100 + getRealSectionPercent(-91, -100, decibels)) / 4
                    } else if (decibels <= -101 && decibels >= -120) {
                        return getRealSectionPercent(-101, -121, decibels) / 4
                    }
                }
                else -> {
                    /** Do nothing */
                }
            }
            // Returned for WIFI, UNKNOWN or out-of-band readings.
            return 0F
        }

        /**
         * minDbmValue is the stronger end of the section. The result is how far decibels sits
         * above the weaker end, as a share of the section width. Callers pass only values already
         * inside the section, so the result stays within 0–100.
         */
        private fun getRealSectionPercent(minDbmValue: Int, maxDbmValue: Int, decibels: Int): Float {
            /** Divide the SS in db intervals and calculate where we are */
            val sectionCapacity = abs(maxDbmValue) - abs(minDbmValue)
            // For the section -95 to -104 and a reading of -100: capacity 9, place 104 - 100 = 4,
            // giving about 44.4%.
            val sectionPlace = abs(maxDbmValue) - abs(decibels)
            return (sectionPlace.toFloat() / sectionCapacity) * 100
        }

        /**
         * Returns a localized label from the application instance, so CocoApp.instance must
         * already be set.
         */
        fun getNetworkQualityName(connectionType: Constants.CONNECTION_TYPE, decibels: Int): String {
            when (connectionType) {
                Constants.CONNECTION_TYPE.WIFI -> {
                    // Wi-Fi uses descending thresholds with no upper bound. For example, -30 is
                    // excellent, -80 is bad, and anything below -100 falls through to no data.
                    if (decibels >= -40) {
                        return CocoApp.instance.getString(R.string.main_activity_excellent)
                    } else if (decibels >= -75) {
                        return CocoApp.instance.getString(R.string.main_activity_good)
                    } else if (decibels >= -85) {
                        return CocoApp.instance.getString(R.string.main_activity_bad)
                    } else if (decibels >= -100) {
                        return CocoApp.instance.getString(R.string.main_activity_low)
                    }
                }
                Constants.CONNECTION_TYPE.CONNECTION_5G, Constants.CONNECTION_TYPE.CONNECTION_4G -> {
                    if (decibels <= -44 && decibels >= -94) {
                        return CocoApp.instance.getString(R.string.main_activity_excellent)
                    } else if (decibels <= -95 && decibels >= -104) {
                        return CocoApp.instance.getString(R.string.main_activity_good)
                    } else if (decibels <= -105 && decibels >= -114) {
                        return CocoApp.instance.getString(R.string.main_activity_bad)
                    } else if (decibels <= -115 && decibels >= -140) {
                        return CocoApp.instance.getString(R.string.main_activity_low)
                    }
                }
                Constants.CONNECTION_TYPE.CONNECTION_3G -> {
                    if (decibels <= -24 && decibels >= -84) {
                        return CocoApp.instance.getString(R.string.main_activity_excellent)
                    } else if (decibels <= -85 && decibels >= -94) {
                        return CocoApp.instance.getString(R.string.main_activity_good)
                    } else if (decibels <= -95 && decibels >= -114) {
                        return CocoApp.instance.getString(R.string.main_activity_bad)
                    } else if (decibels <= -115 && decibels >= -121) {
                        return CocoApp.instance.getString(R.string.main_activity_low)
                    }
                }
                Constants.CONNECTION_TYPE.CONNECTION_2G -> {
                    if (decibels <= -50 && decibels >= -70) {
                        return CocoApp.instance.getString(R.string.main_activity_excellent)
                    } else if (decibels <= -71 && decibels >= -90) {
                        return CocoApp.instance.getString(R.string.main_activity_good)
                    } else if (decibels <= -91 && decibels >= -100) {
                        return CocoApp.instance.getString(R.string.main_activity_bad)
                    } else if (decibels <= -101 && decibels >= -121) {
                        return CocoApp.instance.getString(R.string.main_activity_low)
                    }
                }
                else -> {}
            }
            // Covers UNKNOWN and any reading outside the bands of its type.
            return CocoApp.instance.getString(R.string.main_activity_no_data)
        }

        /**
         * allCellInfo requires location permission, so the platform's SecurityException can
         * propagate to the caller.
         */
        @Throws(SecurityException::class)
        fun getSignalStrength(context: Context): String {
            // Stays "0" when no cell info is available or the last entry is of a type not handled
            // below.
            var signalStrengthString: String = "0"
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The list can be null or empty, for example when no cells are visible.
            val telInfo = tm.allCellInfo
            if (telInfo != null && telInfo.isNotEmpty()) {
                // Only the last entry in the list is used, whichever cell it describes.
                val lastIndex = telInfo.lastIndex
                if (telInfo[lastIndex] is CellInfoWcdma) {
                    val cellInfo = (telInfo[lastIndex] as CellInfoWcdma).cellSignalStrength
                    // The regex strips everything up to "ss=" and everything from " ber=" onward,
                    // so text shaped like "ss=-85 ber=99" yields -85. If the text has another
                    // shape, toInt throws NumberFormatException.
                    val signalStrengthDb = cellInfo.toString().replace(".*ss=| ber=.*".toRegex(), "").toInt()
                    // Readings at or above -25 are reported as -25. A value of 0 or more is not in
                    // dBm, so the platform's dBm is used instead, or "0" when that is unavailable.
                    signalStrengthString = if (signalStrengthDb >= 0) {
                        if (cellInfo.dbm == CellInfo.UNAVAILABLE) "0" else cellInfo.dbm.toString()
                    } else if (signalStrengthDb < -25) {
                        signalStrengthDb.toString()
                    } else {
                        (-25).toString()
                    }
                } else if (telInfo[lastIndex] is CellInfoLte) {
                    val cellInfo = (telInfo[lastIndex] as CellInfoLte).cellSignalStrength
                    // Readings stronger than -44 are reported as -44. For example, -30 gives "-44"
                    // and -100 gives "-100".
                    signalStrengthString = if (cellInfo.dbm == CellInfo.UNAVAILABLE) {
                        "0"
                    } else if (cellInfo.dbm < -44) {
                        cellInfo.dbm.toString()
                    } else {
                        (-44).toString()
                    }
                } else if (telInfo[lastIndex] is CellInfoCdma) {
                    val cellInfo = (telInfo[lastIndex] as CellInfoCdma).cellSignalStrength
                    // CDMA and GSM pass dbm through as read, with no clamping or UNAVAILABLE
                    // check.
                    signalStrengthString = cellInfo.dbm.toString()
                } else if (telInfo[lastIndex] is CellInfoGsm) {
                    val cellInfo = (telInfo[lastIndex] as CellInfoGsm).cellSignalStrength
                    signalStrengthString = cellInfo.dbm.toString()
                }
            }
            return signalStrengthString
        }
    }
}
