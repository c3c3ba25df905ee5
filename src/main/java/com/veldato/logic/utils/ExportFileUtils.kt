package com.veldato.logic.utils

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import android.util.Log
import com.veldato.logic.database.MyDatabase
import com.veldato.logic.database.queryhelpers.ExportsQueryHelper
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Exports the app database: copies its file into the export folder, records the copy with
 * [ExportsQueryHelper.insertExport] and gives back the copy's path.
 */
class ExportFileUtils(private val context: Context) {

    /** The exported file's path, or null when the database could not be copied or recorded. */
    fun createFile(): String? {
        val database = context.getDatabasePath("${MyDatabase.NAME}.db")
        val folder = exportFolder()
        if (!database.isFile || folder == null) {
            return null
        }
        val now = System.currentTimeMillis()
        val name = "${MyDatabase.NAME}_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date(now))}.db"
        return try {
            checkpoint(database)
            val copy = database.copyTo(File(folder, name), overwrite = true)
            ExportsQueryHelper.insertExport(now, name, copy.path)
            copy.path
        } catch (e: IOException) {
            Log.e(TAG, "Export failed", e)
            null
        } catch (e: SQLException) {
            Log.e(TAG, "Export failed", e)
            null
        }
    }

    /**
     * The first writable of: DataPreferencesFields.EXPORT_PATH on the shared storage (writable up to
     * Android 9, and on 10 with legacy storage), then the app's own external and internal
     * "exports" folders.
     */
    private fun exportFolder(): File? {
        @Suppress("DEPRECATION")
        val shared = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            File(Environment.getExternalStorageDirectory(), DataPreferencesFields.EXPORT_PATH)
        } else {
            null
        }
        return listOfNotNull(shared, context.getExternalFilesDir(EXPORTS), File(context.filesDir, EXPORTS))
            .firstOrNull { (it.isDirectory || it.mkdirs()) && it.canWrite() }
    }

    /** Moves what a write-ahead log still holds into the database file, so the copy has it. */
    private fun checkpoint(database: File) {
        if (!File(database.path + "-wal").exists()) {
            return
        }
        val flags = SQLiteDatabase.OPEN_READWRITE or SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING
        SQLiteDatabase.openDatabase(database.path, null, flags).use { db ->
            db.rawQuery("PRAGMA wal_checkpoint(FULL)", null).use { it.moveToFirst() }
        }
    }

    private companion object {
        const val TAG = "ExportFileUtils"
        const val EXPORTS = "exports"
    }
}
