/*
 * Reads facts about installed packages through PackageManager: the embedding app's version name
 * and target SDK, and for any package its system flag and first-install day. Each lookup catches
 * NameNotFoundException and returns a fixed fallback instead of throwing.
 */
package com.veldato.treconesdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PackageUtils {

    public static String getEmbeddingAppVersion(Context context){
        // Returned unchanged when the package lookup fails.
        String appVersion = "0.0";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return appVersion;
    }

    public static String getSdkApiTarget(Context context){
        String targetVersion = "0";
        try {
            // The target SDK number is returned as text, for example 33 becomes "33", with "0" on
            // lookup failure.
            targetVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return targetVersion;
    }

    /*Returns whether the app is not a system app*/
    public static boolean isAppInstalledByUserOrManufacturer(Context context, String packageName){
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            // The test is true only when the FLAG_SYSTEM bit is clear; an unknown package name
            // returns false, the same as a system app.
            return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getAppInstallDay(Context context, String packageName){
        PackageManager packageManager =context.getPackageManager();
        try {
            // Uses the same pattern as DATE_FORMAT_YEAR_MONTH_DAY and the device's default time
            // zone, so the day shown depends on where the device is set.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            return sdf.format(new Date(packageInfo.firstInstallTime));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns the four-letter text "null", not a null reference, so callers receive a
            // string even for unknown packages.
            return "null";
        }
    }
}
