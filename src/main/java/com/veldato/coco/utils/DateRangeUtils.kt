/*
 * Turns stored billing settings and the device clock into day counts and millisecond ranges.
 * getRangeByType maps an ELAPSED_TIMES choice to one of the private range builders, each of which
 * formats the current Calendar as a yyyy-MM-dd string and parses it back through
 * getStartOfDayInMillis to snap to local midnight. The cycle methods read CYCLE_DAY, PERIOD_DAYS,
 * PLAN_TYPE, PLAN_TYPE_DAY and the START/END_BILLING_DATE timestamps through SharedPreference.
 * renewCycle is the only method that writes, moving both billing timestamps forward by one period.
 * Results depend on the default time zone and Locale at call time.
 */
package com.veldato.coco.utils

import android.content.Context
import androidx.core.net.ParseException
import com.veldato.coco.R
import com.veldato.coco.utils.Constants.CYCLE_DAY
import com.veldato.coco.utils.Constants.DATE_FORMAT
import com.veldato.coco.utils.Constants.DEFAULT_CYCLE_DAYS
import com.veldato.coco.utils.Constants.END_BILLING_DATE
import com.veldato.coco.utils.Constants.PERIOD_DAYS
import com.veldato.coco.utils.Constants.PLAN_TYPE
import com.veldato.coco.utils.Constants.PLAN_TYPE_DAY
import com.veldato.coco.utils.Constants.START_BILLING_DATE
import com.veldato.coco.utils.Constants.TYPE_MONTHLY
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateRangeUtils {

    /**
     * The pattern has no time part, so formatting and then parsing drops the time of day; the
     * default Locale is captured once, when the object is first used.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * SHOW_ALL has no range builder and falls to the else branch, giving DateRange(0, 0).
     */
    fun getRangeByType(type: Constants.ELAPSED_TIMES): DateRange {
        return when (type) {
            Constants.ELAPSED_TIMES.TODAY -> todayRange()
            Constants.ELAPSED_TIMES.YESTERDAY -> yesterdayRange()
            Constants.ELAPSED_TIMES.LAST_SEVEN_DAYS -> lastSevenDaysRange()
            Constants.ELAPSED_TIMES.LAST_MONTH -> lastMonthRange()
            Constants.ELAPSED_TIMES.LAST_THREE_MONTH -> lastThreeMonthsRange()
            else -> DateRange(0, 0)
        }
    }

    /**
     * Worked example with CYCLE_DAY 15 and PERIOD_DAYS 30: on day 10 it shows 30 - (10 + 31 - 15)
     * % 30 = 4; on day 20 it shows 30 - (20 - 15) % 30 = 25; on day 15 it shows the "today" text.
     * A missing PERIOD_DAYS throws at the !!, and non-numeric text throws from toLong.
     */
    fun getDaysToActualCycleEnd(
        mContext: Context
    ): String {
        var result: String
        val cicleDays = SharedPreference.getValueInt(mContext, CYCLE_DAY)
        val periodDays = SharedPreference.getValueString(mContext, PERIOD_DAYS)!!.toLong()
        val calendar = Calendar.getInstance()
        val currentDay = calendar[Calendar.DAY_OF_MONTH]
        if (currentDay < cicleDays) {
            result = mContext.getString(
                R.string.fragment_consumo_end_cycle,
                (periodDays - (currentDay + (31 - cicleDays)) % periodDays).toString()
            )
            result = java.lang.String.format(result)
        } else if (currentDay > cicleDays) {
            result = mContext.getString(R.string.fragment_consumo_end_cycle,
                (periodDays - Math.abs((currentDay - cicleDays) % periodDays)).toString())
            result = java.lang.String.format(result)
        } else if (currentDay == cicleDays) {
            result = mContext.getString(R.string.fragment_consumo_end_cycle_today)
        } else {
            result =
                (mContext.getString(R.string.fragment_consumo_end_cycle, Math.abs(cicleDays - currentDay).toString()))
            result = java.lang.String.format(result)
        }
        return result
    }

    /**
     * Counts days elapsed in the cycle, using the same day-of-month rule as
     * getDaysToActualCycleEnd but with DEFAULT_CYCLE_DAYS in place of 31. With CYCLE_DAY 15 and
     * period 30: day 10 gives (10 + 15) % 30 = 25, day 20 gives 5, and day 15 gives the full
     * period 30 rather than 0.
     */
    fun getDaysFromActualCycleStart(
        mContext: Context
    ): Long {
        var result: Long
        val cicleDays = SharedPreference.getValueInt(mContext, CYCLE_DAY)
        // Falls back to DEFAULT_CYCLE_DAYS only when the preference is null; a stored non-numeric
        // value still throws from toLong.
        val periodsDays =
            if ((SharedPreference.getValueString(mContext, PERIOD_DAYS) != null))
                SharedPreference.getValueString(mContext, PERIOD_DAYS)!!.toLong() else
                    DEFAULT_CYCLE_DAYS.toLong()
        val calendar = Calendar.getInstance()
        val currentDay = calendar[Calendar.DAY_OF_MONTH]
        if (currentDay < cicleDays) {
            result = (currentDay + (DEFAULT_CYCLE_DAYS - cicleDays)) % periodsDays
        } else if (currentDay > cicleDays) {
            result = Math.abs((currentDay - cicleDays) % periodsDays)
        } else if (currentDay == cicleDays) {
            result = periodsDays
        } else {
            result = Math.abs(cicleDays - currentDay - periodsDays)
        }
        return result
    }

    /**
     * Returns a three-way answer: false while END_BILLING_DATE is still ahead, true after a
     * "Recurrente" plan has been moved on, and null when the end has passed but the plan type is
     * anything else, including missing. An END_BILLING_DATE that was never saved reads as 0, so it
     * always counts as passed.
     */
    fun renewCycle(context: Context): Boolean? {
        var renewed: Boolean? = null
        val calendar = Calendar.getInstance()
        val tmpTimeStampData = SharedPreference.getValueLong(context, END_BILLING_DATE, 0)
        if (calendar.timeInMillis >= tmpTimeStampData) {
            // Kotlin's equals on a nullable String gives false for null, so a missing PLAN_TYPE
            // leads to the null result rather than a crash.
            if (SharedPreference.getValueString(
                    context,
                    PLAN_TYPE
                ).equals("Recurrente")
            ) {
                val actualStartTimeInMillis =
                    SharedPreference.getValueLong(context, START_BILLING_DATE, 0)
                // Uses android.icu.util.Calendar, which needs API level 24; adding a MONTH clamps
                // to the last valid day, so a start on the 31st moves to the 30th or to the end of
                // February.
                val billingStartCalendar: android.icu.util.Calendar =
                    android.icu.util.Calendar.getInstance()
                val billingFinishCalendar: android.icu.util.Calendar =
                    android.icu.util.Calendar.getInstance()
                billingStartCalendar.setTimeInMillis(actualStartTimeInMillis)
                billingFinishCalendar.setTimeInMillis(tmpTimeStampData)
                if (SharedPreference.getValueString(context, PLAN_TYPE_DAY) == TYPE_MONTHLY) {
                    billingStartCalendar.add(android.icu.util.Calendar.MONTH, 1)
                    billingFinishCalendar.add(android.icu.util.Calendar.MONTH, 1)
                } else {
                    val periodsDays =
                        SharedPreference.getValueString(context, PERIOD_DAYS)!!
                    billingStartCalendar.add(
                        android.icu.util.Calendar.DAY_OF_MONTH,
                        periodsDays.toInt()
                    )
                    billingFinishCalendar.add(
                        android.icu.util.Calendar.DAY_OF_MONTH,
                        periodsDays.toInt()
                    )
                }
                // Both timestamps move by exactly one period per call. If several periods have
                // passed, the end is still in the past and the next call renews again, so true
                // does not mean the cycle now contains today.
                SharedPreference.save(
                    context,
                    START_BILLING_DATE,
                    billingStartCalendar.getTimeInMillis()
                )
                SharedPreference.save(
                    context,
                    END_BILLING_DATE,
                    billingFinishCalendar.getTimeInMillis()
                )
                renewed = true
            }
        } else {
            renewed = false
        }
        return renewed
    }

    /**
     * Measures from today's midnight, and uses that same midnight as the default, so a missing
     * START_BILLING_DATE gives 0. Integer division truncates, so a start at midnight three days
     * ago gives 3, and any partial day is dropped.
     */
    fun getDaysFromCurrentCycleStart(context: Context): Int {
        val currentCalendar = Calendar.getInstance()
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0)
        currentCalendar.set(Calendar.MINUTE, 0)
        currentCalendar.set(Calendar.SECOND, 0)
        currentCalendar.set(Calendar.MILLISECOND, 0)
        val timeStamp = SharedPreference.getValueLong(
            context,
            START_BILLING_DATE,
            currentCalendar.timeInMillis
        )
        return ((currentCalendar.timeInMillis - timeStamp) / (24 * 60 * 60 * 1000)).toInt()
    }

    /**
     * Measures from 23:59:59.999 today, so an end stored at midnight five days ahead gives 4 days
     * plus 1 ms, truncated to 4; a missing END_BILLING_DATE gives 0.
     */
    fun getDaysToCurrentCycleEnd(context: Context): Int {
        val currentCalendar = Calendar.getInstance()
        currentCalendar.set(Calendar.HOUR_OF_DAY, 23)
        currentCalendar.set(Calendar.MINUTE, 59)
        currentCalendar.set(Calendar.SECOND, 59)
        currentCalendar.set(Calendar.MILLISECOND, 999)
        val timeStamp = SharedPreference.getValueLong(
            context,
            END_BILLING_DATE,
            currentCalendar.timeInMillis
        )
        return ((timeStamp - currentCalendar.timeInMillis) / (24 * 60 * 60 * 1000)).toInt()
    }

    /**
     * Clearing the fields and setting the day to 1 gives midnight on the first of the month;
     * adding one MONTH gives the next first-of-month midnight, so the end is exclusive.
     */
    fun getActualMonthRange(): DateRange {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.clear(Calendar.MINUTE)
        calendar.clear(Calendar.SECOND)
        calendar.clear(Calendar.MILLISECOND)

        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startOfMonth = calendar.timeInMillis

        calendar.add(Calendar.MONTH, 1)
        val endOfMonth = calendar.timeInMillis

        return DateRange(startOfMonth, endOfMonth)
    }

    /**
     * The end is the start plus a fixed 24 hours, taken through getEndOfDayInMillis.
     */
    private fun todayRange(): DateRange {
        val calendar = Calendar.getInstance()
        val today = dateFormat.format(calendar.time)
        val startOfToday = getStartOfDayInMillis(today)
        val endOfToday = getEndOfDayInMillis(dateFormat.format(calendar.time))
        return DateRange(startOfToday, endOfToday)
    }

    /**
     * The range ends at the start of today, so it meets todayRange with no gap and no overlap.
     */
    private fun yesterdayRange(): DateRange {
        val calendar = Calendar.getInstance()
        val today = dateFormat.format(calendar.time)
        val startOfToday = getStartOfDayInMillis(today)

        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val yesterday = dateFormat.format(calendar.time)
        val startOfYesterday = getStartOfDayInMillis(yesterday)

        return DateRange(startOfYesterday, startOfToday)
    }

    /**
     * Runs from midnight seven days back to the end of today, so on day 10 it covers days 3
     * through 10, which is eight calendar days; lastMonthRange and lastThreeMonthsRange follow the
     * same shape with 30 and 90.
     */
    private fun lastSevenDaysRange(): DateRange {
        val calendar = Calendar.getInstance()
        val today = dateFormat.format(calendar.time)
        val endOfToday = getEndOfDayInMillis(today)

        calendar.add(Calendar.DAY_OF_MONTH, -7)
        val sevenDaysAgo = dateFormat.format(calendar.time)
        val startOfSevenDaysAgo = getStartOfDayInMillis(sevenDaysAgo)

        return DateRange(startOfSevenDaysAgo, endOfToday)
    }

    private fun lastMonthRange(): DateRange {
        val calendar = Calendar.getInstance()
        val today = dateFormat.format(calendar.time)
        val endOfToday = getEndOfDayInMillis(today)

        calendar.add(Calendar.DAY_OF_MONTH, -30)
        val thirtyDaysAgo = dateFormat.format(calendar.time)
        val startOfThirtyDaysAgo = getStartOfDayInMillis(thirtyDaysAgo)

        return DateRange(startOfThirtyDaysAgo, endOfToday)
    }

    private fun lastThreeMonthsRange(): DateRange {
        val calendar = Calendar.getInstance()
        val today = dateFormat.format(calendar.time)
        val endOfToday = getEndOfDayInMillis(today)

        calendar.add(Calendar.DAY_OF_MONTH, -90)
        val ninetyDaysAgo = dateFormat.format(calendar.time)
        val startOfNinetyDaysAgo = getStartOfDayInMillis(ninetyDaysAgo)

        return DateRange(startOfNinetyDaysAgo, endOfToday)
    }

    /**
     * Parses a yyyy-MM-dd string with the shared formatter and sets the time fields to zero,
     * giving local midnight of that day; text that does not match the pattern makes parse throw.
     */
    @Throws(ParseException::class)
    fun getStartOfDayInMillis(date: String): Long {
        val calendar = Calendar.getInstance()
        calendar.time = dateFormat.parse(date)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Adds a fixed 86,400,000 ms, which matches the next local midnight except on days whose
     * length changes because of a clock shift.
     */
    @Throws(ParseException::class)
    fun getEndOfDayInMillis(date: String): Long {
        return getStartOfDayInMillis(date) + 24 * 60 * 60 * 1000
    }

    /**
     * Removes every space before parsing, so padded input parses like unpadded input; with the
     * default DATE_FORMAT the result is local midnight of the given day.
     */
    fun convertRangeToMillis(valueDate: String, format: String = DATE_FORMAT): Long {
        val calendar = Calendar.getInstance()
        calendar.time = SimpleDateFormat(format, Locale.getDefault()).parse(
            valueDate.replace(" ", "")
        )
        return calendar.timeInMillis
    }
}
