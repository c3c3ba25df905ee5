/*
 * Cleans up indicators for version 6. It removes every indicator of service 2 and of service 5,
 * one delete per id. Then it renames the indicator with id 3 to the outgoing call indicator's
 * name, so the deletions run before the rename.
 */
package com.veldato.logic.core.general.migrationversion

import android.content.Context

import com.veldato.R
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper

class MigrationVersion6(private val context: Context) {

    fun execute() {
        deleteSMSIndicators()
        deleteDestinationIndicators()
        changeNameToNationalCallIndicator()
    }

    private fun deleteSMSIndicators() {
        val list = IndicatorQueryHelper.getIndicatorsByService(2)
        list.forEach {
            IndicatorQueryHelper.deleteById(it.id)
        }
    }

    private fun deleteDestinationIndicators() {
        val list = IndicatorQueryHelper.getIndicatorsByService(5)
        list.forEach {
            IndicatorQueryHelper.deleteById(it.id)
        }
    }

    private fun changeNameToNationalCallIndicator() {
        val name = context.getString(R.string.indicator_call_outgoing)
        IndicatorQueryHelper.updateName(3L, name)
    }
}
