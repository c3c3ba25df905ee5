package com.veldato.logic.database.queryhelpers

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.veldato.logic.businessobjects.dtos.ExportDTO
import com.veldato.logic.database.entities.ExportEntity
import com.veldato.logic.database.entities.ExportEntity_Table

/**
 * QUERY HELPER
 *
 * Object that manages the queries to [ExportEntity].
 */
object ExportsQueryHelper {
    /**
     * Method to create an export entry on the simplicitly database.
     * @param date The export date.
     * @param name The export name.
     * @param path The path where the db file was exported.
     */
    fun insertExport(date: Long, name: String?, path: String?) {
        val exportEntity = ExportEntity()
        exportEntity.date = date
        exportEntity.name = name
        exportEntity.path = path

        val databaseWrapper = FlowManager.getWritableDatabaseForTable(ExportEntity::class.java)
        FlowManager.getModelAdapter(ExportEntity::class.java).save(exportEntity, databaseWrapper)
    }

    /**
     * Method to get all the exports created.
     * @return List of ExportDTO
     */
    fun getAllExports(): MutableList<ExportDTO> {
        // Newest exports come first, ordered by descending date.
        return convertEntitiesToDTOList(SQLite.select().from(ExportEntity::class.java).orderBy(ExportEntity_Table.date, false).queryList())
    }

    /**
     * Method to delete all exports.
     */
    fun deleteAll() {
        SQLite.delete().from(ExportEntity::class.java).execute()
    }

    /**
     * Method to convert an entity into a dto.
     * @param exportEntity The entity to convert.
     * @return DTO converted from entity.
     */
    private fun convertEntityToDTO(exportEntity: ExportEntity): ExportDTO {
        // Every stored export must have a non-null name and path. A null throws here and makes
        // getAllExports fail as a whole.
        return ExportDTO(exportEntity.id, exportEntity.name!!, exportEntity.date, exportEntity.path!!)
    }

    /**
     * Method to convert a list of entities into a list of dtos.
     * @param exportEntities The list to convert.
     * @return List of DTOs converted from entities.
     */
    private fun convertEntitiesToDTOList(exportEntities: List<ExportEntity?>): MutableList<ExportDTO> {
        val exportDTOS: MutableList<ExportDTO> = ArrayList()
        for (exportEntity in exportEntities) {
            // A null entry in the list throws, so one bad row fails the whole conversion.
            exportDTOS.add(convertEntityToDTO(exportEntity!!))
        }
        return exportDTOS
    }

}
