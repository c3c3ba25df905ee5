/*
 * Holds compile-time constants shared across the package: intent action strings, one extra key,
 * integer codes for limits, services, network kinds, call types and roaming state, a migration
 * version, a UI delay and two map keys.
 */
package com.veldato.logic.utils

object AppConstants {
    const val ACTION_GENERAL_PERMISSION_DENIED = "com.veldato.cctbmx.GENERAL_PERMISSION_DENIED"
    const val ACTION_CALL_PERMISSION_DENIED = "com.veldato.cctbmx.CALL_PERMISSION_DENIED"
    const val ACTION_CANCEL_ALERT = "com.veldato.cctbmx.CANCEL_ALERT_CALL"
    const val ACTION_ROAMING_ALARM_FIRED = "com.veldato.cctbmx.ROAMING_ALARM_FIRED"
    const val EXTRA_ROAMING_ENABLED = "enabled"

    const val TYPE_LIMIT_NO_LIMIT: Int = 0
    const val TYPE_LIMIT_WITH_LIMIT: Int = 1
    const val TYPE_LIMIT_UNLIMITED = -1
    const val DEFAULT_NETWORK_ALL = -1
    const val ROAMING_ALL = -1
    const val METERED_ALL = -1

    const val CALL_SERVICE = 1
    const val WIFI_SERVICE = 4
    const val DATA_SERVICE = 3
    const val USAGE_SERVICE = 6

    const val MOBILE = 301
    const val MOBILE_ROAMING = 302
    const val WIFI = 401
    const val WIFI_ROAMING = 402

    /**
     * CallUtils.getNameByType matches these four values as bare literals, so changing one here
     * needs the same change there.
     */
    const val TYPE_OUTGOING = 101
    const val TYPE_INCOMING = 102
    const val TYPE_ROAMING_OUT = 103
    const val TYPE_ROAMING_IN = 104

    const val ROAMING_NO = 1
    const val ROAMING_YES = 2

    const val LATEST_MIGRATION_VERSION = 9

    const val DELAY_LOAD_UI = 1000L

    const val KEY_MOBILE = "mobile"
    const val KEY_WIFI = "wifi"
}
