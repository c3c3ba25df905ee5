package com.veldato.logic.call

import android.Manifest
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

    /** The system's PHONE_STATE broadcast, delivered to the manifest's receivers; the copy without the number has no such extra. */
    private fun phoneState(state: String, number: String?) {
        val intent = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
        context.sendBroadcast(if (number == null) intent else intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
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
    fun aCallSentAsTwoCopiesGetsItsOwnFavouritesAlertInEitherOrder() {
        // With READ_CALL_LOG, Android sends each state with the number and without it, in no fixed order.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CALL_LOG)
        DataPreferencesHelper.setCountryIso(context, "es")
        FavoriteContactQueryHelper.addFavoriteContactDefault("Ana", "600112233")
        FavoriteContactQueryHelper.editFavoriteContact(FavoriteContactModel(true, "0m 45s", 45, "600112233", "Ana"))
        FavoriteContactQueryHelper.addFavoriteContactDefault("Luis", "611223344")
        FavoriteContactQueryHelper.editFavoriteContact(FavoriteContactModel(true, "0m 2s", 2, "611223344", "Luis"))

        // The receivers' call state outlives a test: a call that an earlier test left open ends first.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "")
        val since = System.currentTimeMillis()
        for (numberFirst in listOf(false, true)) {
            fun copies(state: String) = (if (numberFirst) listOf("+34611223344", null) else listOf(null, "+34611223344")).forEach { phoneState(state, it) }
            DataPreferencesHelper.setCallFromApp(context, true)
            copies(TelephonyManager.EXTRA_STATE_OFFHOOK)
            assertEquals(2_000L, shadowOf(context).nextStartedService.getLongExtra("alarmAction", 0))
            copies(TelephonyManager.EXTRA_STATE_IDLE)
        }
        assertEquals(2, CallQueryHelper.getCallListBetweenDates(since, System.currentTimeMillis() + 1).size)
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
