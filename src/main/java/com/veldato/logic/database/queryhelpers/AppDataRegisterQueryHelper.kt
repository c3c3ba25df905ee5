/*
 * Stores per-app traffic records and answers usage questions over a date range. insertAll saves a
 * batch of AppDataDTO in one transaction. Every query keeps only rows whose dateStart lies within
 * the range, both ends inclusive, and filters on a type name and a roaming value, both derived
 * from the same type code through DataUtils. Each query counts transmitted plus received bytes.
 * getAppDataBetweenDatesByType returns per-uid totals, sorted highest first by CustomComparator.
 * The other queries return a single total, or a per-day average, for one app or for all apps.
 */
package com.veldato.logic.database.queryhelpers

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.veldato.logic.businessobjects.dtos.AppDataBlockDTO
import com.veldato.logic.businessobjects.dtos.AppDataDTO
import com.veldato.logic.database.MyDatabase
import com.veldato.logic.database.entities.AppDataRegisterEntity
import com.veldato.logic.database.entities.AppDataRegisterEntity_Table
import com.veldato.logic.utils.DataUtils
import com.veldato.utils.ranges.DateRange
import java.util.Collections
import java.util.Comparator

object AppDataRegisterQueryHelper {

    fun insertAll(appDataDTOS: List<AppDataDTO>?) {
        // A null or empty batch returns before any transaction is opened.
        if (appDataDTOS == null || appDataDTOS.isEmpty()) {
            return
        }
        // The whole batch is saved inside one transaction, each row through the same wrapper, so
        // it is committed once rather than once per row.
        FlowManager.getDatabase(MyDatabase::class.java).executeTransaction { databaseWrapper ->
            for (appDataDTO in appDataDTOS) {
                val entity = convertDTOToEntity(appDataDTO)
                FlowManager.getModelAdapter(AppDataRegisterEntity::class.java).save(entity, databaseWrapper)
            }
        }
    }

    fun getAppDataBetweenDatesByType(type: Int, range: DateRange): List<AppDataBlockDTO> {
        // The roaming value and the type name both come from the same type code, so a single code
        // sets both filters.
        val convertedValue = DataUtils.convertTypeToRoaming(type)
        val conditionType = DataUtils.convertTypeToTypeName(type)
        // Grouping by uid yields one row per app, with the sums aliased to transmit and received;
        // the loop below reads the columns by those names.
        val cursor = SQLite.select(AppDataRegisterEntity_Table.uid, Method.sum(AppDataRegisterEntity_Table.transmit).`as`("transmit"), Method.sum(AppDataRegisterEntity_Table.received).`as`("received"))
                .from(AppDataRegisterEntity::class.java)
                .where(AppDataRegisterEntity_Table.dateStart.greaterThanOrEq(range.start))
                .and(AppDataRegisterEntity_Table.dateStart.lessThanOrEq(range.end))
                .and(AppDataRegisterEntity_Table.type.like(conditionType))
                .and(AppDataRegisterEntity_Table.roaming.eq(convertedValue))
                .groupBy(AppDataRegisterEntity_Table.uid).query()
        val list = ArrayList<AppDataBlockDTO>()
        // On an empty result isAfterLast is already true, so the loop is skipped and an empty list
        // is returned.
        cursor!!.moveToFirst()
        while (!cursor.isAfterLast) {
            val uid = cursor.getInt(cursor.getColumnIndex("uid"))
            val transmit = cursor.getLong(cursor.getColumnIndex("transmit"))
            val bytesReceived = cursor.getLong(cursor.getColumnIndex("received"))
            // An app's consumption is sent plus received bytes, e.g. 300 sent and 200 received
            // give 500.
            list.add(AppDataBlockDTO(uid, transmit + bytesReceived))
            cursor.moveToNext()
        }
        // The cursor is closed before sorting, since the list already holds all values.
        cursor.close()
        // Sorts highest consumption first; Collections.sort is stable, so equal totals keep their
        // query order.
        Collections.sort(list, CustomComparator())
        return list
    }

    fun deleteAll() {
        SQLite.delete().from(AppDataRegisterEntity::class.java).execute()
    }

    fun getTotalAppDataBetweenDatesByTypeAndRoaming(uid: Int, range: DateRange, type: Int): Long {
        val conditionType = DataUtils.convertTypeToTypeName(type)
        val convertedValue = DataUtils.convertTypeToRoaming(type)
        // Sent and received bytes are summed in two queries with identical filters; any change to
        // one filter must be made in both.
        val transmit = SQLite.select(Method.sum(AppDataRegisterEntity_Table.transmit))
                .from(AppDataRegisterEntity::class.java)
                .where(AppDataRegisterEntity_Table.dateStart.greaterThanOrEq(range.start))
                .and(AppDataRegisterEntity_Table.dateStart.lessThanOrEq(range.end))
                .and(AppDataRegisterEntity_Table.type.like(conditionType))
                .and(AppDataRegisterEntity_Table.roaming.eq(convertedValue))
                .and(AppDataRegisterEntity_Table.uid.eq(uid)).longValue()
        val received = SQLite.select(Method.sum(AppDataRegisterEntity_Table.received))
                .from(AppDataRegisterEntity::class.java)
                .where(AppDataRegisterEntity_Table.dateStart.greaterThanOrEq(range.start))
                .and(AppDataRegisterEntity_Table.dateStart.lessThanOrEq(range.end))
                .and(AppDataRegisterEntity_Table.type.like(conditionType))
                .and(AppDataRegisterEntity_Table.roaming.eq(convertedValue))
                .and(AppDataRegisterEntity_Table.uid.eq(uid)).longValue()
        // The result is this app's total traffic over the range.
        return transmit + received
    }

    fun getAvgAppDataBetweenDatesByTypeAndRoaming(uid: Int, range: DateRange, type: Int): Long {
        val conditionType = DataUtils.convertTypeToTypeName(type)
        val convertedValue = DataUtils.convertTypeToRoaming(type)
        // Rows are summed per dateStart (a day holds a row per state), so list.size counts the days
        // with traffic and the result is an average per day.
        val list = SQLite.select(AppDataRegisterEntity_Table.dateStart, Method.sum(AppDataRegisterEntity_Table.transmit).`as`("transmit"), Method.sum(AppDataRegisterEntity_Table.received).`as`("received"))
                .from(AppDataRegisterEntity::class.java)
                .where(AppDataRegisterEntity_Table.dateStart.greaterThanOrEq(range.start))
                .and(AppDataRegisterEntity_Table.dateStart.lessThanOrEq(range.end))
                .and(AppDataRegisterEntity_Table.type.like(conditionType))
                .and(AppDataRegisterEntity_Table.roaming.eq(convertedValue))
                .and(AppDataRegisterEntity_Table.uid.eq(uid))
                .groupBy(AppDataRegisterEntity_Table.dateStart).queryList()
        // Accumulates each direction over all the per-day rows.
        var transmit: Long = 0
        var received: Long = 0
        for (appDataRegisterEntity in list) {
            transmit += appDataRegisterEntity.transmit
            received += appDataRegisterEntity.received
        }
        // An empty list returns 0, which also avoids a division by zero.
        return if (list.isNotEmpty()) {
            // Each direction is divided separately and truncated: 5 sent and 5 received over 3
            // days give 1 + 1 = 2, not 10 / 3 = 3.
            transmit / list.size + received / list.size
        } else {
            0
        }
    }

    fun getTotalDataBetweenDatesByTypeAndRoaming(range: DateRange, type: Int): Long {
        val conditionType = DataUtils.convertTypeToTypeName(type)
        val convertedValue = DataUtils.convertTypeToRoaming(type)
        // The same filters as the per-app total but without a uid condition, so the sums cover
        // every app.
        val transmit = SQLite.select(Method.sum(AppDataRegisterEntity_Table.transmit))
                .from(AppDataRegisterEntity::class.java)
                .where(AppDataRegisterEntity_Table.dateStart.greaterThanOrEq(range.start))
                .and(AppDataRegisterEntity_Table.dateStart.lessThanOrEq(range.end))
                .and(AppDataRegisterEntity_Table.type.like(conditionType))
                .and(AppDataRegisterEntity_Table.roaming.eq(convertedValue)).longValue()
        val received = SQLite.select(Method.sum(AppDataRegisterEntity_Table.received))
                .from(AppDataRegisterEntity::class.java)
                .where(AppDataRegisterEntity_Table.dateStart.greaterThanOrEq(range.start))
                .and(AppDataRegisterEntity_Table.dateStart.lessThanOrEq(range.end))
                .and(AppDataRegisterEntity_Table.type.like(conditionType))
                .and(AppDataRegisterEntity_Table.roaming.eq(convertedValue)).longValue()
        // For the same range and type, this equals the sum of every app's consumption from
        // getAppDataBetweenDatesByType.
        return transmit + received
    }

    fun getTotalDataExcludedBetweenDatesByTypeAndRoaming(range: DateRange, type: Int, uid: Int): Long {
        val conditionType = DataUtils.convertTypeToTypeName(type)
        val convertedValue = DataUtils.convertTypeToRoaming(type)
        // Keeps only rows whose uid equals the given one, under the same filters as
        // getTotalAppDataBetweenDatesByTypeAndRoaming.
        val transmit = SQLite.select(Method.sum(AppDataRegisterEntity_Table.transmit))
                .from(AppDataRegisterEntity::class.java)
                .where(AppDataRegisterEntity_Table.dateStart.greaterThanOrEq(range.start))
                .and(AppDataRegisterEntity_Table.dateStart.lessThanOrEq(range.end))
                .and(AppDataRegisterEntity_Table.type.like(conditionType))
                .and(AppDataRegisterEntity_Table.roaming.eq(convertedValue))
                .and(AppDataRegisterEntity_Table.uid.eq(uid)).longValue()
        val received = SQLite.select(Method.sum(AppDataRegisterEntity_Table.received))
                .from(AppDataRegisterEntity::class.java)
                .where(AppDataRegisterEntity_Table.dateStart.greaterThanOrEq(range.start))
                .and(AppDataRegisterEntity_Table.dateStart.lessThanOrEq(range.end))
                .and(AppDataRegisterEntity_Table.type.like(conditionType))
                .and(AppDataRegisterEntity_Table.roaming.eq(convertedValue))
                .and(AppDataRegisterEntity_Table.uid.eq(uid)).longValue()
        return transmit + received
    }

    // Orders blocks by consumption, highest first.
    class CustomComparator : Comparator<AppDataBlockDTO> {
        override fun compare(o1: AppDataBlockDTO, o2: AppDataBlockDTO): Int {
            // Returns -1 when o1 has more, so [200, 500] sorts to [500, 200]; it compares rather
            // than subtracts, so large Long values cannot overflow the Int result.
            return if (o2.consumption < o1.consumption) -1 else if (o2.consumption == o1.consumption) 0 else 1
        }
    }

    /**
     * Arguments are passed by position, so their order must match AppDataRegisterEntity's
     * constructor, where received comes before transmit.
     */
    internal fun convertDTOToEntity(appDataDTO: AppDataDTO): AppDataRegisterEntity {
        return AppDataRegisterEntity(appDataDTO.uid, appDataDTO.dateStart, appDataDTO.dateEnd, appDataDTO.type,
                appDataDTO.roaming, appDataDTO.defaultNetworkStatus, appDataDTO.metered, appDataDTO.state, appDataDTO.received, appDataDTO.transmit)
    }
}
