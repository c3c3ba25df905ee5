/*
 * Defines the key strings for stored settings; most end in one of three private suffixes that
 * group them, and one export path sits alongside. Renaming a key stops it matching values already
 * saved under the old string.
 */
package com.veldato.logic.utils

object DataPreferencesFields {

    /**
     * The suffixes are joined into each key at compile time through string templates, so every key
     * stays a const val.
     */
    private const val LAYER_NAME = "_cc_data"
    private const val LAYER_NAME_CC = "_cc_ui"
    private const val LAYER_NAME_SDK = "_sdk"

    //Fields Count and Communicator
    const val KEY_COUNTRY_ISO = "country_iso$LAYER_NAME"
    const val KEY_OPERATOR_CODE = "operator_code$LAYER_NAME"
    const val KEY_OPERATOR_TYPE = "operator_type$LAYER_NAME"
    const val KEY_LADA_CODE = "lada_code$LAYER_NAME"
    const val KEY_LADA_CITY = "lada_city$LAYER_NAME"
    const val KEY_LADA_STATE = "lada_state$LAYER_NAME"
    const val KEY_CONFIGURED = "configured$LAYER_NAME"
    const val KEY_NOTIFICATION_ACTIVE = "notification_active$LAYER_NAME"
    const val KEY_NOTIFICATION_TIME = "notification_time$LAYER_NAME"
    /**
     * These two area-code keys, like the install, operator and billing tag keys, carry no suffix
     * and are used as written.
     */
    const val KEY_AREA_CODE = "area_code"
    const val KEY_AREA_CODE_ID = "area_code_id"
    const val KEY_LIMIT_CALL = "limit_call$LAYER_NAME"
    const val KEY_LIMIT_DATA = "limit_data$LAYER_NAME"
    const val KEY_END_BILLING_DATE = "end_billing_date$LAYER_NAME"
    const val KEY_NEW_BILLING_CYCLE = "new_billing_cycle$LAYER_NAME"
    const val KEY_CALL_FROM_APP = "call_from_app$LAYER_NAME"
    const val KEY_ALARM_LIMIT_DATA = "alarm_limit_data$LAYER_NAME"

    //Fields UI
    const val KEY_INDICATORS_STYLE = "IndicatorsStyle$LAYER_NAME_CC"
    const val KEY_BILLING_TAG_DATE = "billing_tag_style"
    /**
     * Though listed under UI, the alarm and roaming keys use the data suffix, not the UI one.
     */
    const val KEY_ALARM_LIMIT_CALL = "alarm_limit_call$LAYER_NAME"
    const val KEY_ROAMING_ALERT = "roaming_alert$LAYER_NAME"
    const val KEY_ANIMATION = "Animations$LAYER_NAME_CC"

    //Fields Info
    const val KEY_INSTALL_DATE = "install_day"
    const val KEY_OPERATOR = "operator_name"
    const val KEY_TARIFF_TYPE = "tariff_type$LAYER_NAME"
    const val KEY_MVNO = "mvno$LAYER_NAME"
    const val KEY_MIGRATION_VERSION = "migration_version$LAYER_NAME"

    //SDK
    const val KEY_BUCKET_START_TIME = "bucket_starttime$LAYER_NAME_SDK"
    const val KEY_INIT_NETWORK_STATS_CONFIGURED = "init_network_stats_configured$LAYER_NAME_SDK"
    /**
     * This key sits with the SDK group but takes the data suffix.
     */
    const val KEY_START_BILLING_DATE = "start_billing_date$LAYER_NAME"
    const val KEY_LAST_TIME_APP_USAGE_READ = "last_time_app_usage_read$LAYER_NAME_SDK"
    const val EXPORT_PATH = "/Android/appData/com.veldato/exports"
}
