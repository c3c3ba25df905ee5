/*
 * Holds a widget's ids, its dark flag and its indicator list.
 */
package com.veldato.logic.businessobjects.models

class WidgetModel(
    val id: Long,
    val widgetId: Int,
    val isDark: Boolean,
    val indicators: List<IndicatorModel>
)
