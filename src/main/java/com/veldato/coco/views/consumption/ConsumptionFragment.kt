/*
 * Shows a data-consumption screen for either mobile or WiFi data: a circular usage chart, a
 * billing-cycle line and a lower block that switches between a per-app list, a history view and a
 * calculator. The fragment is the View side of a presenter contract. provideYourFragmentView
 * builds the binding, presenter and view models in a fixed order. The presenter then calls back
 * setters such as setAppsData, setCalendarText, setCircleProgressBar and hideLoading to fill the
 * views. Icon clicks go through onSelectorVisibility, which retints the three icons and swaps the
 * visible block.
 */
package com.veldato.coco.views.consumption

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldato.coco.CocoApp
import com.veldato.coco.R
import com.veldato.coco.analytics.FirebaseAnalyticsConstants
import com.veldato.coco.analytics.FirebaseAnalyticsSender
import com.veldato.coco.controlers.common.circleChart.BaseChartFragment
import com.veldato.coco.controlers.common.database.appsConsumption.AppsViewModel
import com.veldato.coco.controlers.common.database.excludedApps.ExcludedAppsViewModel
import com.veldato.coco.databinding.FragmentConsumptionMobilewifiBinding
import com.veldato.coco.utils.Constants
import com.veldato.coco.utils.DateRangeUtils
import com.veldato.coco.utils.permissions.PermissionUtils
import com.veldato.coco.views.consumption.adapters.AppsConsumptionAdapter
import com.veldato.coco.views.consumption.calculator.CalculatorHistoryData
import com.veldato.coco.views.consumption.interfaces.ConsumptionFragmentContractor
import com.veldato.coco.views.customViews.CustomTextView
import com.vodafone.netperformx.IxneBexDataX
import com.vodafone.netperformx.data.Cause
import com.vodafone.netperformx.data.ErrorResponse
import com.vodafone.netperformx.data.TopApp
import java.util.Locale

/**
 * mDataType defaults to MOBILE. It picks the header title and the type handed to the adapter, and
 * it is passed to the presenter before any data is loaded.
 */
class ConsumptionFragment(private var mDataType: Constants.DATA_TYPE = Constants.DATA_TYPE.MOBILE) :
    BaseChartFragment(), ConsumptionFragmentContractor.View {

    /**
     * Set in provideYourFragmentView and cleared in onDestroyView, so each binding!! after the
     * view is destroyed throws.
     */
    private var binding: FragmentConsumptionMobilewifiBinding? = null
    /**
     * Last total received by setCircleProgressBar, which passes it on to presenter.setupEvents.
     */
    private var mTotalMobileUsage: Long = 0
    private lateinit var presenter: ConsumptionFragmentContractor.Presenter
    private lateinit var appsConsumptionAdapter: AppsConsumptionAdapter
    private lateinit var appsViewModel: AppsViewModel
    private lateinit var excludedAppsViewModel: ExcludedAppsViewModel
    private lateinit var ixneBexDataX: IxneBexDataX

    //VIEWS
    private lateinit var rvDetails: RecyclerView
    /**
     * Shown only when loading ends; showLoading and hideLoading keep exactly one of cvDetails and
     * mLlLoading visible.
     */
    private lateinit var cvDetails: LinearLayout
    private lateinit var mTxtCalendar: TextView
    private lateinit var mTxtTotalUsage: TextView
    private lateinit var mTxtBillingData: TextView
    private lateinit var mTxtPercentNoMobile: TextView

    private lateinit var mLlLoading: LinearLayout
    private lateinit var mViewContainerAppsList: LinearLayout
    /**
     * Holds the calculator/history child fragment; only the CALCULATOR selection makes it visible,
     * and APPS hides it again.
     */
    private lateinit var mFragWMHistoryDataContainer: FragmentContainerView


    //IMAGEVIEWS
    private lateinit var mImgApps: ImageView
    private lateinit var mImgCalculator: ImageView
    private lateinit var mImgHistory: ImageView

    /**
     * Always false for this screen.
     */
    override fun isBackFragment(): Boolean {
        return false
    }

    /**
     * The order matters here. The presenter must exist before setDataType. loadViews must bind
     * mLlLoading and cvDetails before showLoading. loadListeners must create appsViewModel before
     * initAppData reads it, or the lateinit access throws. A null inflater throws at the !! cast.
     */
    override fun provideYourFragmentView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConsumptionMobilewifiBinding.inflate(inflater!!, parent, false)
        presenter = ConsumptionFragmentPresenter(requireContext(), this)
        appsConsumptionAdapter = AppsConsumptionAdapter()
        ixneBexDataX = IxneBexDataX(requireContext().applicationContext)
        presenter.setDataType(mDataType)
        loadViews()
        loadListeners()
        showLoading()
        initAppData()
        return binding!!.root
    }

    /**
     * Data is requested on every resume, but only when the phone permission is granted; the
     * screen-view analytics event is sent either way.
     */
    override fun onResume() {
        super.onResume()
        if (PermissionUtils.checkPermissionPhoneGranted(CocoApp.instance)) {
            presenter.loadData()
        }

        sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_CONSUMPTION_LIST, "CONSUMPTION_SCREEN")
    }

    /**
     * The when covers both DATA_TYPE values, so no else branch is needed.
     */
    override fun getSetHeaderTitle(): Int {
        return when (mDataType) {
            Constants.DATA_TYPE.MOBILE -> {
                R.string.title_consumo
            }
            Constants.DATA_TYPE.WIFI -> {
                R.string.title_consumo_wifi
            }
        }
    }

    /**
     * Left empty; chart events are set up through presenter.setupEvents in setCircleProgressBar
     * instead.
     */
    override fun setupEvents() {

    }

    /**
     * Left empty; chart tracks are built through presenter.createTracks in setCircleProgressBar
     * instead.
     */
    override fun createTracks() {

    }

    /**
     * The list, detail card and loading views are looked up inside viewContainerAppsList, while
     * the calendar and chart texts come straight from the binding and its included chart layout.
     */
    private fun loadViews() {
        rvDetails = binding!!.viewContainerAppsList.findViewById(R.id.rvDetailList)
        cvDetails = binding!!.viewContainerAppsList.findViewById(R.id.cvDetails)
        mLlLoading = binding!!.viewContainerAppsList.findViewById(R.id.llLoading)
        mViewContainerAppsList = binding!!.viewContainerAppsList
        mTxtCalendar = binding!!.txtCalendar
        mTxtTotalUsage = binding!!.includeChart.txtTotalUsage
        mTxtBillingData = binding!!.includeChart.txtTotalGB
        mTxtPercentNoMobile = binding!!.includeChart.txtPercentNoMobile
        rvDetails.layoutManager = LinearLayoutManager(context)
        // The list uses a vertical LinearLayoutManager and a fixed size, so item changes do not
        // relayout the RecyclerView itself.
        rvDetails.setHasFixedSize(true)

        mFragWMHistoryDataContainer =
            mViewContainerAppsList.findViewById(R.id.fragWMHistoryDataContainer)
        // The calculator/history fragment is added as a child when the container does not hold
        // one yet, inside the container bound just above.
        if (childFragmentManager.findFragmentById(com.veldato.cctbmx.R.id.fragWMHistoryDataContainer) == null) {
            childFragmentManager.beginTransaction().add(
                com.veldato.cctbmx.R.id.fragWMHistoryDataContainer,
                CalculatorHistoryData.newInstance()
            ).commit()
        }

        mImgApps = binding!!.imgApps
        mImgCalculator = binding!!.imgCalculator
        mImgHistory = binding!!.imgHistoryData

        // Each icon only forwards its selector type; all visibility and tint work happens in
        // onSelectorVisibility.
        mImgApps.setOnClickListener {
            onSelectorVisibility(Constants.CONSUMPTION_SPINNER_TYPE.APPS)
        }

        mImgHistory.setOnClickListener {
            onSelectorVisibility(Constants.CONSUMPTION_SPINNER_TYPE.HISTORY)
        }

        mImgCalculator.setOnClickListener {
            onSelectorVisibility(Constants.CONSUMPTION_SPINNER_TYPE.CALCULATOR)
        }
    }

    /**
     * Relies on loadListeners having already created appsViewModel.
     */
    private fun initAppData() {
        presenter.initAppData(appsViewModel)
    }

    /**
     * ViewModelProvider(this) scopes both view models to this fragment, so they survive
     * configuration changes of this fragment only.
     */
    private fun loadListeners() {
        appsViewModel = ViewModelProvider(this).get(AppsViewModel::class.java)
        excludedAppsViewModel = ViewModelProvider(this).get(ExcludedAppsViewModel::class.java)
    }

    /**
     * Called by the presenter with the top apps. The adapter is re-attached on each call, and both
     * branches pass the same type as mDataType. After the list is filled, the excluded-apps query
     * is started.
     */
    override fun setAppsData(responseListApps: List<TopApp>) {
        rvDetails.adapter = appsConsumptionAdapter
        when (mDataType) {
            Constants.DATA_TYPE.MOBILE -> {
                appsConsumptionAdapter.setCustomUsageStatsList(
                    responseListApps,
                    requireContext(),
                    Constants.DATA_TYPE.MOBILE
                )
            }
            Constants.DATA_TYPE.WIFI -> {
                appsConsumptionAdapter.setCustomUsageStatsList(
                    responseListApps,
                    requireContext(),
                    Constants.DATA_TYPE.WIFI
                )
            }

        }
        // The lookup runs on the fragment's root view; when view is null, nothing is attached and
        // only the calendar listener below is set.
        if (view?.findViewById<View>(R.id.txtTotalGB) != null) {
            view?.findViewById<CustomTextView>(R.id.txtTotalGB)?.setOnClickListener {
                presenter.loadConfigPlan(this)
            }
        }

        // Tapping either the total-GB text or the calendar line opens the plan configuration
        // through the presenter.
        mTxtCalendar.setOnClickListener {
            presenter.loadConfigPlan(this)
        }

        presenter.getExcludedAppsData(excludedAppsViewModel)
    }

    /**
     * The cycle is renewed before the days to its end are counted, so diffDays refers to the
     * current cycle. A label is appended only when a default plan is configured or the cycle end
     * has passed (diffDays < 0). Otherwise the plain value stays.
     */
    override fun setCalendarText(value: String) {
        mTxtCalendar.text = value

        DateRangeUtils.renewCycle(CocoApp.instance)
        val diffDays = DateRangeUtils.getDaysToCurrentCycleEnd(CocoApp.instance)

        if (CocoApp.instance.isDefaultPlanConfigured() == true || diffDays < 0) {

            // The label is go_to_plan when a plan is configured, else update_recharge, and is
            // upper-cased with Locale.ROOT so the result does not depend on the device language.
            mTxtCalendar.text = StringBuilder().append(mTxtCalendar.text).append(" - ").append(
                (if (CocoApp.instance.isDefaultPlanConfigured() == true) getString(R.string.go_to_plan)
                else getString(R.string.update_recharge)).uppercase(Locale.ROOT)).toString()

            val optional = mTxtCalendar.text

            val spannable = SpannableString.valueOf(optional)

            // The highlighted part starts after the first dash
            val limitIndex = mTxtCalendar.text.toString().split("-")[0].length

            // The colour span is applied only while a context is attached; the bold span below is
            // applied in any case.
            context?.resources?.let {
                spannable.setSpan(
                    ForegroundColorSpan(it.getColor(R.color.bar_quality_bad)),
                    limitIndex + 1,
                    mTxtCalendar.text.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                limitIndex + 1,
                mTxtCalendar.text.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            mTxtCalendar.text = spannable
        }
    }

    /**
     * For unlimited WiFi, the billing text shows the infinite label at 18sp and the percent text
     * is removed from the layout.
     */
    override fun setWifiUnlimitedChartData() {
        mTxtBillingData.text = getString(R.string.fragment_consumo_infinite)
        mTxtBillingData.textSize = 18F
        mTxtPercentNoMobile.visibility = View.GONE

        try {
            view?.findViewById<CustomTextView>(R.id.txtTotalUsage)?.gravity = Gravity.CENTER
        } catch (e: Exception) {
        }
    }

    /**
     * dataValue is parsed as HTML in legacy mode. The 12sp size resets the 18sp set by
     * setWifiUnlimitedChartData.
     */
    override fun setMobileChartData(userDataPercentValue: String, dataValue: String) {
        mTxtPercentNoMobile.text = userDataPercentValue
        mTxtBillingData.text = HtmlCompat.fromHtml(dataValue, HtmlCompat.FROM_HTML_MODE_LEGACY)
        mTxtBillingData.textSize = 12F
    }

    override fun setTotalUsage(dataValue: String) {
        mTxtTotalUsage.text = HtmlCompat.fromHtml(dataValue, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The total is stored even when the view is gone. The chart is only touched while binding is
     * non-null. Tracks are created first, with colours running from excellent to low, and events
     * that use the stored total are set up afterwards.
     */
    override fun setCircleProgressBar(totalUsage: Long) {
        mTotalMobileUsage = totalUsage

        if (binding != null) {
            presenter.createTracks(
                binding!!.includeChart.dynamicArcViewUsage,
                LinearInterpolator(),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.bar_quality_excellent
                ), //bar_quality_excellent - bar_quality_low
                ContextCompat.getColor(requireContext(), R.color.bar_quality_low)
            )

            presenter.setupEvents(
                binding!!.includeChart.dynamicArcViewUsage,
                mTotalMobileUsage
            )
        }

    }

    /**
     * Only logs the error; the loading state and the views are left unchanged.
     */
    override fun handleError(result: ErrorResponse<Cause>) {
        val cause = result.error
        // A Cause.NonRecoverableProblem logs its stack trace; any other Cause logs its own text.
        val problem = cause as? Cause.NonRecoverableProblem
        val throwable = problem?.throwable
        val errorText = throwable?.stackTraceToString() ?: cause.toString()
        Log.d("CocoLogDebug", "sas " + errorText)
   }

    override fun showLoading() {
        mLlLoading.visibility = View.VISIBLE
        cvDetails.visibility = View.GONE
    }

    override fun hideLoading() {
        mLlLoading.visibility = View.GONE
        cvDetails.visibility = View.VISIBLE
    }

    /**
     * Delegates to the base fragment's getDimension so the presenter can scale sizes without a
     * context.
     */
    override fun getDimen(base: Float): Float {
        return getDimension(base)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Every branch first resets all three icon tints, then highlights the selected one. APPS and
     * CALCULATOR swap visibility between the apps list and the history container and set the block
     * title. HISTORY leaves both the visibility and the title to presenter.loadHistory.
     */
    private fun onSelectorVisibility(typeValue: Constants.CONSUMPTION_SPINNER_TYPE) {
        when (typeValue) {
            Constants.CONSUMPTION_SPINNER_TYPE.APPS -> {
                setDefaultIconsState()
                setPressedIconState(mImgApps)
                binding!!.viewContainerAppsList.findViewById<View>(R.id.includeAppsConsumption).visibility =
                    View.VISIBLE
                mFragWMHistoryDataContainer.visibility = View.GONE
                setBlockTitle(Constants.CONSUMPTION_SPINNER_TYPE.APPS.type)

                sendAnalytics(
                    FirebaseAnalyticsConstants.EVENT_TYPE.TRE_CONSUMPTION_LIST,
                    "CONSUMPTION_SCREEN"
                )
            }
            Constants.CONSUMPTION_SPINNER_TYPE.HISTORY -> {
                setDefaultIconsState()
                setPressedIconState(mImgHistory)
                presenter.loadHistory(this)

                sendAnalytics(
                    FirebaseAnalyticsConstants.EVENT_TYPE.TRE_CONSUMPTION_HISTORIC,
                    "CONSUMPTION_SCREEN"
                )
            }
            Constants.CONSUMPTION_SPINNER_TYPE.CALCULATOR -> {
                setDefaultIconsState()
                setPressedIconState(mImgCalculator)
                mFragWMHistoryDataContainer.visibility = View.VISIBLE
                binding!!.viewContainerAppsList.findViewById<View>(R.id.includeAppsConsumption).visibility =
                    View.GONE

                setBlockTitle(Constants.CONSUMPTION_SPINNER_TYPE.CALCULATOR.type)
                sendAnalytics(
                    FirebaseAnalyticsConstants.EVENT_TYPE.TRE_CONSUMPTION_CALCULATOR,
                    "CONSUMPTION_SCREEN"
                )
            }

        }
    }

    /**
     * The title text is the selector enum's type string.
     */
    private fun setBlockTitle(value: String) {
        binding!!.txtConsumptionDownBlockTitle.text = value
    }

    /**
     * Puts all three icons back to the unselected tint, so only one icon is highlighted after
     * setPressedIconState.
     */
    private fun setDefaultIconsState() {
        mImgApps.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.circle_shadow_dark
            )
        )
        mImgCalculator.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.circle_shadow_dark
            )
        )
        mImgHistory.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.circle_shadow_dark
            )
        )
    }

    private fun setPressedIconState(item: ImageView) {
        item.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.text_color_permission
            )
        )
    }

    /**
     * Default parameters, holding the fragment name and summary, are set before each event, so
     * every event from this screen carries them.
     */
    private fun sendAnalytics(
        eventType: FirebaseAnalyticsConstants.EVENT_TYPE,
        summary: String
    ) {
        FirebaseAnalyticsSender.setDefaultParams("ConsumptionFragment", summary)
        FirebaseAnalyticsSender.sendAnalyticsEvent(eventType.type)
    }
}
