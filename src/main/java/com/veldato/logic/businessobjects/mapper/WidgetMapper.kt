/*
 * Builds widget models from stored widget entities and attaches to each the indicators computed
 * for a given date range. For every widget it loads that widget's indicators by the entity's id
 * and runs them through IndicatorDataMapper. Each widget therefore costs one indicator query plus
 * the cache reads that the mapper performs.
 */
package com.veldato.logic.businessobjects.mapper

import com.veldato.logic.businessobjects.models.IndicatorModel
import com.veldato.logic.businessobjects.models.WidgetModel
import com.veldato.logic.database.entities.WidgetEntity
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.utils.ranges.DateRange

object WidgetMapper {

    private fun transformItem(
        range: DateRange,
        widgetEntity: WidgetEntity
    ): WidgetModel {
        // Indicators are looked up by the entity's id, not by idWidget.
        return WidgetModel(
            widgetEntity.id,
            widgetEntity.idWidget,
            widgetEntity.dark,
            transformIndicatorEntities(range, widgetEntity.id)
        )
    }

    /**
     * All widgets share the same range, and the output follows input order.
     */
    fun transformList(
        range: DateRange,
        widgetEntities: List<WidgetEntity>
    ): List<WidgetModel> {
        val widgetModels: MutableList<WidgetModel> = ArrayList()
        for (widgetEntity in widgetEntities) {
            val widgetModel = transformItem(range, widgetEntity)
            widgetModels.add(widgetModel)
        }
        return widgetModels
    }

    private fun transformIndicatorEntities(
        range: DateRange,
        widgetId: Long
    ): List<IndicatorModel> {
        // A fresh mapper is created per widget; IndicatorDataMapper has no fields, so instances
        // are interchangeable.
        val indicatorDataMapper = IndicatorDataMapper()
        return indicatorDataMapper.transformList(
            range,
            IndicatorQueryHelper.getIndicatorsFromWidget(widgetId)
        )
    }
}
