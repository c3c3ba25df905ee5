/*
 * Runs the billing-cycle check as background work. Callers enqueue an Intent through enqueueWork,
 * and onHandleWork builds a BillingCycleReader on the application context and asks it to check the
 * cycle; the Intent contents are not read.
 */
package com.veldato.logic.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.veldato.logic.core.billingcycle.BillingCycleReader;

public class BillingCycleJobService
    extends JobIntentService {

    final Handler mHandler = new Handler();
    /**
     * Job ID handed to JobIntentService, distinct from the IDs 1, 4 and 5 used by the other job
     * services here.
     */
    private static final int BILLING_CYCLE_INTENT_JOB = 2;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, BillingCycleJobService.class, BILLING_CYCLE_INTENT_JOB,
            work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        BillingCycleReader billingCycleReader = new BillingCycleReader(getApplicationContext());
        billingCycleReader.checkBillingCycle(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts through mHandler so the Toast appears on the main thread, because onHandleWork runs on
     * a background thread.
     */
    void toast(final CharSequence text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BillingCycleJobService.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
