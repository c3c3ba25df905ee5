package com.veldato.views.customviews

import android.content.Context
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.veldato.logic.businessobjects.models.ChartDataModel

/**
 * The consumption details chart: one row per [ChartDataModel], the first at the bottom, set up
 * like [CustomDetailsBarChart], with [legend] naming the bars.
 */
class CustomDetailsHorizontalBarChart {

    fun setupChart(context: Context, chart: HorizontalBarChart, legend: String, data: List<ChartDataModel>) {
        CustomDetailsBarChart().setupChart(context, chart, legend, data)
    }
}
