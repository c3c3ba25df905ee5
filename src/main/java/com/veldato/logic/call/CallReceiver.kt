/*
 * Turns the call-end events reported by PhonecallReceiver into CallDTO records saved through
 * CallQueryHelper. Each record is tagged with a type code and with the roaming state read at save
 * time. Ringing, answered and outgoing-start events are only logged, so they store nothing.
 */
package com.veldato.logic.call

import android.content.Context
import android.util.Log
import com.veldato.logic.businessobjects.dtos.CallDTO
import com.veldato.logic.database.queryhelpers.CallQueryHelper
import com.veldato.logic.utils.DataUtils

class CallReceiver : PhonecallReceiver() {

    override fun onIncomingCallReceived(ctx: Context, number: String, start: Long) {
        Log.i(TAG, "Incoming call received")
    }

    override fun onIncomingCallAnswered(ctx: Context, number: String, start: Long) {
        Log.i(TAG, "Incoming call answered")
    }

    override fun onOutgoingCallStarted(ctx: Context, number: String, start: Long) {
        Log.i(TAG, "Outgoing call started (including ringing)")
    }

    override fun onIncomingCallEnded(ctx: Context, number: String, start: Long, end: Long) {
        CallQueryHelper.save(getCallDTO(ctx, start, end, CALL_TYPE_INCOMING))
    }

    override fun onOutgoingCallEnded(ctx: Context, number: String, start: Long, end: Long) {
        CallQueryHelper.save(getCallDTO(ctx, start, end, CALL_TYPE_OUTGOING))
    }

    /**
     * A missed call has no duration, so start is passed as both start and end.
     */
    override fun onMissedCall(ctx: Context, number: String, start: Long) {
        CallQueryHelper.save(getCallDTO(ctx, start, start, CALL_TYPE_MISSED))
    }

    /**
     * Roaming is read when the record is built at call end, not when the call began.
     */
    private fun getCallDTO(context: Context, start: Long, end: Long, callType: Int): CallDTO {
        return CallDTO(start, end, callType, DataUtils.isRoaming(context))
    }

    companion object {
        /**
         * Type codes written into every saved CallDTO; code that reads saved calls back compares
         * against these values.
         */
        const val CALL_TYPE_INCOMING = 0
        const val CALL_TYPE_OUTGOING = 1
        const val CALL_TYPE_MISSED = 2
        private const val TAG = "CallReceiver"
    }
}
