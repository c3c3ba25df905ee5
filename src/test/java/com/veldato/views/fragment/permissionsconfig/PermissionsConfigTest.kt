package com.veldato.views.fragment.permissionsconfig

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Process
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.veldato.R
import com.veldato.Screens
import com.veldato.Screens.app
import com.veldato.logic.database.queryhelpers.AppDataRegisterQueryHelper
import com.veldato.logic.database.queryhelpers.AppUsageQueryHelper
import com.veldato.logic.database.queryhelpers.ContactQueryHelper
import com.veldato.logic.services.FakeNetworkStats
import com.veldato.logic.services.FakeNetworkStatsManager
import com.veldato.logic.utils.PermissionUtils
import com.veldato.views.fragment.configuration.ConfigurationActivity
import com.veldato.views.fragment.main.MainActivity
import com.veldato.views.fragment.permissions.PermissionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder

/** Answers the screen's permission request as the system does, with [granted] for each. */
internal fun answerPermissions(screen: Activity, granted: Boolean) {
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).nextStartedActivity.action)
    val request = shadowOf(screen).lastRequestedPermission
    assertEquals(PermissionUtils.PERMISSION_LIST.toList(), request.requestedPermissions.toList())
    if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
    val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
}

/** Usage access as the system settings hold it: MODE_DEFAULT on a new phone, MODE_ALLOWED once given. */
internal fun usageAccess(mode: Int) = shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
    .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

/**
 * Goes from the usage-access dialog to the system settings and switches the access on there:
 * returns the screen that the app reopens on the change.
 */
internal fun grantUsageAccessFromTheDialog(screen: Activity): Activity {
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_special_permission_start).performClick()
    assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    usageAccess(AppOpsManager.MODE_ALLOWED)
    return Screens.next(screen)
}

/** The phone's contacts, as the system's contacts provider answers them. */
class PhoneContacts : android.content.ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { addRow(arrayOf("ana lópez", "600 11 22")) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeNetworkStatsManager::class, FakeNetworkStats::class])
class PermissionsConfigTest {

    private val now = System.currentTimeMillis()

    @Before
    fun phoneWithHistory() {
        usageAccess(AppOpsManager.MODE_DEFAULT)
        FakeNetworkStatsManager.install()
        FakeNetworkStatsManager.buckets += FakeNetworkStatsManager.Bucket(0, 10100, now - 60_000, 700, 300)
        shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).addUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            UsageStatsBuilder.newBuilder().setPackageName("com.example.maps")
                .setFirstTimeStamp(now - 1_000).setLastTimeStamp(now).setTotalTimeInForeground(90_000).build()
        )
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
    }

    @Test
    fun firstRunGrantsPermissionsAndUsageAccessThenLoadsContactsDataAndUsageAndOpensMain() {
        val configuration = Robolectric.setupActivity(ConfigurationActivity::class.java)
        configuration.findViewById<View>(R.id.fab_reconfigure_app).performClick()
        Screens.idleUntil { configuration.isFinishing }
        val screen = Screens.next(configuration) as PermissionsConfigActivity

        screen.findViewById<View>(R.id.bt_permissions).performClick()
        answerPermissions(screen, granted = true)
        val reopened = grantUsageAccessFromTheDialog(screen)

        assertEquals(View.VISIBLE, reopened.findViewById<View>(R.id.ll_saving_config).visibility)
        Screens.idleUntil { reopened.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(listOf("6001122" to "Ana lópez"), ContactQueryHelper.getAllDeviceContacts().map { it.phone to it.name })
        val today = com.veldato.utils.ranges.DateRange(now - 86_400_000, now + 86_400_000)
        assertEquals(1_000, AppDataRegisterQueryHelper.getTotalAppDataBetweenDatesByTypeAndRoaming(10100, today, 301))
        assertEquals(90_000, AppUsageQueryHelper.getTotalAppUsageBetweenDates("com.example.maps", today))
    }

    @Test
    fun aScreenRotatedWhileLoadingOpensMainOnceFromTheNewScreen() {
        Screens.grantAll()
        val rotated = Robolectric.buildActivity(PermissionsConfigActivity::class.java).setup().recreate().get()

        Screens.idleUntil { rotated.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun refusedPermissionsKeepEitherPermissionsScreenOpenWithAMessage() {
        for (type in listOf(PermissionsConfigActivity::class.java, PermissionsActivity::class.java)) {
            val screen = Robolectric.setupActivity(type)
            screen.findViewById<View>(R.id.bt_permissions).performClick()
            answerPermissions(screen, granted = false)

            assertEquals(app.getString(R.string.app_need_permissions), ShadowToast.getTextOfLatestToast())
            assertNull(ShadowDialog.getLatestDialog())
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun aTappedRowExplainsItsPermissionAndATapAgainGoesBackToTheIntro() {
        for (type in listOf(PermissionsConfigActivity::class.java, PermissionsActivity::class.java)) {
            val screen = Robolectric.setupActivity(type)
            val title = screen.findViewById<TextView>(R.id.tv_permissions_title)
            val row = screen.findViewById<View>(R.id.ll_contacts_permission)

            row.performClick()
            assertEquals(app.getString(R.string.permissions_activity_contacts_permission), title.text)
            row.performClick()
            assertEquals(app.getString(R.string.permissions_activity_title), title.text)
        }
    }
}
