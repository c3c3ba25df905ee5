/*
 * Base widget provider that turns each framework update into a presenter request and gives
 * subclasses shared drawing helpers. onUpdate keeps the AppWidgetManager in a field that
 * subclasses use to push views. It then asks the shared presenter for the models of each widget
 * id, registering this provider as the callback target. The callbacks here do nothing, so a
 * subclass must override them to render anything.
 */
package com.veldato.views.fragment.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import com.veldato.R;
import com.veldato.logic.businessobjects.models.WidgetModel;
import com.veldato.views.fragment.widget.interfaces.WidgetUI;

import java.util.List;

public class WidgetManager extends AppWidgetProvider implements WidgetUI {

    /**
     * Set on each onUpdate and used by subclasses once the presenter calls back; it is null before
     * the first update.
     */
    protected AppWidgetManager appWidgetManager;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        this.appWidgetManager = appWidgetManager;

        for (int appWidgetId : appWidgetIds) {
            // getInstance replaces the presenter's callback target and context on every call, so
            // the results come back to this provider.
            WidgetPresenterImp widgetPresenterImp = WidgetPresenterImp.getInstance(this, context);
            widgetPresenterImp.getWidgetsById(appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void getWidgetsById(List<WidgetModel> widgetModels) {

    }

    @Override
    public void createWidgetRepository(boolean isCreated) {

    }

    public void onGetWidgetsByIdSuccess(List<WidgetModel> widgetModels) {

    }

    public void onGetWidgetsByIdFailure() {

    }

    // Dark widgets use the light icon variants
    protected void setRowIcon(int type, boolean isDark, RemoteViews remoteViews, int resourceId) {
        // Types 1 to 4 pick the phone, SMS, data or wifi icon; any other type falls back to the
        // phone icon.
        switch (type) {
            case 1:
                if (isDark) {
                    remoteViews.setImageViewResource(resourceId, R.drawable.ic_phone_light);
                } else {
                    remoteViews.setImageViewResource(resourceId, R.drawable.ic_phone);
                }
                break;
            case 2:
                if (isDark) {
                    remoteViews.setImageViewResource(resourceId, R.drawable.ic_sms_light);
                } else {
                    remoteViews.setImageViewResource(resourceId, R.drawable.ic_sms);
                }
                break;
            case 3:
                if (isDark) {
                    remoteViews.setImageViewResource(resourceId, R.drawable.ic_data_light);
                } else {
                    remoteViews.setImageViewResource(resourceId, R.drawable.ic_data);
                }
                break;
            case 4:
                if (isDark) {
                    remoteViews.setImageViewResource(resourceId, R.drawable.ic_wifi_light);
                } else {
                    remoteViews.setImageViewResource(resourceId, R.drawable.ic_wifi);
                }
                break;
            default:
                if (isDark) {
                    remoteViews.setImageViewResource(resourceId, R.drawable.ic_phone_light);
                } else {
                    remoteViews.setImageViewResource(resourceId, R.drawable.ic_phone);
                }
                break;
        }
    }

    /**
     * Maps a percentage to a colour: below 75 is green, 75 to 84 is yellow, and 85 and above is
     * red. For example 74 is green, 75 yellow and 85 red. The three branches cover every int, so
     * the initial 0 is always replaced.
     */
    protected int getColorPercentage(int value, Context context) {
        int colorId = 0;
        if (value < 75) {
            colorId = R.color.percentage_green;
        } else if (value >= 75 && value < 85) {
            colorId = R.color.percentage_yellow;
        } else if (value >= 85) {
            colorId = R.color.percentage_red;
        }
        // Returns a resolved colour value, not a resource id, as setTextColor expects.
        return ContextCompat.getColor(context, colorId);
    }
}
