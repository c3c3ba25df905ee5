package com.veldato.logic.database.queryhelpers

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.AlarmModel
import com.veldato.logic.database.MyDatabase
import com.veldato.logic.database.entities.IndicatorEntity
import com.veldato.logic.database.entities.IndicatorEntity_Table
import com.veldato.logic.database.entities.IndicatorEntity_TypeEntity
import com.veldato.logic.database.entities.IndicatorEntity_TypeEntity_Table
import com.veldato.logic.database.entities.TypeEntity
import com.veldato.logic.database.entities.WidgetEntity_IndicatorEntity
import com.veldato.logic.database.entities.WidgetEntity_IndicatorEntity_Table

/**
 * [IndicatorQueryHelper] object that provides the database query functionality of the [IndicatorEntity].
 */
object IndicatorQueryHelper {

    /**
     * Function to insert a [IndicatorEntity] in database.
     *
     * @param indicatorDTO [IndicatorDTO] to insert.
     */
    fun insert(indicatorDTO: IndicatorDTO) {
        // The entity id is read back after this save, so every step below uses the id the save
        // leaves on the entity. A negative DTO id is never copied onto the entity.
        val indicatorEntity = convertDTOToEntity(indicatorDTO)
        FlowManager.getModelAdapter(IndicatorEntity::class.java)
            .save(indicatorEntity, FlowManager.getWritableDatabaseForTable(IndicatorEntity::class.java))

        // Clearing the old type links before adding keeps re-inserting the same indicator from
        // piling up duplicate links. This makes insert act as replace.
        deleteTypesForIndicator(indicatorEntity.id)
        addTypesToIndicator(indicatorEntity.id, indicatorDTO.types)

        // Alarms follow the same clear-then-add order, so the stored alarms always match
        // indicatorDTO.alarms after the call.
        AlarmQueryHelper.deleteAlarmsForIndicator(indicatorEntity.id)
        AlarmQueryHelper.addAlarmsToIndicator((indicatorEntity.id), indicatorDTO.alarms)
    }

    /**
     * Function to insert a list of [IndicatorEntity] in database inside a transaction.
     *
     * @param indicatorDTOS List of [IndicatorDTO] to insert.
     */
    fun insertAll(indicatorDTOS: List<IndicatorDTO>) {
        // All inserts run inside one executeTransaction block, so the whole batch is one database
        // transaction.
        FlowManager.getDatabase(MyDatabase::class.java).executeTransaction(object : ITransaction {
            override fun execute(databaseWrapper: DatabaseWrapper) {
                for (indicatorDTO in indicatorDTOS) {
                    insert(indicatorDTO)
                }
            }
        })
    }

    /**
     * Function to add [TypeEntity] to an [IndicatorEntity].
     *
     * @param indicatorId [DatabaseType.Long] id for the [IndicatorEntity].
     * @param types List of [DatabaseType.Int] to add.
     */
    fun addTypesToIndicator(indicatorId: Long, types: List<Int>?) {
        // types must not be null, since findByTypes dereferences it with !!. Values with no
        // TypeEntity row are dropped without error.
        val typeEntities = TypeQueryHelper.findByTypes(types)

        val selectEntity = SQLite.select().from(IndicatorEntity::class.java)
            .where(IndicatorEntity_Table.id.eq(indicatorId)).querySingle()

        // If no indicator has this id, no links are saved, even when types match.
        selectEntity?.let {
            typeEntities.forEach {
                IndicatorEntity_TypeEntity().apply {
                    indicatorEntity = selectEntity
                    typeEntity = it
                }.save()
            }
        }
    }

    /**
     * Function to get a list [IndicatorDTO] from database.
     *
     * @return List of [IndicatorDTO].
     */
    fun getAll(): List<IndicatorDTO> {
        val indicatorEntities =
            SQLite.select().from(IndicatorEntity::class.java).orderBy(IndicatorEntity_Table.id, true).queryList()
        return convertEntitiesToDTOs(indicatorEntities)
    }

    /**
     * Function to get a [IndicatorDTO] by id from database.
     *
     * @param id [DatabaseType.Long] of the [IndicatorDTO].
     * @return [IndicatorDTO].
     */
    fun getIndicatorById(id: Long): IndicatorDTO {
        val selectEntity =
            SQLite.select().from(IndicatorEntity::class.java).where(IndicatorEntity_Table.id.eq(id)).querySingle()
        // A missing id still returns a DTO, built from a fresh IndicatorEntity, never null. Its
        // types and alarms are looked up with that entity's default id.
        return convertEntityToDTO(selectEntity ?: IndicatorEntity())
    }

    /**
     * Function to get a list [IndicatorDTO] by service from database.
     *
     * @param service [DatabaseType.Int] of the list indicator.
     * @return List of [IndicatorDTO] list indicator.
     */
    fun getIndicatorsByService(service: Int): List<IndicatorDTO> {
        val indicatorEntities =
            SQLite.select().from(IndicatorEntity::class.java).where(IndicatorEntity_Table.service.eq(service)).queryList()
        return convertEntitiesToDTOs(indicatorEntities)
    }

    /**
     * Function to update the limit of the indicator.
     *
     * @param indicatorId [DatabaseType.Long] id of the indicator.
     * @param limit [DatabaseType.Long] of the new limit of the indicator.
     */
    fun updateLimit(indicatorId: Long, limit: Long) {
        val selectEntity = SQLite.select().from(IndicatorEntity::class.java)
            .where(IndicatorEntity_Table.id.eq(indicatorId)).querySingle()

        // A missing id makes this a no-op. The save writes back the whole loaded row, not just the
        // limit.
        selectEntity?.let {
            it.limit = limit
            FlowManager.getModelAdapter(IndicatorEntity::class.java)
                .save(it, FlowManager.getWritableDatabaseForTable(IndicatorEntity::class.java))
        }
    }

    /**
     * Function to update the name of the indicator.
     *
     * @param indicatorId [DatabaseType.Long] id of the indicator.
     * @param name [DatabaseType.String] of the new name of the indicator.
     */
    fun updateName(indicatorId: Long, name: String) {
        val selectEntity = SQLite.select().from(IndicatorEntity::class.java)
            .where(IndicatorEntity_Table.id.eq(indicatorId)).querySingle()

        // A missing id makes this a no-op. The save writes back the whole loaded row, not just the
        // name.
        selectEntity?.let {
            it.name = name
            FlowManager.getModelAdapter(IndicatorEntity::class.java)
                .save(it, FlowManager.getWritableDatabaseForTable(IndicatorEntity::class.java))
        }
    }

    /**
     * Function to delete all association between [IndicatorEntity] and [TypeEntity] by passing an indicator id.
     *
     * @param indicatorId [DatabaseType.Long] id for the [IndicatorEntity].
     */
    fun deleteTypesForIndicator(indicatorId: Long) {
        // Rows are loaded and deleted one by one through the model. This matches the rows
        // deleteReferenceIndicatorInTypes removes in a single statement.
        SQLite.select().from(IndicatorEntity_TypeEntity::class.java)
            .where(IndicatorEntity_TypeEntity_Table.indicatorEntity_id.eq(indicatorId))
            .queryList().forEach { it.delete() }
    }

    /**
     * Function to delete an indicator by id in database,
     * together with its references in widgets and types.
     *
     * @param indicatorId [DatabaseType.Long] id of the indicator to delete.
     */
    fun deleteById(indicatorId: Long) {
        // The indicator row goes first, then its widget and type links. Alarms are not touched
        // here.
        SQLite.delete().from(IndicatorEntity::class.java).where(IndicatorEntity_Table.id.eq(indicatorId)).execute()
        WidgetQueryHelper.deleteReferenceIndicatorInWidgets(indicatorId)
        TypeQueryHelper.deleteReferenceIndicatorInTypes(indicatorId)
    }

    /**
     * Function to delete all indicators in database.
     */
    fun deleteAll() {
        // Only the indicator table is cleared. Type and widget links are cleared by the deleteAll
        // of their own helpers.
        SQLite.delete().from(IndicatorEntity::class.java).execute()
    }

    /**
     * Function to get the indicators that associates with a widget included in it.
     *
     * @param widgetId [DatabaseType.Long] id of the widget to get indicators.
     * @return List of [IndicatorDTO] associates with the widget.
     */
    fun getIndicatorsFromWidget(widgetId: Long): List<IndicatorDTO> {
        val widgetIndicatorLinks = SQLite.select().from(WidgetEntity_IndicatorEntity::class.java)
            .where(WidgetEntity_IndicatorEntity_Table.widgetEntity_id.eq(widgetId)).queryList()

        val indicators = ArrayList<IndicatorDTO>()
        widgetIndicatorLinks.forEach {
            // Null join rows and rows whose indicator reference is null are skipped. The result
            // can hold fewer items than there are links.
            it?.let { link ->
                if (link.indicatorEntity != null) {
                    indicators.add(convertEntityToDTO(link.indicatorEntity!!))
                }
            }
        }
        return indicators
    }

    /**
     * Function to convert a [IndicatorEntity] to a [IndicatorDTO].
     *
     * @param indicatorEntity [IndicatorEntity] to convert.
     * @return [IndicatorDTO] result object.
     */
    private fun convertEntityToDTO(indicatorEntity: IndicatorEntity): IndicatorDTO {
        // Each conversion runs two more queries. Converting 10 indicators costs 20 extra queries
        // on top of the one that loaded them.
        val indicatorId = indicatorEntity.id
        val types: List<Int> = TypeQueryHelper.getIntegerTypesFromIndicator(indicatorId)
        val alarms: List<AlarmModel> = AlarmQueryHelper.getAlarmsFromIndicator(indicatorId)

        return IndicatorDTO(
            id = indicatorId,
            name = indicatorEntity.name,
            service = indicatorEntity.service,
            limit = indicatorEntity.limit,
            types = types,
            alarms = alarms
        )
    }

    /**
     * Function to convert a list of [IndicatorEntity] to a list of [IndicatorDTO].
     *
     * @param indicatorEntities List of [IndicatorEntity] to convert.
     * @return List of [IndicatorDTO] result objects.
     */
    private fun convertEntitiesToDTOs(indicatorEntities: List<IndicatorEntity>): List<IndicatorDTO> {
        val indicatorDTOs: MutableList<IndicatorDTO> = ArrayList()
        for (indicatorEntity in indicatorEntities) {
            indicatorDTOs.add(convertEntityToDTO(indicatorEntity))
        }
        return indicatorDTOs
    }

    /**
     * Function to convert a [IndicatorDTO] to a [IndicatorEntity].
     *
     * @param indicatorDTO [IndicatorDTO] to convert.
     * @return [IndicatorEntity] result object.
     */
    private fun convertDTOToEntity(indicatorDTO: IndicatorDTO): IndicatorEntity {
        val indicatorEntity = IndicatorEntity()
        // A negative id means the DTO has no id yet, so the entity keeps its default id. Zero and
        // positive ids are copied and target that row.
        if (indicatorDTO.id >= 0) {
            indicatorEntity.id = indicatorDTO.id
        }
        indicatorEntity.name = indicatorDTO.name
        indicatorEntity.service = indicatorDTO.service
        indicatorEntity.limit = indicatorDTO.limit
        return indicatorEntity
    }
}
