/*
 * Loads and stores widgets for the widget providers and recomputes the usage figures they display.
 * One shared instance is used, and getInstance overwrites the static callback target and context
 * each time, so results go to the most recent caller. Reading a widget first recalculates the
 * consumption of every stored indicator over the current billing range, plus the total for service
 * 1. It then maps the widget rows for the given id to models and hands them to the callback.
 * Creating a widget stores it with its chosen indicators and reports success through the same
 * callback.
 */
package com.veldato.views.fragment.widget;

import android.content.Context;

import com.veldato.logic.CacheManager;
import com.veldato.logic.businessobjects.mapper.WidgetMapper;
import com.veldato.logic.businessobjects.models.AppDataModel;
import com.veldato.logic.businessobjects.models.IndicatorModel;
import com.veldato.logic.database.entities.IndicatorEntity;
import com.veldato.logic.database.entities.WidgetEntity;
import com.veldato.logic.database.queryhelpers.ExcludedAppQueryHelper;
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper;
import com.veldato.logic.database.queryhelpers.WidgetQueryHelper;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.ranges.DateRange;
import com.veldato.views.fragment.widget.interfaces.WidgetPresenter;
import com.veldato.views.fragment.widget.interfaces.WidgetUI;

import java.util.ArrayList;
import java.util.List;

public class WidgetPresenterImp implements WidgetPresenter {

    private static WidgetPresenterImp mInstance;

    private static WidgetUI mWidgetUI;

    private static Context context;

    public static WidgetPresenterImp getInstance(WidgetUI act, Context context) {
        mWidgetUI = act;
        WidgetPresenterImp.context = context;
        // The instance is created once and kept; later calls only swap the callback and context.
        if (mInstance == null) {
            mInstance = new WidgetPresenterImp();
        }
        return mInstance;
    }

    @Override
    public void getWidgetsById(int idWidget) {

        // All indicators are refreshed, not only those of this widget, so the figures are current
        // before they are read below.
        List<IndicatorEntity> indicatorEntities = IndicatorQueryHelper.getAll();
        updateIndicators(indicatorEntities);
        List<WidgetEntity> widgetsEntity = WidgetQueryHelper.getWidgetsByIdWidget(idWidget);
        // The models go to whichever WidgetUI was last passed to getInstance.
        mWidgetUI.getWidgetsById(WidgetMapper.transformList(widgetsEntity));

    }

    @Override
    public void createWidget(int idWidget, boolean isTransparent, List<IndicatorModel> indicatorModels) {

        WidgetEntity widgetEntity = new WidgetEntity();
        widgetEntity.setIdWidget(idWidget);
        // A transparent widget is stored as not dark, so presentWidget later chooses the light
        // layout for it.
        widgetEntity.setDark(!isTransparent);

        List<IndicatorEntity> auxIndicatorEntities = new ArrayList<>();
        for (IndicatorModel indicatorModel : indicatorModels) {
            // Each chosen model is looked up again as its stored entity by id, and those entities
            // are what get linked to the widget.
            auxIndicatorEntities.add(IndicatorQueryHelper.getIndicatorById(indicatorModel.getId()));
        }

        WidgetQueryHelper.insert(widgetEntity);
        WidgetQueryHelper.addIndicatorsToWidget(widgetEntity, auxIndicatorEntities);

        mWidgetUI.createWidgetRepository(true);
    }

    private void updateIndicators(List<IndicatorEntity> indicatorEntities) {
        // Both ends of the billing period come from stored preferences and bound every query
        // below.
        DateRange range = new DateRange(DataPreferencesHelper.getStartBillingDate(context), DataPreferencesHelper.getEndBillingDate(context));
        for (IndicatorEntity indicatorEntity : indicatorEntities) {
            List<Integer> types = IndicatorQueryHelper.getCodesTypesFromIndicator(indicatorEntity);
            long consumption = calculateConsumption(indicatorEntity.getService(), types, range);
            IndicatorQueryHelper.setConsumption(indicatorEntity, consumption);
            // Only service 1 also gets a total, which matches the auxiliary line the super widget
            // shows for that service.
            if (indicatorEntity.getService() == 1) {
                long total = calculateTotal(types, range);
                IndicatorQueryHelper.updateTotal(indicatorEntity, total);
            }
        }
    }

    private long calculateTotal(List<Integer> types, DateRange range) {
        return CacheManager.getInstance().calls().getTotalCountCallsByTypeBetweenDates(types, range);
    }

    /**
     * Service 1 sums call consumption, 2 counts SMS, and 3 and 4 add up app data usage; any other
     * service yields 0.
     */
    private long calculateConsumption(int type, List<Integer> types, DateRange range) {
        long consumption = 0;
        switch (type) {
            case 1:
                consumption = CacheManager.getInstance().calls().getConsumptionByTypeBetweenDates(types, range);
                break;
            case 2:
                consumption = CacheManager.getInstance().sms().getTotalSmsByTypeBetweenDates(types, range);
                break;
            case 3:
            case 4:
                List<AppDataModel> appDatas = CacheManager.getInstance().appData().getAppDataBetweenDatesByType(types, range);
                for (AppDataModel appData : appDatas) {
                    // Apps marked as excluded do not count toward the sum.
                    if (!ExcludedAppQueryHelper.isExcluded(appData.getPackageName())) {
                        consumption += appData.getConsumption();
                    }
                }
                break;
        }
        return consumption;
    }
}
