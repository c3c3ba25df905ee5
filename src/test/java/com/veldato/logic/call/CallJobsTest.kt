package com.veldato.logic.call

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import com.veldato.logic.businessobjects.models.FavoriteContactModel
import com.veldato.logic.core.hanguprecall.HangupRecallActionsService
import com.veldato.logic.core.hanguprecall.OutgoingCallReceiver
import com.veldato.logic.database.queryhelpers.CallQueryHelper
import com.veldato.logic.database.queryhelpers.FavoriteContactQueryHelper
import com.veldato.logic.utils.AppConstants
import com.veldato.logic.utils.DataPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallJobsTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The system's PHONE_STATE broadcast, delivered to the manifest's receivers. */
    private fun phoneState(state: String, number: String) {
        context.sendBroadcast(
            Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun offHookThenIdleSavesAnOutgoingCall() {
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "600112233")
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "600112233")

        val call = CallQueryHelper.getCallListBetweenDates(0, System.currentTimeMillis() + 1).single()
        assertEquals(CallReceiver.CALL_TYPE_OUTGOING, call.type)
    }

    @Test
    fun callToAFavouriteWithItsAlertOnPostsTheAlertUntilCancelled() {
        DataPreferencesHelper.setCountryIso(context, "es")
        FavoriteContactQueryHelper.addFavoriteContactDefault("Ana", "600112233")
        FavoriteContactQueryHelper.addFavoriteContactDefault("Luis", "611223344")
        FavoriteContactQueryHelper.editFavoriteContact(FavoriteContactModel(true, "0m 30s", 30, "611223344", "Luis"))
        DataPreferencesHelper.setCallFromApp(context, true)

        // Ana's alert is off: no alert for her, whatever other favourites say
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "+34600112233")
        val app = shadowOf(context)
        assertEquals(null, app.nextStartedService)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+34600112233")

        DataPreferencesHelper.setCallFromApp(context, true)
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "+34611223344")
        val started = app.nextStartedService
        assertEquals(HangupRecallActionsService::class.java.name, started.component!!.className)
        assertEquals(30_000L, started.getLongExtra("alarmAction", 0))
        val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(shadowOf(notifications).getNotification(1234))

        context.sendBroadcast(Intent(context, OutgoingCallReceiver::class.java).setAction(AppConstants.ACTION_CANCEL_ALERT))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HangupRecallActionsService::class.java.name, app.nextStoppedService.component!!.className)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
