/*
 * Removes every stored widget record for version 8 and logs once the deletion call returns.
 */
package com.veldato.logic.core.general.migrationversion

import android.content.Context
import android.util.Log

import com.veldato.logic.database.queryhelpers.WidgetQueryHelper

class MigrationVersion8(private val context: Context) {

    fun execute() {
        WidgetQueryHelper.deleteAll()
        Log.i(TAG, "Migration 8 OK")
    }

    companion object {
        private const val TAG = "MigrationVersion8"
    }
}
