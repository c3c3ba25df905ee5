package com.veldato.utils

import com.veldato.utils.ranges.DateRange
import java.util.Calendar
import java.util.TimeZone

object TimeUtils {

    fun getUtcDayAtStartOfDay(time: Long): Calendar =
        startOfDay(Calendar.getInstance(TimeZone.getTimeZone("UTC")), time)

    fun getUtcDayAtEndOfDay(time: Long): Calendar {
        val cal = getUtcDayAtStartOfDay(time)
        cal.add(Calendar.DAY_OF_MONTH, 1)
        cal.add(Calendar.MILLISECOND, -1)
        return cal
    }

    /** Midnight (local time) of the first day of the current month. */
    fun getActualMonthAtStartDay(): Calendar {
        val cal = getDayAtStartOfDay(System.currentTimeMillis())
        cal.set(Calendar.DAY_OF_MONTH, 1)
        return cal
    }

    /** Midnight (local time) of the day that holds [time]. */
    fun getDayAtStartOfDay(time: Long): Calendar = startOfDay(Calendar.getInstance(), time)

    private fun startOfDay(cal: Calendar, time: Long): Calendar {
        cal.timeInMillis = time
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * Splits the range at UTC midnights: the first and last pieces may be part days.
     */
    fun getListOfDays(range: DateRange): List<DateRange> {
        val days = ArrayList<DateRange>()
        var start = range.start
        while (start <= range.end) {
            val end = minOf(getUtcDayAtEndOfDay(start).timeInMillis, range.end)
            days.add(DateRange(start, end))
            start = end + 1
        }
        return days
    }
}
