package com.veldato.treconesdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.veldato.treconesdk.InsightGetter;
import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.entities.AppLatestDataRegisterEntity;
import com.veldato.treconesdk.database.queryhelpers.AppLatestDataQueryHelper;
import com.veldato.treconesdk.database.queryhelpers.AppQueryHelper;
import com.veldato.treconesdk.utils.DataPreferencesHelper;

import java.util.List;

/**
 * Class used when an application is installed to set all necessary data
 */
public class PackageAddedReceiver extends BroadcastReceiver {

    /**
     * Log cat Tag
     */
    private static final String TAG = "PackageAddedReceiver";

    /**
     * Switch and execute different instructions if any of the received package,
     * is similar to a new package that should be the insights created
     *
     * @param context Context of application
     * @param intent Intent to use received information
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The package name arrives in the intent data. Until it is parsed, everything below would
        // run with an empty name and uid -1.
        String[] packageNameParts = null;
        long received = 0;
        long transmit = 0;
        String packageName = "";
        String appName = "";
        int uid = -1;
        if (VeldatoSDK.isReady()) {
            if (intent != null && intent.getData() != null) {
                // Data such as "package:a.b" splits into ["package", "a.b"], so the name is at
                // index 1.
                packageNameParts = intent.getData().toString().split(":");
            }
            if (packageNameParts != null && packageNameParts.length > 1) {
                packageName = packageNameParts[1];

                // The host app's own package is ignored, so installing it never creates or touches
                // a row.
                if (!packageName.equals("") && !packageName.equals(context.getPackageName())) {
                    boolean tryCatch = false;
                    PackageManager pckManager = context.getPackageManager();
                    // If the direct lookup throws, the installed list is scanned instead. uid
                    // stays -1 and appName stays empty when nothing matches.
                    try {
                        ApplicationInfo applicationInformation = pckManager.getApplicationInfo(packageName, 0);
                        uid = applicationInformation.uid;
                        appName = pckManager.getApplicationLabel(applicationInformation).toString();
                    } catch (Exception e) {
                        tryCatch = true;
                        List<ApplicationInfo> appinstalledList = pckManager.getInstalledApplications(PackageManager.GET_META_DATA);
                        if (appinstalledList != null) {
                            for (ApplicationInfo pck : appinstalledList) {
                                if (pck.packageName.equals(packageName)) {
                                    uid = pck.uid;
                                    appName = pckManager.getApplicationLabel(pck).toString();
                                    break;
                                }
                            }
                        }
                    } finally {
                        // Both branches run the same steps. tryCatch only records whether the
                        // fallback lookup was used.
                        if (tryCatch) {
                            // Rows marked as uninstalled under this uid pass their last received
                            // and transmit counters to preferences. They are then detached by
                            // setting their uid to -1.
                            List<AppEntity> listAppUninstall = AppQueryHelper.getAllUninstallByUid(uid);
                            if (listAppUninstall.size() > 0) {
                                for (AppEntity app : listAppUninstall) {
                                    AppLatestDataRegisterEntity appLast = AppLatestDataQueryHelper.getApplicationLatestDataRegistry(app.getId());
                                    // The counters are reset for every row, so a row without a
                                    // latest register is stored as "0:0". For example, 1200
                                    // received and 300 sent are stored as "1200:300".
                                    received = 0;
                                    transmit = 0;
                                    if (appLast != null) {
                                        received = appLast.getReceived();
                                        transmit = appLast.getTransmit();
                                    }
                                    String send = String.valueOf(received) + ":" + String.valueOf(transmit);
                                    DataPreferencesHelper.setAppAdded(context, send);
                                    app.setUid(-1);
                                    AppQueryHelper.update(app);
                                }
                            }

                            // Only a resolved uid with a non-empty name updates stored rows.
                            // Otherwise a row is looked up or created from the uid alone.
                            if (!packageName.equals("") && uid != -1) {
                                AppEntity appInserted = AppQueryHelper.getAppByPackageName(packageName);
                                // This list is read before the row found by package name is
                                // updated below.
                                List<AppEntity> listApp = AppQueryHelper.getAllInstallAppByUid(uid);
                                if (appInserted != null) {
                                    appInserted.setUid(uid);
                                    appInserted.setInstalldate(System.currentTimeMillis());
                                    AppQueryHelper.update(appInserted);
                                } else {
                                    searchPackageAndInsertNewApp(context, uid);
                                }
                                // Every installed row sharing the uid is rewritten with the
                                // current package name and label. If there are none, a row is
                                // created from the uid.
                                if (listApp.size() > 0) {
                                    for (AppEntity appFor : listApp) {
                                        AppQueryHelper.updateForReinstallApp(appFor, uid, packageName, appName);
                                    }
                                } else {
                                    searchPackageAndInsertNewApp(context, uid);
                                }
                            } else {
                                searchPackageAndInsertNewApp(context, uid);
                            }
                        } else {
                            List<AppEntity> listAppUninstall = AppQueryHelper.getAllUninstallByUid(uid);
                            if (listAppUninstall.size() > 0) {
                                for (AppEntity app : listAppUninstall) {
                                    AppLatestDataRegisterEntity appLast = AppLatestDataQueryHelper.getApplicationLatestDataRegistry(app.getId());
                                    received = 0;
                                    transmit = 0;
                                    if (appLast != null) {
                                        received = appLast.getReceived();
                                        transmit = appLast.getTransmit();
                                    }
                                    String send = String.valueOf(received) + ":" + String.valueOf(transmit);
                                    DataPreferencesHelper.setAppAdded(context, send);
                                    app.setUid(-1);
                                    AppQueryHelper.update(app);
                                }
                            }

                            if (!packageName.equals("") && uid != -1) {
                                AppEntity appInserted = AppQueryHelper.getAppByPackageName(packageName);
                                List<AppEntity> listApp = AppQueryHelper.getAllInstallAppByUid(uid);
                                if (appInserted != null) {
                                    appInserted.setUid(uid);
                                    appInserted.setInstalldate(System.currentTimeMillis());
                                    AppQueryHelper.update(appInserted);
                                } else {
                                    searchPackageAndInsertNewApp(context, uid);
                                }
                                if (listApp.size() > 0) {
                                    for (AppEntity appFor : listApp) {
                                        AppQueryHelper.updateForReinstallApp(appFor, uid, packageName, appName);
                                    }
                                } else {
                                    searchPackageAndInsertNewApp(context, uid);
                                }
                            } else {
                                searchPackageAndInsertNewApp(context, uid);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the package for a uid, then either reattaches the stored row for that package or fills
     * in and inserts a row for the uid. When several packages share the uid, the first one
     * returned is used.
     */
    private void searchPackageAndInsertNewApp(Context context, int newUid) {
        if (newUid == -1) return;
        PackageManager pckManager = context.getPackageManager();
        String appName = "";
        String packageName = "";
        String[] packages = pckManager.getPackagesForUid(newUid);
        // A null result means no package reported the uid. Installed apps are then scanned and the
        // first match wins. With no match, packageName stays empty.
        if (packages == null) {
            List<ApplicationInfo> appinstalledList = pckManager.getInstalledApplications(PackageManager.GET_META_DATA);
            for (ApplicationInfo pck : appinstalledList) {
                if (pck.uid == newUid) {
                    appName = pckManager.getApplicationLabel(pck).toString();
                    packageName = pck.packageName;
                    break;
                }
            }
        } else {
            try {
                ApplicationInfo applicationInformation = pckManager.getApplicationInfo(packages[0], 0);
                appName = pckManager.getApplicationLabel(applicationInformation).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // When no label can be read, the package name is used as the app name.
                appName = packages[0];
            }
            packageName = packages[0];
        }

        AppEntity appInserted = AppQueryHelper.getAppByPackageName(packageName);
        // An empty name never takes this branch, so an unresolved uid always goes to the insert
        // path.
        if (!packageName.equals("") && appInserted != null) {
            appInserted.setUid(newUid);
            AppQueryHelper.update(appInserted);
        } else {
            // An existing row for the uid is reused and keeps its send value. Only a brand new row
            // starts with send 0.
            AppEntity app = AppQueryHelper.getAppByUid(newUid);
            if (app == null) {
                app = new AppEntity();
                app.setSend(0);
            }
            app.setPackageName(packageName);
            app.setInstalldate(InsightGetter.getAppFirstInstallTime(context, packageName));
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                app.setVersionCode(packageInfo.versionCode);
                app.setVersionName(packageInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, e.getMessage());
            }
            app.setUid(newUid);
            app.setName(appName);
            app.setInstalldate(System.currentTimeMillis());
            app.setUninstalldate(0);
            app.setPid(0);
            AppQueryHelper.insert(app);
        }
    }
}
