/*
 * Shared helpers for the data-usage code: resolving a uid to a stored app row, bucketing
 * timestamps by clock hour, and mapping usage DTOs to database entities. getPackageName asks the
 * PackageManager about the uid and gives fixed names to a few special uids. It inserts an
 * AppEntity only when no row with that package name exists. saveAllInstalledAppsInDatabase runs
 * that lookup for each installed app, so later lookups by uid through AppQueryHelper can find the
 * app. The create* methods stamp every entity with the device's roaming state at the time of the
 * call.
 */
package com.veldato.treconesdk.core.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.veldato.treconesdk.R;
import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.businessobjects.dto.AppDataDTO;
import com.veldato.treconesdk.businessobjects.dto.DataDTO;
import com.veldato.treconesdk.database.entities.AppDataRegisterEntity;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.entities.AppLatestDataRegisterEntity;
import com.veldato.treconesdk.database.entities.DataRegisterEntity;
import com.veldato.treconesdk.database.queryhelpers.AppQueryHelper;
import com.veldato.treconesdk.utils.DataUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataCommonMethods {

    private static final String TAG = "DataCommonMethods";

    /**
     * Returns the stored app for the uid and inserts it first if it is missing. When the app
     * already exists and optionReturned is false it returns null, so with false a non-null result
     * means a new row was created.
     */
    public static AppEntity getPackageName(Context ctx, int newUid, boolean optionReturned) {
        // Both default to the uid as text, so an unresolved uid 10123 is stored with name and
        // package "10123".
        String appName = String.valueOf(newUid);
        String packageName = String.valueOf(newUid);
        PackageManager pm = ctx.getPackageManager();
        String packages[] = pm.getPackagesForUid(newUid);
        // A shared uid can map to several packages; only the first one returned is used.
        if (packages != null && packages.length != 0) {
            try {
                ApplicationInfo app = pm.getApplicationInfo(packages[0], 0);
                appName = pm.getApplicationLabel(app).toString();
            } catch (Exception e) {
                // If the label lookup fails, the package name serves as the display name.
                appName = packages[0];
                Log.e(TAG, e.getMessage());
            }
            packageName = packages[0];
        } else {
            // No package was found for the uid, so the installed apps are scanned for a matching
            // uid. The defaults stay if none matches.
            List<ApplicationInfo> packagesList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            if (packagesList != null) {
                for (ApplicationInfo packageInfo : packagesList) {
                    if (packageInfo.uid == newUid) {
                        appName = pm.getApplicationLabel(packageInfo).toString();
                        packageName = packageInfo.packageName;
                        break;
                    }
                }
            }
        }

        // These checks run after the lookups, so for these uid values the fixed names replace
        // whatever the PackageManager returned.
        if (newUid == 0) {
            appName = "SO Android";
            packageName = "com.android.so";
        } else if (newUid == -1) {
            appName = "System";
            packageName = "com.android.system";
        } else if (newUid == -4) {
            appName = ctx.getString(R.string.old_apps);
            packageName = "com.android.old";
        } else if (newUid == -5) {
            appName = "Tether";
            packageName = "com.android.tether";
        }

        // Apps are matched by package name, not by uid.
        AppEntity appEntity = AppQueryHelper.getAppByPackageName(packageName);

        if (appEntity == null) {
            appEntity = new AppEntity();
            appEntity.setUid(newUid);
            appEntity.setPackageName(packageName);
            appEntity.setName(appName);

            // Add additional info
            addAdditionalAppInfo(ctx, appEntity);

            // The entity returned by insert replaces the local one and is what the caller
            // receives.
            appEntity = AppQueryHelper.insert(appEntity);
        } else if (!optionReturned) {
            appEntity = null;
        }
        return appEntity;
    }

    /**
     * Fills in version code, version name and first install time from PackageInfo. For a package
     * name the PackageManager doesn't know, NameNotFoundException is logged and those fields stay
     * unset.
     */
    private static void addAdditionalAppInfo(Context ctx, AppEntity appEntity) {
        PackageInfo appInfo;
        try {
            appInfo = ctx.getPackageManager().getPackageInfo(appEntity.getPackageName(), PackageManager.GET_META_DATA);

            appEntity.setVersionCode(appInfo.versionCode);
            appEntity.setVersionName(appInfo.versionName);
            appEntity.setInstalldate(appInfo.firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, "No additional details for package: " + appEntity.getPackageName());
        }
    }

    /**
     * Truncates the current local time to the start of its hour, for example 14:37:12.500 becomes
     * 14:00:00.000 on the same day. This value is the hourly bucket date.
     */
    public static long getDataDateFormat() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * True when d falls in the hour just before the current one, comparing hour of day only, so
     * the date itself is ignored. Adding 23 and taking mod 24 steps back one hour with
     * wrap-around: at 00:20 nowHourOfDay is 23, so a timestamp at 23:10 matches.
     */
    public static boolean isJustBefore(long d) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(d);

        int dateHourOfDay = date.get(Calendar.HOUR_OF_DAY);

        Calendar now = Calendar.getInstance();
        int nowHourOfDay = (now.get(Calendar.HOUR_OF_DAY) + 23) % 24;

        return nowHourOfDay == dateHourOfDay;

    }


    /**
     * True once the clock has moved past the hour of date. A different year or day of year counts
     * as new; on the same day only a later hour does. For example, date 09:50 with now at 10:05
     * gives true, but now at 09:59 gives false.
     */
    public static boolean isNewPeriod(long date) {
        boolean newPeriod = false;

        Calendar dtClock = Calendar.getInstance();
        Calendar dtLatest = Calendar.getInstance();
        dtLatest.setTimeInMillis(date);

        if (dtClock.get(Calendar.YEAR) == dtLatest.get(Calendar.YEAR)) {
            if (dtClock.get(Calendar.DAY_OF_YEAR) == dtLatest.get(Calendar.DAY_OF_YEAR)) {
                if (dtClock.get(Calendar.HOUR_OF_DAY) > dtLatest.get(Calendar.HOUR_OF_DAY)) {
                    newPeriod = true;
                }
            } else {
                newPeriod = true;
            }
        } else {
            newPeriod = true;
        }

        return newPeriod;
    }

    /**
     * Makes sure each installed app has a row. Passing false leaves existing rows untouched, and
     * the returned values are ignored.
     */
    public static void saveAllInstalledAppsInDatabase() {
        Context ctx = VeldatoSDK.getContext();

        PackageManager pm = ctx.getPackageManager();
        List<ApplicationInfo> packagesList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        addSystemPackages(packagesList);

        if (packagesList != null) {
            for (ApplicationInfo packageInfo : packagesList) {
                DataCommonMethods.getPackageName(ctx, packageInfo.uid, false);
            }
        }
    }

    private static void addSystemPackages(List<ApplicationInfo> packagesList) {
        ApplicationInfo system = new ApplicationInfo();
        system.uid = 0;
        system.packageName = "com.android.system";

        ApplicationInfo so = new ApplicationInfo();
        system.uid = -1;
        system.packageName = "com.android.so";

        ApplicationInfo deleted = new ApplicationInfo();
        deleted.uid = -4;
        deleted.packageName = "com.android.deleted";

        ApplicationInfo tethering = new ApplicationInfo();
        tethering.uid = -5;
        tethering.packageName = "com.android.tether";

        packagesList.add(so);
        packagesList.add(system);
        packagesList.add(deleted);
        packagesList.add(tethering);
    }

    /**
     * Builds one baseline "latest" register per DTO, all sharing a timestamp and roaming flag that
     * are read once before the loop. Nothing is inserted here; the caller stores the list.
     */
    public static ArrayList<AppLatestDataRegisterEntity> createDatabaseThresholds(List<AppDataDTO> thresholds) {
        boolean roaming = DataUtils.isRoaming(VeldatoSDK.getContext());

        long date = new Date().getTime();

        ArrayList<AppLatestDataRegisterEntity> insertAppLatestDataRegisters = new ArrayList<>();
        for (AppDataDTO threshold : thresholds) {
            AppLatestDataRegisterEntity newLatestRegister = new AppLatestDataRegisterEntity();
            newLatestRegister.setType(threshold.getType());
            newLatestRegister.setRoaming(roaming);
            newLatestRegister.setTransmit(threshold.getTransmit());
            newLatestRegister.setReceived(threshold.getReceived());
            newLatestRegister.setDate(date);
            newLatestRegister.setApp(AppQueryHelper.getAppByUid(threshold.getUid()));

            insertAppLatestDataRegisters.add(newLatestRegister);
        }

        return insertAppLatestDataRegisters;
    }

    /**
     * Unlike the thresholds, each register keeps the DTO's own start date, while the roaming flag
     * is still the current one for every row.
     */
    public static ArrayList<AppDataRegisterEntity> createDatabaseAppDataRegisters(List<AppDataDTO> appDataRegisters) {
        boolean roaming = DataUtils.isRoaming(VeldatoSDK.getContext());
        ArrayList<AppDataRegisterEntity> appDataEntities = new ArrayList<>();

        for (AppDataDTO appDataRegister : appDataRegisters) {
            AppDataRegisterEntity newRegister = new AppDataRegisterEntity();
            newRegister.setApp(AppQueryHelper.getAppByUid(appDataRegister.getUid()));
            newRegister.setDate(appDataRegister.getDateStart());
            newRegister.setReceived(appDataRegister.getReceived());
            newRegister.setTransmit(appDataRegister.getTransmit());
            newRegister.setType(appDataRegister.getType());
            newRegister.setRoaming(roaming);

            appDataEntities.add(newRegister);
        }

        return appDataEntities;
    }

    /**
     * The same mapping for device-wide totals, which have no app attached.
     */
    public static ArrayList<DataRegisterEntity> createDatabaseDataRegisters(List<DataDTO> dataRegisters) {
        boolean roaming = DataUtils.isRoaming(VeldatoSDK.getContext());
        ArrayList<DataRegisterEntity> dataEntities = new ArrayList<>();

        for (DataDTO dataRegister : dataRegisters) {
            DataRegisterEntity newRegister = new DataRegisterEntity();
            newRegister.setDate(dataRegister.getDateStart());
            newRegister.setReceived(dataRegister.getReceived());
            newRegister.setTransmit(dataRegister.getTransmit());
            newRegister.setType(dataRegister.getType());
            newRegister.setRoaming(roaming);

            dataEntities.add(newRegister);
        }

        return dataEntities;
    }
}
