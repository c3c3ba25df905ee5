/*
 * Adds the incoming call type for version 3, with the same code 102, service 1 and name that
 * InitAppRegisters inserts on a fresh install.
 */
package com.veldato.logic.core.general.migrationversion

import android.content.Context

import com.veldato.R
import com.veldato.logic.businessobjects.models.TypeModel
import com.veldato.logic.database.queryhelpers.TypeQueryHelper

class MigrationVersion3(private val context: Context) {

    fun execute() {
        createNewTypes()
    }

    private fun createNewTypes() {
        val entity = TypeModel(102,
                1,
                context.getString(R.string.type_call_incoming))
        TypeQueryHelper.insert(entity)
    }
}
