/*
 * Converts AlarmModel objects to AlarmEntity rows and back, and reads, writes and deletes alarms
 * by the indicator they belong to. Every write goes through save, which converts the model and
 * passes the entity to DBFlow's model adapter on the table's writable database. Reads convert the
 * result list back into models.
 */
package com.veldato.logic.database.queryhelpers

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import com.veldato.logic.businessobjects.models.AlarmModel
import com.veldato.logic.database.entities.AlarmEntity
import com.veldato.logic.database.entities.AlarmEntity_Table

object AlarmQueryHelper {

    fun save(alarmModel: AlarmModel) {
        val alarm = transformDTOToEntity(alarmModel)
        // The adapter's save updates the row if one with this id exists and inserts it otherwise.
        FlowManager.getModelAdapter(AlarmEntity::class.java).save(alarm, FlowManager.getWritableDatabaseForTable(AlarmEntity::class.java))
    }

    fun addAlarmsToIndicator(indicatorId: Long, alarms: List<AlarmModel>) {
        for (alarmModel in alarms) {
            // Builds a new model with the target indicatorId, so the caller's models stay
            // unchanged; alarmId is kept, so save matches rows by that id.
            val newAlarm = AlarmModel(alarmModel.alarmId, indicatorId, alarmModel.percentage, alarmModel.active)
            save(newAlarm)
        }
    }

    fun activeAlarms(alarms: List<AlarmModel>) {
        for (alarmModel in alarms) {
            // The flag is set on the caller's own model, so the caller sees it as active after the
            // call.
            alarmModel.active = true
            save(alarmModel)
        }
    }

    fun getAlarmsFromIndicator(indicatorId: Long): List<AlarmModel> {
        // An indicator with no alarms yields an empty list.
        val entities = Select().from(AlarmEntity::class.java).where(AlarmEntity_Table.indicatorId.eq(indicatorId)).queryList()
        return transformEntitiesToDTOs(entities)
    }

    fun deleteAlarmsForIndicator(indicatorId: Long) {
        // Removes only this indicator's alarms; deleteAll clears the whole table.
        SQLite.delete().from(AlarmEntity::class.java).where(AlarmEntity_Table.indicatorId.eq(indicatorId)).execute()
    }

    fun deleteAll() {
        SQLite.delete().from(AlarmEntity::class.java).execute()
    }

    private fun transformDTOToEntity(alarmModel: AlarmModel): AlarmEntity {
        return AlarmEntity(alarmModel.alarmId, alarmModel.indicatorId, alarmModel.percentage, alarmModel.active)
    }

    private fun transformEntityToDTO(alarmEntity: AlarmEntity): AlarmModel {
        return AlarmModel(alarmEntity.id, alarmEntity.indicatorId, alarmEntity.percentage, alarmEntity.active)
    }

    private fun transformEntitiesToDTOs(alarmEntities: List<AlarmEntity>): List<AlarmModel> {
        // Keeps the query's row order.
        val listAlarms = ArrayList<AlarmModel>()
        for (alarmEntity in alarmEntities) {
            listAlarms.add(transformEntityToDTO(alarmEntity))
        }
        return listAlarms
    }

}
