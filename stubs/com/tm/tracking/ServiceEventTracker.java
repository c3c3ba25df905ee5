// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.tracking;

public class ServiceEventTracker {
    public enum ServiceEvent {
        OnCreate, OnStartCommand, OnStartFromAndroidSystem, OnStartFromAlarmManager, OnStartFromRebootIntent,
        OnFinishByStopSelf, OnDestroy, OnLowMemory, OnTaskRemoved, OnTrimMemory
    }

    public void track(ServiceEvent event) {
    }
}
