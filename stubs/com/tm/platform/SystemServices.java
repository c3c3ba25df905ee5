// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.platform;

import com.tm.platform.wrappers.AlarmManagerWrapper;

public final class SystemServices {
    public static AlarmManagerWrapper getAlarmManager() {
        return new AlarmManagerWrapper();
    }
}
