/*
 * Hosts the monitoring engine while heartbeat mode is off in CorePrefs. A small state machine
 * drives it: the initial state is 0, waiting (1) means permissions are not yet granted, and
 * logging (2) means a Monitor runs. onCreate registers a system-event receiver and either starts
 * the Monitor or waits, and onStartCommand moves to logging. While the service waits,
 * requestMonitorTick posts message 101 so handleMessage can start monitoring later. Monitor
 * creation and state changes run under one static lock, and onDestroy resets state, cancels the
 * alarm tick and, when a Monitor exists, hands shutdown to its handler.
 */
package com.tm.monitoring;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.tm.corelib.ROContext;
import com.tm.device.DeviceInfo;
import com.tm.permission.Permissions;
import com.tm.storage.prefs.CorePrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TMService extends Service implements Handler.Callback {
    private final SystemEventReceiver systemEventReceiver;
    /**
     * An instance field rather than static; onDestroy reuses it to reset state.
     */
    private final int initialState = 0;
    private static final int STATE_WAITING = 1;
    private static final int STATE_LOGGING = 2;
    /**
     * Static so the static queries and requestMonitorTick can reach the live service; it is null
     * when no service exists or when heartbeat mode was on in onCreate.
     */
    private static TMService instance = null;
    /**
     * Static so it also serializes work reached through the static instance. Java monitors are
     * reentrant, so startMonitoring and handleMessage can call startMonitor while already holding
     * it.
     */
    private static final Object lock = new Object();
    private Handler handler;
    private int state = initialState;
    private Monitor monitor;

    public TMService() {
        this.systemEventReceiver = new SystemEventReceiver();
    }

    public static boolean isInstanceCreated() {
        return instance != null;
    }

    public static boolean isWaiting() {
        return instance != null && instance.state == STATE_WAITING;
    }

    public static boolean isStarted() {
        return instance != null && instance.state == STATE_LOGGING;
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();

            MonitorController.getInstance()
                    .getServiceEventTracker()
                    .track(com.tm.tracking.ServiceEventTracker.ServiceEvent.OnCreate);

            // In heartbeat mode nothing is registered and instance stays null; onStartCommand then
            // stops the service.
            if (!CorePrefs.isHeartbeatMode()) {
                instance = this;
                this.handler = new Handler(this);

                IntentFilter inFilter = new IntentFilter("com.tm.widget.SrvUpdate");
                inFilter.addAction(android.content.Intent.ACTION_BATTERY_CHANGED);
                inFilter.addAction("com.android.vending.INSTALL_REFERRER");
                inFilter.addAction("android.net.conn.RESTRICT_BACKGROUND_CHANGED");

                try {
                    // The package-removal filter needs the "package" data scheme, so it is
                    // registered apart from the main filter, and only when usage permission is
                    // granted. A failure here is reported but does not prevent the main
                    // registration below.
                    if (com.tm.permission.UsagePermission.isGranted()) {
                        IntentFilter pkgFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
                        pkgFilter.addDataScheme("package");
                        if (DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            pkgFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
                        }
                        registerReceiver(this.systemEventReceiver, pkgFilter);
                        inFilter.addAction(Intent.ACTION_UID_REMOVED);
                    }
                } catch (Exception ex) {
                    MonitorController.onException(ex);
                }

                registerReceiver(this.systemEventReceiver, inFilter);

                // Permissions.check(false) decides between starting the Monitor now and waiting in
                // state 1.
                boolean permState = Permissions.check(false);
                if (permState) {
                    startMonitor();
                } else {
                    state = STATE_WAITING;
                }
            }
        } catch (Exception ex) {
            MonitorController.onException(ex);
        }
    }

    /**
     * Creates and registers at most one Monitor per service; later calls find it non-null and do
     * nothing.
     */
    private void startMonitor() {
        synchronized (lock) {
            if (this.monitor == null) {
                this.monitor = new Monitor();
                MonitorController.instance.setMonitor(this.monitor);

                this.monitor.start();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int startRes = START_NOT_STICKY;
        try {
            // Android delivers a null intent when it restarts a sticky service, so this case is
            // tracked as a system start.
            if (intent == null) {
                MonitorController.getInstance()
                        .getServiceEventTracker()
                        .track(com.tm.tracking.ServiceEventTracker.ServiceEvent.OnStartFromAndroidSystem);

            } else {
                String id = intent.getStringExtra("com.tm.widget.idIntent");
                // Intents carrying the extra RO.AMTick use the same extra that onDestroy puts in
                // the intent it cancels.
                if (id != null && id.equals("RO.AMTick")) {

                    MonitorController.getInstance()
                            .getServiceEventTracker()
                            .track(com.tm.tracking.ServiceEventTracker.ServiceEvent.OnStartFromAlarmManager);
                }
            }

            MonitorController.getInstance()
                    .getServiceEventTracker()
                    .track(com.tm.tracking.ServiceEventTracker.ServiceEvent.OnStartCommand);

            if (CorePrefs.isHeartbeatMode()) {
                MonitorController.getInstance()
                        .getServiceEventTracker()
                        .track(com.tm.tracking.ServiceEventTracker.ServiceEvent.OnFinishByStopSelf);

                stopSelf();
            } else {
                boolean permState = Permissions.check(false);
                if (permState) {
                    startMonitoring(intent);

                    startRes = START_STICKY;
                } else {
                    // Stays sticky even without permissions, so Android restarts the service while
                    // it waits for requestMonitorTick.
                    startRes = START_STICKY;

                    this.state = STATE_WAITING;
                }
            }
        } catch (Exception ex) {
            MonitorController.onException(ex);
        }
        return startRes;
    }

    /**
     * Does nothing once logging. A Monitor flagged dead is not replaced, and the state stays as it
     * was. Otherwise the state becomes logging, an alarm-tick intent is forwarded to the Monitor,
     * plus features start when config core.flag.tmplus is true, and the service listener, if set,
     * is told last.
     */
    private void startMonitoring(Intent intent) {
        synchronized (lock) {
            if (this.state != STATE_LOGGING) {
                if (this.monitor == null) {
                    startMonitor();
                } else if (this.monitor.isDead) {
                    // Monitor is really dead
                    return;
                }

                this.state = STATE_LOGGING;

                if (intent != null) {
                    try {
                        String id = intent.getStringExtra("com.tm.widget.idIntent");
                        if (id != null && id.equals("RO.AMTick") && this.monitor != null) {
                            this.monitor.onAlarmTick();
                        }
                    } catch (Exception ex) {
                        MonitorController.onException(ex);
                    }
                }

                if (MonitorController.getConfig().getBoolean("core.flag.tmplus", false)) {
                    MonitorController.instance.initPlusFeatures();
                    MonitorController.instance.startPlusFeatures();
                }

                if (MonitorController.instance.serviceListener != null) {
                    MonitorController.instance.serviceListener.onServiceStarted();
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 101: {
                    // Checked once without the lock to avoid locking, then again under the lock,
                    // because another path may have started monitoring in between.
                    if (instance != null && instance.state == STATE_WAITING) {
                        synchronized (lock) {
                            if (instance != null && instance.state == STATE_WAITING) {
                                instance.startMonitor();
                                // Passing a null intent means no alarm tick is forwarded.
                                instance.startMonitoring(null);
                            }
                        }
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            ROContext.onException(ex);
        }

        // Returning true marks every message as handled, including unknown codes.
        return true;
    }

    /**
     * Does nothing unless the service exists, is waiting and has a handler; the actual start runs
     * later on the handler's thread through handleMessage.
     */
    public static void requestMonitorTick() {
        try {
            if (instance != null && instance.state == STATE_WAITING && instance.handler != null) {
                instance.handler.sendEmptyMessage(101);
            }
        } catch (Exception ex) {
            MonitorController.onException(ex);
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();

            MonitorController.getInstance()
                    .getServiceEventTracker()
                    .track(com.tm.tracking.ServiceEventTracker.ServiceEvent.OnDestroy);

            // Reset before cleanup so isWaiting and isStarted report false at once.
            this.state = initialState;
            instance = null;

            try {
                Context context = getApplicationContext();
                com.tm.platform.wrappers.AlarmManagerWrapper alm = com.tm.platform.SystemServices.getAlarmManager();

                // Built with this service as component and request code 0 so it matches a pending
                // alarm registered the same way; PendingIntent matching ignores extras.
                Intent amIntent = new Intent(context, TMService.class);
                amIntent.putExtra("com.tm.widget.idIntent", "RO.AMTick");
                PendingIntent pending = PendingIntent.getService(context, 0, amIntent, 0);
                if (pending != null) {
                    alm.cancel(pending);
                }
            } catch (Exception ex) {
            }

            // One call removes both registrations made in onCreate, since unregisterReceiver drops
            // every filter of that receiver. Each cleanup step has its own try, so one failure
            // does not skip the rest.
            try {
                unregisterReceiver(this.systemEventReceiver);
            } catch (Exception ex) {
            }

            try {
                if (this.handler != null) {
                    // Dropping queued messages keeps a pending 101 from running against a
                    // destroyed service.
                    this.handler.removeCallbacksAndMessages(null);
                    this.handler = null;
                }
            } catch (Exception ex) {
            }

            // With a Monitor, shutdown goes through message 18 on its handler; without one, the
            // listener is told of the stop directly.
            if (this.monitor != null) {

                try {
                    this.monitor.handler.sendEmptyMessage(18);
                } catch (Exception ex) {
                }

                this.monitor = null;
            } else if (MonitorController.instance.serviceListener != null) {
                MonitorController.instance.serviceListener.onServiceStopped();
            }
        } catch (Exception ex) {
            MonitorController.onException(ex);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();

            MonitorController.getInstance()
                    .getServiceEventTracker()
                    .track(com.tm.tracking.ServiceEventTracker.ServiceEvent.OnLowMemory);

        } catch (Exception ex) {
            MonitorController.onException(ex);
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        try {
            super.onTaskRemoved(rootIntent);

            MonitorController.getInstance()
                    .getServiceEventTracker()
                    .track(com.tm.tracking.ServiceEventTracker.ServiceEvent.OnTaskRemoved);

        } catch (Exception ex) {
            MonitorController.onException(ex);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        try {
            super.onTrimMemory(level);

            // Counts trim-memory callbacks in the controller's stats as well as tracking the
            // event.
            ++MonitorController.getInstance().stats.trimMemoryCount;

            MonitorController.getInstance()
                    .getServiceEventTracker()
                    .track(com.tm.tracking.ServiceEventTracker.ServiceEvent.OnTrimMemory);

        } catch (Exception ex) {
            MonitorController.onException(ex);
        }
    }

    /**
     * Routes the service's broadcasts by action and state. Install referrers are stored in any
     * state. While waiting, any other broadcast triggers a throttled permission recheck. While
     * logging with a live Monitor, battery, update, background-restriction and package-removal
     * broadcasts go to the Monitor.
     */
    final class SystemEventReceiver extends BroadcastReceiver {
        /**
         * Minimum interval in milliseconds between permission checks.
         */
        private static final long THROTTLE = 2000;
        /**
         * Shared by both throttled call sites, so a battery-driven check also delays a
         * waiting-state check, and the reverse.
         */
        long lastThrottleTime;

        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if ("com.android.vending.INSTALL_REFERRER".equals(action)) {
                    String ref = intent.getStringExtra("referrer");
                    if (ref == null)
                        return;
                    // Stored as is if UTF-8 decoding is reported unsupported; a malformed escape
                    // instead throws to the outer catch, and nothing is stored.
                    String referer = "malformed";

                    try {
                        referer = URLDecoder.decode(ref, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }

                    CorePrefs.setInstallReferrer(referer);
                    getClass().getSimpleName();
                } else if (state == STATE_WAITING) {
                    // Passes true for ignoreOnBattery, with the 2000 ms interval.
                    throttledUpdate(true, THROTTLE);
                } else {
                    // In any other state, or with a missing or dead Monitor, the broadcast is
                    // ignored.
                    if (state != STATE_LOGGING || monitor == null || monitor.isDead)
                        return;

                    if (android.content.Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                        // Battery broadcasts can arrive often, so checks are limited to one per
                        // 20000 ms (10 × 2000).
                        throttledUpdate(false, 10 * THROTTLE);
                    } else if ("com.tm.widget.SrvUpdate".equals(action)) {
                        monitor.handler.sendEmptyMessage(12);
                    } else if ("android.net.conn.RESTRICT_BACKGROUND_CHANGED".equals(action)) {
                        monitor.onRestrictBackgroundChanged();
                    } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)
                            || Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)
                            || Intent.ACTION_UID_REMOVED.equals(action)) {

                        try {
                            // Only uids of 10000 and above, the range Android gives to installed
                            // apps, are removed from the post-processor; a missing EXTRA_UID skips
                            // removal.
                            if (com.tm.permission.UsagePermission.isGranted() && intent.hasExtra(Intent.EXTRA_UID)) {
                                int uid = intent.getIntExtra(Intent.EXTRA_UID, -1);
                                StringBuilder log = new StringBuilder().append(action)
                                        .append(" uid: ").append(uid);
                                if (uid >= 10000) {
                                    com.tm.tracking.PostProcessor postProcessor = null;
                                    if (monitor != null) {
                                        postProcessor = monitor.postProcessor;
                                    }
                                    if (postProcessor != null) {
                                        postProcessor.removeUid(uid);
                                    }
                                }
                            }

                            intent.toString();
                        } catch (Exception ex) {
                            MonitorController.onException(ex);
                        }
                    }
                }
            } catch (Exception ex) {
                MonitorController.onException(ex);
            }
        }

        /**
         * Runs Permissions.check only when more than the throttle interval has passed since the
         * last run, with the interval clamped to at least 2000 ms. Example: with lastThrottleTime
         * 10000, a battery event at 25000 gives a gap of 15000, not over 20000, so it is skipped;
         * at 30001 it runs and lastThrottleTime becomes 30001. Math.abs makes a smaller clock
         * reading count as a gap too.
         */
        private void throttledUpdate(boolean ignoreOnBattery, long throttle) {
            if (throttle < THROTTLE) {// minimum is one THROTTLE (2000ms)
                throttle = THROTTLE;
            }
            long ms = DeviceInfo.elapsedTime();
            if (Math.abs(ms - lastThrottleTime) > throttle) {
                lastThrottleTime = ms;
                Permissions.check(ignoreOnBattery);
            }
        }
    }
}
