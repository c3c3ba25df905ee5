/*
 * Stores and reads the app's settings and tracking state as key/value pairs in the default
 * SharedPreferences. Each key has a getter and a setter. Every call looks up the preferences again
 * from the Context passed in, and nothing is cached here. Every write goes through apply(), which
 * updates the in-memory store at once and saves to disk later, so a read right after a write
 * already sees the new value. When a key was never written, each getter returns its own fallback,
 * and these differ by key: 0, false, true, an empty string, a literal or the current time.
 */
package com.veldato.logic.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.veldato.logic.businessobjects.models.TariffModel

import java.util.Calendar

object DataPreferencesHelper {

    /**
     * These strings are the names the values are saved under on the device; renaming one leaves
     * the old value behind and makes the getter return its fallback.
     */
    private const val END_BILLING_DATE = "end_billing_date_cc_data"
    private const val STARTING_BILLING_DATE = "start_billing_date_cc_data"
    private const val MVNO = "mvno_cc_data"
    private const val ROAMING_ALERT = "roaming_alert_cc_data"
    private const val OPERATOR_CODE = "operator_code_cc_data"
    private const val OPERATOR_TYPE = "operator_type_cc_data"
    private const val OPERATOR_NAME = "operator_name"
    private const val OPERATOR_CITY = "lada_city_cc_data"
    private const val OPERATOR_STATE = "lada_state_cc_data"
    private const val OPERATOR_LADA = "lada_code_cc_data"
    private const val TARIFF_TYPE = "tariff_type_cc_data"
    private const val TARIFF_CALL_LIMIT = "limit_call_cc_data"
    private const val TARIFF_DATA_LIMIT = "limit_data_cc_data"
    private const val TARIFF_ALARM_LIMIT_CALL = "alarm_limit_call_cc_data"
    private const val TARIFF_ALARM_LIMIT_DATA = "alarm_limit_data_cc_data"
    private const val CONFIGURED = "configured_cc_data"
    private const val COUNTRY_ISO = "country_iso_cc_data"
    private const val HANGUP_NOTIFICATION_TIME = "notification_time_cc_data"
    private const val HANGUP_NOTIFICATION_ACTIVE = "notification_active_cc_data"
    private const val INSTALL_DATE = "install_day"
    private const val NEW_BILLING_CYCLE = "new_billing_cycle_cc_data"
    private const val CALL_FROM_APP = "call_from_app_cc_data"
    private const val AREA_CODE = "area_code"
    private const val AREA_CODE_ID = "area_code_id"
    private const val STARTING_BUCKET_DATA_USAGE = "bucket_starttime_sdk"
    private const val LAST_TIME_APP_USAGE_READ_SDK = "last_time_app_usage_read_sdk"
    private const val INIT_NETWORK_STATS_CONFIGURED = "init_network_stats_configured_sdk"
    private const val MIGRATION_VERSION = "migration_version_cc_data"
    private const val ANIMATIONS = "Animations_cc_ui"
    private const val INDICATORS_STYLE = "IndicatorsStyle_cc_ui"
    private const val PERIOD_STYLE = "billing_tag_style"
    /**
     * Public so callers store and compare the same integers that the style getters return as
     * defaults.
     */
    const val INDICATOR_STYLE_ROWS = 0
    const val INDICATOR_STYLE_GRID = 1
    const val PERIOD_STYLE_DATE = 0
    const val PERIOD_STYLE_PERCENTAGE = 1

    /**
     * Looked up on each call instead of held in a field, so the object keeps no Context; any
     * Context of the app reaches the same default preferences.
     */
    private fun getSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun setEndBillingDate(context: Context, endBillingDate: Long) {
        getSharedPreferences(context).edit().putLong(END_BILLING_DATE, endBillingDate).apply()
    }

    /**
     * Returns 0 until a billing end has been stored; callers cannot tell "unset" from an
     * epoch-zero timestamp.
     */
    fun getEndBillingDate(context: Context): Long
            = getSharedPreferences(context).getLong(END_BILLING_DATE, 0)

    fun setStartBillingDate(context: Context, startBillingDate: Long) {
        getSharedPreferences(context).edit().putLong(STARTING_BILLING_DATE, startBillingDate).apply()
    }

    fun getStartBillingDate(context: Context): Long
            = getSharedPreferences(context).getLong(STARTING_BILLING_DATE, 0)

    fun setMvno(context: Context, mvno: Boolean) {
        getSharedPreferences(context).edit().putBoolean(MVNO, mvno).apply()
    }

    fun getMvno(context: Context): Boolean
            = getSharedPreferences(context).getBoolean(MVNO, false)

    fun setRoamingAlert(context: Context, alertEnabled: Boolean) {
        getSharedPreferences(context).edit().putBoolean(ROAMING_ALERT, alertEnabled).apply()
    }

    fun isRoamingAlertEnabled(context: Context): Boolean
            = getSharedPreferences(context).getBoolean(ROAMING_ALERT, false)

    fun setOperatorCode(context: Context, operatorCode: String?) {
        getSharedPreferences(context).edit().putString(OPERATOR_CODE, operatorCode).apply()
    }

    /**
     * Falls back to the string "0" rather than null. Because putString with null removes the key,
     * calling setOperatorCode(null) makes this return "0" again.
     */
    fun getOperatorCode(context: Context): String?
            = getSharedPreferences(context).getString(OPERATOR_CODE, "0")

    fun setConfigured(context: Context, configured: Boolean) {
        getSharedPreferences(context).edit().putBoolean(CONFIGURED, configured).apply()
    }

    fun isConfigured(context: Context): Boolean
            = getSharedPreferences(context).getBoolean(CONFIGURED, false)

    fun setCountryIso(context: Context, countryIso: String?) {
        getSharedPreferences(context).edit().putString(COUNTRY_ISO, countryIso).apply()
    }

    /**
     * Unset gives "", which fails the two-letter length check in DataUtils.isRoaming, so that
     * check then defers to the telephony roaming flag.
     */
    fun getCountryIso(context: Context): String?
            = getSharedPreferences(context).getString(COUNTRY_ISO, "")

    fun setNotificationTime(context: Context, notificationTime: Long) {
        getSharedPreferences(context).edit().putLong(HANGUP_NOTIFICATION_TIME, notificationTime).apply()
    }

    /**
     * Holds a duration in seconds as DataUtils formats it: 125 reads as "2m 5s". Stays 0 while the
     * feature is off.
     */
    fun getNotificationTime(context: Context): Long
            = getSharedPreferences(context).getLong(HANGUP_NOTIFICATION_TIME, 0)

    fun setNotificationActive(context: Context, notificationActive: Boolean) {
        getSharedPreferences(context).edit().putBoolean(HANGUP_NOTIFICATION_ACTIVE, notificationActive).apply()
    }

    fun getNotificationActive(context: Context): Boolean
            = getSharedPreferences(context).getBoolean(HANGUP_NOTIFICATION_ACTIVE, false)

    fun setInstallDate(context: Context, installDate: Long) {
        getSharedPreferences(context).edit().putLong(INSTALL_DATE, installDate).apply()
    }

    /**
     * Returns 0 if no install time was ever recorded.
     */
    fun getInstallDate(context: Context): Long
            = getSharedPreferences(context).getLong(INSTALL_DATE, 0)

    fun setCallFromApp(context: Context, callFromApp: Boolean) {
        getSharedPreferences(context).edit().putBoolean(CALL_FROM_APP, callFromApp).apply()
    }

    fun getCallFromApp(context: Context): Boolean
            = getSharedPreferences(context).getBoolean(CALL_FROM_APP, false)

    fun getAreaCode(context: Context): Int
            = getSharedPreferences(context).getInt(AREA_CODE, 0)

    fun getAreaCodeId(context: Context): Int
            = getSharedPreferences(context).getInt(AREA_CODE_ID, 0)

    /**
     * Writes the code and its id through two separate editors, each applied on its own.
     */
    fun setAreaCode(context: Context, areaCode: Int, areaCodeId: Int) {
        getSharedPreferences(context).edit().putInt(AREA_CODE, areaCode).apply()
        getSharedPreferences(context).edit().putInt(AREA_CODE_ID, areaCodeId).apply()
    }

    /**
     * Returns 9 when nothing has been stored, so a fresh install reads that value instead of 0.
     */
    fun getActualMigrationVersion(context: Context): Int
            = getSharedPreferences(context).getInt(MIGRATION_VERSION, 9)

    fun setActualMigrationVersion(context: Context, newMigrationVersion: Int) {
        getSharedPreferences(context).edit().putInt(MIGRATION_VERSION, newMigrationVersion).apply()
    }

    fun setOperatorName(context: Context, operatorName: String?) {
        getSharedPreferences(context).edit().putString(OPERATOR_NAME, operatorName).apply()
    }

    fun getOperatorName(context: Context): String?
            = getSharedPreferences(context).getString(OPERATOR_NAME, "")

    fun setNewBillingCycle(context: Context, newBillingCycle: Boolean) {
        getSharedPreferences(context).edit().putBoolean(NEW_BILLING_CYCLE, newBillingCycle).apply()
    }

    fun getNewBillingCycle(context: Context): Boolean
            = getSharedPreferences(context).getBoolean(NEW_BILLING_CYCLE, false)

    fun getLadaState(context: Context): String?
            = getSharedPreferences(context).getString(OPERATOR_STATE, "")

    fun setLadaState(context: Context, state: String?) {
        getSharedPreferences(context).edit().putString(OPERATOR_STATE, state).apply()
    }

    fun getLadaCity(context: Context): String?
            = getSharedPreferences(context).getString(OPERATOR_CITY, "")

    fun setLadaCity(context: Context, city: String?) {
        getSharedPreferences(context).edit().putString(OPERATOR_CITY, city).apply()
    }

    fun getLadaCode(context: Context): String?
            = getSharedPreferences(context).getString(OPERATOR_LADA, "")

    fun setLadaCode(context: Context, code: String?) {
        getSharedPreferences(context).edit().putString(OPERATOR_LADA, code).apply()
    }

    fun getOperatorType(context: Context): String?
            = getSharedPreferences(context).getString(OPERATOR_TYPE, "MNVO")

    fun setOperatorType(context: Context, type: String?) {
        getSharedPreferences(context).edit().putString(OPERATOR_TYPE, type).apply()
    }

    /**
     * When no tariff was stored, returns the integer that TariffModel.TariffType.UNKNOWN maps to,
     * so callers can compare it against that enum.
     */
    fun getTariffType(context: Context): Int
            = getSharedPreferences(context).getInt(TARIFF_TYPE, TariffModel.TariffType.UNKNOWN.toInteger())

    fun setTariffType(context: Context, tariffType: Int) {
        getSharedPreferences(context).edit().putInt(TARIFF_TYPE, tariffType).apply()
    }

    /**
     * 0 both when unset and when stored as 0.
     */
    fun getTariffCallLimit(context: Context): Long
            = getSharedPreferences(context).getLong(TARIFF_CALL_LIMIT, 0L)

    fun setTariffCallLimit(context: Context, callLimit: Long) {
        getSharedPreferences(context).edit().putLong(TARIFF_CALL_LIMIT, callLimit).apply()
    }

    fun getTariffDataLimit(context: Context): Long
            = getSharedPreferences(context).getLong(TARIFF_DATA_LIMIT, 0L)

    fun setTariffDataLimit(context: Context, dataLimit: Long) {
        getSharedPreferences(context).edit().putLong(TARIFF_DATA_LIMIT, dataLimit).apply()
    }

    /**
     * Defaults to true, so the call-limit alarm counts as on until it is turned off explicitly.
     */
    fun isCallLimitAlarmEnabled(context: Context): Boolean
            = getSharedPreferences(context).getBoolean(TARIFF_ALARM_LIMIT_CALL, true)

    fun setCallLimitAlarm(context: Context, callLimitAlarm: Boolean) {
        getSharedPreferences(context).edit().putBoolean(TARIFF_ALARM_LIMIT_CALL, callLimitAlarm).apply()
    }

    /**
     * Also defaults to true, matching the call-limit alarm.
     */
    fun isDataLimitAlarmEnabled(context: Context): Boolean
            = getSharedPreferences(context).getBoolean(TARIFF_ALARM_LIMIT_DATA, true)

    fun setDataLimitAlarm(context: Context, dataLimitAlarm: Boolean) {
        getSharedPreferences(context).edit().putBoolean(TARIFF_ALARM_LIMIT_DATA, dataLimitAlarm).apply()
    }

    /**
     * Animations are on unless explicitly disabled.
     */
    fun isAnimationEnabled(context: Context): Boolean
            = getSharedPreferences(context).getBoolean(ANIMATIONS, true)

    fun setAnimationEnabled(context: Context, animationEnabled: Boolean) {
        getSharedPreferences(context).edit().putBoolean(ANIMATIONS, animationEnabled).apply()
    }

    /**
     * Unset reads as INDICATOR_STYLE_ROWS (0); INDICATOR_STYLE_GRID is 1.
     */
    fun getIndicatorStyle(context: Context): Int
            = getSharedPreferences(context).getInt(INDICATORS_STYLE, INDICATOR_STYLE_ROWS)

    fun setIndicatorsStyle(context: Context, indicatorsStyle: Int) {
        getSharedPreferences(context).edit().putInt(INDICATORS_STYLE, indicatorsStyle).apply()
    }

    /**
     * Expression body: the function returns whatever apply() returns, which is Unit, just like the
     * block-bodied setters.
     */
    fun setBillingPeriodTagStyle(context: Context, periodStyleDate: Int)
            = getSharedPreferences(context).edit().putInt(PERIOD_STYLE, periodStyleDate).apply()

    /**
     * Unset reads as PERIOD_STYLE_DATE (0); PERIOD_STYLE_PERCENTAGE is 1.
     */
    fun getBillingPeriodTagStyle(context: Context): Int
            = getSharedPreferences(context).getInt(PERIOD_STYLE, PERIOD_STYLE_DATE)

    /**
     * 0 means no bucket start was recorded yet.
     */
    fun getBucketStartTime(context: Context): Long
            = getSharedPreferences(context).getLong(STARTING_BUCKET_DATA_USAGE, 0)

    fun setBucketStartTime(context: Context, bucketStartTime: Long) {
        getSharedPreferences(context).edit().putLong(STARTING_BUCKET_DATA_USAGE, bucketStartTime).apply()
    }

    fun setLastTimeAppUsageRead(context: Context, time: Long) {
        getSharedPreferences(context).edit().putLong(LAST_TIME_APP_USAGE_READ_SDK, time).apply()
    }

    /**
     * With no stored value, returns the current time at the moment of the call, so two reads
     * before the first write give different results, and a window starting from this value is
     * about empty.
     */
    fun getLastTimeAppUsageRead(context: Context): Long {
        val now = Calendar.getInstance()
        return getSharedPreferences(context).getLong(LAST_TIME_APP_USAGE_READ_SDK, now.getTimeInMillis())
    }

    fun setInitNetworkStatsConfigured(context: Context, configured: Boolean) {
        getSharedPreferences(context).edit().putBoolean(INIT_NETWORK_STATS_CONFIGURED, configured).apply()
    }

    /**
     * False until setInitNetworkStatsConfigured(true) has run.
     */
    fun getInitNetworkStatsConfigured(context: Context): Boolean
            = getSharedPreferences(context).getBoolean(INIT_NETWORK_STATS_CONFIGURED, false)

}
