package com.veldato.views.customviews

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.veldato.R
import com.veldato.logic.businessobjects.models.ChartDataModel

/**
 * Fills a bar chart with one bar per [ChartDataModel], in list order: its value is the bar, its
 * tag the label under it, and [label] names the bars in the legend.
 */
class CustomDetailsBarChart {

    fun setupChart(context: Context, chart: BarChart, label: String, data: List<ChartDataModel>): BarChart {
        val entries = data.mapIndexed { i, model -> BarEntry(i.toFloat(), model.value) }
        val dataSet = BarDataSet(entries, label)
        dataSet.color = ContextCompat.getColor(context, R.color.colorPrimary)
        chart.data = BarData(dataSet)
        chart.xAxis.valueFormatter = IndexAxisValueFormatter(data.map { it.tag })
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.axisRight.isEnabled = false
        chart.description.isEnabled = false
        chart.invalidate()
        return chart
    }
}
