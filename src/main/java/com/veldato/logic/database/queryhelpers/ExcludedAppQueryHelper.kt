package com.veldato.logic.database.queryhelpers

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import com.veldato.logic.database.MyDatabase
import com.veldato.logic.database.entities.ExcludedAppEntity
import com.veldato.logic.database.entities.ExcludedAppEntity_Table

/**
 * QUERY HELPER
 *
 * Object that manages the queries to [ExcludedAppEntity], the apps left out of the data totals.
 */
object ExcludedAppQueryHelper {

    val allExcludedApps: List<ExcludedAppEntity>
        get() = SQLite.select().from(ExcludedAppEntity::class.java).queryList()

    fun isExcluded(packageName: String): Boolean {
        return SQLite.select().from(ExcludedAppEntity::class.java)
            .where(ExcludedAppEntity_Table.packageName.eq(packageName))
            .querySingle() != null
    }

    fun insertAll(excludedAppEntities: List<ExcludedAppEntity>) {
        FlowManager.getDatabase(MyDatabase::class.java).executeTransaction(object : ITransaction {
            override fun execute(databaseWrapper: DatabaseWrapper) {
                for (excludedAppEntity in excludedAppEntities) {
                    FlowManager.getModelAdapter(ExcludedAppEntity::class.java).save(excludedAppEntity, databaseWrapper)
                }
            }
        })
    }

    fun deleteAll() {
        SQLite.delete().from(ExcludedAppEntity::class.java).execute()
    }
}
