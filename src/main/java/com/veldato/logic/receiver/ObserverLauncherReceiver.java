/*
 * Queues ObserverLauncherJobService work for every broadcast it receives, without checking the
 * action.
 */
package com.veldato.logic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldato.logic.services.ObserverLauncherJobService;

public class ObserverLauncherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ObserverLauncherJobService.enqueueWork(context, new Intent());
    }

}
