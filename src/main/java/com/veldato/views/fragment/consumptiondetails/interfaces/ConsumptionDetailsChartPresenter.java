/*
 * Asks for chart data of one service and set of types over a date range.
 */
package com.veldato.views.fragment.consumptiondetails.interfaces;

import com.veldato.ranges.DateRange;

import java.util.ArrayList;

public interface ConsumptionDetailsChartPresenter {
    void getResumeChartByTypeBetweenDates(int service, ArrayList<Integer> typeNumber, DateRange range);

}
