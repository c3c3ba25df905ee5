/*
 * Shows a two-tab pager that compares the current billing cycle with the one before it.
 * onCreateView inflates the binding first, then loadViews links the tabs and the pager, then
 * loadData fills the pager with one SummaryFragment per cycle. The binding must exist before
 * either of those runs. The previous cycle is taken from the current one by moving both of its
 * ends back one month. refreshFragment swaps in a new adapter so that both cycles are worked out
 * again.
 */
package com.veldato.views.fragment.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.veldato.R
import com.veldato.databinding.FragmentSummaryMainBinding
import com.veldato.utils.UtilsFunctions
import com.veldato.utils.ranges.DateRange
import com.veldato.views.adapter.DetailsPagerAdapter
import com.veldato.views.holder.TabHolder

import java.util.Calendar

class SummaryMainFragment : Fragment() {

    companion object {

        fun newInstance() = SummaryMainFragment()

    }

    /**
     * This is set only in onCreateView, so calling refreshFragment before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSummaryMainBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSummaryMainBinding.inflate(inflater, container, false)
        val root = binding.root
        loadViews()
        loadData()
        return root
    }

    private fun loadViews() {
        // The tab order must match the order of the list from getSummaryFragmentList, because a
        // tab's position is used directly as the pager index.
        binding.summaryTabLayout.addTab(
            binding.summaryTabLayout.newTab().setText(getString(R.string.summary_main_actual_cycle))
        )
        binding.summaryTabLayout.addTab(
            binding.summaryTabLayout.newTab().setText(getString(R.string.summary_main_previous_cycle))
        )

        binding.summaryTabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // A swipe on the pager selects the matching tab, and the listener below moves the pager
        // when a tab is tapped, so the two stay in step both ways.
        binding.summaryViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.summaryTabLayout))

        binding.summaryTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.summaryViewPager.currentItem = tab.position
            }
        })
    }

    private fun loadData() {
        // Each call builds a new adapter with both cycles recomputed. The pages are this
        // fragment's children, not the activity's.
        val pagerAdapter = DetailsPagerAdapter(childFragmentManager)
        pagerAdapter.addTabHolderList(getSummaryFragmentList())
        binding.summaryViewPager.adapter = pagerAdapter
    }

    private fun getSummaryFragmentList(): List<TabHolder> {
        // The !! throws if the fragment is not attached to a context when the pager is loaded.
        val actualCycle = UtilsFunctions.getBillingCycle(context!!)
        val previousCycle = getPreviousCycle(actualCycle)

        val actualCycleFragment = SummaryFragment.newInstance(actualCycle)
        val previousCycleFragment = SummaryFragment.newInstance(previousCycle)

        return mutableListOf(
            TabHolder(
                fragment = actualCycleFragment,
                title = getString(R.string.summary_main_actual_cycle)
            ),
            TabHolder(
                fragment = previousCycleFragment,
                title = getString(R.string.summary_main_previous_cycle)
            )
        )
    }

    // Shifts both ends of the given cycle back by one month
    private fun getPreviousCycle(actualCycle: DateRange): DateRange {
        val startDate = actualCycle.start
        val endDate = actualCycle.end

        // Calendar.getInstance uses the default time zone, so the month shift follows the local
        // calendar.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startDate
        // Calendar.add keeps the day of month where it can and clamps it otherwise. For example,
        // an end on 31 March becomes 28 or 29 February, so the previous cycle can be shorter than
        // the current one.
        calendar.add(Calendar.MONTH, -1)
        val startPreviousCycle = calendar.timeInMillis

        calendar.timeInMillis = endDate
        calendar.add(Calendar.MONTH, -1)
        val endPreviousCycle = calendar.timeInMillis
        return DateRange(startPreviousCycle, endPreviousCycle)
    }

    /**
     * This can be called from outside to recompute both cycles, for example after the billing
     * cycle settings change.
     */
    fun refreshFragment() {
        loadData()
    }

}
