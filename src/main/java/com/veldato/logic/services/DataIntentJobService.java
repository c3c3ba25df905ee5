/*
 * Refreshes stored phone-data figures as background work. Each job sets up DBFlow, runs a one-time
 * network-stats setup guarded by a preference flag, and then asks a PhoneDataListener to update
 * data. The incoming Intent is not read.
 */
package com.veldato.logic.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.veldato.MyApp;
import com.veldato.logic.data.InitNetworkStats;
import com.veldato.logic.data.PhoneDataListener;
import com.veldato.logic.utils.DataPreferencesHelper;

import java.util.Date;

public class DataIntentJobService
    extends JobIntentService {

    /**
     * Created when the service is constructed on the main thread, so the Runnables posted in toast
     * run on the main Looper.
     */
    final Handler mHandler = new Handler();
    private static final int DATA_INTENT_JOB = 4;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, DataIntentJobService.class, DATA_INTENT_JOB,
            work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        checkDataAlgorithm();
    }

    private void checkDataAlgorithm() {
        Context thisContext = getApplicationContext();

        MyApp.initDBFlow(thisContext);

        if (!DataPreferencesHelper.getInitNetworkStatsConfigured(thisContext)) {
            // The flag is stored before initConfig is called, so every later job skips this block
            // whether or not that initialization finishes.
            DataPreferencesHelper.setInitNetworkStatsConfigured(thisContext, true);
            // Seeds the setup with the current time in epoch milliseconds. The success callback is
            // empty, so updateData below runs without waiting for it.
            InitNetworkStats initNetworkStats = new InitNetworkStats(thisContext, new Date().getTime(),
                new InitNetworkStats.DataInitializedCallback() {
                    @Override
                    public void onDataInitializedOk() {

                    }
                });
            initNetworkStats.initConfig();
        }

        PhoneDataListener phoneDataListener = new PhoneDataListener(thisContext);
        phoneDataListener.updateData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    void toast(final CharSequence text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DataIntentJobService.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
