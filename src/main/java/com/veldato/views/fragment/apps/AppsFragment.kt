/*
 * Shows per-app mobile data and foreground usage for the current billing cycle, with the two
 * totals in header bars. onCreateView builds the adapter over the shared models list, wires the
 * views and listeners, then loadData reads the cache on the IO dispatcher, merges per-app data and
 * usage by package name, and refills models on the main thread. The activity's FAB toggles the
 * sort between consumption and usage through onFabClicked and replaceFragment. actualFragment
 * holds that mode, and refreshAdapter reuses it when data reloads.
 */
package com.veldato.views.fragment.apps

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldato.R
import com.veldato.databinding.FragmentAppsBinding
import com.veldato.logic.businessobjects.dtos.AppConsumptionDTO
import com.veldato.logic.businessobjects.dtos.AppUsageDTO
import com.veldato.logic.businessobjects.models.AppDataModel
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.utils.AppConstants
import com.veldato.logic.utils.CallUtils
import com.veldato.logic.utils.DataUtils
import com.veldato.navigation.Navigator
import com.veldato.utils.TimeUtils
import com.veldato.utils.UtilsFunctions
import com.veldato.utils.ranges.DateRange
import com.veldato.views.adapter.AppsConsumptionAdapter
import com.veldato.views.fragment.main.MainActivity
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppsFragment : Fragment(), MainActivity.FabListener {
    private lateinit var binding: FragmentAppsBinding
    /**
     * The adapter is built on this one list. loadData clears and refills it in place, and both
     * sort paths reorder it directly.
     */
    private var models: ArrayList<AppConsumptionDTO> = ArrayList()
    private lateinit var appsConsumptionAdapter: AppsConsumptionAdapter
    /**
     * Holds CONSUMPTION or USAGE. It starts at CONSUMPTION, so the list first sorts by data.
     */
    private var actualFragment = 0

    /**
     * Sorts by totalUsage, largest first. An app with 5000 ms comes before one with 3000 ms.
     */
    private val usageComparator =
        Comparator { lhs: AppConsumptionDTO, rhs: AppConsumptionDTO ->
            if (rhs.totalUsage < lhs.totalUsage) -1 else if (rhs.totalUsage == lhs.totalUsage) 0 else 1
        }

    /**
     * Excluded apps come first, then larger totalConsumption, with ties ordered by packageName
     * ascending. For example, an excluded app with 10 precedes a non-excluded one with 500. Two
     * non-excluded apps with 0 each order by name.
     */
    private val dataComparator: java.util.Comparator<AppConsumptionDTO> =
        java.util.Comparator { lhs: AppConsumptionDTO, rhs: AppConsumptionDTO ->
            if (lhs.excluded && !rhs.excluded) {
                -1
            } else if (rhs.excluded && !lhs.excluded) {
                1
            } else if (lhs.totalConsumption > rhs.totalConsumption) {
                -1
            } else if (lhs.totalConsumption < rhs.totalConsumption) {
                1
            } else {
                lhs.packageName.compareTo(rhs.packageName)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAppsBinding.inflate(inflater, container, false)
        val view = binding.root
        // The adapter must exist before loadViews attaches it to the RecyclerView.
        appsConsumptionAdapter = AppsConsumptionAdapter(requireContext(), models)

        loadViews()
        loadListeners()
        loadData()
        return view
    }

    private fun loadViews() {
        binding.rvDetailList.layoutManager = LinearLayoutManager(context)
        binding.rvDetailList.setHasFixedSize(true)
        binding.rvDetailList.adapter = appsConsumptionAdapter
    }

    private fun loadListeners() {
        binding.btExcludeApps.setOnClickListener {
            Navigator.navigateExcludeApps(requireContext())
        }
        (activity as MainActivity?)!!.setFabListener(this)
    }

    private fun loadData() {
        // GlobalScope is not cancelled with the view, so the UI writes after the IO block are
        // guarded by isAdded.
        GlobalScope.launch(Dispatchers.Main) {
            binding.tvConsumption.text= getString(R.string.apps_fragment_comsumption_loading)
            binding.tvUsage.text= getString(R.string.apps_fragment_usage_loading)
            showLoading()
            // Both are reassigned inside the IO block and read only after it returns to the main
            // thread.
            var totalConsumption = TotalConsumption(0,0,0)
            var apps: List<AppConsumptionDTO> = emptyList()
            withContext(Dispatchers.IO){
                // Only the MOBILE type is read, and one billing-cycle range feeds all three cache
                // queries.
                val types = arrayListOf(AppConstants.MOBILE)
                val dateRange = UtilsFunctions.getBillingCycle(requireContext())
                totalConsumption = getConsumptionData(types,dateRange)
                val appUsage = getAppUsageListByTypeBetweenDates(dateRange)
                val appData = CacheManager.getInstance().appData().getAppDataBetweenDatesByType(types,dateRange)
                apps = mixConsumptions(appUsage,appData)
            }
            // The list the adapter reads changes on the main thread only: a tab change and a
            // refresh can load at the same time.
            models.clear()
            models.addAll(apps)

            // models is already refilled before this check, so only the header and list redraw
            // depend on the fragment still being attached.
            if(isAdded){
                // The header shows non-excluded data. A total of 800 with 300 excluded displays
                // the string for 500.
                binding.tvConsumption.text = formatBarText(
                    getString(R.string.apps_fragment_consumption_with_excluded_apps,),DataUtils.parseTotalDataToString(totalConsumption.totalConsumption - totalConsumption.excludedConsumption))
                binding.tvUsage.text = formatBarText(getString(R.string.apps_fragment_usage_header), CallUtils.parseMillisecondsToTime(totalConsumption.totalUsage))
                refreshAdapter()
            }

        }
    }

    /**
     * Merges data records and usage records keyed by package name. Data entries go in first with
     * zero usage. A usage entry then sets totalUsage on a matching key (a duplicate overwrites
     * rather than adds), or else adds a non-excluded entry with zero consumption that uses the
     * package name as its app name. The result follows HashMap order, so refreshAdapter sorts it.
     */
    private fun mixConsumptions(appsUsage: List<AppUsageDTO>, appsDataConsumption: List<AppDataModel>): List<AppConsumptionDTO> {
        val apps: MutableMap<String?, AppConsumptionDTO> = HashMap()
        for (app in appsDataConsumption) {
            apps[app.packageName] = AppConsumptionDTO(app.packageName, app.appName, app.excluded, app.consumption, 0)

        }
        for (app in appsUsage) {
            if (apps.containsKey(app.packageName)) {
                val usage = apps[app.packageName]!!
                usage.totalUsage =  app.usageTime
            } else { // app doesn't exist yet
                apps[app.packageName] = AppConsumptionDTO(app.packageName, app.packageName, false, 0,app.usageTime)
            }
        }
        return ArrayList(apps.values)
    }

    /**
     * Carries the three totals from the IO block back to the main thread.
     */
    private inner class TotalConsumption(val totalConsumption: Long, val excludedConsumption: Long, val totalUsage : Long)

    private fun getConsumptionData(types : List<Int>, range: DateRange): TotalConsumption {
        val totalConsumption: Long   = CacheManager.getInstance().data().getTotalDataBetweenDatesByTypeAndRoaming(types,range)
        val excludedConsumption: Long = CacheManager.getInstance().data().getTotalDataExcludedBetweenDatesByTypeAndRoaming(types, range)
        /**
         * Usage is queried by the UTC days of the range, while data is queried with the range
         * itself.
         */
        val totalUsage = CacheManager.getInstance().appUsage().getTotalUsageBetweenDates(TimeUtils.getUtcDaysOfDates(range))
        return TotalConsumption(totalConsumption,excludedConsumption,totalUsage)
    }

    /**
     * Spans cover only the appended total. Header "Usage: " (length 7) plus "2h" gives spans over
     * characters 7 to 9, enlarged 1.2x, bold and primary-coloured.
     */
    private fun formatBarText(text: String, total: String): SpannableString {
        val len = text.length
        val spannableString = SpannableString(text + total)
        spannableString.setSpan(RelativeSizeSpan(1.2f), len, spannableString.length, 0)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), len, spannableString.length, 0)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.colorPrimary)),
            len,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun getAppUsageListByTypeBetweenDates(range: DateRange): List<AppUsageDTO> {
        val query = CacheManager.getInstance().appUsage().getAppUsageBetweenDatesByType(TimeUtils.getUtcDaysOfDates(range))

        val list = ArrayList<AppUsageDTO>()
        for (dto in query) {
            // Integer division truncates toward zero, so -999 ms gives 0 and is kept, while -1000
            // ms gives -1 and is dropped.
            if(dto.usageTime / 1000 >=0){ // drops entries whose usage is below zero whole seconds
                list.add(dto)
            }
        }
        return list
    }

    /**
     * Hides the loading view in both branches. An empty list shows the no-data view instead of the
     * details card.
     */
    private fun refreshAdapter() {
        binding.llLoading.visibility=View.GONE
        if (models.isNotEmpty()) {
            binding.tvNoData.visibility=View.GONE
            binding.cvDetails.visibility = View.VISIBLE
            // A reload keeps the sort the user chose with the FAB.
            Collections.sort(models, if (isConsumption) dataComparator else usageComparator)
            // The field is replaced so that replaceFragment's notifyDataSetChanged reaches the
            // adapter that is actually attached.
            appsConsumptionAdapter = AppsConsumptionAdapter(requireContext(), models)
            binding.rvDetailList.adapter = appsConsumptionAdapter
        } else {
            binding.cvDetails.visibility=View.GONE
            binding.tvNoData.visibility=View.VISIBLE
        }
    }


    private fun showLoading() {
        binding.llLoading.visibility = View.VISIBLE
        binding.cvDetails.visibility = View.GONE
    }


    /**
     * The mode flips first, so the icon reflects the new mode. Consumption mode shows the timer
     * icon, and usage mode shows the data icon.
     */
    override fun onFabClicked() {
        replaceFragment()
        if (isConsumption) {
            (activity as MainActivity).changeFabIcon(R.drawable.ic_timer)
        } else if (!isConsumption) (activity as MainActivity).changeFabIcon(
            R.drawable.ic_data_light
        )
    }

    /** Takes the FAB only while this tab is the one shown; a background refresh also lands here. */
    fun refreshFragment() {
        if (isResumed) (activity as MainActivity).setFabListener(this)
        // Reloads whether or not the tab is resumed.
        loadData()
    }

    /**
     * Each call (a FAB tap) flips the mode, then sorts. actualFragment starts at CONSUMPTION, so
     * the list first shows by data.
     */
    private fun replaceFragment() {
        if (actualFragment== CONSUMPTION) {
            actualFragment = USAGE
            Collections.sort(models, usageComparator)
        } else {
            actualFragment= CONSUMPTION
            Collections.sort(models, dataComparator)
        }
        // The adapter holds the same models list, so notifying it shows the new order without
        // building a new adapter.
        appsConsumptionAdapter.notifyDataSetChanged()
    }

    val isConsumption: Boolean
        get() = actualFragment== CONSUMPTION

    companion object {
        /**
         * Values stored in actualFragment. isConsumption compares against CONSUMPTION only.
         */
        private const val CONSUMPTION = 0
        private const val USAGE = 1
        /**
         * Creates the fragment with no arguments. All data comes from the cache when the view is
         * created.
         */
        fun newInstance(): AppsFragment {
            return AppsFragment()
        }
    }
}
