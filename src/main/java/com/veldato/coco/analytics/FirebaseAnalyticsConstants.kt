/*
 * Holds the fixed strings this app uses when it logs analytics events: screen and section labels,
 * numbered funnel event names, and the EVENT_TYPE enum whose `type` strings are the event names
 * actually sent. BaseActivity uses it by passing APP_MENU as the params label and an EVENT_TYPE's
 * `type` to FirebaseAnalyticsSender when a drawer option is tapped. Every top-level value is a
 * `const val`, so it is inlined as a compile-time string wherever it is used.
 */
package com.veldato.coco.analytics

object FirebaseAnalyticsConstants {
    /**
     * BaseActivity.sendAnalytics gets this as its params argument for all five drawer options.
     */
    const val APP_MENU = "LEFT_SIDE_MENU"
    const val APP_SETTINGS = "USER_PROFILE_SETTINGS"
    const val WIDGETS = "WIDGETS"

    /**
     * These values are Spanish phrases rather than upper-case identifiers, so whatever is logged
     * with them is the phrase itself.
     */
    const val ABOUT_PERMISSION_SUMMARY = "Sobre la recopilación de datos"
    const val LOCATION_PERMISSION_SUMMARY = "Elección de permisos"

    /** Eventos. **/
    const val FIRST_OPEN = "1_FIRST_OPEN"
    /**
     * The leading number is part of the logged string; an allowed/denied pair such as the two 3_
     * events shares a prefix, so changing a prefix changes the event name.
     */
    const val SDK_GET_DATA_ALLOWED = "2_SDK_GET_DATA_ALLOWED"
    const val LOCATION_PERMISSION_ALLOWED = "3_LOCATION_PERMISSION_ALLOWED"
    const val LOCATION_PERMISSION_DENIED = "3_LOCATION_PERMISSION_DENIED"
    const val PHONE_PERMISSION_ALLOWED = "4_PHONE_PERMISSION_ALLOWED"
    const val PHONE_PERMISSION_DENIED = "4_PHONE_PERMISSION_DENIED"
    const val MAIN_PERMISSONS_ALLOWED = "5_MAIN_PERMISSONS_ALLOWED"
    const val MAIN_PERMISSONS_SETTINGS_PRESSED = "5_MAIN_PERMISSONS_SETTINGS_PRESSED"
    const val USAGE_PERMISSION_ALLOWED = "6_USAGE_PERMISSION_ALLOWED"
    const val VIEW_MAP = "7_VIEW_MAP"
    const val VIEW_COMPARATOR = "7_VIEW_COMPARATOR"

    // Main Screen
    const val CONSUMPTION_SCREEN = "CONSUMPTION_SCREEN"
    const val COVERAGE_TAB = "COVERAGE_TAB"
    const val CONSUMPTION_TAB = "CONSUMPTION_TAB"
    const val PROFILE_TAB = "PROFILE_TAB"
    /**
     * "CONSUMPTION_TYPE", the same value as the constant below, written out: a const may not refer
     * to one declared after it.
     */
    const val COVERAGE_TYPE = "CONSUMPTION_TYPE"
    const val CONSUMPTION_TYPE = "CONSUMPTION_TYPE"

    const val MAIN_STATS_COVERAGE = "Ventana principal de cobertura"
    const val MAIN_STATS_TECHNOLOGY = "Principal estadística de cobertura por tecnología"
    const val MAIN_STATS_QUALITY = "Principal estadística de cobertura por calidad"

    const val MAIN_STATS_CONSUMPTION = "Ventana principal de consumo"
    const val MAIN_STATS_CONSUMPTION_MOBILE = "Principal estadística de consumo móvil"
    const val MAIN_STATS_CONSUMPTION_WIFI = "Principal estadística de consumo wifi"


    /**
     * `type` holds the string that is logged, and it is a `var`: enum entries are single shared
     * instances, so assigning it anywhere changes it for the whole app. Several entry names differ
     * from their strings (TRE_PROFILE_OPTION_NOTIFICATIONS logs "tre_profile_notifications",
     * TRE_CONSUMPTION_LIST logs "tre_tab_consumption_list"), so search logged data by the string.
     */
    enum class EVENT_TYPE(var type: String){
        TRE_FIRST_OPEN("tre_first_open"),
        TRE_SDK_DATA("tre_sdk_data"),
        TRE_PERMISSION_GRANTED("tre_permission_granted"),
        TRE_PERMISSION_DENIED("tre_permission_denied"),
        TRE_PERMISSION_USAGE_GRANTED("tre_permission_usage_granted"),
        TRE_SCREEN_VIEW("tre_screen_view"),
        /**
         * These five menu entries line up with drawer positions 0 to 4 in
         * BaseActivity.setDrawerAdapter: about, queries, rating, terms, privacy.
         */
        TRE_MENU_OPTION_ABOUT("tre_menu_option_about"),
        TRE_MENU_OPTION_QUERIES("tre_menu_option_queries"),
        TRE_MENU_OPTION_RATING("tre_menu_option_rating"),
        TRE_MENU_OPTION_TERMS_AND_CONDS("tre_menu_option_terms_and_conds"),
        TRE_MENU_OPTION_PRIVACY_POLICY("tre_menu_option_privacy_policy"),

        TRE_TAB_COVERAGE("tre_tab_coverage"),
        TRE_TAB_CONSUMPTION("tre_tab_consumption"),
        TRE_TAB_PROFILE("tre_tab_profile"),

        TRE_PROFILE_OPTION_NOTIFICATIONS("tre_profile_notifications"),
        TRE_PROFILE_OPTION_PLAN("tre_profile_plan"),
        TRE_PROFILE_OPTION_COVERAGE_MAP("tre_profile_coverage_map"),
        TRE_PROFILE_OPTION_DEVICE_INFO("tre_profile_device_info"),
        TRE_MOBILE_COVERAGE("tre_mobile_coverage"),
        TRE_WIFI_COVERAGE("tre_wifi_coverage"),
        TRE_MOBILE_CONSUMPTION("tre_mobile_consumption"),
        TRE_WIFI_CONSUMPTION("tre_wifi_consumption"),
        TRE_CONSUMPTION_LIST("tre_tab_consumption_list"),
        TRE_CONSUMPTION_CALCULATOR("tre_tab_consumption_calculator"),
        TRE_CONSUMPTION_HISTORIC("tre_tab_consumption_historic"),
        TRE_PROFILE_OPTION_WIDGETS("tre_profile_widgets"),
        TRE_PROFILE_OPTION_ALERT_CYCLE_LIMIT("tre_profile_alert_cycle_limit"),
        TRE_PROFILE_OPTION_ALERT_DATA_PLAN_LIMIT("tre_profile_alert_data_plan_limit"),
        TRE_PROFILE_OPTION_ALERT_CUSTOM("tre_profile_alert_custom"),
        TRE_WIDGET_BIG_LIGHT("tre_widget_big_light"),
        TRE_WIDGET_BIG_DARK("tre_widget_big_dark"),
        TRE_WIDGET_MEDIUM_LIGHT("tre_widget_medium_light"),
        TRE_WIDGET_MEDIUM_DARK("tre_widget_medium_dark"),
        TRE_WIDGET_SMALL_LIGHT("tre_widget_small_light"),
        TRE_WIDGET_SMALL_DARK("tre_widget_small_dark")
    }

}
