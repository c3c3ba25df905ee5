/*
 * Presenter for the indicator list: before each listing it recalculates every stored indicator's
 * consumption, and for service 1 also its total, over the billing period saved in preferences,
 * then sends the refreshed list to IndicatorUI. Usage figures come from the calls, sms and data
 * caches of CacheManager. The static UI and Context are replaced on each getInstance call.
 */
package com.veldato.views.fragment.indicators;

import android.content.Context;

import com.veldato.logic.CacheManager;
import com.veldato.logic.businessobjects.mapper.IndicatorDataMapper;
import com.veldato.logic.database.entities.IndicatorEntity;
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.ranges.DateRange;
import com.veldato.views.fragment.indicators.interfaces.IndicatorPresenter;
import com.veldato.views.fragment.indicators.interfaces.IndicatorUI;

import java.util.List;

public class IndicatorsPresenterImp implements IndicatorPresenter {

    private static IndicatorsPresenterImp mInstance = null;

    private static IndicatorUI mIndicatorUI;
    private static Context context;

    public static IndicatorsPresenterImp getInstance(IndicatorUI act, Context context) {
        mIndicatorUI = act;
        IndicatorsPresenterImp.context = context;

        if (mInstance == null) {
            mInstance = new IndicatorsPresenterImp();
        }

        return mInstance;
    }

    @Override
    public void getIndicatorList() {
        // Values are written back before the list is read again, so the view receives freshly
        // computed figures; the recalculation runs even when no view is set.
        updateIndicators();
        if(mIndicatorUI != null) {
            IndicatorDataMapper indicatorDataMapper = new IndicatorDataMapper();
            mIndicatorUI.getIndicatorList(indicatorDataMapper.transformList(IndicatorQueryHelper.getAll()));
        }
    }

    private void updateIndicators(){
        List<IndicatorEntity> indicatorEntities = IndicatorQueryHelper.getAll();
        for(IndicatorEntity indicatorEntity : indicatorEntities){
            // Each indicator's own type codes narrow the usage queries to those types only.
            List<Integer> types = IndicatorQueryHelper.getCodesTypesFromIndicator(indicatorEntity);

            long consumption = calculateConsumption(indicatorEntity.getService(), types);
            IndicatorQueryHelper.setConsumption(indicatorEntity,consumption);
            // Only service 1 stores a separate total, the call count from calculateTotal; other
            // services update consumption alone.
            if(indicatorEntity.getService() == 1){
                long total = calculateTotal(types);
                IndicatorQueryHelper.updateTotal(indicatorEntity,total);
            }
        }
    }

    private long calculateTotal(List<Integer> types){
        // The range is rebuilt from preferences on every call, so changing the billing dates takes
        // effect on the next listing.
        DateRange range = new DateRange(DataPreferencesHelper.getStartBillingDate(context),DataPreferencesHelper.getEndBillingDate(context));

        return CacheManager.getInstance().calls().getTotalCountCallsByTypeBetweenDates(types,range);
    }

    private long calculateConsumption(int service,List<Integer> types){
        DateRange range = new DateRange(DataPreferencesHelper.getStartBillingDate(context),DataPreferencesHelper.getEndBillingDate(context));
        long total = 0;

        // Service 1 sums calls, 2 counts sms, and 3 and 4 share the data query; any other value
        // falls through and returns 0.
        switch (service){
            case 1:
                total = CacheManager.getInstance().calls().getConsumptionByTypeBetweenDates(types,range);
                break;
            case 2:
                total = CacheManager.getInstance().sms().getTotalSmsByTypeBetweenDates(types,range);

                break;
            case 3:
            case 4:
                total = CacheManager.getInstance().data().getTotalDataBetweenDatesByTypeAndRoaming(types, range);
                long totalExcluded = CacheManager.getInstance().data().getTotalDataExcludedBetweenDatesByTypeAndRoaming(types, range);
                // Excluded data is subtracted from the total: 500 total and 120 excluded give 380.
                total = total - totalExcluded;
                break;
        }

        return total;
    }

    @Override
    public void deleteIndicator(int indicatorId) {
        // The delete is reported as true whenever deleteById returns without throwing.
        IndicatorQueryHelper.deleteById(indicatorId);

        if(mIndicatorUI != null)
            mIndicatorUI.deleteIndicator(true);
    }
}
