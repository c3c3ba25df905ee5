package com.veldato.logic.businessobjects.models

/**
 * One bar of a details chart: [tag] is its label (e.g. "5/3"), [value] its height in the chart's
 * unit (minutes, MB or seconds).
 */
data class ChartDataModel(
    val tag: String,
    val value: Float
)
