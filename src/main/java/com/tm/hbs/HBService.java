/*
 * Runs a heartbeat receiver only while heartbeat mode is on in CorePrefs. onCreate creates the
 * receiver and registers it for two broadcast actions, onStartCommand starts it and asks to be
 * restarted, and onDestroy unregisters and stops it. If heartbeat mode is off, the service stops
 * itself and stays non-sticky. The static instance lets isRunning report liveness within the
 * process.
 */
package com.tm.hbs;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.tm.monitoring.MonitorController;

public class HBService extends Service {

    private static HBService instance = null;
    HeartbeatReceiver heartbeatReceiver;

    @Override
    public void onCreate() {
        try {
            super.onCreate();

            if (com.tm.storage.prefs.CorePrefs.isHeartbeatMode()) {
                // Set only in heartbeat mode, so isRunning stays false when the service comes up
                // with the mode off.
                instance = this;

                heartbeatReceiver = HeartbeatReceiver.create(this);

                IntentFilter inFilter = new IntentFilter("com.tm.widget.SrvUpdate");
                inFilter.addAction("com.radioopt.tm.heartbeat");
                registerReceiver(heartbeatReceiver, inFilter);
            }
        } catch (Exception ex) {
            MonitorController.onException(ex);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        int startRes = START_NOT_STICKY;
        try {
            if (!com.tm.storage.prefs.CorePrefs.isHeartbeatMode()) {
                stopSelf();
            } else {
                heartbeatReceiver.start();

                // START_STICKY makes Android recreate the service after the system kills it.
                startRes = START_STICKY;
            }
        } catch (Exception ex) {
            MonitorController.onException(ex);
        }
        return startRes;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();

            instance = null;

            if (heartbeatReceiver != null) {
                // Unregistering first keeps further broadcasts from reaching the receiver after it
                // stops.
                unregisterReceiver(heartbeatReceiver);
                heartbeatReceiver.stop();
            }

        } catch (Exception ex) {
            MonitorController.onException(ex);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static boolean isRunning() {
        return instance != null;

    }
}
