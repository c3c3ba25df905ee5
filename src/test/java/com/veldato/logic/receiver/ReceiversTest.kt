package com.veldato.logic.receiver

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.work.WorkManager
import com.veldato.logic.database.queryhelpers.AppQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun broadcast(intent: Intent) {
        context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun install(packageName: String, uid: Int) {
        val info = PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().also { it.packageName = packageName; it.uid = uid }
        }
        shadowOf(context.packageManager).installPackage(info)
        shadowOf(context.packageManager).setPackagesForUid(uid, packageName)
        broadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$packageName")))
    }

    @Test
    fun installedAppsTableFollowsInstallRemoveAndReinstall() {
        install("com.example.maps", 10123)
        assertEquals(10123, AppQueryHelper.getAppByPackageName("com.example.maps")!!.uid)

        broadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")))
        val removed = AppQueryHelper.getAppByPackageName("com.example.maps")!!
        assertEquals(-1, removed.uid)
        assertTrue(removed.uninstallDate > 0)

        broadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.gone")))
        assertEquals(removed.uninstallDate, AppQueryHelper.getAppByPackageName("com.example.maps")!!.uninstallDate)

        install("com.example.maps", 10124)
        assertEquals(listOf(10124), AppQueryHelper.getAll().map { it.uid })
    }

    @Test
    fun connectivityChangeSchedulesTheReadsAndShowsOrClearsTheRoamingAlert() {
        DataPreferencesHelper.setConfigured(context, true)
        DataPreferencesHelper.setRoamingAlert(context, true)
        val telephony = shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        telephony.setIsNetworkRoaming(true)
        broadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val alert = notifications.allNotifications.single()
        assertTrue(alert.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        val work = WorkManager.getInstance(context)
        assertFalse(work.getWorkInfosForUniqueWork("DataIntentWorker").get().isEmpty())
        assertFalse(work.getWorkInfosForUniqueWork("UsageIntentWorker").get().isEmpty())

        telephony.setIsNetworkRoaming(false)
        broadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
