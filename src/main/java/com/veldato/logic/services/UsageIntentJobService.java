/*
 * Refreshes app-usage figures as background work. Each job sets up DBFlow, runs a one-time
 * InitUsageStats setup while a preference flag is unset, and then has a UsageListener update
 * usage. The incoming Intent is not read.
 */
package com.veldato.logic.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.veldato.MyApp;
import com.veldato.logic.usage.InitUsageStats;
import com.veldato.logic.usage.UsageListener;
import com.veldato.logic.utils.DataPreferencesHelper;

import java.util.Date;

public class UsageIntentJobService
    extends JobIntentService {

    final Handler mHandler = new Handler();
    private static final int USAGE_INTENT_JOB = 5;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, UsageIntentJobService.class, USAGE_INTENT_JOB,
            work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        checkUsageAlgorithm();
    }

    private void checkUsageAlgorithm() {
        Context thisContext = getApplicationContext();

        MyApp.initDBFlow(thisContext);

        // Uses the same flag as DataIntentJobService. Whichever of the two jobs runs first sets
        // it, and the other then skips its own initialization block.
        if (!DataPreferencesHelper.getInitNetworkStatsConfigured(thisContext)) {
            DataPreferencesHelper.setInitNetworkStatsConfigured(thisContext, true);
            InitUsageStats initUsageStats = new InitUsageStats(thisContext);
            // Passes the current time in epoch milliseconds.
            initUsageStats.execute(new Date().getTime());
        }

        UsageListener usageListener = new UsageListener(thisContext);
        usageListener.updateUsage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts through mHandler so the Toast is shown on the main thread, even though onHandleWork
     * runs on a background thread.
     */
    void toast(final CharSequence text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UsageIntentJobService.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
