/*
 * When its broadcast arrives, records a reboot-start event, calls the controller's reboot handler
 * and increments the stored reboot count; if an earlier step throws, the count is not incremented.
 */
package com.tm.monitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tm.storage.prefs.CorePrefs;

public class TMRebootIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
	        MonitorController m = MonitorController.getInstance();

			m.getServiceEventTracker().track(com.tm.tracking.ServiceEventTracker.ServiceEvent.OnStartFromRebootIntent);
			m.onReboot();

			CorePrefs.setRebootCount(CorePrefs.getRebootCount() + 1);
		} catch(Exception ex) {
			MonitorController.onException(ex);
		}
	}
}
