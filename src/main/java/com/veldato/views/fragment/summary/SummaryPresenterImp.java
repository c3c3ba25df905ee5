/*
 * Builds usage summaries for calls, SMS and mobile data over the billing window stored in
 * preferences, and hands each one to the matching SummaryUI callback. Each public request calls a
 * private builder. The builder reads the window and walks every type listed by its utils class.
 * For each type it asks the CacheManager store for that type's usage, adds a named row with a
 * formatted value, and adds the raw number to the total. The UI and Context are static and
 * replaced on every getInstance call, so results and preference reads follow the latest caller.
 */
package com.veldato.views.fragment.summary;

import android.content.Context;

import com.veldato.logic.CacheManager;
import com.veldato.logic.businessobjects.dtos.SummaryDTO;
import com.veldato.logic.businessobjects.models.SummaryModel;
import com.veldato.logic.utils.CallUtils;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.logic.utils.DataUtils;
import com.veldato.logic.utils.SmsUtils;
import com.veldato.ranges.DateRange;
import com.veldato.views.fragment.summary.interfaces.SummaryPresenter;
import com.veldato.views.fragment.summary.interfaces.SummaryUI;

import java.util.List;

public class SummaryPresenterImp implements SummaryPresenter {

    private static SummaryUI mSummaryUI;
    private static SummaryPresenterImp mInstance;
    private static Context mycontext;

    /**
     * Creates the instance once; each call rebinds the static UI and context used by all later
     * requests.
     */
    public static SummaryPresenterImp getInstance(SummaryUI act, Context context) {
        mSummaryUI = act;
        mycontext = context;

        if (mInstance == null) {
            mInstance = new SummaryPresenterImp();
        }
        return mInstance;
    }

    /**
     * Builds the summary on the calling thread, then delivers it only if a UI is set.
     */
    @Override
    public void getCallsSummary() {
        SummaryDTO summaryDTO = getCallsSummaries();
        if (mSummaryUI != null) {
            mSummaryUI.listCallSummary(summaryDTO);
        }
    }

    @Override
    public void getSmsSummary() {
        SummaryDTO summaryDTO = getSmsesSummaries();
        if (mSummaryUI != null) {
            mSummaryUI.listSmsSummary(summaryDTO);
        }
    }

    @Override
    public void getDataSummary() {
        SummaryDTO summaryDTO = getDatasSummaries();
        if (mSummaryUI != null) {
            mSummaryUI.listDataSummary(summaryDTO);
        }
    }

    private SummaryDTO getCallsSummaries() {
        // The window is read again on every request, so a change to the billing dates takes effect
        // on the next summary.
        DateRange range = new DateRange(DataPreferencesHelper.getStartBillingDate(mycontext),
                DataPreferencesHelper.getEndBillingDate(mycontext));
        SummaryDTO summaryDTO = new SummaryDTO();
        long total = 0;
        List<Integer> callTypes = CallUtils.getAllTypes();
        for (int type : callTypes) {
            long durationResponse = CacheManager.getInstance().calls().getConsumptionByTypeBetweenDates(type, range);
            summaryDTO.addSummaryModel(
                    createSummaryModel(
                            CallUtils.getNameByType(type),
                            CallUtils.parseSecondsToTime(durationResponse),
                            type
                    )
            );
            // The total adds raw durations, not formatted strings; two types at 60 and 30 give 90.
            // With no types it stays 0 and the DTO has no rows.
            total = total + durationResponse;
        }
        summaryDTO.setTotalConsumption(total);

        return summaryDTO;
    }

    private SummaryDTO getSmsesSummaries() {
        DateRange range = new DateRange(DataPreferencesHelper.getStartBillingDate(mycontext),
                DataPreferencesHelper.getEndBillingDate(mycontext));
        SummaryDTO summaryDTO = new SummaryDTO();
        long total = 0;
        List<Integer> smsTypes = SmsUtils.getAllTypes();
        for (int type : smsTypes) {
            long smsResponse = CacheManager.getInstance().sms().getTotalSmsByTypeBetweenDates(type, range);
            summaryDTO.addSummaryModel(
                    createSummaryModel(
                            SmsUtils.getNameByType(type),
                            SmsUtils.parseTotalSmsToString(smsResponse),
                            type
                    )
            );
            // Counts are added exactly as returned; only the row value is formatted, by SmsUtils.
            total = total + smsResponse;
        }
        summaryDTO.setTotalConsumption(total);

        return summaryDTO;
    }

    private SummaryDTO getDatasSummaries() {
        DateRange range = new DateRange(DataPreferencesHelper.getStartBillingDate(mycontext),
                DataPreferencesHelper.getEndBillingDate(mycontext));
        SummaryDTO summaryDTO = new SummaryDTO();
        long total = 0;
        List<Integer> dataTypes = DataUtils.getAllTypes();
        for (int type : dataTypes) {
            // This store takes the range first and the type second, and returns an object whose
            // getConsumption value is used.
            long dataResponse = CacheManager
                    .getInstance()
                    .data()
                    .getTotalDataBetweenDatesByTypeAndRoaming(range, type)
                    .getConsumption();
            summaryDTO.addSummaryModel(
                    createSummaryModel(
                            DataUtils.getNameByType(type),
                            DataUtils.parseTotalDataToString(dataResponse),
                            type
                    )
            );
            total = total + dataResponse;
        }
        summaryDTO.setTotalConsumption(total);

        return summaryDTO;
    }

    /**
     * Each row keeps the type id next to its display name and formatted value.
     */
    private SummaryModel createSummaryModel(String name, String value, int type) {
        SummaryModel model = new SummaryModel();
        model.setName(name);
        model.setValue(value);
        model.setType(type);
        return model;
    }
}
