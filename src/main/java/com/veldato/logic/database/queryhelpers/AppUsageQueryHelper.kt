package com.veldato.logic.database.queryhelpers

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.FlowCursor
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import com.veldato.logic.businessobjects.dtos.AppUsageDTO
import com.veldato.logic.database.MyDatabase
import com.veldato.logic.database.entities.AppUsageEntity
import com.veldato.logic.database.entities.AppUsageEntity_Table
import com.veldato.utils.ranges.DateRange

/**
 * QUERY HELPER
 *
 * Object that manages the queries to [AppUsageEntity].
 */
object AppUsageQueryHelper {
    /**
     * Method to insert a list of app usages on a single transaction
     * @param appUsageDTOS List of app usages to be inserted.
     */
    fun insertAll(appUsageDTOS: List<AppUsageDTO>?) {
        // A null or empty list returns at once, without opening a transaction.
        if (appUsageDTOS != null && !appUsageDTOS.isEmpty()) {
            // All saves run in one transaction, so the batch is committed together, and a failure
            // part-way through commits none of them.
            FlowManager.getDatabase(
                    MyDatabase::class.java)
                    .executeTransaction(object : ITransaction {
                        override fun execute(databaseWrapper: DatabaseWrapper?) {
                            for (appUsageDTO in appUsageDTOS) {
                                val appUsageEntity = convertDTOToEntity(appUsageDTO)
                                // The transaction's own wrapper must be used so that each save is
                                // part of that transaction.
                                FlowManager.getModelAdapter(AppUsageEntity::class.java)
                                        .save(appUsageEntity, databaseWrapper!!)
                            }
                        }
                    })
        }
    }

    /**
    * Method to converts an app usage DTO to an app usage entity object.
    * @param appUsageDTO AppUsageDTO to be converted.
    * @return AppUsageEntity converted from an AppUsageDTO object.
    */
    private fun convertDTOToEntity(appUsageDTO: AppUsageDTO): AppUsageEntity {
        val appUsageEntity: AppUsageEntity = AppUsageEntity()
        appUsageEntity.packageName = appUsageDTO.packageName
        appUsageEntity.startDate = appUsageDTO.range.start
        appUsageEntity.endDate = appUsageDTO.range.end
        appUsageEntity.usageTime = appUsageDTO.usageTime
        appUsageEntity.launches = appUsageDTO.launches
        return appUsageEntity
    }

    /**
     * Method to get the list of app usages between two dates.
     * @param range The date range to find the app usage entities.
     * @return List of apps usage.
     */
    fun getAppUsageListBetweenDates(range: DateRange): List<AppUsageDTO> {
        // Only rows lying wholly inside the range count, meaning start at or after range.start and
        // end at or before range.end. A row that crosses either boundary is left out. The sum is
        // aliased as "usageTime" so that column can be found by that name below.
        val flowCursor: FlowCursor = SQLite
                .select(AppUsageEntity_Table.packageName,
                        Method.sum(AppUsageEntity_Table.usageTime).`as`("usageTime"))
                .from(AppUsageEntity::class.java)
                .where(AppUsageEntity_Table.startDate.greaterThanOrEq(range.start))
                .and(AppUsageEntity_Table.endDate.lessThanOrEq(range.end))
                .groupBy(AppUsageEntity_Table.packageName)
                .query()!!

        val dtos: MutableList<AppUsageDTO> = ArrayList()

        // On an empty result, isAfterLast is already true, so the loop never runs and an empty
        // list is returned.
        flowCursor.moveToFirst()
        while (!flowCursor.isAfterLast()) {
            val packageName = flowCursor.getString(flowCursor.getColumnIndex("packageName"))
            val usageTime = flowCursor.getLong(flowCursor.getColumnIndex("usageTime"))
            // Each DTO carries the requested range rather than the stored rows' dates. Launches
            // are set to 0 because this query does not add them up.
            val appUsageDTO: AppUsageDTO = AppUsageDTO(packageName,
                                                        range, usageTime, 0)
            dtos.add(appUsageDTO)
            flowCursor.moveToNext()
        }
        flowCursor.close()

        return dtos
    }

    /**
     * Method to get the total of app usage between two dates.
     * @param range The date range to find the app usage entities.
     * @return long with the total app usage between the dates.
     */
    fun getTotalUsageBetweenDates(range: DateRange): Long {
        // Uses the same containment filter as getAppUsageListBetweenDates, summed across all
        // packages.
        return SQLite.select(
                Method.sum(AppUsageEntity_Table.usageTime)
        )
                .from(AppUsageEntity::class.java)
                .where(AppUsageEntity_Table.startDate.greaterThanOrEq(range.start))
                .and(AppUsageEntity_Table.endDate.lessThanOrEq(range.end))
                .longValue()
    }

    /**
     * Method to get the total of app usage of a specific app between two dates.
     * @param packageName The package name of the app.
     * @param range The date range to find the app usage entities.
     * @return long with the app usage between the dates.
     */
    fun getTotalAppUsageBetweenDates(packageName: String, range: DateRange): Long {
        // The package name must match exactly.
        return SQLite.select(
                Method.sum(AppUsageEntity_Table.usageTime)
        )
                .from(AppUsageEntity::class.java)
                .where(AppUsageEntity_Table.startDate.greaterThanOrEq(range.start))
                .and(AppUsageEntity_Table.endDate.lessThanOrEq(range.end))
                .and(AppUsageEntity_Table.packageName.eq(packageName))
                .longValue()
    }

    /**
     * Method to get the average app usage of a specific app between two dates.
     * @param packageName The package name of the app.
     * @param range The date range to find the app usage entities.
     * @return long with the average app usage between the dates.
     */
    fun getAvgAppUsageBetweenDates(packageName: String, range: DateRange): Long {
        // AVG returns a real number, and longValue drops the fraction. For example, usage times 10
        // and 15 average to 12.5 and give back 12.
        return SQLite.select(
                Method.avg(AppUsageEntity_Table.usageTime)
        )
                .from(AppUsageEntity::class.java)
                .where(AppUsageEntity_Table.startDate.greaterThanOrEq(range.start))
                .and(AppUsageEntity_Table.endDate.lessThanOrEq(range.end))
                .and(AppUsageEntity_Table.packageName.eq(packageName))
                .longValue()
    }

}
