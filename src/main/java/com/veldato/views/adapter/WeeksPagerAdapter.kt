package com.veldato.views.adapter

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.veldato.utils.ranges.DateRange
import com.veldato.views.holder.TabHolder
import java.util.Calendar

/**
 * One page per calendar week (from the locale's first day of the week): the last page is the
 * current week, [WEEKS] in all. [mode] chooses chart or list pages (ConsumptionDetailsActivity.MODE_*).
 */
class WeeksPagerAdapter(
    context: Context,
    fm: FragmentManager,
    mode: Int,
    types: ArrayList<Int>,
    service: Int
) : DetailsPagerAdapter(fm) {

    init {
        val weekStart = Calendar.getInstance()
        weekStart.set(Calendar.HOUR_OF_DAY, 0)
        weekStart.set(Calendar.MINUTE, 0)
        weekStart.set(Calendar.SECOND, 0)
        weekStart.set(Calendar.MILLISECOND, 0)
        val daysIntoWeek = (weekStart.get(Calendar.DAY_OF_WEEK) - weekStart.firstDayOfWeek + 7) % 7
        weekStart.add(Calendar.DAY_OF_MONTH, -daysIntoWeek)
        // Walks back from the current week; each week ends a millisecond before the next begins.
        weekStart.add(Calendar.WEEK_OF_YEAR, -(WEEKS - 1))
        val tabs = ArrayList<TabHolder>()
        for (week in 0 until WEEKS) {
            val start = weekStart.timeInMillis
            weekStart.add(Calendar.WEEK_OF_YEAR, 1)
            tabs.add(detailsTab(context, mode, DateRange(start, weekStart.timeInMillis - 1), types, service))
        }
        addTabHolderList(tabs)
    }

    private companion object {
        const val WEEKS = 8
    }
}
