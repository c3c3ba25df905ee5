package com.veldato.utils

import com.veldato.utils.ranges.DateRange
import java.util.Calendar
import java.util.TimeZone

object TimeUtils {

    fun getUtcDayAtStartOfDay(time: Long): Calendar =
        startOfDay(Calendar.getInstance(TimeZone.getTimeZone("UTC")), time)

    fun getUtcDayAtEndOfDay(time: Long): Calendar = endOfDay(time, TimeZone.getTimeZone("UTC"))

    /** The whole UTC days of the dates (local time) that [range] runs through: usage is stored in whole UTC days. */
    fun getUtcDaysOfDates(range: DateRange): DateRange {
        val zone = TimeZone.getDefault()
        return DateRange(getUtcDayAtStartOfDay(range.start + zone.getOffset(range.start)).timeInMillis,
            getUtcDayAtEndOfDay(range.end + zone.getOffset(range.end)).timeInMillis)
    }

    /** Midnight (local time) of the first day of the current month. */
    fun getActualMonthAtStartDay(): Calendar {
        val cal = getDayAtStartOfDay(System.currentTimeMillis())
        cal.set(Calendar.DAY_OF_MONTH, 1)
        return cal
    }

    /** Midnight (local time) of the day that holds [time]. */
    fun getDayAtStartOfDay(time: Long): Calendar = startOfDay(Calendar.getInstance(), time)

    /** 23:59:59.999 (local time) of the day that holds [time]. */
    fun getDayAtEndOfDay(time: Long): Calendar = endOfDay(time, TimeZone.getDefault())

    /** [range] widened to whole local days: from midnight of its first day to 23:59:59.999 of its last. */
    fun getWholeDays(range: DateRange): DateRange =
        DateRange(getDayAtStartOfDay(range.start).timeInMillis, getDayAtEndOfDay(range.end).timeInMillis)

    /** 23:59:59.999, in [zone], of the day that holds [time]. */
    private fun endOfDay(time: Long, zone: TimeZone): Calendar {
        val cal = startOfDay(Calendar.getInstance(zone), time)
        cal.add(Calendar.DAY_OF_MONTH, 1)
        cal.add(Calendar.MILLISECOND, -1)
        return cal
    }

    private fun startOfDay(cal: Calendar, time: Long): Calendar {
        cal.timeInMillis = time
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * Splits the range at the midnights of [zone] (local time unless told): the first and last
     * pieces may be part days.
     */
    fun getListOfDays(range: DateRange, zone: TimeZone = TimeZone.getDefault()): List<DateRange> {
        val days = ArrayList<DateRange>()
        var start = range.start
        while (start <= range.end) {
            val end = minOf(endOfDay(start, zone).timeInMillis, range.end)
            days.add(DateRange(start, end))
            start = end + 1
        }
        return days
    }
}
