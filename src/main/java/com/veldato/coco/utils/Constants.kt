/*
 * Collects the shared literals of the app: package names, preference keys built on COCO_PACKAGE,
 * enums whose type field carries a label or index, plan type labels, units, limit codes, date
 * patterns, URLs, country codes and Room names. All are compile-time constants or enum entries, so
 * callers such as DateRangeUtils read them directly. Preference key strings have to stay stable
 * for stored values to be found again.
 */
package com.veldato.coco.utils

/**
 * Preference keys below are prefixed with COCO_PACKAGE, so each stored key reads
 * "com.veldato.coco.<NAME>".
 */
object Constants {

    const val TAG = "CocoLogDebug"

    const val COCO_PACKAGE = "com.veldato.coco"
    /**
     * Debug builds use names with a .debug suffix, but every preference key below is built from
     * COCO_PACKAGE only, so keys read the same in debug and release.
     */
    const val COCO_PACKAGE_DEBUG = "com.veldato.coco.debug"
    const val CONSUMPTION_PACKAGE = "com.veldato.mx"
    const val CONSUMPTION_PACKAGE_DEBUG = "com.veldato.mx.debug"
    const val MY_SHARED_PREFERENCES = "CocoSharedData"
    const val PLAN_TYPE_DAY = "$COCO_PACKAGE.PLAN_TYPE_DAY"

    const val LAUNCHES = "$COCO_PACKAGE.LAUNCHES"
    const val START_BILLING_DATE = "$COCO_PACKAGE.START_BILLING_DATE"
    const val END_BILLING_DATE = "$COCO_PACKAGE.END_BILLING_DATE"

    const val IS_PLAN_CONFIG = "$COCO_PACKAGE.IS_PLAN_CONFIG"
    const val DEFAULT_PLAN = "$COCO_PACKAGE.DEFAULT_PLAN"
    /**
     * The stored key text spells CICLE_DAY; changing the string would leave values already saved
     * under the old key unread.
     */
    const val CYCLE_DAY = "$COCO_PACKAGE.CICLE_DAY"
    const val PLAN_TYPE = "$COCO_PACKAGE.PLAN_TYPE"
    const val PERIOD_DAYS = "$COCO_PACKAGE.PERIOD_DAYS"
    const val DATA_SUMMARY_GRANTED = "$COCO_PACKAGE.DATA_SUMMARY_GRANTED"
    const val DATA_QUANTITY = "$COCO_PACKAGE.DATA_QUANTITY"
    const val DATA_QUANTITY_WASTED = "$COCO_PACKAGE.DATA_QUANTITY_WASTED"
    const val OPERATOR_NAME = "$COCO_PACKAGE.OPERATOR_NAME"

    const val EXTRA_ID = "$COCO_PACKAGE.ID"
    const val COUNTRY_CODE = "$COCO_PACKAGE.COUNTRY_CODE"
    const val CONNECTION_DATE_START = "$COCO_PACKAGE.DATE_START"
    const val CONNECTION_DATE_END = "$COCO_PACKAGE.DATE_END"
    const val CONNECTION_ELAPSED_TIME = "$COCO_PACKAGE.ELAPSED_TIME"
    const val CONNECTION_TYPES = "$COCO_PACKAGE.TYPE"
    /**
     * Preference key for a stored version number, not the number itself; ACTUAL_DATABASE_VERSION
     * at the end of this object holds the current value 2.
     */
    const val DATABASE_VERSION = "$COCO_PACKAGE.DATABASE_VERSION"

    //Notifications
    const val PERSISTENT_NOTIFICATION_ID = 1337

    /**
     * Same text as COCO_PACKAGE, so anything matching on RESTART_INTENT also matches the bare
     * package name.
     */
    const val RESTART_INTENT = COCO_PACKAGE

    // Majors enums define
    enum class CONNECTION_TYPE(var type: String) {
        /**
         * type is declared var here and in every enum below, so assigning it changes that entry
         * for the whole process; labels differ from entry names, e.g. CONNECTION_4G carries "4G"
         * and UNKNOWN carries "Desc.".
         */
        WIFI("WIFI"),
        CONNECTION_5G("5G"),
        CONNECTION_4G("4G"),
        CONNECTION_3G("3G"),
        CONNECTION_2G("2G"),
        UNKNOWN("Desc.")
    }

    /**
     * Holds 301, a different number from DATA_TYPE.MOBILE, whose type is 1, so the two cannot
     * stand in for each other.
     */
    const val MOBILE: Int = 301

    enum class ELAPSED_TIMES(var type: Int) {
        /**
         * DateRangeUtils.getRangeByType builds a range for TODAY through LAST_THREE_MONTH;
         * SHOW_ALL reaches its else branch and yields DateRange(0, 0).
         */
        TODAY(0),
        YESTERDAY(1),
        LAST_SEVEN_DAYS(2),
        LAST_MONTH(3),
        LAST_THREE_MONTH(4),
        SHOW_ALL(5)
    }

    enum class DATA_TYPE(var type: Int) {
        WIFI(0),
        MOBILE(1)
    }

    enum class TECH_SPINNER_TYPE(var type: Int) {
        SIGNAL(0),
        COVERAGE(1)
    }

    enum class CONSUMPTION_SPINNER_TYPE(var type: String) {
        APPS(type = "Aplicaciones"),
        HISTORY(type = "Históricos"),
        CALCULATOR("Calculadora")
    }

    enum class VALUES_5G_TECH(var type: Int) {
        /**
         * Each VALUES_*_TECH enum keeps MIN below MAX; 5G and 4G share the same pair, while 3G and
         * 2G have their own.
         */
        MIN(-140),
        MAX(-44)
    }

    enum class VALUES_4G_TECH(var type: Int) {
        MIN(-140),
        MAX(-44)
    }

    enum class VALUES_3G_TECH(var type: Int) {
        MIN(-120),
        MAX(-25)
    }

    enum class VALUES_2G_TECH(var type: Int) {
        MIN(-113),
        MAX(-51)
    }

    enum class CONSUMPTION_STATUS(var type: Int) {
        WEEKLY(0),
        MONTHLY(1),
        LAST_THREE_MONTHS(2)
    }

    enum class LOCALE_LANGUAGE(var type: String) {
        LOCALE_LANGUAGE_EN("en"),
        LOCALE_LANGUAGE_ES("es"),
        LOCALE_LANGUAGE_FR("fr"),
        LOCALE_LANGUAGE_IT("it"),
        LOCALE_LANGUAGE_DE("de")
    }

    // Type of plan
    const val TYPE_PREPAID: String = "Prepago"
    /**
     * DateRangeUtils.renewCycle compares the stored PLAN_TYPE with the literal "Recurrente", the
     * same text as TYPE_POSTPAID, so the two must change together; it also compares PLAN_TYPE_DAY
     * with TYPE_MONTHLY.
     */
    const val TYPE_POSTPAID: String = "Recurrente"
    const val TYPE_MONTHLY: String = "Mensual"
    const val TYPE_CUSTOM: String = "Personalizado"
    const val TYPE_UNKNOWN: String = "Desconocido"

    const val GB_UNIT = "GB"
    const val MB_UNIT = "MB"

    // Data units
    const val DATA_TYPE_GB: String = GB_UNIT
    const val DATA_TYPE_MB: String = MB_UNIT

    //Types of data limit
    const val TYPE_LIMIT_NO_LIMIT = 0
    const val TYPE_LIMIT_WITH_LIMIT = 1
    /**
     * UNLIMITED uses -1 so it stays distinct from NO_LIMIT, which is 0.
     */
    const val TYPE_LIMIT_UNLIMITED = -1

    // Period days
    const val DEFAULT_CYCLE_DAYS = 30

    // Date format
    const val DATE_FORMAT: String = "dd/MM/yyyy"
    const val DATE_FORMAT_HOUR: String = "$DATE_FORMAT HH:mm:ss"
    /**
     * Begins with a space so that a dd/MM/yyyy string plus this suffix matches DATE_FORMAT_HOUR.
     * DEFAULT_DATA_QUANTITY below equals 5 × 1024 × 1024 × 1024 and needs a Long because it
     * exceeds the Int range.
     */
    const val DATE_FORMAT_HOUR_DEFAULT: String = " 23:59:59"
    // Data quantity
    const val DEFAULT_DATA_QUANTITY = 5368709120L

    // URLs
    const val URL_SIGNAL_MAP_BASE: String = "https://maps.hosting.speedtestsrv.com/v02/ui/index.html?"
    /**
     * Each map URL appends a fixed query string to URL_SIGNAL_MAP_BASE, whose trailing ? opens the
     * query.
     */
    const val URL_SIGNAL_MAP_NETWORK_ES: String = "${URL_SIGNAL_MAP_BASE}bWNjPTIxNCZ6b29tPTQ="
    const val URL_SIGNAL_MAP_NETWORK_MX: String = "${URL_SIGNAL_MAP_BASE}bWNjPTMzNCZ6b29tPTQ="
    const val URL_SIGNAL_MAP_QUALITY: String = "${URL_SIGNAL_MAP_BASE}bWNjPTMzNCZ6b29tPTQmdHlwZT1zaWduYWw="

    // Connections Map
    const val URL_COMPARATOR_PATH: String = "/prod/get_cell_usage_ratio"
    /**
     * ALL's value, written out: ALL is declared further down, and a const may not refer to one
     * declared after it.
     */
    const val URL_COMPARATOR_OPERATOR_ALL: String = "ALL"
    const val GET_COMPARATOR: String = "https://comparator-api.example/"
    const val GET_OPERATORS: String = "https://operators-api.example/"

    //Countries
    const val COUNTRY_MCC_ES: String = "214"
    const val COUNTRY_CODE_ES: String = "es"
    const val COUNTRY_MCC_MX: String = "334"
    const val COUNTRY_CODE_MX: String = "mx"
    const val COUNTRY_CODE_FR: String = "fr"

    //Emails
    const val EMAIL_TO_SEND: String = "apps@company.example"

    //Texts
    const val ALL: String = "ALL"

    const val POLITICA_PRIVACIDAD: String = "https://company.example/politica-privacidad"
    const val TERMINOS_CONDICIONES: String = "https://company.example/terminos-y-condiciones/"

    //Room
    const val APPS_TABLE = "apps_table"
    const val APPS_USAGE_TABLE = "apps_usage_table"

    const val ACTUAL_DATABASE_VERSION: Int = 2
}
