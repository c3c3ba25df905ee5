package com.veldato.treconesdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.queryhelpers.AppQueryHelper;

/**
 * Class used when an application is uninstalled to set all necessary data
 */
public class PackageRemovedReceiver extends BroadcastReceiver {

    /**
     * Called when PACKAGE_REMOVED event is triggered
     *
     * @param context context of application
     * @param intent  Intent to use received information
     *
     * @see BroadcastReceiver#onReceive(Context, Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String[] funny;
        String packageName;
        long uninstalldate;
        // When no SDK context is set yet, this broadcast sets it and initialises the database
        // before the readiness check.
        if (VeldatoSDK.getContext() == null) {
            VeldatoSDK.setContext(context);
            VeldatoSDK.initDbFlow();
        }
        if (VeldatoSDK.isReady() && intent != null && intent.getData() != null) {
            // Data such as "package:a.b" gives the package name at index 1.
            funny = intent.getData().toString().split(":");
            if (funny.length > 1) {
                packageName = funny[1];
                if (!packageName.equals("")) {
                    AppEntity appInserted = AppQueryHelper.getAppByPackageName(packageName);
                    if (appInserted != null) {
                        appInserted.setUid(-1);
                        long softDate = System.currentTimeMillis();
                        // The current time is stored only when its value in seconds lies strictly
                        // between the two bounds. Any other clock value stores the fixed lower
                        // bound as it stands.
                        if ((softDate / 1000) > 1496067276 && (softDate / 1000) < 1527603276) {
                            uninstalldate = softDate;
                        } else {
                            uninstalldate = 1496067276;
                        }
                        appInserted.setUninstalldate(uninstalldate);
                        appInserted.setSend(0);
                        AppQueryHelper.update(appInserted);
                    }
                }
            }
        }
    }
}
