/*
 * Keeps super widgets refreshed: onUpdate arms a repeating alarm that starts
 * SuperWidgetUpdateService, and onDisabled cancels that alarm and clears the cached PendingIntent
 * once the last widget is removed. onReceive lets the base class dispatch each broadcast, then
 * redraws every super widget through SuperWidgetManager.
 */
package com.veldato.views.fragment.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.veldato.logic.core.widget.SuperWidgetManager;
import com.veldato.logic.core.widget.SuperWidgetUpdateService;

public class SuperWidgetProvider extends AppWidgetProvider {

    private static final long INTERVAL = 900000L; // 15 minutes in milliseconds
    private PendingIntent pendingIntent;

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent intent = new Intent(context, SuperWidgetUpdateService.class);

        // Reused only while this instance holds it; onDisabled resets it to null, so a later
        // onUpdate builds a fresh one.
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getService(
                    context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT
            );
        }

        // Fires at once and then every INTERVAL of elapsed time, without waking the device.
        alarmManager.setRepeating(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime(),
                INTERVAL,
                pendingIntent
        );

    }

    @Override
    public void onDisabled(final Context context) {
        super.onDisabled(context);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent intent = new Intent(context, SuperWidgetUpdateService.class);
        // Matches the scheduled PendingIntent by service and request code 0; FLAG_UPDATE_CURRENT
        // returns the existing one if present, otherwise creates one.
        final PendingIntent scheduled = PendingIntent.getService(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
        );
        alarmManager.cancel(scheduled);
        // Cancelling the PendingIntent itself, not only the alarm, stops any holder of it from
        // sending it again.
        scheduled.cancel();
        pendingIntent = null;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        super.onReceive(context, intent);
        // Runs after super, so the onUpdate or onDisabled work for this broadcast is already done
        // when the widgets redraw.
        updateSuperWidgets(context);
    }

    public static void updateSuperWidgets(final Context context) {
        final SuperWidgetManager superWidgetManager = new SuperWidgetManager(context);
        superWidgetManager.updateIndicators(context);
        superWidgetManager.updateWidget(superWidgetManager.getWidgetsByIds(superWidgetManager.getSuperWidgetsIds()));
    }
}
