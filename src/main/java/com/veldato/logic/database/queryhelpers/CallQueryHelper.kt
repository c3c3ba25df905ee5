package com.veldato.logic.database.queryhelpers

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.veldato.logic.businessobjects.dtos.CallDTO
import com.veldato.logic.database.entities.CallEntity
import com.veldato.logic.database.entities.CallEntity_Table

/**
 * QUERY HELPER.
 *
 * Object that manages queries to [CallEntity].
 */
object CallQueryHelper {
    /**
     * Method to insert a call into the database.
     * @param call The call [CallDTO] to be inserted.
     */
    fun save(call: CallDTO) {
        val callEntity: CallEntity = convertDTOToEntity(call)
        val databaseWrapper: DatabaseWrapper = FlowManager
                .getWritableDatabaseForTable(CallEntity::class.java)
        // save inserts the row when it does not exist yet and updates it otherwise.
        FlowManager.getModelAdapter(CallEntity::class.java).save(callEntity, databaseWrapper)
    }

    /**
     * Method to delete all calls.
     */
    fun deleteAll() {
        SQLite.delete()
                .from(CallEntity::class.java)
                .execute()
    }

    /**
     * Method to get all calls between a start and end date.
     * @param start Start of the range.
     * @param end   End of the range.
     * @return List of all calls between that range.
     */
    fun getCallListBetweenDates(start: Long, end: Long): List<CallDTO> {
        // The filter uses startDate only, inclusive at both ends. A call that starts inside the
        // range is returned even if it ends after end.
        val callEntities: List<CallEntity> = SQLite.select()
                .from(CallEntity::class.java)
                .where(CallEntity_Table.startDate.greaterThanOrEq(start))
                .and(CallEntity_Table.startDate.lessThanOrEq(end))
                .queryList()
        return convertEntitiesToDTOList(callEntities)
    }

    /**
     * Method to convert a DTO call to an Entity
     * @param callDTO The call DTO to convert.
     * @return Entity of the call.
     */
    private fun convertDTOToEntity(callDTO: CallDTO): CallEntity {
        // The constructor arguments are positional: start, end, type, roaming.
        return CallEntity(
                callDTO.startDate,
                callDTO.endDate,
                callDTO.type,
                callDTO.roaming
        )
    }

    /**
     * Method to convert a list of entities into a list of dtos.
     * @param callEntities The list to convert.
     * @return List of DTOs.
     */
    private fun convertEntitiesToDTOList(callEntities: List<CallEntity>?):
            List<CallDTO> {
        val dtos: MutableList<CallDTO> = ArrayList()
        // queryList returns an empty list when nothing matches, so no calls gives an empty result.
        for (callEntity: CallEntity in callEntities!!) {
            dtos.add(convertEntityToDTO(callEntity))
        }
        return dtos
    }

    /**
     * Method to convert an Entity to its DTO.
     * @param callEntity The Entity to convert.
     * @return DTO of the converted Entity.
     */
    private fun convertEntityToDTO(callEntity: CallEntity): CallDTO {
        // The entity's callType becomes the DTO's type.
        return CallDTO(callEntity.startDate, callEntity.endDate, callEntity.callType,
                callEntity.roaming)
    }

}
