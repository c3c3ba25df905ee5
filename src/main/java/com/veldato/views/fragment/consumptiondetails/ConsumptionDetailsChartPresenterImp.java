/*
 * Builds chart series of call, SMS or data consumption for a date range by cutting it into hourly
 * or daily buckets and asking CacheManager for each bucket's total. getInstance must run first,
 * because it stores the UI weakly in a static field that the single instance reads later.
 * getResumeChartByTypeBetweenDates then picks the bucket size, fills the list and pushes it to
 * that UI if it is still alive, so nothing is returned to the caller directly.
 */
package com.veldato.views.fragment.consumptiondetails;

import com.veldato.logic.CacheManager;
import com.veldato.logic.businessobjects.models.ChartDataModel;
import com.veldato.logic.utils.TimeUtils;
import com.veldato.ranges.DateRange;
import com.veldato.utils.UtilsFunctions;
import com.veldato.views.fragment.consumptiondetails.interfaces.ConsumptionDetailsChartPresenter;
import com.veldato.views.fragment.consumptiondetails.interfaces.ConsumptionDetailsChartUI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Interfaz entre el presentador de Logic y la clase UI de la aplicacion
 */
public class ConsumptionDetailsChartPresenterImp implements ConsumptionDetailsChartPresenter {
    /**
     * Created lazily by getInstance and reused by every later caller.
     */
    private static ConsumptionDetailsChartPresenterImp mInstance;

    /**
     * Static so the instance method reaches whichever UI was registered last; weak so a closed
     * screen is not held in memory by the presenter.
     */
    private static WeakReference<ConsumptionDetailsChartUI> consumptionDetailsChartUIRef;

    /**
     * The UI is held weakly and replaced on every call, even when the instance already exists, so
     * results go to the most recent caller.
     */
    public static ConsumptionDetailsChartPresenterImp getInstance(ConsumptionDetailsChartUI act) {
        consumptionDetailsChartUIRef = new WeakReference<>(act);
        if (mInstance == null) {
            mInstance = new ConsumptionDetailsChartPresenterImp();
        }
        return mInstance;
    }

    @Override
    public void getResumeChartByTypeBetweenDates(int service, ArrayList<Integer> typeNumber, DateRange range) {
        List<ChartDataModel> dataModels;
        Calendar calStart = Calendar.getInstance();
        calStart.setTimeInMillis(range.getStart());
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTimeInMillis(range.getEnd());
        // Only the calendar day is compared. The same day at both ends gives hourly buckets, and
        // anything else gives daily buckets.
        if (calStart.get(Calendar.YEAR) != calEnd.get(Calendar.YEAR)
                || calStart.get(Calendar.DAY_OF_YEAR) != calEnd.get(Calendar.DAY_OF_YEAR)) {
            dataModels = getConsumptionByDay(service, typeNumber, range);
        } else {
            dataModels = getConsumptionByHour(service, typeNumber, range);
        }
        // If the UI has been collected since it was registered, the computed list is dropped
        // without error.
        ConsumptionDetailsChartUI consumptionDetailsChartUI = consumptionDetailsChartUIRef.get();
        if (consumptionDetailsChartUI != null) {
            consumptionDetailsChartUI.resumeChartbyTypeBetweenDates(dataModels);
        }
    }

    /**
     * Walks one-hour buckets, keeping a bucket only if its end is at or before the range end, so a
     * trailing partial hour is left out. For a range from midnight to 23:59:59.999 of the same day
     * this yields 24 points.
     */
    private List<ChartDataModel> getConsumptionByHour(int service, ArrayList<Integer> types, DateRange range) {
        List<ChartDataModel> chartDataModels = new ArrayList<>();

        Calendar calStart = TimeUtils.getDayAtStartOfDay(range.getStart());
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTimeInMillis(range.getStart());
        // The end sits one millisecond before start plus one hour, so neighbouring buckets never
        // share a boundary instant.
        calEnd.add(Calendar.HOUR_OF_DAY, 1);
        calEnd.add(Calendar.MILLISECOND, -1);
        while (calEnd.getTimeInMillis() <= range.getEnd()) {
            long total = 0;
            DateRange aux = new DateRange(calStart.getTimeInMillis(), calEnd.getTimeInMillis());
            // Service 1 reads calls, 2 reads SMS, and any other value reads mobile data.
            if (service == 1) {
                total += CacheManager.getInstance().calls().getConsumptionByTypeBetweenDates(types, aux);
            } else if (service == 2) {
                total += CacheManager.getInstance().sms().getTotalSmsByTypeBetweenDates(types, aux);
            } else {
                total += CacheManager.getInstance().data().getTotalDataBetweenDatesByTypeAndRoaming(types, aux);
            }
            // The long total becomes a float by way of its decimal string.
            chartDataModels.add(createChartDataModel(UtilsFunctions.formatDate(calStart.getTime()),
                    Float.parseFloat(String.valueOf(total))));
            // Both bounds move together so every bucket keeps its one-hour width.
            calStart.add(Calendar.HOUR_OF_DAY, 1);
            calEnd.add(Calendar.HOUR_OF_DAY, 1);
        }
        return chartDataModels;
    }

    /**
     * Same walk as the hourly version with one-day buckets. Example: a range from the 1st at 00:00
     * to the 3rd at 23:59:59.999 gives three points.
     */
    private List<ChartDataModel> getConsumptionByDay(int service, ArrayList<Integer> types, DateRange range) {
        List<ChartDataModel> chartDataModels = new ArrayList<>();

        Calendar calStart = TimeUtils.getDayAtStartOfDay(range.getStart());
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTimeInMillis(range.getStart());
        calEnd.add(Calendar.DAY_OF_MONTH, 1);
        calEnd.add(Calendar.MILLISECOND, -1);
        while (calEnd.getTimeInMillis() <= range.getEnd()) {
            long total;
            DateRange aux = new DateRange(calStart.getTimeInMillis(), calEnd.getTimeInMillis());
            if (service == 1) {
                total = CacheManager.getInstance().calls().getConsumptionByTypeBetweenDates(types, aux);
            } else if (service == 2) {
                total = CacheManager.getInstance().sms().getTotalSmsByTypeBetweenDates(types, aux);
            } else {
                total = CacheManager.getInstance().data().getTotalDataBetweenDatesByTypeAndRoaming(types, aux);
            }
            // The tag is day/month, with Calendar's zero-based month raised by one, so 5 March
            // becomes "5/3".
            chartDataModels.add(createChartDataModel(calStart.get(Calendar.DAY_OF_MONTH) + "/" + (calStart.get(Calendar.MONTH) + 1),
                    Float.parseFloat(String.valueOf(total))));
            // Adding to DAY_OF_MONTH rolls over into the next month and year.
            calStart.add(Calendar.DAY_OF_MONTH, 1);
            calEnd.add(Calendar.DAY_OF_MONTH, 1);
        }
        return chartDataModels;
    }

    private ChartDataModel createChartDataModel(String tag, float value) {
        ChartDataModel chartDataModel = new ChartDataModel();
        chartDataModel.setTag(tag);
        chartDataModel.setValue(value);
        return chartDataModel;
    }
}
