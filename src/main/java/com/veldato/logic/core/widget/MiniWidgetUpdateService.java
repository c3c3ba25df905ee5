/*
 * Started service that refreshes the mini widgets by handing the application context to
 * MiniWidgetProvider on every start request.
 */
package com.veldato.logic.core.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.veldato.views.fragment.widget.MiniWidgetProvider;

public class MiniWidgetUpdateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MiniWidgetProvider.updateMiniWidgets(getApplicationContext());
        // The base Service result decides restart behaviour after the process is killed.
        return super.onStartCommand(intent, flags, startId);
    }
}
