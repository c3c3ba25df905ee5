package com.veldato.logic.database.queryhelpers

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import com.veldato.logic.businessobjects.models.TypeModel
import com.veldato.logic.database.MyDatabase
import com.veldato.logic.database.entities.IndicatorEntity_TypeEntity
import com.veldato.logic.database.entities.IndicatorEntity_TypeEntity_Table
import com.veldato.logic.database.entities.TypeEntity
import com.veldato.logic.database.entities.TypeEntity_Table

/**
 * [TypeQueryHelper] object that provides the database query functionality of the [TypeEntity].
 */
object TypeQueryHelper {

    /**
     * Function to insert a [TypeEntity] in database.
     *
     * @param typeModel [TypeModel] to insert.
     */
    fun insert(typeModel: TypeModel) {
        // save inserts a new row or updates the one with the same primary key, so calling it again
        // does not duplicate the type.
        val typeEntity = convertDTOToEntity(typeModel)
        FlowManager.getModelAdapter(TypeEntity::class.java)
            .save(typeEntity, FlowManager.getWritableDatabaseForTable(TypeEntity::class.java))
    }

    /**
     * Function to insert a list of [TypeEntity] in database inside a transaction.
     *
     * @param typeModels List of [TypeModel] to insert.
     */
    fun insertAll(typeModels: List<TypeModel>) {
        // Conversion happens before the transaction opens. Every save then uses the transaction's
        // databaseWrapper, so the batch commits as one unit.
        val typeEntities = convertDTOsToEntities(typeModels)
        FlowManager.getDatabase(MyDatabase::class.java).executeTransaction(object : ITransaction {
            override fun execute(databaseWrapper: DatabaseWrapper) {
                for (typeEntity in typeEntities) {
                    // Saving through databaseWrapper keeps each write inside the open transaction.
                    FlowManager.getModelAdapter(TypeEntity::class.java).save(typeEntity, databaseWrapper)
                }
            }
        })
    }

    /**
     * Function to get a list of [TypeEntity] list by passing another list of [DatabaseType.Int] types.
     * This operation uses the 'IN' SQLite.
     *
     * @param types List of types to find
     * @return List of [TypeEntity].
     */
    fun findByTypes(types: List<Int>?): List<TypeEntity> =
        SQLite.select().from(TypeEntity::class.java).where(TypeEntity_Table.type.`in`(types!!)).queryList()

    /**
     * Function to get a list of [TypeModel] list by passing another list of [DatabaseType.Int] types.
     * This operation uses the 'IN' SQLite.
     *
     * @param types List of types to find.
     * @return List of [TypeModel].
     */
    fun findTypesFromTypeIntegers(types: List<Int>?): List<TypeModel> {
        // A null types list throws inside findByTypes. An empty result gives an empty list, not
        // null.
        return convertEntitiesToDTOs(findByTypes(types))
    }

    /**
     * Function to delete all reference between [TypeEntity] and [IndicatorEntity] by passing an indicator id.
     *
     * @param indicatorId [DatabaseType.Long] of the indicator to delete references.
     */
    fun deleteReferenceIndicatorInTypes(indicatorId: Long) {
        SQLite.delete().from(IndicatorEntity_TypeEntity::class.java)
            .where(IndicatorEntity_TypeEntity_Table.indicatorEntity_id.eq(indicatorId)).execute()
    }

    /**
     * Function to get a list of [TypeModel] by passing a service type.
     *
     * @param service [DatabaseType.Int] of the type.
     * @return List of [TypeModel].
     */
    fun getTypesByService(service: Int): List<TypeModel> {
        val typeEntities = SQLite.select().from(TypeEntity::class.java).where(TypeEntity_Table.service.eq(service)).queryList()
        return convertEntitiesToDTOs(typeEntities)
    }

    /**
     * Function to delete all [TypeEntity] and [IndicatorEntity_TypeEntity] operative in database.
     */
    fun deleteAll() {
        // Link rows are deleted before types, so no IndicatorEntity_TypeEntity row is left
        // pointing at a removed type.
        SQLite.delete().from(IndicatorEntity_TypeEntity::class.java).execute()
        SQLite.delete().from(TypeEntity::class.java).execute()
    }

    /**
     * Function to get all integer types in [TypeEntity] by passing an indicator id.
     *
     * @param indicatorId [DatabaseType.Long] to search the associated types.
     * @return List of [DatabaseType.Int] types.
     */
    fun getIntegerTypesFromIndicator(indicatorId: Long): List<Int> {
        val indicatorTypes = SQLite.select()
            .from(IndicatorEntity_TypeEntity::class.java)
            .where(IndicatorEntity_TypeEntity_Table.indicatorEntity_id.eq(indicatorId))
            .queryList()

        val types = ArrayList<Int>()
        for (indicatorType in indicatorTypes) {
            // Each link row must resolve to a type. Duplicate links for one indicator give
            // repeated values in the result.
            types.add(indicatorType.typeEntity.type)
        }
        return types
    }

    /**
     * Function to convert a [TypeEntity] to a [TypeModel].
     *
     * @param typeEntity [TypeEntity] to convert.
     * @return [TypeModel] result object.
     */
    private fun convertEntityToDTO(typeEntity: TypeEntity): TypeModel {
        // Every stored type must have a non-null name. The !! throws when converting a row without
        // one.
        return TypeModel(
            type = typeEntity.type,
            service = typeEntity.service,
            name = typeEntity.name!!
        )
    }

    /**
     * Function to convert a list of [TypeEntity] to a list of [TypeModel].
     *
     * @param typeEntities List of [TypeEntity] to convert
     * @return List of [TypeModel].
     */
    private fun convertEntitiesToDTOs(typeEntities: List<TypeEntity>): List<TypeModel> {
        val typeModels: MutableList<TypeModel> = ArrayList()
        for (typeEntity in typeEntities) {
            typeModels.add(convertEntityToDTO(typeEntity))
        }
        return typeModels
    }

    /**
     * Function to convert a [TypeModel] to a [TypeEntity].
     *
     * @param typeModel [TypeModel] to convert.
     * @return [TypeEntity] result object.
     */
    private fun convertDTOToEntity(typeModel: TypeModel): TypeEntity {
        return TypeEntity(
            type = typeModel.type,
            service = typeModel.service,
            name = typeModel.name
        )
    }

    /**
     * Function to convert a list of [TypeModel] to a list of [TypeEntity].
     *
     * @param typeModels List of [TypeModel] to convert
     * @return List of [TypeEntity].
     */
    private fun convertDTOsToEntities(typeModels: List<TypeModel>): List<TypeEntity> {
        val typeEntities: MutableList<TypeEntity> = ArrayList()
        for (typeModel in typeModels) {
            typeEntities.add(convertDTOToEntity(typeModel))
        }
        return typeEntities
    }
}
