/*
 * Copies the app's stored data from the CdC5.db SQLite file into CdC6.db, and execute is the only
 * entry point that drives the whole run. execute first stores both file paths in shared fields. It
 * then copies the standalone tables, then the join tables that link indicators to types, alarms,
 * widgets and exports, then calls. Last, it either rebuilds app data usage through the cache or
 * copies the old app data tables, depending on a permission. Most steps open both files, walk a
 * SELECT * cursor, copy named columns into ContentValues, insert them and close everything. Types
 * and indicators are instead gathered into model objects and handed to query helpers in one batch.
 */
package com.veldato.logic.core.general.migrationversion

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.AlarmModel
import com.veldato.logic.businessobjects.models.TypeModel
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.database.queryhelpers.TypeQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.logic.utils.PermissionUtils

/**
 * Class to manage the migration from the CdC5 database to the CdC6 database
 **/
class MigrationVersion4(private val context: Context) {
    companion object {
        private const val TAG = "MigrationVersion4"
    }

    /**
     * Path of the destination file, set by execute before any step runs. The private steps read
     * it, so reaching one of them before execute would throw because the lateinit property is
     * still unset.
     */
    private lateinit var cdcDatabasePath: String
    /**
     * Path of the source file, set alongside cdcDatabasePath in execute and read by every step,
     * including the two that write only through query helpers.
     */
    private lateinit var oldDatabasePath: String

    /**
     * Runs every step once, in a fixed order, on the calling thread. Every step opens and closes
     * its own connections, so no database handle outlives a single step.
     */
    fun execute() {
        Log.i(TAG, "START MIGRATION 4")

        // getDatabasePath only builds a path inside the app's database directory. The steps open
        // it without CREATE_IF_NECESSARY, so both files must already exist, or the first
        // openDatabase call throws.
        this.oldDatabasePath = this.context.getDatabasePath("CdC5.db").path
        this.cdcDatabasePath = this.context.getDatabasePath("CdC6.db").path

        // Base tables are copied first and keep their old id values. This way the ids named by the
        // join rows copied below already exist in the new file when those rows arrive.
        this.migrateAlarms()
        this.migrateIndicators()
        this.migrateTypes()
        this.migrateContacts()
        this.migrateWidgets()
        this.migrateNumbersDefined()
        this.migrateDeviceInfo()
        this.migrateFavoriteContacts()
        this.migrateExports()

        // These join tables hold pairs of ids, such as an indicator id with a type, alarm, widget
        // or export id. They run only after every table they point into has been filled above.
        this.attachTypesToIndicators()
        this.attachAlarmsToIndicators()
        this.attachWidgetsToIndicators()
        this.attachExportsToIndicators()

        // Calls depend on none of the other tables, so they are copied after all indicator links
        // are in place.
        this.migrateCalls()

        // With the network history permission, app usage is rebuilt from live data through the
        // cache, starting at the billing start date, and the old app data tables are not read at
        // all. Without it, the old rows are the only source, so they are copied.
        if (PermissionUtils.hasPermissionToReadNetworkHistory(this.context)) {
            val from = DataPreferencesHelper.getStartBillingDate(context)
            CacheManager.getInstance().data().initData(this.context, from)
        } else {
            // Lists are copied before registers. Both keep their id values unchanged, so each
            // register's appId is carried over as the same number it had in the old file.
            this.migrateAppDataLists()
            this.migrateAppDataRegisters()
        }

        Log.i(TAG, "END MIGRATION 4")
    }

    /**
     * Copies AppDataRegisterEntity row by row. It follows the same open, read, insert and close
     * shape as the other single-table steps.
     */
    private fun migrateAppDataRegisters() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val appDataRegisterCursor = oldDatabase.rawQuery("SELECT * FROM AppDataRegisterEntity", null)

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        // The guard matters because moveToFirst on an empty cursor leaves no current row, and the
        // do block would then throw when it reads a column. With zero rows, nothing is inserted
        // and both files are simply closed.
        if (appDataRegisterCursor.count > 0) {
            appDataRegisterCursor.moveToFirst()

            do {
                val appDataRegisterContentValues = ContentValues()
                appDataRegisterContentValues.put("id", appDataRegisterCursor.getInt(appDataRegisterCursor.getColumnIndex("id")))
                appDataRegisterContentValues.put("date", appDataRegisterCursor.getLong(appDataRegisterCursor.getColumnIndex("date")))
                appDataRegisterContentValues.put("type", appDataRegisterCursor.getString(appDataRegisterCursor.getColumnIndex("type")))
                appDataRegisterContentValues.put("roaming", appDataRegisterCursor.getInt(appDataRegisterCursor.getColumnIndex("roaming")))
                appDataRegisterContentValues.put("transmit", appDataRegisterCursor.getLong(appDataRegisterCursor.getColumnIndex("transmit")))
                appDataRegisterContentValues.put("received", appDataRegisterCursor.getLong(appDataRegisterCursor.getColumnIndex("received")))
                appDataRegisterContentValues.put("appId", appDataRegisterCursor.getInt(appDataRegisterCursor.getColumnIndex("appId")))
                // send is not read from the old row. Every migrated register starts with send set
                // to 0.
                appDataRegisterContentValues.put("send", 0)

                // SQLiteDatabase.insert returns -1 on a constraint error instead of throwing, so
                // the loop carries on with the next row either way.
                newDatabase.insert("AppDataRegisterEntity", null, appDataRegisterContentValues)
            } while (appDataRegisterCursor.moveToNext())
        }

        // The cursor is closed before its database, and the new database is closed last. Each step
        // therefore leaves no open handle for the next one.
        appDataRegisterCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Copies AppDataListEntity and keeps each row's id, uid, package name, name and uninstall
     * flag. It runs only when the network history permission is missing.
     */
    private fun migrateAppDataLists() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val appDataListCursor = oldDatabase.rawQuery("SELECT * FROM AppDataListEntity", null)

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (appDataListCursor.count > 0) {
            appDataListCursor.moveToFirst()

            do {
                val appDataListContentValues = ContentValues()
                appDataListContentValues.put("id", appDataListCursor.getInt(appDataListCursor.getColumnIndex("id")))
                appDataListContentValues.put("uid", appDataListCursor.getInt(appDataListCursor.getColumnIndex("uid")))
                appDataListContentValues.put("packageName", appDataListCursor.getString(appDataListCursor.getColumnIndex("packageName")))
                appDataListContentValues.put("name", appDataListCursor.getString(appDataListCursor.getColumnIndex("name")))
                appDataListContentValues.put("uninstall", appDataListCursor.getInt(appDataListCursor.getColumnIndex("uninstall")))

                newDatabase.insert("AppDataListEntity", null, appDataListContentValues)
            } while (appDataListCursor.moveToNext())
        }

        appDataListCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Copies the export-to-indicator links. It must run after both migrateExports and
     * migrateIndicators, because each row pairs an id from each of those tables.
     */
    private fun attachExportsToIndicators() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val exportIndicatorCursor = oldDatabase.rawQuery("SELECT * FROM ExportEntity_IndicatorEntity", null)

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (exportIndicatorCursor.count > 0) {
            exportIndicatorCursor.moveToFirst()

            do {
                val exportIndicatorContentValues = ContentValues()
                // In the old join table the key column is read as id, but it is written to the new
                // table's _id column.
                exportIndicatorContentValues.put("_id", exportIndicatorCursor.getInt(exportIndicatorCursor.getColumnIndex("id")))
                exportIndicatorContentValues.put("indicatorEntity_id", exportIndicatorCursor.getInt(exportIndicatorCursor.getColumnIndex("indicatorEntity_id")))
                exportIndicatorContentValues.put("exportEntity_id", exportIndicatorCursor.getInt(exportIndicatorCursor.getColumnIndex("exportEntity_id")))

                newDatabase.insert("ExportEntity_IndicatorEntity", null, exportIndicatorContentValues)
            } while (exportIndicatorCursor.moveToNext())
        }

        exportIndicatorCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Copies ExportEntity with its id kept, so the exportEntity_id values copied later by
     * attachExportsToIndicators still match these rows.
     */
    private fun migrateExports() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val exportCursor = oldDatabase.rawQuery("SELECT * FROM ExportEntity", null)

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (exportCursor.count > 0) {
            exportCursor.moveToFirst()

            do {
                val exportContentValues = ContentValues()
                exportContentValues.put("id", exportCursor.getInt(exportCursor.getColumnIndex("id")))
                exportContentValues.put("name", exportCursor.getString(exportCursor.getColumnIndex("name")))
                exportContentValues.put("date", exportCursor.getLong(exportCursor.getColumnIndex("date")))
                exportContentValues.put("path", exportCursor.getString(exportCursor.getColumnIndex("path")))

                newDatabase.insert("ExportEntity", null, exportContentValues)
            } while (exportCursor.moveToNext())
        }

        exportCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Copies FavoriteContactEntity. No id column is read or written, so any key in the new table
     * comes from that table's own defaults and not from the old row.
     */
    private fun migrateFavoriteContacts() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val favoriteContactsCursor = oldDatabase.rawQuery("SELECT * FROM FavoriteContactEntity", null)

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (favoriteContactsCursor.count > 0) {
            favoriteContactsCursor.moveToFirst()

            do {
                val favoriteContactsContentValues = ContentValues()
                favoriteContactsContentValues.put("phone", favoriteContactsCursor.getString(favoriteContactsCursor.getColumnIndex("phone")))
                favoriteContactsContentValues.put("name", favoriteContactsCursor.getString(favoriteContactsCursor.getColumnIndex("name")))
                favoriteContactsContentValues.put("notification", favoriteContactsCursor.getInt(favoriteContactsCursor.getColumnIndex("notification")))
                // Each notification and auto hang-up setting is stored as two columns, a text unit
                // and an integer value, and both are copied as they are.
                favoriteContactsContentValues.put("notificationTime", favoriteContactsCursor.getString(favoriteContactsCursor.getColumnIndex("notificationTime")))
                favoriteContactsContentValues.put("notificationTimeValue", favoriteContactsCursor.getInt(favoriteContactsCursor.getColumnIndex("notificationTimeValue")))
                favoriteContactsContentValues.put("autoHangUp", favoriteContactsCursor.getInt(favoriteContactsCursor.getColumnIndex("autoHangUp")))
                favoriteContactsContentValues.put("autoHangUpTime", favoriteContactsCursor.getString(favoriteContactsCursor.getColumnIndex("autoHangUpTime")))
                favoriteContactsContentValues.put("autoHangUpTimeValue", favoriteContactsCursor.getInt(favoriteContactsCursor.getColumnIndex("autoHangUpTimeValue")))
                favoriteContactsContentValues.put("autoRecall", favoriteContactsCursor.getInt(favoriteContactsCursor.getColumnIndex("autoRecall")))
                favoriteContactsContentValues.put("freeCalls", favoriteContactsCursor.getInt(favoriteContactsCursor.getColumnIndex("freeCalls")))

                newDatabase.insert("FavoriteContactEntity", null, favoriteContactsContentValues)
            } while (favoriteContactsCursor.moveToNext())
        }

        favoriteContactsCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Copies DeviceInfoEntity key, description and value rows, keeping their ids.
     */
    private fun migrateDeviceInfo() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val deviceInfoCursor = oldDatabase.rawQuery("SELECT * FROM DeviceInfoEntity", null)

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (deviceInfoCursor.count > 0) {
            deviceInfoCursor.moveToFirst()

            do {
                val deviceInfoContentValues = ContentValues()
                deviceInfoContentValues.put("id", deviceInfoCursor.getInt(deviceInfoCursor.getColumnIndex("id")))
                deviceInfoContentValues.put("keyTitle", deviceInfoCursor.getString(deviceInfoCursor.getColumnIndex("keyTitle")))
                deviceInfoContentValues.put("description", deviceInfoCursor.getString(deviceInfoCursor.getColumnIndex("description")))
                deviceInfoContentValues.put("value", deviceInfoCursor.getString(deviceInfoCursor.getColumnIndex("value")))

                newDatabase.insert("DeviceInfoEntity", null, deviceInfoContentValues)
            } while (deviceInfoCursor.moveToNext())
        }

        deviceInfoCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Copies NumberDefinedEntity. Like the favorite contacts, it writes no id, so only the type
     * code, number and type name move across.
     */
    private fun migrateNumbersDefined() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val numbersDefinedCursor = oldDatabase.rawQuery("SELECT * FROM NumberDefinedEntity", null)

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (numbersDefinedCursor.count > 0) {
            numbersDefinedCursor.moveToFirst()

            do {
                val numberDefinedContentValues = ContentValues()
                numberDefinedContentValues.put("typeNumber", numbersDefinedCursor.getInt(numbersDefinedCursor.getColumnIndex("typeNumber")))
                numberDefinedContentValues.put("number", numbersDefinedCursor.getString(numbersDefinedCursor.getColumnIndex("number")))
                numberDefinedContentValues.put("nameTypeNumber", numbersDefinedCursor.getString(numbersDefinedCursor.getColumnIndex("nameTypeNumber")))

                newDatabase.insert("NumberDefinedEntity", null, numberDefinedContentValues)
            } while (numbersDefinedCursor.moveToNext())
        }

        numbersDefinedCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Copies the widget-to-indicator links. It runs after migrateWidgets and migrateIndicators,
     * and keeps the old _id of each link row.
     */
    private fun attachWidgetsToIndicators() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        // An empty argument array and the null passed by other steps both mean the query has no
        // bound parameters.
        val widgetIndicatorsCursor = oldDatabase.rawQuery("SELECT * FROM WidgetEntity_IndicatorEntity", arrayOf())

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (widgetIndicatorsCursor.count > 0) {
            widgetIndicatorsCursor.moveToFirst()

            do {
                val widgetIndicatorContentValues = ContentValues()
                widgetIndicatorContentValues.put("_id", widgetIndicatorsCursor.getInt(widgetIndicatorsCursor.getColumnIndex("_id")))
                widgetIndicatorContentValues.put("indicatorEntity_id", widgetIndicatorsCursor.getInt(widgetIndicatorsCursor.getColumnIndex("indicatorEntity_id")))
                widgetIndicatorContentValues.put("widgetEntity_id", widgetIndicatorsCursor.getInt(widgetIndicatorsCursor.getColumnIndex("widgetEntity_id")))

                newDatabase.insert("WidgetEntity_IndicatorEntity", null, widgetIndicatorContentValues)
            } while (widgetIndicatorsCursor.moveToNext())
        }

        widgetIndicatorsCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Copies WidgetEntity, keeping id, the idWidget value and the dark flag. The kept id is what
     * attachWidgetsToIndicators links against.
     */
    private fun migrateWidgets() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val widgetsCursor = oldDatabase.rawQuery("SELECT * FROM WidgetEntity", null)

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (widgetsCursor.count > 0) {
            widgetsCursor.moveToFirst()

            do {
                val widgetContentValues = ContentValues()
                widgetContentValues.put("id", widgetsCursor.getInt(widgetsCursor.getColumnIndex("id")))
                widgetContentValues.put("idWidget", widgetsCursor.getInt(widgetsCursor.getColumnIndex("idWidget")))
                widgetContentValues.put("dark", widgetsCursor.getInt(widgetsCursor.getColumnIndex("dark")))

                newDatabase.insert("WidgetEntity", null, widgetContentValues)
            } while (widgetsCursor.moveToNext())
        }

        widgetsCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Copies the alarm-to-indicator links. It runs after migrateAlarms and migrateIndicators, so
     * both ends of each pair are already present.
     */
    private fun attachAlarmsToIndicators() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val alarmIndicatorsCursor = oldDatabase.rawQuery("SELECT * FROM AlarmEntity_IndicatorEntity", arrayOf())

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (alarmIndicatorsCursor.count > 0) {
            alarmIndicatorsCursor.moveToFirst()

            do {
                val alarmIndicatorContentValues = ContentValues()
                alarmIndicatorContentValues.put("_id", alarmIndicatorsCursor.getInt(alarmIndicatorsCursor.getColumnIndex("_id")))
                alarmIndicatorContentValues.put("indicatorEntity_id", alarmIndicatorsCursor.getInt(alarmIndicatorsCursor.getColumnIndex("indicatorEntity_id")))
                alarmIndicatorContentValues.put("alarmEntity_id", alarmIndicatorsCursor.getInt(alarmIndicatorsCursor.getColumnIndex("alarmEntity_id")))

                newDatabase.insert("AlarmEntity_IndicatorEntity", null, alarmIndicatorContentValues)
            } while (alarmIndicatorsCursor.moveToNext())
        }

        alarmIndicatorsCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Copies AlarmEntity with ids kept. This must stay first in execute's order, ahead of the
     * alarm link rows that name these ids.
     */
    private fun migrateAlarms() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val alarmsCursor = oldDatabase.rawQuery("SELECT * FROM AlarmEntity", null)

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (alarmsCursor.count > 0) {
            alarmsCursor.moveToFirst()

            do {
                val alarmContentValues = ContentValues()
                alarmContentValues.put("id", alarmsCursor.getInt(alarmsCursor.getColumnIndex("id")))
                alarmContentValues.put("percentage", alarmsCursor.getInt(alarmsCursor.getColumnIndex("percentage")))
                alarmContentValues.put("active", alarmsCursor.getInt(alarmsCursor.getColumnIndex("active")))
                alarmContentValues.put("enabled", alarmsCursor.getInt(alarmsCursor.getColumnIndex("enabled")))

                newDatabase.insert("AlarmEntity", null, alarmContentValues)
            } while (alarmsCursor.moveToNext())
        }

        alarmsCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Reads the old DeviceContactEntity table but writes into ContactEntity, so the table name
     * changes across the migration while the columns keep their names.
     */
    private fun migrateContacts() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val contactsCursor = oldDatabase.rawQuery("SELECT * FROM DeviceContactEntity", null)

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (contactsCursor.count > 0) {
            contactsCursor.moveToFirst()

            do {
                val contactContentValues = ContentValues()
                contactContentValues.put("id", contactsCursor.getInt(contactsCursor.getColumnIndex("id")))
                contactContentValues.put("name", contactsCursor.getString(contactsCursor.getColumnIndex("name")))
                contactContentValues.put("surname", contactsCursor.getString(contactsCursor.getColumnIndex("surname")))
                contactContentValues.put("phone", contactsCursor.getString(contactsCursor.getColumnIndex("phone")))

                newDatabase.insert("ContactEntity", null, contactContentValues)
            } while (contactsCursor.moveToNext())
        }

        contactsCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Copies CallEntity, including date as a long and the integer duration, roaming, mcc and
     * callType columns, keeping each row's id.
     */
    private fun migrateCalls() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val callsCursor = oldDatabase.rawQuery("SELECT * FROM CallEntity", null)

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (callsCursor.count > 0) {
            callsCursor.moveToFirst()

            do {
                val callContentValues = ContentValues()
                callContentValues.put("id", callsCursor.getInt(callsCursor.getColumnIndex("id")))
                callContentValues.put("date", callsCursor.getLong(callsCursor.getColumnIndex("date")))
                callContentValues.put("phoneNumber", callsCursor.getString(callsCursor.getColumnIndex("phoneNumber")))
                callContentValues.put("duration", callsCursor.getInt(callsCursor.getColumnIndex("duration")))
                callContentValues.put("roaming", callsCursor.getInt(callsCursor.getColumnIndex("roaming")))
                callContentValues.put("mcc", callsCursor.getInt(callsCursor.getColumnIndex("mcc")))
                callContentValues.put("callType", callsCursor.getInt(callsCursor.getColumnIndex("callType")))

                newDatabase.insert("CallEntity", null, callContentValues)
            } while (callsCursor.moveToNext())
        }

        callsCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Copies the indicator-to-type links. Here the type side is keyed by typeEntity_type, the type
     * code that migrateTypes reads from TypeEntity's type column, not by a separate id.
     */
    private fun attachTypesToIndicators() {
        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)
        val typeIndicatorsCursor = oldDatabase.rawQuery("SELECT * FROM IndicatorEntity_TypeEntity", arrayOf())

        val newDatabase = SQLiteDatabase.openDatabase(this.cdcDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        if (typeIndicatorsCursor.count > 0) {
            typeIndicatorsCursor.moveToFirst()

            do {
                val typeIndicatorContentValues = ContentValues()
                typeIndicatorContentValues.put("_id", typeIndicatorsCursor.getInt(typeIndicatorsCursor.getColumnIndex("_id")))
                typeIndicatorContentValues.put("typeEntity_type", typeIndicatorsCursor.getInt(typeIndicatorsCursor.getColumnIndex("typeEntity_type")))
                typeIndicatorContentValues.put("indicatorEntity_id", typeIndicatorsCursor.getInt(typeIndicatorsCursor.getColumnIndex("indicatorEntity_id")))

                newDatabase.insert("IndicatorEntity_TypeEntity", null, typeIndicatorContentValues)
            } while (typeIndicatorsCursor.moveToNext())
        }

        typeIndicatorsCursor.close()
        oldDatabase.close()

        newDatabase.close()
    }

    /**
     * Builds a TypeModel for each TypeEntity row and passes the whole list to
     * TypeQueryHelper.insertAll in one call. Unlike the other steps, it never opens the new
     * database path itself.
     */
    private fun migrateTypes() {
        val typeModels = arrayListOf<TypeModel>()

        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        val indicatorsCursor = oldDatabase.rawQuery("SELECT * FROM TypeEntity", arrayOf())

        // insertAll is called only inside this guard, so an empty old table leads to no helper
        // call at all.
        if (indicatorsCursor.count > 0) {
            indicatorsCursor.moveToFirst()

            do {
                val type = indicatorsCursor.getInt(indicatorsCursor.getColumnIndex("type"))
                val service = indicatorsCursor.getInt(indicatorsCursor.getColumnIndex("service"))
                val name = indicatorsCursor.getString(indicatorsCursor.getColumnIndex("name"))
                typeModels.add(TypeModel(type, service, name))
            } while (indicatorsCursor.moveToNext())

            TypeQueryHelper.insertAll(typeModels)

        }

        indicatorsCursor.close()
        oldDatabase.close()
    }

    /**
     * Builds one IndicatorDTO for each IndicatorEntity row and hands the full list to
     * IndicatorQueryHelper.insertAll once every row has been read.
     */
    private fun migrateIndicators() {
        val indicatorDTOs = arrayListOf<IndicatorDTO>()

        val oldDatabase = SQLiteDatabase.openDatabase(this.oldDatabasePath, null, SQLiteDatabase.OPEN_READWRITE)

        val indicatorsCursor = oldDatabase.rawQuery("SELECT * FROM IndicatorEntity", arrayOf())

        if (indicatorsCursor.count > 0) {
            indicatorsCursor.moveToFirst()

            do {
                // The id is read as an Int and widened to Long, because that is the type the DTO
                // constructor takes.
                val id = indicatorsCursor.getInt(indicatorsCursor.getColumnIndex("id")).toLong()
                val name = indicatorsCursor.getString(indicatorsCursor.getColumnIndex("name"))
                val service = indicatorsCursor.getInt(indicatorsCursor.getColumnIndex("service"))
                val limit = indicatorsCursor.getLong(indicatorsCursor.getColumnIndex("limit"))
                // The type and alarm lists are left empty here. Each indicator's links are added
                // later from the join tables by attachTypesToIndicators and
                // attachAlarmsToIndicators.
                val types = arrayListOf<Int>()
                val alarms = arrayListOf<AlarmModel>()
                indicatorDTOs.add(IndicatorDTO(id, name, service, limit, types, alarms))
            } while (indicatorsCursor.moveToNext())

            IndicatorQueryHelper.insertAll(indicatorDTOs)

        }

        // This step opened only the old database, so there is only the cursor and that one file to
        // close.
        indicatorsCursor.close()
        oldDatabase.close()
    }
}
