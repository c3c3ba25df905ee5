/*
 * Keeps mini widgets refreshed by scheduling a repeating alarm that starts
 * MiniWidgetUpdateService, and by redrawing all mini widgets on every broadcast the provider
 * receives. onUpdate arms the alarm with a PendingIntent cached on the instance. onDisabled builds
 * a matching PendingIntent to cancel it. The static updateMiniWidgets does the redraw through
 * MiniWidgetManager.
 */
package com.veldato.views.fragment.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.veldato.logic.core.widget.MiniWidgetManager;
import com.veldato.logic.core.widget.MiniWidgetUpdateService;

public class MiniWidgetProvider extends AppWidgetProvider {
    private static final long INTERVAL = 900000L; // 15 minutes in milliseconds
    private PendingIntent pendingIntent;

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent intent = new Intent(context, MiniWidgetUpdateService.class);

        // The PendingIntent is built once per provider instance; FLAG_CANCEL_CURRENT drops any
        // existing one for the same service and request code 0 before a new one is made.
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getService(
                    context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT
            );
        }

        // ELAPSED_REALTIME does not wake the device; the first start is due at once, then one
        // every INTERVAL.
        alarmManager.setRepeating(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime(),
                INTERVAL,
                pendingIntent
        );
    }

    @Override
    public void onDisabled(final Context context) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent intent = new Intent(context, MiniWidgetUpdateService.class);
        // Same service and request code 0 match the scheduled PendingIntent whatever the flags, so
        // cancel removes that alarm.
        final PendingIntent alarmIntent = PendingIntent.getService(context, 0, intent, 0);
        alarmManager.cancel(alarmIntent);
        alarmIntent.cancel();
        super.onDisabled(context);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Runs for every broadcast, before super dispatches it to onUpdate or onDisabled.
        updateMiniWidgets(context);
        super.onReceive(context, intent);
    }

    public static void updateMiniWidgets(final Context context) {
        final MiniWidgetManager miniWidgetManager = new MiniWidgetManager(context);
        miniWidgetManager.updateIndicators(context);
        // Indicators are refreshed first, then each widget whose id the manager lists is redrawn.
        miniWidgetManager.updateWidget(miniWidgetManager.getWidgetsByIds(miniWidgetManager.getMiniWidgetsIds()));
    }
}
