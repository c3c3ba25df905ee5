/*
 * Started service that schedules one delayed vibration. OutgoingCallReceiver starts it with an
 * "alarmAction" delay in milliseconds, and stops it when the call ends, which cancels the pending
 * timer through onDestroy.
 */
package com.veldato.logic.core.hanguprecall

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.veldato.logic.utils.DataUtils
import java.util.Timer
import java.util.TimerTask

class HangupRecallActionsService : Service() {

    private var timerAlarm: Timer? = null

    override fun onBind(intent: Intent?): IBinder? {
        TODO("not implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart may deliver a null intent, and with no extras no timer is created.
        intent?.extras?.let {
            // A missing extra yields -1, which createTimers rejects.
            val alarmAction: Long = it.getLong("alarmAction", -1)
            createTimers(alarmAction)
        }
        return START_STICKY_COMPATIBILITY
    }

    override fun onDestroy() {
        cancelTimers()
        super.onDestroy()
    }

    private fun createTimers(alarmActionTime: Long){
        // A zero or negative delay schedules nothing, for example the -1 from a missing extra.
        if(alarmActionTime > 0){
            val task: TimerTask = object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own background thread, once, after the delay.
                    DataUtils.vibrate(applicationContext, 2)
                }
            }

            timerAlarm = Timer()
            timerAlarm?.schedule(task, alarmActionTime)
        }
    }

    private fun cancelTimers(){
        // Cancelling the Timer drops the vibration if it has not fired yet.
        timerAlarm?.let {
            it.cancel()
            timerAlarm = null
        }
    }
}
