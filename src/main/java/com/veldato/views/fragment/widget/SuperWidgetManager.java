/*
 * Renders the multi-row widget from stored widget models and handles two broadcasts: one opens
 * MainActivity, the other refreshes every instance of this provider. A refresh goes through the
 * inherited onUpdate, which asks the shared presenter for each widget's models. The presenter
 * calls back getWidgetsById, which passes the models to onGetWidgetsByIdSuccess, where
 * presentWidget builds one RemoteViews per model and the manager pushes it. The rendering methods
 * read two pieces of state: the context saved in onReceive and the AppWidgetManager saved in
 * onUpdate, so both must be set before a model is presented.
 */
package com.veldato.views.fragment.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RemoteViews;

import com.veldato.R;
import com.veldato.logic.businessobjects.models.IndicatorModel;
import com.veldato.logic.businessobjects.models.WidgetModel;
import com.veldato.views.activity.MainActivity;
import com.veldato.views.fragment.widget.interfaces.WidgetUI;

import java.util.List;

public class SuperWidgetManager extends WidgetManager implements WidgetUI {

    /**
     * Saved on each broadcast and read by presentWidget and setInfoInView to build intents,
     * layouts and colours; it stays null until onReceive has run.
     */
    private Context context;

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // Stored before anything else because both the update branch below and the framework's own
        // dispatch in super.onReceive lead to presentWidget, which needs it.
        this.context = context;

        final String ACTION_WIDGET_RECEIVER = "ActionReceiver";

        if (intent.getAction().equals(ACTION_WIDGET_RECEIVER)) {
            Intent act = new Intent(context, MainActivity.class);
            act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(act);
        }

        // Looks up every app widget id registered for this provider class and runs the full update
        // for all of them at once.
        if (intent.getAction().equals("com.veldato.cctbmx.action.SUPER_WIDGET_UPDATE")) {
            ComponentName appWidget = new ComponentName(context, SuperWidgetManager.class);
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(appWidget);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            this.onUpdate(context, appWidgetManager, appWidgetIds);
        }

        // Runs after the custom actions so the standard AppWidgetProvider actions, such as the
        // system's own update, still reach onUpdate and the other callbacks.
        super.onReceive(context, intent);
    }

    @Override
    public void onGetWidgetsByIdSuccess(List<WidgetModel> widgetModels) {

        // A model with no indicators gives a null view and is skipped, so that widget is not
        // updated on this pass.
        for (WidgetModel widgetModel : widgetModels) {

            RemoteViews view = presentWidget(widgetModel);
            if (view != null) {
                // appWidgetManager is the inherited field set in onUpdate, which is the call path
                // that leads here.
                appWidgetManager.updateAppWidget(widgetModel.getWidgetId(), view);
            }

        }
    }

    /**
     * Returns null when the model has no indicators. Otherwise it picks the dark or light layout,
     * makes the whole widget open MainActivity with the extra widget=super, and fills one row per
     * indicator in list order.
     */
    public RemoteViews presentWidget(WidgetModel widgetModel) {
        RemoteViews remoteViews = null;
        if (widgetModel.getIndicatorModels().size() > 0) {
            Intent widgetIntent = new Intent(context, MainActivity.class);
            widgetIntent.putExtra("widget", "super");
            // The request code is offset from the model id, so each widget gets its own
            // PendingIntent; with id 3 it is 12. FLAG_CANCEL_CURRENT cancels any earlier intent
            // with the same code so the new one takes its place.
            PendingIntent pIntent = PendingIntent.getActivity(context, widgetModel.getId() + 9, widgetIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            if (widgetModel.isDark()) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_super_layout_dark);
            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_super_layout_light);
            }
            remoteViews.setOnClickPendingIntent(R.id.superwidget_layout, pIntent);

            // count is the row index handed to setInfoInView: the first indicator fills row 0, the
            // second row 1, and so on.
            int count = 0;
            for (IndicatorModel currIndicator : widgetModel.getIndicatorModels()) {
                setInfoInView(remoteViews, widgetModel.isDark(), currIndicator, count);
                count++;
            }
        }
        return remoteViews;
    }

    /**
     * Fills the row chosen by order, 0 to 3. A higher order matches no case, so a fifth indicator
     * onward is not shown, and rows without an indicator are left as the layout defines them. Each
     * case runs the same steps on its own set of view ids.
     */
    private void setInfoInView(RemoteViews remoteViews, boolean isDark, IndicatorModel indicator, int order) {
        switch (order) {
            case 0:
                // An exception while reading the limit or percentage, or while resolving its
                // colour, hides the percentage instead of failing the whole widget update.
                try {
                    if (indicator.hasLimit()) {
                        remoteViews.setTextViewText(R.id.first_percentage, Integer.toString(indicator.getPercentageValue()) + "%");
                        // The colour follows getColorPercentage: 60 gives green, 80 yellow and 90
                        // red.
                        remoteViews.setTextColor(R.id.first_percentage, getColorPercentage(indicator.getPercentageValue(), context));
                        remoteViews.setViewVisibility(R.id.first_percentage, View.VISIBLE);
                    } else {
                        remoteViews.setViewVisibility(R.id.first_percentage, View.GONE);
                    }
                } catch (Exception e) {
                    remoteViews.setViewVisibility(R.id.first_percentage, View.GONE);
                }
                setRowIcon(indicator.getService(), isDark, remoteViews, R.id.first_image);
                // The main text is the consumption and unit joined by one space; for example 120
                // and MB give "120 MB".
                remoteViews.setTextViewText(R.id.first_main, String.format("%s %s", indicator.getConsumption(), indicator.getUnit()));
                // Text colour is set explicitly so it contrasts with the dark or light layout
                // chosen in presentWidget.
                if (isDark) {
                    remoteViews.setTextColor(R.id.first_main, Color.WHITE);
                    remoteViews.setTextColor(R.id.first_aux, Color.WHITE);
                } else {
                    remoteViews.setTextColor(R.id.first_main, Color.BLACK);
                    remoteViews.setTextColor(R.id.first_aux, Color.BLACK);
                }
                // Only service 1 has a total, the value the presenter's updateIndicators stores;
                // every other service hides the auxiliary line.
                if (indicator.getService() == 1) {
                    remoteViews.setTextViewText(R.id.first_aux, indicator.getTotal());
                } else {
                    remoteViews.setViewVisibility(R.id.first_aux, View.GONE);
                }
                // The row is made visible only after it is filled.
                remoteViews.setViewVisibility(R.id.first_layout, View.VISIBLE);
                break;
            // Same steps as row 0, applied to the second row's views; cases 2 and 3 repeat them
            // for the third and fourth rows.
            case 1:
                try {
                    if (indicator.hasLimit()) {
                        remoteViews.setTextViewText(R.id.second_percentage, Integer.toString(indicator.getPercentageValue()) + "%");
                        remoteViews.setTextColor(R.id.second_percentage, getColorPercentage(indicator.getPercentageValue(), context));
                        remoteViews.setViewVisibility(R.id.second_percentage, View.VISIBLE);
                    } else {
                        remoteViews.setViewVisibility(R.id.second_percentage, View.GONE);
                    }
                } catch (Exception e) {
                    remoteViews.setViewVisibility(R.id.second_percentage, View.GONE);
                }
                setRowIcon(indicator.getService(), isDark, remoteViews, R.id.second_image);
                remoteViews.setTextViewText(R.id.second_main, String.format("%s %s", indicator.getConsumption(), indicator.getUnit()));
                if (isDark) {
                    remoteViews.setTextColor(R.id.second_main, Color.WHITE);
                    remoteViews.setTextColor(R.id.second_aux, Color.WHITE);
                } else {
                    remoteViews.setTextColor(R.id.second_main, Color.BLACK);
                    remoteViews.setTextColor(R.id.second_aux, Color.BLACK);
                }
                if (indicator.getService() == 1) {
                    remoteViews.setTextViewText(R.id.second_aux, indicator.getTotal());
                } else {
                    remoteViews.setViewVisibility(R.id.second_aux, View.GONE);
                }
                remoteViews.setViewVisibility(R.id.second_layout, View.VISIBLE);
                break;
            case 2:
                try {
                    if (indicator.hasLimit()) {
                        remoteViews.setTextViewText(R.id.third_percentage, Integer.toString(indicator.getPercentageValue()) + "%");
                        remoteViews.setTextColor(R.id.third_percentage, getColorPercentage(indicator.getPercentageValue(), context));
                        remoteViews.setViewVisibility(R.id.third_percentage, View.VISIBLE);
                    } else {
                        remoteViews.setViewVisibility(R.id.third_percentage, View.GONE);
                    }
                } catch (Exception e) {
                    remoteViews.setViewVisibility(R.id.third_percentage, View.GONE);
                }
                setRowIcon(indicator.getService(), isDark, remoteViews, R.id.third_image);
                remoteViews.setTextViewText(R.id.third_main, String.format("%s %s", indicator.getConsumption(), indicator.getUnit()));
                if (isDark) {
                    remoteViews.setTextColor(R.id.third_main, Color.WHITE);
                    remoteViews.setTextColor(R.id.third_aux, Color.WHITE);
                } else {
                    remoteViews.setTextColor(R.id.third_main, Color.BLACK);
                    remoteViews.setTextColor(R.id.third_aux, Color.BLACK);
                }
                if (indicator.getService() == 1) {
                    remoteViews.setTextViewText(R.id.third_aux, indicator.getTotal());
                } else {
                    remoteViews.setViewVisibility(R.id.third_aux, View.GONE);
                }
                remoteViews.setViewVisibility(R.id.third_layout, View.VISIBLE);
                break;
            case 3:
                try {
                    if (indicator.hasLimit()) {
                        remoteViews.setTextViewText(R.id.fourth_percentage, Integer.toString(indicator.getPercentageValue()) + "%");
                        remoteViews.setTextColor(R.id.fourth_percentage, getColorPercentage(indicator.getPercentageValue(), context));
                        remoteViews.setViewVisibility(R.id.fourth_percentage, View.VISIBLE);
                    } else {
                        remoteViews.setViewVisibility(R.id.fourth_percentage, View.GONE);
                    }
                } catch (Exception e) {
                    remoteViews.setViewVisibility(R.id.fourth_percentage, View.GONE);
                }
                setRowIcon(indicator.getService(), isDark, remoteViews, R.id.fourth_image);
                remoteViews.setTextViewText(R.id.fourth_main, String.format("%s %s", indicator.getConsumption(), indicator.getUnit()));
                if (isDark) {
                    remoteViews.setTextColor(R.id.fourth_main, Color.WHITE);
                    remoteViews.setTextColor(R.id.fourth_aux, Color.WHITE);
                } else {
                    remoteViews.setTextColor(R.id.fourth_main, Color.BLACK);
                    remoteViews.setTextColor(R.id.fourth_aux, Color.BLACK);
                }
                if (indicator.getService() == 1) {
                    remoteViews.setTextViewText(R.id.fourth_aux, indicator.getTotal());
                } else {
                    remoteViews.setViewVisibility(R.id.fourth_aux, View.GONE);
                }
                remoteViews.setViewVisibility(R.id.fourth_layout, View.VISIBLE);
                break;
        }
    }

    /**
     * Callback from the presenter. A null list is ignored; otherwise rendering runs at once on the
     * same call path.
     */
    @Override
    public void getWidgetsById(List<WidgetModel> widgetModels) {

        if (widgetModels != null) {
            onGetWidgetsByIdSuccess(widgetModels);
        }

    }

    /**
     * Creation results are not acted on by this provider.
     */
    @Override
    public void createWidgetRepository(boolean isCreated) {

    }
}
