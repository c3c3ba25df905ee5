/*
 * Declares the DBFlow database and the migrations that bring an older stored schema up to VERSION.
 * When DBFlow opens the database, it runs each @Migration whose version lies above the stored
 * version and at or below VERSION, in ascending order. A device at version 12 therefore gets 13,
 * 14, 15 and 16 in turn. Except for MigrateTo12, which only logs, each migration adds columns to
 * one entity's existing table.
 */
package com.veldato.logic.database

import android.util.Log
import com.raizlabs.android.dbflow.annotation.Database
import com.raizlabs.android.dbflow.annotation.Migration
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.veldato.logic.database.entities.AlarmEntity
import com.veldato.logic.database.entities.AppUsageEntity
import com.veldato.logic.database.entities.CallEntity
import com.veldato.logic.database.entities.WidgetEntity

/**
 * NAME and VERSION are compile-time constants because annotation arguments must be constants.
 */
@Database(name = MyDatabase.NAME, version = MyDatabase.VERSION)
object MyDatabase {
    private const val TAG = "MyDatabase"

    /**
     * DBFlow uses this name for the database file, so changing it opens a different file and
     * existing rows are not carried over.
     */
    const val NAME = "CdC6"

    const val VERSION = 16

    @Migration(version = 12, database = MyDatabase::class)
    class MigrateTo12 : BaseMigration() {
        override fun migrate(database: DatabaseWrapper) {
            // Version 12 changes no schema; it only records the upgrade in the log.
            Log.i(TAG, "Upgraded Database to version 12")
        }
    }

    @Migration(version = 13, database = MyDatabase::class)
    class MigrateTo13(appUsageEntityClass: Class<AppUsageEntity>) : AlterTableMigration<AppUsageEntity>(appUsageEntityClass) {

        override fun onPreMigrate() {
            // AlterTableMigration queues the column here and issues ALTER TABLE ADD COLUMN during
            // migrate; existing rows get NULL in it.
            addColumn(SQLiteType.TEXT, "packageName")
        }
    }

    @Migration(version = 14, database = MyDatabase::class)
    class MigrateTo14(callEntityClass: Class<CallEntity>) : AlterTableMigration<CallEntity>(callEntityClass) {

        override fun onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "startDate")
            addColumn(SQLiteType.INTEGER, "endDate")
        }
    }

    @Migration(version = 15, database = MyDatabase::class)
    class MigrateTo15(alarmEntityClass: Class<AlarmEntity>) : AlterTableMigration<AlarmEntity>(alarmEntityClass) {

        override fun onPreMigrate() {
            // Lets alarms be looked up by indicator, as AlarmQueryHelper does.
            addColumn(SQLiteType.INTEGER, "indicatorId")
        }
    }

    @Migration(version = 16, database = MyDatabase::class)
    class MigrateTo16(widgetEntityClass: Class<WidgetEntity>) : AlterTableMigration<WidgetEntity>(widgetEntityClass) {

        override fun onPreMigrate() {
            // Stored as INTEGER because SQLite has no boolean type; WidgetEntity.dark is a
            // Boolean.
            addColumn(SQLiteType.INTEGER, "dark")
        }
    }
}
