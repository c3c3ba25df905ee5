/*
 * Detects when the stored billing cycle has passed and rolls it forward to the cycle that contains
 * today. Once the current time falls outside the configured range, checkBillingCycle re-arms the
 * call and data limit alarms and the alarms of each indicator for services 1, 3 and 4. It then
 * recomputes start and end from the old cycle's days of the month, stores them, optionally posts a
 * notification and raises the new-cycle flag. The new range depends only on the old range and
 * today's date, so one call skips any number of missed cycles.
 */
package com.veldato.logic.core.billingcycle

import android.content.Context

import com.veldato.R
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.NotificationHelper
import com.veldato.utils.TimeUtils
import com.veldato.utils.UtilsFunctions
import com.veldato.utils.ranges.DateRange

import java.util.Calendar

class BillingCycleReader(private val context: Context) {

    fun checkBillingCycle(showNotification: Boolean) {
        val billingCycle = UtilsFunctions.getBillingCycle(context)
        val cal = Calendar.getInstance()
        // Nothing happens while now is inside the cycle, or when the cycle's end is 0.
        if (!billingCycle.isInRange(cal.timeInMillis) && billingCycle.end != 0L) {
            resetAlarms()
            setNextBillingDate(billingCycle)
            if (showNotification) {
                val mNotificationTitle = context.getString(R.string.billing_date)
                val mNotificationText = context.getString(R.string.billing_date_message)
                NotificationHelper.showNotification(context, mNotificationTitle, mNotificationText)
            }
            DataPreferencesHelper.setNewBillingCycle(context, true)
        }
    }

    private fun resetAlarms() {
        resetGeneralAlarms()
        resetAlarmsByService(1)
        resetAlarmsByService(3)
        resetAlarmsByService(4)
    }

    private fun resetGeneralAlarms() {
        DataPreferencesHelper.setCallLimitAlarm(context, true)
        DataPreferencesHelper.setDataLimitAlarm(context, true)
    }

    private fun resetAlarmsByService(service: Int) {
        val list = IndicatorQueryHelper.getIndicatorsByService(service)
        list.forEach {
            AlarmQueryHelper.activeAlarms(it.alarms)
        }
    }

    private fun setNextBillingDate(billingDate: DateRange) {
        var day: Int
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        val today = Calendar.getInstance()

        start.timeInMillis = billingDate.start
        // The old start's day of the month anchors the new cycle. It is clamped to the length of
        // the current month, so a start on the 31st counts as the 30th in a 30-day month.
        day = start.get(Calendar.DAY_OF_MONTH)
        val today2 = Calendar.getInstance()
        if (day > today2.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            day = today2.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        // Before the anchor day, today belongs to a cycle that began last month. The old end's day
        // is moved into this month as the new end, and the start is derived backwards from it.
        if (today.get(Calendar.DAY_OF_MONTH) < day) {
            end.timeInMillis = billingDate.end
            end.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH))
            end.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR))
            start.timeInMillis = end.timeInMillis

            if (end.get(Calendar.DAY_OF_MONTH) == end.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                end.add(Calendar.DAY_OF_MONTH, 1)
            } else {
                // Example: with an old cycle of 15 Jan to 14 Feb, on 10 Apr the end becomes 14 Apr
                // and the start becomes 14 Mar plus one day, that is 15 Mar.
                start.add(Calendar.MONTH, -1)
                start.add(Calendar.DAY_OF_MONTH, 1)
            }
        } else {
            // On or after the anchor day, the cycle starts this month on the old start's day and
            // the end is derived forwards from that start.
            start.timeInMillis = billingDate.start
            start.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH))
            start.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR))
            end.timeInMillis = start.timeInMillis

            // A cycle starting on the 1st ends on the same month's last day, for example 1 Apr to
            // 30 Apr.
            if (start.get(Calendar.DAY_OF_MONTH) == 1) {
                end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH))
            } else {
                // A cycle starting on a month's last day ends on the next month's last day.
                if (start.get(Calendar.DAY_OF_MONTH) == start.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    end.add(Calendar.MONTH, 1)
                    end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH))
                } else {
                    // Example: a start of 15 Apr gives 15 May minus one day, so the cycle ends on
                    // 14 May.
                    end.add(Calendar.MONTH, 1)
                    end.add(Calendar.DAY_OF_MONTH, -1)
                }
            }
        }
        // Stored as the configuration stores a cycle: from 00:00:00.000 of its first day to
        // 23:59:59.999 of its last.
        DataPreferencesHelper.setStartBillingDate(context, TimeUtils.getDayAtStartOfDay(start.timeInMillis).timeInMillis)
        DataPreferencesHelper.setEndBillingDate(context, TimeUtils.getDayAtEndOfDay(end.timeInMillis).timeInMillis)
    }
}
