/*
 * Shows a per-day horizontal bar chart and a highlighted total for one consumption service over a
 * date range. The date range, type list and service code come in through the argument bundle built
 * by newInstance and are read back in onCreate. onCreateView inflates the layout and asks the
 * presenter for the per-day values; the presenter answers synchronously through
 * resumeChartByTypeBetweenDates. That call toggles the loading, no-data and chart views and then
 * draws the chart. The total above the chart is read straight from the cache over the whole range,
 * not summed from the per-day list.
 */
package com.veldato.views.fragment.consumptiondetails

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.veldato.R
import com.veldato.databinding.FragmentConsumptionsDetailsChartBinding
import com.veldato.logic.businessobjects.models.ChartDataModel
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.utils.CallUtils
import com.veldato.logic.utils.DataUtils
import com.veldato.utils.ranges.DateRange
import com.veldato.views.customviews.CustomDetailsHorizontalBarChart
import com.veldato.views.fragment.consumptiondetails.interfaces.ConsumptionDetailsChartContract

class ConsumptionDetailsChartFragment : Fragment(), ConsumptionDetailsChartContract.View {

    private lateinit var binding: FragmentConsumptionsDetailsChartBinding
    private lateinit var presenter: ConsumptionDetailsChartContract.Presenter

    /**
     * Placeholder values used only when the fragment has no arguments bundle; with arguments,
     * onCreate replaces all three fields.
     */
    private var range: DateRange? = DateRange(0, 0)
    private var detailsService: Int = 1 //1-calls, 3/4-data
    private var consumptionsTypes: ArrayList<Int>? = arrayListOf()

    companion object {

        /** Constant for the delay in millis before loading data */
        private const val LOAD_DATA_DELAY_MILLIS = 300

        /** Details date range argument */
        private const val ARG_DETAILS_DATE_RANGE = "details_date_range"

        /** Consumptions data types argument */
        private const val ARG_CONSUMPTIONS_TYPES = "consumptions_types"

        /** Details service argument */
        private const val ARG_DETAILS_SERVICE = "details_service"

        /**
         * Function to create a new instance of the Fragment
         *
         * @return a new instance
         */
        fun newInstance(range: DateRange, consumptionsTypes: ArrayList<Int>, detailsService: Int): ConsumptionDetailsChartFragment {
            // Stores the three values under the ARG_ keys that onCreate reads back, so they come
            // back with the fragment's arguments when the system re-creates it.
            val fragment = ConsumptionDetailsChartFragment()
            val args = Bundle()
            args.putParcelable(ARG_DETAILS_DATE_RANGE, range)
            args.putIntegerArrayList(ARG_CONSUMPTIONS_TYPES, consumptionsTypes)
            args.putInt(ARG_DETAILS_SERVICE, detailsService)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = requireContext()
        // The presenter keeps a reference to this fragment and calls back
        // resumeChartByTypeBetweenDates once data has been requested.
        presenter = ConsumptionDetailsChartPresenter.getInstance(context, this)
        // Recover arguments
        if (arguments != null) {
            // If a key is missing, getParcelable and getIntegerArrayList return null and getInt
            // returns 0; a null range or type list makes the !! in loadData throw.
            range = requireArguments().getParcelable(ARG_DETAILS_DATE_RANGE)
            consumptionsTypes = requireArguments().getIntegerArrayList(ARG_CONSUMPTIONS_TYPES)
            detailsService = requireArguments().getInt(ARG_DETAILS_SERVICE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for the fragment
        binding = FragmentConsumptionsDetailsChartBinding.inflate(inflater, container, false)
        // binding must be assigned before loadData runs, because the presenter calls back
        // synchronously into setupChartData, which uses binding.
        val view = binding.root
        loadData()
        return view
    }

    /**
     * Private method to request the chart data from the presenter
     */
    private fun loadData() {
        presenter.getResumeChartByTypeBetweenDates(detailsService, consumptionsTypes!!, range!!)
    }

    override fun resumeChartByTypeBetweenDates(chartDataModels: List<ChartDataModel>) {
        setupChartData(chartDataModels)
    }

    /**
     * Private method to update data in UI
     */
    private fun setupChartData(consumptionsByDay: List<ChartDataModel>) {
        // The loading view is hidden in both branches; an empty list, for example a range shorter
        // than one day, shows only the no-data text.
        binding.llLoading.visibility = View.GONE
        if (consumptionsByDay.isEmpty()) {
            binding.tvNoData.visibility = View.VISIBLE
            binding.rlDetailsChart.visibility = View.GONE
        } else {
            binding.tvNoData.visibility = View.GONE
            binding.rlDetailsChart.visibility = View.VISIBLE
            showGraphic(consumptionsByDay)
        }
    }

    /**
     * Private method to draw in the graph the data obtained
     *
     * @param consumptionsByDay - data per day
     */
    private fun showGraphic(consumptionsByDay: List<ChartDataModel>) {

        // Update UI
        val legend = getLegendByService(detailsService)
        // Reads the total for the whole range from the cache again, separately from the per-day
        // values the presenter built.
        val total = getTotalByService(detailsService)
        binding.tvDescription.text = total

        // Setup chart
        val chart = CustomDetailsHorizontalBarChart()
        // A new chart helper is made on each draw, and invalidate forces the chart view to redraw
        // with the new data.
        chart.setupChart(requireContext(), binding.detailsChart, legend, consumptionsByDay)
        binding.detailsChart.invalidate()
    }

    /**
     * Private method to get legend based on service [1-calls, 3/4-data]
     *
     * @param detailsService - service [1-calls, 3/4-data]
     *
     * @return legend
     */
    private fun getLegendByService(detailsService: Int): String {
        // Any service code other than 1, 3 or 4 leaves the legend empty.
        var legend = ""
        when (detailsService) {
            1 -> {
                legend = getString(R.string.legend_call)
            }
            3, 4 -> {
                legend = getString(R.string.legend_data)
            }
        }
        return legend
    }

    /**
     * Private method to get total based on service [1-calls, 3/4-data]
     *
     * @param detailsService - service [1-calls, 3/4-data]
     *
     * @return total
     */
    private fun getTotalByService(detailsService: Int): SpannableString {
        // With a service code other than 1, 3 or 4, total stays empty and the text reads only the
        // prefix.
        var total = ""
        when (detailsService) {
            1 -> {
                total += CallUtils.parseSecondsToTime(
                    CacheManager.getInstance().calls()
                        .getConsumptionByTypeBetweenDates(consumptionsTypes!!, range!!)
                )
            }
            3, 4 -> {
                total += DataUtils.parseTotalDataToString(
                    CacheManager.getInstance().data().getTotalDataBetweenDatesByTypeAndRoaming(
                        consumptionsTypes!!,
                        range!!
                    )
                )
            }
        }
        // The prefix "Total:  " is 8 characters, so the value always starts at index 8.
        val totalStr: String = String.format(
            "Total:  %s",
            total
        )
        val totalSpan = SpannableString(totalStr)
        val color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        // The colour covers only the value part: the start is totalSpan.length - total.length,
        // which is 8; with a 5-character value the span is 8 to 13.
        totalSpan.setSpan(
            ForegroundColorSpan(color), totalSpan.length - total.length, totalSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Bold covers the whole text, prefix included, with flags 0.
        totalSpan.setSpan(StyleSpan(Typeface.BOLD), 0, totalSpan.length, 0)
        return totalSpan
    }
}
