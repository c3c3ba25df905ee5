/*
 * Holds shared constants for the SDK. These include the -1 defaults NetworkStatsReader uses when a
 * platform field is unavailable, and the "wifi"/"mobile" labels it stores. Also here are string
 * keys, date patterns, KPI and SDH codes with their path names, and small integer codes for full
 * reports and for the network last used to send data.
 */
package com.veldato.treconesdk.utils;

public class SdkConstants {
    public static final String WorkerTag = "DailyWorker";

    public static final int USAGE_REPORTING_DAYS = 10;

    public static final int CONSUMPTION_REPORTING_DAYS = 90;

    public static final String SDK_VERSION = "1.2.3";

    /**
     * These three -1 values match NetworkStats.Bucket's own "all" constants, so older devices
     * report the same value the platform would.
     */
    public static final int ROAMING_ALL = -1;
    public static final int METERED_ALL = -1;
    public static final int DEFAULT_NETWORK_ALL = -1;

    /**
     * Stored as the network type label of each AppDataDTO: "wifi" for TYPE_WIFI queries and
     * "mobile" otherwise.
     */
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_WIFI = "wifi";
    public static final String KEY_LAST_TIME_LIST = "ltd_list";
    public static final String KEY_LAST_TIME_DATA_SENT = "ltd_sent";
    public static final String KEY_DEVICE_RAT = "device_rat";
    public static final String KEY_LATEST_LOCATION = "latest_location";
    public static final String KEY_LAST_TIME_ARR_DATA_READ = "last_time_app_data_read";
    public static final String KEY_LAST_TIME_APP_USAGE_READ = "last_time_app_usage_read";
    public static final String KEY_WAS_USAGE_PERMISSION_GRANTED_LAST_TIME = "was_usage_permission_granted_last_time";
    public static final String KEY_WAS_LOCATION_PERMISSION_GRANTED_LAST_TIME = "was_location_permission_granted_last_time";
    public static final String FIRST_REPORT_DATE = "first_rep_date";
    public static final String FULL_DATA_ALREADY_SENT = "fda_sent";


    //DATE FORMATS
    public static final String DATE_FORMAT_YEAR_MONTH_DAY = "yyyy-MM-dd";
    /**
     * The 'T' is a literal separator, SSS adds milliseconds, and Z writes a numeric offset such as
     * +0100.
     */
    public static final String DATE_FORMAT_FIRST_REPORT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String DATE_FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";


    //KPIS
    public static final String KPI_CHECK_PERMISSION = "20000";
    /**
     * The codes are kept as strings, so they are compared and sent as text, not as numbers.
     */
    public static final String KPI_UI_VALUES = "20001";
    public static final String KPI_CONNECTIVITY = "20002";
    public static final String KPI_APP_USAGE_DAILY = "10404";
    public static final String KPI_APP_TRAFFIC_DAILY = "10050";
    public static final String KPI_INSTALLED_SOFTWARE = "10060";
    public static final String SDH_ID_USAGE_YEARLY = "14401";
    public static final String SDH_ID_USAGE_MONTHLY = "14402";
    public static final String SDH_ID_USAGE_WEEKLY = "14403";
    public static final String SDH_ID_USAGE_DAILY = "14405";
    public static final String SDH_ID_APPS_INSTALLED = "14406";
    public static final String SDH_ID_TRAFFIC_DAILY = "15050";
    public static final String SDH_ID_TRAFFIC_MONTHLY = "15051";

    public static final String SDH_USAGE_YEARLY_PATH = "usage_yearly_sdh";
    public static final String SDH_USAGE_MONTHLY_PATH = "usage_monthly_sdh";
    public static final String SDH_USAGE_WEEKLY_PATH = "usage_weekly_sdh";
    public static final String SDH_USAGE_DAILY_PATH = "usage_daily_sdh";
    public static final String SDH_TRAFFIC_DAILY_PATH = "traffic_daily_sdh";
    public static final String SDH_TRAFFIC_MONTHLY_PATH = "traffic_monthly_sdh";
    public static final String SDH_APPS_INSTALL = "installed_apps_sdh";

    public static final String DAILY_INSTALLED_APPS = "apps_daily";
    public static final String DAILY_USAGE = "traffic-and-usage_daily";

    /**
     * The six full-report codes are distinct consecutive values from 1 to 6.
     */
    public static final int FULL_USAGE_DAILY = 1;
    public static final int FULL_USAGE_WEEKLY = 2;
    public static final int FULL_USAGE_MONTHLY = 3;
    public static final int FULL_USAGE_YEARLY = 4;
    public static final int FULL_TRAFFIC_DAILY = 5;
    public static final int FULL_TRAFFIC_MONTLY = 6;

    /**
     * These codes differ from NetworkStatsReader's types: Wi-Fi is 1 in both, but mobile is 2 here
     * and 0 there, so the two sets cannot be swapped.
     */
    public static final int LAST_DATA_SENT_WITH_MOBILE = 2;
    public static final int LAST_DATA_SENT_WITH_WIFI = 1;
}
