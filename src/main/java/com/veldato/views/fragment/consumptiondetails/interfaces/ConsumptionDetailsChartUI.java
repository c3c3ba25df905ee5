/*
 * Receives the chart points a chart presenter computed for a date range.
 */
package com.veldato.views.fragment.consumptiondetails.interfaces;

import com.veldato.logic.businessobjects.models.ChartDataModel;

import java.util.List;

public interface ConsumptionDetailsChartUI {
    void resumeChartbyTypeBetweenDates(List<ChartDataModel> chartData);
}
