package com.veldato.logic.call

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import java.util.Date

abstract class PhonecallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // With READ_CALL_LOG, Android sends each state twice, with the number and without it, in
        // no fixed order: the copy without it is left out, so that it decides no call's number.
        if (intent.extras?.containsKey(TelephonyManager.EXTRA_INCOMING_NUMBER) != true &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) return
        // A missing or unrecognised state becomes -1, which matches no branch below but is still
        // stored as lastState.
        val state = intent.extras?.getString(TelephonyManager.EXTRA_STATE)
        // The number comes with the broadcast when the app may read the call log.
        onCallStateChanged(
            context, if (state == TelephonyManager.EXTRA_STATE_IDLE) {
                TelephonyManager.CALL_STATE_IDLE
            } else if (state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                TelephonyManager.CALL_STATE_OFFHOOK
            } else if (state == TelephonyManager.EXTRA_STATE_RINGING) {
                TelephonyManager.CALL_STATE_RINGING
            } else -1, intent.extras?.getString(TelephonyManager.EXTRA_INCOMING_NUMBER) ?: ""
        )
    }

    //Derived classes should override these to respond to specific events of interest
    protected abstract fun onIncomingCallReceived(ctx: Context, number: String, start: Long)
    protected abstract fun onIncomingCallAnswered(ctx: Context, number: String, start: Long)
    protected abstract fun onIncomingCallEnded(
        ctx: Context, number: String, start: Long,
        end: Long
    )

    protected abstract fun onOutgoingCallStarted(ctx: Context, number: String, start: Long)
    protected abstract fun onOutgoingCallEnded(
        ctx: Context, number: String, start: Long,
        end: Long
    )

    protected abstract fun onMissedCall(ctx: Context, number: String, start: Long)

    //Deals with actual events
    fun onCallStateChanged(context: Context, state: Int, number: String) {
        // Because lastState starts at IDLE, a first IDLE broadcast is dropped and reports no call
        // end.
        if (lastState == state)  //No change, debounce extras
            return
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                isIncoming = true
                // Ringing start time is what a missed call is saved with.
                callStartTime = Date().time
                savedNumber = number
                onIncomingCallReceived(context, number, callStartTime)
            }
            TelephonyManager.CALL_STATE_OFFHOOK ->  //Transition of ringing->offhook are pickups of incoming calls
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false
                    callStartTime = Date().time
                    savedNumber = number
                    // The clock starts at off-hook, so an outgoing call's duration includes
                    // ringing at the other end.
                    onOutgoingCallStarted(context, savedNumber, callStartTime)
                } else {
                    isIncoming = true
                    callStartTime = Date().time
                    // The clock restarts at pickup, so a saved incoming call excludes its ringing
                    // time.
                    onIncomingCallAnswered(context, savedNumber, callStartTime)
                }
            TelephonyManager.CALL_STATE_IDLE ->  //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {   //Ring but no pickup-  a miss
                    onMissedCall(context, savedNumber, callStartTime)
                } else if (isIncoming) {
                    onIncomingCallEnded(context, savedNumber, callStartTime, Date().time)
                } else {
                    onOutgoingCallEnded(context, savedNumber, callStartTime, Date().time)
                }
        }
        // Updated only after dispatch, so every branch above sees the previous state.
        lastState = state
    }

    // Each receiver class keeps its own state, since CallReceiver and OutgoingCallReceiver both get
    // every broadcast.
    private val callState: CallState
        get() = states.getOrPut(javaClass) { CallState() }
    private var lastState: Int
        get() = callState.lastState
        set(value) { callState.lastState = value }
    private var callStartTime: Long
        get() = callState.callStartTime
        set(value) { callState.callStartTime = value }
    private var isIncoming: Boolean
        get() = callState.isIncoming
        set(value) { callState.isIncoming = value }
    private var savedNumber: String
        get() = callState.savedNumber
        set(value) { callState.savedNumber = value }

    private class CallState {
        var lastState = TelephonyManager.CALL_STATE_IDLE
        var callStartTime: Long = 0
        var isIncoming = false
        var savedNumber //because the passed incoming is only valid in ringing
                : String = ""
    }

    companion object {
        //The receiver will be recreated whenever android feels like it.  We need a static variable to remember data between instantiations
        private val states = HashMap<Class<*>, CallState>()
    }
}
