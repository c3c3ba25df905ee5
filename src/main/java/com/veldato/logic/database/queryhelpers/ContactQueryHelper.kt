package com.veldato.logic.database.queryhelpers

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import com.veldato.logic.database.MyDatabase
import com.veldato.logic.database.entities.ContactEntity

/**
 * QUERY HELPER
 *
 * Object that manages the queries to [ContactEntity], the copy of the device contacts.
 */
object ContactQueryHelper {

    fun getAllDeviceContacts(): List<ContactEntity> {
        return SQLite.select().from(ContactEntity::class.java).queryList()
    }

    /**
     * Saves the contacts in one transaction; a phone already stored is updated.
     */
    fun insertAll(contactEntities: List<ContactEntity>) {
        FlowManager.getDatabase(MyDatabase::class.java).executeTransaction(object : ITransaction {
            override fun execute(databaseWrapper: DatabaseWrapper) {
                for (contactEntity in contactEntities) {
                    FlowManager.getModelAdapter(ContactEntity::class.java).save(contactEntity, databaseWrapper)
                }
            }
        })
    }

    fun deleteAll() {
        SQLite.delete().from(ContactEntity::class.java).execute()
    }
}
