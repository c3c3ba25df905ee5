/*
 * Acts as a launcher. When given work, it sets up DBFlow and then sends two explicit broadcasts:
 * one to DataReceiver with a manual data-check action, and one to UsageReceiver with a usage-check
 * action. Each broadcast is sent only when DataPreferencesHelper reports the app as configured.
 * Otherwise the job does nothing beyond database setup. The Intent passed to onHandleWork is not
 * read.
 */
package com.veldato.logic.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.veldato.MyApp;
import com.veldato.logic.receiver.DataReceiver;
import com.veldato.logic.receiver.UsageReceiver;
import com.veldato.logic.utils.DataPreferencesHelper;

public class ObserverLauncherJobService
    extends JobIntentService {

    final Handler mHandler = new Handler();
    /**
     * Job ID 1, distinct from the IDs 2, 4 and 5 used by the other job services here.
     */
    private static final int OBSERVER_LAUNCHER_JOB = 1;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, ObserverLauncherJobService.class, OBSERVER_LAUNCHER_JOB,
            work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        final Context context = getApplicationContext();

        MyApp.initDBFlow(context);

        launchDataService();
        launchUsageService();
    }

    //---- MARK - Launch Data Service ----
    private void launchDataService() {
        Context context = getApplicationContext();

        if (DataPreferencesHelper.isConfigured(context)) {
            // Names DataReceiver by class, so the broadcast is delivered to that component rather
            // than to any receiver registered for the action.
            Intent intent = new Intent(context, DataReceiver.class);
            intent.setAction("com.veldato.cctbmx.DATA_SERVICE_MANUAL_CHECK");
            context.sendBroadcast(intent);
        }
    }

    //---- MARK - Launch Usage Service ----
    private void launchUsageService() {
        Context context = getApplicationContext();

        // Reads the configured flag again rather than reusing the result from launchDataService,
        // so each launch checks the preference on its own.
        if (DataPreferencesHelper.isConfigured(context)) {
            Intent intent = new Intent(context, UsageReceiver.class);
            intent.setAction("com.veldato.cctbmx.CHECK_USAGE_SERVICE");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    void toast(final CharSequence text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ObserverLauncherJobService.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
