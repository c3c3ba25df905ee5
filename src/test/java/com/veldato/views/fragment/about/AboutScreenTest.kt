package com.veldato.views.fragment.about

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.veldato.R
import com.veldato.Screens
import com.veldato.views.fragment.ConfiguredMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {

    private val about: Activity by lazy { ConfiguredMain.menu(ConfiguredMain.open(), R.id.action_about) }

    private fun tap(id: Int) {
        about.findViewById<View>(id).performClick()
        Screens.idleUntil { true }
    }

    @Test
    fun aboutShowsTheVersionAndRateOpensTheStorePage() {
        assertEquals("Version 6.2.0.3 (122)", about.findViewById<TextView>(R.id.tv_version_info).text)

        tap(R.id.about_rate_us)

        val store = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.veldato.cctbmx", store.dataString)
    }

    @Test
    fun contactAsksForStorageThenSendsTheReportByMail() {
        tap(R.id.about_contact_us)
        ConfiguredMain.answer(DialogInterface.BUTTON_POSITIVE)
        val asked = shadowOf(about).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        shadowOf(Screens.app).grantPermissions(*asked.requestedPermissions)
        about.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val report = ShadowDialog.getLatestDialog()
        report.findViewById<EditText>(R.id.et_problem_description).setText("The data tab is empty")
        report.findViewById<View>(R.id.send_button).performClick()

        val mail = shadowOf(about).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The data tab is empty"))
        assertFalse(report.isShowing)
    }

    @Test
    fun termsOpenInADialogThatOkCloses() {
        tap(R.id.tv_terms_conditions)

        val terms = ShadowDialog.getLatestDialog()
        assertEquals("Veldato terms and conditions", terms.findViewById<TextView>(R.id.tv_terms_and_conditions_title).text)
        assertTrue(terms.findViewById<TextView>(R.id.tv_terms_and_conditions_description).text.isNotBlank())
        terms.findViewById<View>(R.id.bt_dialog_ok).performClick()
        assertFalse(terms.isShowing)
    }
}
