package com.veldato.views.adapter

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.veldato.R
import com.veldato.utils.ranges.DateRange
import com.veldato.views.fragment.consumptiondetails.ConsumptionDetailsActivity
import com.veldato.views.fragment.consumptiondetails.ConsumptionDetailsChartFragment
import com.veldato.views.fragment.consumptiondetails.ConsumptionDetailsListFragment
import com.veldato.views.holder.TabHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One page per billing cycle: the last page is [range], each earlier one the same cycle a month
 * before, [MONTHS] in all. [mode] chooses chart or list pages (ConsumptionDetailsActivity.MODE_*).
 */
class MonthsPagerAdapter(
    context: Context,
    fm: FragmentManager,
    mode: Int,
    range: DateRange,
    types: ArrayList<Int>,
    service: Int
) : DetailsPagerAdapter(fm) {

    init {
        val tabs = ArrayList<TabHolder>()
        for (monthsBack in MONTHS - 1 downTo 0) {
            tabs.add(detailsTab(context, mode, shiftMonths(range, -monthsBack), types, service))
        }
        addTabHolderList(tabs)
    }

    /** Both ends moved by whole months; a day past the month's end becomes its last day. */
    private fun shiftMonths(range: DateRange, months: Int): DateRange {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = range.start
        calendar.add(Calendar.MONTH, months)
        val start = calendar.timeInMillis
        calendar.timeInMillis = range.end
        calendar.add(Calendar.MONTH, months)
        return DateRange(start, calendar.timeInMillis)
    }

    private companion object {
        const val MONTHS = 6
    }
}

/**
 * A details page for [range], chart or list by [mode], titled with the range's first and last day
 * (R.string.billing_date_format). Each page gets its own copy of [types], because the details
 * screen changes its list in place when the summary type changes.
 */
internal fun detailsTab(context: Context, mode: Int, range: DateRange, types: ArrayList<Int>, service: Int): TabHolder {
    val pageTypes = ArrayList(types)
    val fragment = if (mode == ConsumptionDetailsActivity.MODE_CHART) {
        ConsumptionDetailsChartFragment.newInstance(range, pageTypes, service)
    } else {
        ConsumptionDetailsListFragment.newInstance(range, pageTypes, service)
    }
    val format = SimpleDateFormat(context.getString(R.string.billing_date_format), Locale.getDefault())
    val title = "${format.format(Date(range.start))} - ${format.format(Date(range.end))}"
    return TabHolder(fragment = fragment, title = title)
}
