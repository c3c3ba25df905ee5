package com.veldato.views.fragment.splash

import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.veldato.R
import com.veldato.Screens
import com.veldato.Screens.app
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.views.fragment.main.MainActivity
import com.veldato.views.fragment.permissions.PermissionsActivity
import com.veldato.views.fragment.permissionsconfig.answerPermissions
import com.veldato.views.fragment.permissionsconfig.grantUsageAccessFromTheDialog
import com.veldato.views.fragment.permissionsconfig.usageAccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The launcher on a configured install (a fresh install reaching Welcome: StartApp and WelcomeTest). */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private val permissionsDialog get() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Opens the screen of the manifest's launcher intent; what it starts is left to the test. */
    private fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.component = ComponentName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().get()
    }

    private val started get() = shadowOf(app).nextStartedActivity.component!!.className

    @Before
    fun configured() {
        DataPreferencesHelper.setConfigured(app, true)
    }

    @Test
    fun configuredWithPermissionsOpensMain() {
        Screens.grantAll()
        val splash = launch()

        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, started)
    }

    @Test
    fun withoutPermissionsTheDialogLeadsThroughThePermissionsScreenToMain() {
        usageAccess(AppOpsManager.MODE_DEFAULT)
        val splash = launch()
        permissionsDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(splash.isFinishing)
        val screen = Screens.next(splash) as PermissionsActivity

        screen.findViewById<View>(R.id.bt_permissions).performClick()
        answerPermissions(screen, granted = true)
        val reopened = grantUsageAccessFromTheDialog(screen)

        assertTrue(reopened.isFinishing)
        assertEquals(MainActivity::class.java.name, started)
    }

    @Test
    fun cancellingThePermissionsDialogClosesTheApp() {
        val splash = launch()
        permissionsDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
