package com.veldato.logic.database.queryhelpers

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.veldato.logic.database.entities.IndicatorEntity
import com.veldato.logic.database.entities.IndicatorEntity_Table
import com.veldato.logic.database.entities.WidgetEntity
import com.veldato.logic.database.entities.WidgetEntity_IndicatorEntity
import com.veldato.logic.database.entities.WidgetEntity_IndicatorEntity_Table
import com.veldato.logic.database.entities.WidgetEntity_Table

/**
 * [WidgetQueryHelper] object that provides the database query functionality of the [WidgetEntity].
 */
object WidgetQueryHelper {

    /**
     * Function to get a list of [WidgetEntity] by passing an idWidget, associated with the Android OS.
     *
     * @param idWidget [DatabaseType.Int] to search.
     * @return List of [WidgetEntity]
     */
    fun getWidgetsByIdWidget(idWidget: Int): List<WidgetEntity> {
        // idWidget is not treated as unique here, so every matching row is returned.
        return SQLite.select().from(WidgetEntity::class.java).where(WidgetEntity_Table.idWidget.eq(idWidget)).queryList()
    }

    /**
     * Function to add a list of [IndicatorEntity] to a [WidgetEntity].
     *
     * @param widget [WidgetEntity] to add the indicators.
     * @param indicatorIds List of [DatabaseType.Long] ids of the indicators to add.
     */
    fun addIndicatorsToWidget(widget: WidgetEntity?, indicatorIds: List<Long>) {
        // Links follow the order of indicatorIds, duplicates included (the widget's rows come back
        // in link order); ids with no indicator row are skipped.
        val indicatorEntities =
            SQLite.select().from(IndicatorEntity::class.java).where(IndicatorEntity_Table.id.`in`(indicatorIds)).queryList()

        indicatorIds.mapNotNull { id -> indicatorEntities.find { it.id == id } }.forEach {
            WidgetEntity_IndicatorEntity().apply {
                indicatorEntity = it
                widgetEntity = widget
            }.save()
        }
    }

    /**
     * Function to delete all reference between [WidgetEntity] and [IndicatorEntity] by passing an indicator id.
     *
     * @param indicatorId [DatabaseType.Long] to search reference.
     */
    fun deleteReferenceIndicatorInWidgets(indicatorId: Long) {
        SQLite.delete().from(WidgetEntity_IndicatorEntity::class.java)
            .where(WidgetEntity_IndicatorEntity_Table.indicatorEntity_id.eq(indicatorId)).execute()
    }

    /**
     * Function to delete all [WidgetEntity] and [WidgetEntity_IndicatorEntity].
     */
    fun deleteAll() {
        // Link rows are removed before widgets, so none is left referring to a deleted widget.
        SQLite.delete().from(WidgetEntity_IndicatorEntity::class.java).execute()
        SQLite.delete().from(WidgetEntity::class.java).execute()
    }

    /**
     * Function to insert a [WidgetEntity] in database.
     *
     * @param widgetEntity [WidgetEntity] to insert.
     */
    fun insert(widgetEntity: WidgetEntity) {
        // save inserts or updates by primary key, so a widget that already exists is overwritten.
        FlowManager.getModelAdapter(WidgetEntity::class.java)
            .save(widgetEntity, FlowManager.getWritableDatabaseForTable(WidgetEntity::class.java))
    }
}
