package com.veldato.views.fragment.export

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.veldato.R
import com.veldato.Screens
import com.veldato.StartApp.Companion.texts
import com.veldato.logic.database.queryhelpers.ExportsQueryHelper
import com.veldato.views.fragment.ConfiguredMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExportScreenTest {

    private val app = Screens.app

    /** FileProvider keeps each authority's folders for the process; each test has its own. */
    @Before
    fun forgetTheLastTestsFolders() {
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    private fun exportScreen(): Activity = ConfiguredMain.menu(ConfiguredMain.open(), R.id.action_export)

    /** The name and size of the file shared by the intent [share], as the FileProvider serves it. */
    private fun shared(share: Intent): Pair<String, Long> {
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        val uri = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        return app.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)) to it.getLong(it.getColumnIndex(OpenableColumns.SIZE))
        }
    }

    private fun list(export: Activity) = export.findViewById<RecyclerView>(R.id.rv_app_list)

    /** Picks export in the menu and says yes to the explanation; the system then asks for storage. */
    private fun exportAskingForStorage(export: Activity): ShadowActivity.PermissionsRequest {
        shadowOf(export).clickMenuItem(R.id.export)
        ConfiguredMain.answer(DialogInterface.BUTTON_POSITIVE)
        return shadowOf(export).lastRequestedPermission
    }

    @Test
    fun exportNowCopiesTheDatabaseRecordsItAndSharesIt() {
        val export = exportScreen()
        assertEquals(View.VISIBLE, export.findViewById<View>(R.id.tv_no_data).visibility)

        val asked = exportAskingForStorage(export)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        export.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val recorded = ExportsQueryHelper.getAllExports().single()
        assertEquals(recorded.name to app.getDatabasePath("CdC6.db").length(), shared(shadowOf(export).nextStartedActivity))
        Screens.idleUntil { recorded.name in texts(list(export)) }
    }

    @Test
    fun storageRefusedForGoodLeadsToTheAppSettingsAndNoExport() {
        val export = exportScreen()

        val asked = exportAskingForStorage(export)
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        export.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ConfiguredMain.answer(DialogInterface.BUTTON_POSITIVE)

        val settings = shadowOf(export).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.veldato.cctbmx", settings.dataString)
        assertTrue(ExportsQueryHelper.getAllExports().isEmpty())
    }

    @Test
    fun tappingAPastExportSharesItAgain() {
        val folder = File(app.filesDir, "exports").apply { mkdirs() }
        listOf("CdC6_old.db" to 1_000L, "CdC6_new.db" to 2_000L).forEach { (name, date) ->
            File(folder, name).writeText(name)
            ExportsQueryHelper.insertExport(date, name, File(folder, name).path)
        }
        val export = exportScreen()
        assertEquals(listOf("CdC6_new.db", "CdC6_old.db"), texts(list(export)))

        ConfiguredMain.tapRow(list(export), "CdC6_old.db", R.id.rl_item_data)

        assertEquals("CdC6_old.db" to 11L, shared(shadowOf(export).nextStartedActivity))
    }
}
