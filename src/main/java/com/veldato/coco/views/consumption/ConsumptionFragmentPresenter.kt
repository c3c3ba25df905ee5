/*
 * Presents a data consumption screen: it reads per-app and total usage for the current billing
 * cycle from IxneBexDataX on GlobalScope coroutines and posts the results to the view on the UI
 * thread. loadData must run first, because it creates the lateinit IxneBexDataX instance that
 * getTotalUse and getExcludedAppsData use. getExcludedAppsData sums the bytes of excluded apps and
 * passes that sum to getTotalUse, which subtracts it before filling the chart. The mDataType field
 * chooses mobile or Wi-Fi for sorting, filtering and chart style. createTracks must come before
 * setupEvents, which needs a non-empty DecoView and the series index that createTracks stores.
 */
package com.veldato.coco.views.consumption

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.animation.Interpolator
import androidx.navigation.fragment.NavHostFragment
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.veldato.circularchart.DecoView
import com.veldato.circularchart.charts.SeriesItem
import com.veldato.circularchart.events.DecoEvent
import com.veldato.coco.CocoApp
import com.veldato.coco.R
import com.veldato.coco.controlers.common.database.appsConsumption.AppsViewModel
import com.veldato.coco.controlers.common.database.excludedApps.ExcludedAppsEntity
import com.veldato.coco.controlers.common.database.excludedApps.ExcludedAppsViewModel
import com.veldato.coco.utils.Constants
import com.veldato.coco.utils.DateRangeUtils
import com.veldato.coco.utils.FunctionsUtils
import com.veldato.coco.utils.SharedPreference
import com.veldato.coco.utils.Utils
import com.veldato.coco.views.consumption.interfaces.ConsumptionFragmentContractor
import com.vodafone.netperformx.IxneBexDataX
import com.vodafone.netperformx.data.ErrorResponse
import com.vodafone.netperformx.data.Success
import com.vodafone.netperformx.data.TopApp
import com.vodafone.netperformx.data.UsageBucket
import com.vodafone.netperformx.time.TimeSpans
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class ConsumptionFragmentPresenter(
    val mContext: Context,
    private val view: ConsumptionFragmentContractor.View
) : ConsumptionFragmentContractor.Presenter {


    /**
     * Assigned only in loadData; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var ixneBexDataX: IxneBexDataX
    /**
     * Set by createTracks from addSeries so setupEvents animates the data series rather than the
     * background track.
     */
    private var mSeries1Index = 0
    private var mDataType: Constants.DATA_TYPE = Constants.DATA_TYPE.MOBILE
    /**
     * Filled by getExcludedAppsData; stays null until that coroutine has read the database.
     */
    private var connections: List<ExcludedAppsEntity>? = null

    /**
     * Reads the billing cycle start on the main thread, then suspends until addAppsInBackground
     * finishes on the IO dispatcher, so the log line marks completion.
     */
    override fun initAppData(appsViewModel: AppsViewModel) {
        GlobalScope.launch(Dispatchers.Main) {
            val previousCycleDate: Long = FunctionsUtils.getBillingCycle(mContext).start

            withContext(Dispatchers.IO) {
                addAppsInBackground(previousCycleDate, appsViewModel)
            }

            Log.i(TAG, "Added apps")
        }
    }

    override fun loadData() {
        ixneBexDataX = IxneBexDataX(mContext.applicationContext)

        GlobalScope.launch {
            // The window runs from the current cycle start to now; any result that is neither
            // Success nor ErrorResponse is ignored.
            var tApps = ixneBexDataX.getTopApps(TimeSpans.lastNDays(DateRangeUtils.getDaysFromCurrentCycleStart(mContext)))
            if (tApps is Success<List<TopApp>>){
                ThreadUtils.runOnUiThread {
                    setAppsDataFromResponse(tApps.get() as List<TopApp>)
                }
            }else if (tApps is ErrorResponse){
                ThreadUtils.runOnUiThread {
                    view.handleError(tApps as ErrorResponse)
                }
            }
        }
    }


    /**
     * Works on a mutable copy, sorts it by usage of the selected type, drops unwanted entries,
     * then hands it to the view.
     */
    private fun setAppsDataFromResponse(tApps: List<TopApp>) {
        val partialTopListApps = tApps.toMutableList()

        // Ordenar por los que más datos usaron
        partialTopListApps.sortWith(Comparator { usageEvent, usageEvent1 ->
            compareApps(usageEvent, usageEvent1)
        })

        // Remove apps without package name, except uid -5 and -4
        partialTopListApps.removeIf { usageEvent -> usageEvent.appDetails.packageName == "null" && usageEvent.appDetails.uid != -5 && usageEvent.appDetails.uid != -4 }
        // Only the selected type is checked: in MOBILE mode an app with zero mobile bytes but some
        // Wi-Fi bytes is removed.
        when(mDataType){
            Constants.DATA_TYPE.MOBILE -> {
                partialTopListApps.removeIf { usageEvent -> usageEvent.mobileUsage.totalBytes == 0L }

            }
            Constants.DATA_TYPE.WIFI -> {
                partialTopListApps.removeIf { usageEvent -> usageEvent.wifiUsage.totalBytes == 0L }
            }

        }


        hideLoading()
        view.setAppsData(partialTopListApps)
        // The result is never null, because every branch of getCalendarText returns a string
        // resource.
        view.setCalendarText(getCalendarText()!!)



    }

    /**
     * Sorts in descending order because app2 is compared to app1: with app1 at 500 bytes and app2
     * at 200, 200.compareTo(500) is negative, so app1 comes first.
     */
    private fun compareApps(app1: TopApp, app2: TopApp): Int{
        when(mDataType){
            Constants.DATA_TYPE.MOBILE -> {
                return app2.mobileUsage.totalBytes.compareTo(app1.mobileUsage.totalBytes)
            }
            Constants.DATA_TYPE.WIFI -> {
                return app2.wifiUsage.totalBytes.compareTo(app1.wifiUsage.totalBytes)
            }
        }
    }

    private fun getCalendarText(): String? {
        // Called first so that the days count is taken against the renewed cycle.
        DateRangeUtils.renewCycle(mContext)
        val daysToEndCycle = DateRangeUtils.getDaysToCurrentCycleEnd(mContext)
        return when {
            daysToEndCycle == 0 -> {
                mContext.getString(R.string.fragment_consumo_end_cycle_today)
            }
            // A cycle that ended 3 days ago gives -3, and abs turns that into 3 for the "days ago"
            // text.
            daysToEndCycle < 0 -> {
                mContext.getString(
                    R.string.fragment_consumo_end_cycle_days_ago,
                    abs(daysToEndCycle)
                )
            }
            else -> {
                mContext.getString(
                    R.string.fragment_consumo_end_cycle,
                    daysToEndCycle.toString()
                )
            }
        }
    }

    override fun showLoading() {
        view.showLoading()
    }

    override fun hideLoading() {
        view.hideLoading()
    }

    /**
     * The parameter shadows the mDataType field, so the branch below follows the argument, while
     * setCircleProgressBarData still reads the field.
     */
    override fun getTotalUse(mDataType: Constants.DATA_TYPE, excludedData: Long) {


        GlobalScope.launch {
           var totalDataUsage = ixneBexDataX.getTotalDataUsage(TimeSpans.lastNDays(DateRangeUtils.getDaysFromCurrentCycleStart(mContext)))


            when(totalDataUsage){
                is Success<UsageBucket> -> {
                    when(mDataType){
                        Constants.DATA_TYPE.MOBILE -> {
                            ThreadUtils.runOnUiThread {
                                // Mobile usage comes from CocoApp.getUsedDataIn, not from the
                                // fetched bucket, minus the excluded bytes.
                                setCircleProgressBarData((CocoApp.getInstance().getUsedDataIn(
                                    DateRangeUtils.getDaysFromCurrentCycleStart(
                                        mContext
                                    )) - excludedData))
                            }
                        }
                        Constants.DATA_TYPE.WIFI -> {
                            ThreadUtils.runOnUiThread {
                                // Wi-Fi usage comes from the bucket, for example 5000 total minus
                                // 1200 excluded gives 3800.
                                setCircleProgressBarData((totalDataUsage.get().wifiUsage.totalBytes - excludedData))
                            }
                        }
                    }
                }
                is ErrorResponse -> {
                    ThreadUtils.runOnUiThread {
                        view.handleError(totalDataUsage as ErrorResponse)
                    }
                }

            }

        }
    }

    private fun setCircleProgressBarData(totalUsage: Long) {
        // A stored quantity of -1, or Wi-Fi mode, shows the unlimited chart; a missing key reads
        // as 0, which is not -1, so it takes the plan chart path.
        if (SharedPreference.getValueLong(mContext, "com.veldato.coco.DATA_QUANTITY", 0) != -1L
            && mDataType != Constants.DATA_TYPE.WIFI) {
            view.setMobileChartData(
                Utils.getAvailableDataToUse(mContext, totalUsage),
                Utils.parseDataToGBString(
                    SharedPreference.getValueLong(
                        mContext,
                        "com.veldato.coco.DATA_QUANTITY",
                        0
                    ),
                    false
                )
            )
        } else {
            view.setWifiUnlimitedChartData()
        }
        // Total usage and progress are set in both branches, after the chart style is chosen.
        view.setTotalUsage(Utils.parseDataToGBString(totalUsage, true))

        view.setCircleProgressBar(totalUsage)

    }


    /**
     * Division is done on Long values before toFloat: 1500 * 100 / 4000 gives 37, not 37.5, and
     * anything at or above 100 is capped at 100.
     */
    override fun getPercent(mTotalMobileUsage: Long): Float {
        var percent =
            (mTotalMobileUsage * 100 / SharedPreference.getValueLong(
                mContext,
                "com.veldato.coco.DATA_QUANTITY",
                1
            )).toFloat()
        if (percent >= 100) {
            percent = 100f
        }
        return percent
    }

    /**
     * This only stores the type; nothing is fetched again until the next load or total-usage call.
     */
    override fun setDataType(mDataType: Constants.DATA_TYPE) {
        this.mDataType = mDataType
    }

    override fun loadConfigPlan(consumptionFragment: ConsumptionFragment) {
        // The plan is marked as not configured before navigating, so the destination sees the flag
        // already cleared.
        CocoApp.getInstance().setIsPlanConfigured(mContext, false)
        NavHostFragment.findNavController(consumptionFragment).navigate(R.id.consumption_main)
    }

    override fun getExcludedAppsData(excludedAppsViewModel: ExcludedAppsViewModel) {

        GlobalScope.launch {
            var excludedDataUse:Long = 0
            // The excluded apps list is read inside the coroutine, off the caller's thread, and
            // cached in connections.
            connections = excludedAppsViewModel.getAllData()
            val excludedPackageName =
                connections!!.map { excludedAppsEntity -> excludedAppsEntity.packageName }

            // Needs loadData to have run first, because ixneBexDataX is lateinit and would
            // throw here.
            var topExcludedApps = ixneBexDataX.getTopAppsFiltered(TimeSpans.lastNDays(DateRangeUtils.getDaysFromCurrentCycleStart(mContext)), excludedPackageName)
            // Only a Success result leads to getTotalUse, so an error here leaves the chart
            // without an update.
            if (topExcludedApps is Success< List<TopApp>>){
                for (tApp in topExcludedApps.get()){
                    Log.d("CocoLogDebug", "sas")
                    // Bytes of excluded apps are summed for the selected data type. That sum is
                    // then subtracted in getTotalUse.
                    excludedDataUse += if (mDataType == Constants.DATA_TYPE.WIFI) tApp.wifiUsage.totalBytes else tApp.mobileUsage.totalBytes
                }
                // Runs while still inside this coroutine, and getTotalUse starts another one of
                // its own, so the chart update stays asynchronous.
                getTotalUse(mDataType, excludedDataUse)
            }
        }

    }

    override fun createTracks(
        decoView: DecoView,
        interpolator: Interpolator,
        color: Int,
        secondaryColor: Int
    ) {
        // Old series are cleared so that repeated calls do not stack tracks or shift the stored
        // index.
        decoView.deleteAll()
        // Sets the chart angles to 270 and 0 before any series is added.
        decoView.configureAngles(270, 0)

        //Create background track
        decoView.addSeries(
            SeriesItem.Builder(Color.parseColor("#00000000"))
                .setRange(0f, 100f, 100f)
                .setLineWidth(view.getDimen(7f))
                .build()
        )

        //Create data series track
        val mSeries1Item: SeriesItem = SeriesItem.Builder(color, secondaryColor)
            .setRange(0f, 100f, 0f)
            .setInterpolator(interpolator)
            .setLineWidth(view.getDimen(7f))
            .setSpinDuration(3000)
            .setSpinClockwise(true)
            .build()
        mSeries1Index = decoView.addSeries(mSeries1Item)
    }

    override fun setupEvents(decoView: DecoView, mTotalMobileUsage: Long) {
        // An empty view means createTracks has not run, so there is no series for the event to
        // target.
        if (decoView.isEmpty) {
            throw IllegalStateException("Unable to add events to empty View")
        }
        // Resets the view first so that the new event starts from a reset state.
        decoView.executeReset()


        // With an unlimited plan (-1) the ring fills completely; otherwise it shows the capped
        // percentage of the plan.
        val firstWave =
            (if (SharedPreference.getValueLong(mContext, "com.veldato.coco.DATA_QUANTITY", 1) == -1L) 100f else getPercent(
                mTotalMobileUsage
            ))
        // The event moves the stored data series to firstWave after a 500 ms delay.
        decoView.addEvent(
            DecoEvent.Builder(firstWave)
                .setIndex(mSeries1Index)
                .setDelay(500)
                .build()
        )
    }


    /**
     * Navigates from the given fragment's NavController to the consumption history destination.
     */
    override fun loadHistory(consumptionFragment: ConsumptionFragment) {
        NavHostFragment.findNavController(consumptionFragment).navigate(R.id.history_consumption_data)
    }








    /**
     * TAG holds the same log tag that getExcludedAppsData writes directly as a literal.
     */
    companion object {
        private const val TAG = "CocoLogDebug"
    }


}
