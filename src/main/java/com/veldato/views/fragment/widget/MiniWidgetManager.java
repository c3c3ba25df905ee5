/*
 * Renders the mini home-screen widget. On a broadcast it either opens MainActivity or, for the
 * mini update action, collects every widget id bound to this receiver and passes them to the
 * inherited onUpdate. Widget models delivered through getWidgetsById become RemoteViews in
 * presentWidget, which picks a dark or light layout and fills up to four indicator rows through
 * setInfoInView. Each result is then pushed through the inherited appWidgetManager. The context
 * saved in onReceive is shared state read while views are built, so a broadcast has to reach this
 * instance before anything is rendered.
 */
package com.veldato.views.fragment.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.crashlytics.android.Crashlytics;
import com.veldato.R;
import com.veldato.logic.businessobjects.models.IndicatorModel;
import com.veldato.logic.businessobjects.models.WidgetModel;
import com.veldato.views.activity.MainActivity;
import com.veldato.views.fragment.widget.interfaces.WidgetUI;

import java.util.List;

public class MiniWidgetManager extends WidgetManager implements WidgetUI {

    private static final String TAG = "MiniWidgetManager";

    /**
     * Intent Action String for creating an Intent
     */
    private static final String ACTION_WIDGET_RECEIVER = "ActionReceiver";
    /**
     * Assigned on every onReceive and read by presentWidget and setInfoInView for the package
     * name, the pending intent and the limit colours; it stays null on an instance that has not
     * yet received a broadcast.
     */
    private Context context;

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        this.context = context;

        if (intent.getAction().equals(ACTION_WIDGET_RECEIVER)) {
            Intent act = new Intent(context, MainActivity.class);
            // The receiver's context is not an activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(act);
        }

        /* SI RECIBE EL INTENT DE ACTUALIZACION DE WIDGETS, LOS ACTUALIZA. */
        if (intent.getAction().equals("com.veldato.cctbmx.action.MINI_WIDGET_UPDATE")) {
            //Nueva instancia de Clase sobre el receiver del WIDGET:
            ComponentName thisWidget = new ComponentName(context, MiniWidgetManager.class);
            // A NullPointerException is logged to Crashlytics and Logcat instead of being thrown,
            // so the update is skipped and super.onReceive below still runs.
            try {
                // Ids de todos los widgets de esta clase.
                int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
                // Widget Manager de Android
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                onUpdate(context, appWidgetManager, appWidgetIds);
            } catch (NullPointerException e) {
                Crashlytics.logException(e);
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        }

        // Runs for every action after the two checks above, so the base class also sees each
        // broadcast.
        super.onReceive(context, intent);
    }

    @Override
    public void onGetWidgetsByIdSuccess(List<WidgetModel> widgetModels) {
        // A model with no indicators gets null from presentWidget, and its widget is left as it
        // was.
        for (WidgetModel wan : widgetModels) {
            RemoteViews views = presentWidget(wan);
            if (views != null) {
                appWidgetManager.updateAppWidget(wan.getWidgetId(), views);
            }
        }
    }

    /**
     * Returns null when the model has no indicators. Otherwise it returns a layout whose whole
     * area opens MainActivity with the extra widget=super, with rows filled in list order.
     */
    public RemoteViews presentWidget(WidgetModel widgetModel) {
        RemoteViews remoteViews = null;
        if (widgetModel.getIndicatorModels().size() > 0) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("widget", "super");
            // The request code is the model id plus 9 (id 3 gives 12), so widgets with different
            // ids keep separate pending intents; FLAG_CANCEL_CURRENT replaces an earlier one with
            // the same code.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, widgetModel.getId() + 9, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            remoteViews = selectWidgetAppearance(widgetModel);
            remoteViews.setOnClickPendingIntent(R.id.miniwidget, pendingIntent);
            // order is the row index, so the first indicator fills row 0; a fifth or later
            // indicator matches no switch case and is not shown.
            int order = 0;
            for (IndicatorModel i : widgetModel.getIndicatorModels()) {
                setInfoInView(remoteViews, widgetModel.isDark(), order, i);
                order++;
            }
        } return remoteViews;
    }

    @NonNull
    private RemoteViews selectWidgetAppearance(WidgetModel widgetModel) {
        RemoteViews remoteViews;
        if (widgetModel.isDark()) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_mini_layout_dark);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_mini_layout_light);
        }
        return remoteViews;
    }

    /**
     * Each case fills one row the same way. It sets the icon via setRowIcon and the text as
     * consumption and unit joined by a space (12 and GB give "12 GB"). The text is white or black
     * by theme, replaced by getColorPercentage when the indicator has a limit, and the row is then
     * made visible. An order outside 0 to 3 changes nothing.
     */
    private void setInfoInView(RemoteViews remoteViews, boolean dark, int order, IndicatorModel indicator) {
        switch (order) {
            case 0:
                setRowIcon(indicator.getService(), dark, remoteViews, R.id.first_image);
                remoteViews.setTextViewText(R.id.first_main, String.format("%s %s", indicator.getConsumption(), indicator.getUnit()));
                if (dark) {
                    remoteViews.setTextColor(R.id.first_main, Color.WHITE);
                } else {
                    remoteViews.setTextColor(R.id.first_main, Color.BLACK);
                }
                if (indicator.hasLimit()) {
                    remoteViews.setTextColor(R.id.first_main, getColorPercentage(indicator.getPercentageValue(), context));
                }
                remoteViews.setViewVisibility(R.id.first_layout, View.VISIBLE);
                break;
            case 1:
                setRowIcon(indicator.getService(), dark, remoteViews, R.id.second_image);
                remoteViews.setTextViewText(R.id.second_main, String.format("%s %s", indicator.getConsumption(), indicator.getUnit()));
                if (dark) {
                    remoteViews.setTextColor(R.id.second_main, Color.WHITE);
                } else {
                    remoteViews.setTextColor(R.id.second_main, Color.BLACK);
                }
                if (indicator.hasLimit()) {
                    remoteViews.setTextColor(R.id.second_main, getColorPercentage(indicator.getPercentageValue(), context));
                }
                remoteViews.setViewVisibility(R.id.second_layout, View.VISIBLE);
                break;
            case 2:
                setRowIcon(indicator.getService(), dark, remoteViews, R.id.third_image);
                remoteViews.setTextViewText(R.id.third_main, String.format("%s %s", indicator.getConsumption(), indicator.getUnit()));
                if (dark) {
                    remoteViews.setTextColor(R.id.third_main, Color.WHITE);
                } else {
                    remoteViews.setTextColor(R.id.third_main, Color.BLACK);
                }
                if (indicator.hasLimit()) {
                    remoteViews.setTextColor(R.id.third_main, getColorPercentage(indicator.getPercentageValue(), context));
                }
                remoteViews.setViewVisibility(R.id.third_layout, View.VISIBLE);
                break;
            case 3:
                setRowIcon(indicator.getService(), dark, remoteViews, R.id.fourth_image);
                remoteViews.setTextViewText(R.id.fourth_main, String.format("%s %s", indicator.getConsumption(), indicator.getUnit()));
                if (dark) {
                    remoteViews.setTextColor(R.id.fourth_main, Color.WHITE);
                } else {
                    remoteViews.setTextColor(R.id.fourth_main, Color.BLACK);
                }
                if (indicator.hasLimit()) {
                    remoteViews.setTextColor(R.id.fourth_main, getColorPercentage(indicator.getPercentageValue(), context));
                }
                remoteViews.setViewVisibility(R.id.fourth_layout, View.VISIBLE);
                break;
        }
    }

    @Override
    public void getWidgetsById(List<WidgetModel> widgets) {
        // A null list is ignored, so no widget is redrawn.
        if(widgets != null){
            onGetWidgetsByIdSuccess(widgets);
        }
    }

    /**
     * This receiver does nothing when the repository reports a creation result.
     */
    @Override
    public void createWidgetRepository(boolean done) {}
}
