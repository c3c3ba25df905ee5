/*
 * Returns call, SMS and app-data consumption entries for a date range and type filter, each as a
 * list of the shared ConsumptionDetailModel supertype so one list view can show any of them.
 */
package com.veldato.views.fragment.consumptiondetails.interfaces;

import com.veldato.logic.businessobjects.models.ConsumptionDetailModel;
import com.veldato.ranges.DateRange;

import java.util.ArrayList;
import java.util.List;

public interface ConsumptionDetailsListPresenter {
    List<ConsumptionDetailModel> getCallListByTypeBetweenDates(ArrayList<Integer> typeNumber, DateRange range);

    List<ConsumptionDetailModel> getSmsListByTypeBetweenDates(ArrayList<Integer> typeNumber, DateRange range);

    List<ConsumptionDetailModel> getAppDataListByTypeBetweenDates(ArrayList<Integer> typeNumber, DateRange range);
}
