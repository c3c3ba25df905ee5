/*
 * Shows the device's mobile and Wi-Fi coverage: a circular gauge for the live signal in dBm, four
 * bars for 2G to 5G, and each technology's share of connected time, all read from the connectivity
 * database. After the view is created and permissions and location are checked, setListeners
 * registers a phone-state listener. Its readings flow through setDataDbm into the gauge, the
 * quality label and a delayed database refresh. setMedia averages stored signal values per
 * technology into the media fields, while setPercentData sums stored elapsed seconds into the secs
 * fields. Both run in lifecycleScope and redraw bars or texts when done. A spinner switches the
 * bars between signal and time-share modes, and a dialog limits the averages to a chosen date
 * range.
 */
package com.veldato.coco.views.main

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.veldato.circularchart.DecoView
import com.veldato.circularchart.charts.SeriesItem
import com.veldato.circularchart.charts.SeriesLabel
import com.veldato.circularchart.events.DecoEvent
import com.veldato.coco.CocoApp
import com.veldato.coco.R
import com.veldato.coco.analytics.FirebaseAnalyticsConstants
import com.veldato.coco.analytics.FirebaseAnalyticsSender
import com.veldato.coco.controlers.common.circleChart.BaseChartFragment
import com.veldato.coco.controlers.common.database.connectivity.ConnectivityEntity
import com.veldato.coco.controlers.common.database.connectivity.ConnectivityViewModel
import com.veldato.coco.databinding.MainCoverageFragmentBinding
import com.veldato.coco.utils.Constants
import com.veldato.coco.utils.DateRange
import com.veldato.coco.utils.DateRangeUtils
import com.veldato.coco.utils.FunctionsUtils
import com.veldato.coco.utils.LocationUtils
import com.veldato.coco.utils.MyPhoneStateListener
import com.veldato.coco.utils.NetworkUtil
import com.veldato.coco.utils.StrengthCoverageUtils
import com.veldato.coco.utils.permissions.PermissionUtils
import com.veldato.coco.views.customViews.ButtonFont
import com.veldato.coco.views.customViews.CustomTextView
import com.veldato.coco.views.customViews.spinners.ElapsedTimeListAdapter
import com.veldato.coco.views.customViews.spinners.ElapsedTimeModel
import com.veldato.coco.views.main.interfaces.DataFragmentContractor
import com.veldato.coco.views.myDeviceInfo.WifiData
import com.veldato.coco.views.permissionRequestGrouped.PermissionRequestGrouped

import java.util.Locale

import kotlin.math.abs

import kotlinx.coroutines.launch

/**
 * Acts as its own spinner listener (onItemSelected), Wi-Fi data listener, dialog-dismiss listener
 * and the view side of DataFragmentContractor, so the presenter built in onCreateView calls back
 * into loadChartNumber and removeChartNumbers.
 */
class DataFragment : BaseChartFragment(), AdapterView.OnItemSelectedListener, WifiData.WifiDataListener,
    DialogInterface.OnDismissListener, DataFragmentContractor.View {
    /**
     * Rows last loaded by setMedia, either for the selected range or for the whole database; they
     * are folded into the media fields.
     */
    private var medias: List<ConnectivityEntity>? = null
    /**
     * Range chosen in the elapsed-time dialog; null means all data. The delayed refresh in
     * setTechnologyData reuses it, so later refreshes keep the user's choice.
     */
    private var selectedRange: DateRange? = null
    /**
     * Running signal value per technology built by mediaByType. 0 means no reading yet, and
     * clearMedias resets all four to it.
     */
    var media2G = 0
    var media3G = 0
    var media4G = 0
    var media5G = 0
    /**
     * Kept so onDestroy can unregister the same instance from telephonyManager.
     */
    var psListener: MyPhoneStateListener? = null
    /**
     * Scratch index overwritten while series and events are built; createTracks leaves it at -1
     * when done.
     */
    private var mSeries1Index = -1
    /**
     * Rows from the last setPercentData query, always the whole database regardless of
     * selectedRange.
     */
    private var connections: List<ConnectivityEntity>? = null
    /**
     * Seconds spent on each technology, summed by elementsByType. They are reset to 0 at the start
     * of every setPercentData run, so totals never carry over between queries.
     */
    var secs2G = 0F
    var secs3G = 0F
    var secs4G = 0F
    var secs5G = 0F
    var secsWifi = 0F
    private lateinit var connectivityViewModel: ConnectivityViewModel
    lateinit var root: View
    lateinit var wifiThread: Thread
    /**
     * The spinner's current tab view; setMedia compares it by reference against txtQuality and
     * txtTech to choose which bar mode to redraw.
     */
    private var presentTab: View? = null
    /**
     * False until the gauge's tracks exist. The refresh button sets it back to false so the next
     * reading rebuilds the tracks instead of animating the old ones.
     */
    private var isCreatedTrack: Boolean = false
    /**
     * The hosting activity, set in loadViews and used for location checks and network class
     * lookups.
     */
    var acti: Context? = null
    var telephonyManager: TelephonyManager? = null
    /**
     * Sum of 2G to 5G seconds only; Wi-Fi is left out, so it is the denominator for per-technology
     * mobile shares.
     */
    var totalSecs = 0F
    private lateinit var presenter: DataFragmentContractor.Presenter

    /**
     * Position 0 shows signal strength and position 1 shows coverage by technology. Any other
     * position changes nothing, so presentTab keeps its previous value.
     */
    override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, pos: Int, id: Long) {
        Log.d("CocoLogDebug", "")
        when(pos) {
            0 -> {
                onTabSelected(Constants.TECH_SPINNER_TYPE.SIGNAL)
                presentTab = view?.findViewById(R.id.txtQuality)
            }
            1 -> {
                onTabSelected(Constants.TECH_SPINNER_TYPE.COVERAGE)
                presentTab = view?.findViewById(R.id.txtTech)
            }
            else -> { }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        Log.d("CocoLogDebug", "")
    }

    /**
     * Exposes a fixed class name string for callers outside this fragment.
     */
    companion object {
        const val className = "MainActivity - DataFragment"
    }

    //views
    lateinit var mLayRefreshCircle: LinearLayout
    /**
     * View references filled in loadViews. They are lateinit, so touching any of them before
     * onViewCreated throws.
     */
    lateinit var mFragDeviceContainer: FragmentContainerView
    lateinit var mFragWifiContainer: FragmentContainerView
    lateinit var mLayConsBarsContainer: ConstraintLayout
    lateinit var mPermissionNeededAlert: ConstraintLayout
    lateinit var mWarningAnim: LottieAnimationView
    lateinit var mWarningAnimMin: LottieAnimationView
    lateinit var mWarningAnimWifi: LottieAnimationView
    lateinit var mTxtPermissionNeededBlurred: CustomTextView
    lateinit var mTxtPermissionType: CustomTextView
    lateinit var mBtnActivate: ButtonFont
    lateinit var mTechSpinner: Spinner
    lateinit var mLow: CustomTextView
    lateinit var mMedium: CustomTextView
    lateinit var mGood: CustomTextView
    lateinit var mExcellent: CustomTextView
    /**
     * Non-null only between onCreateView and onDestroyView; delayed callbacks check it before use.
     */
    private var binding: MainCoverageFragmentBinding? = null
    lateinit var mLayLocationPermissionInfo: LinearLayout

    /**
     * Returns the binding created in onCreateView, so it must not be called before that or after
     * onDestroyView.
     */
    override fun provideYourFragmentView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding!!.root
    }

    /**
     * The presenter is built here with this fragment as its view, before any listener can call it.
     * Both analytics events are sent again each time the view is recreated.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanseState: Bundle?): View? {
        binding = MainCoverageFragmentBinding.inflate(inflater,parent,false)
        presenter = DataFragmentPresenter(requireContext(),this)
        root = binding!!.root
        setCustomValues()
        sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_TAB_COVERAGE, "COVERAGE_TAB")
        sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_MOBILE_COVERAGE, "CONSUMPTION_TYPE")
        return binding!!.root
    }

    /**
     * loadViews must run first, because every later step reads the lateinit view fields and acti.
     * Even without permissions, setListeners still runs after the blurred state is shown, so the
     * screen is wired either way.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadViews()
        setCalendarTime()
        // If permissions are not granted show the permission needed advice.
        if (!PermissionUtils.checkPermissionsGranted(CocoApp.instance)) {
            enableBlurredData()
            setListeners()
        }else {
            // If permissions are granted -> check that the GPS is enabled.
            val isLocationOn = LocationUtils.isLocationEnabled(acti!!)!!
            if (isLocationOn) {
                // If there is access to the GPS.
                setListeners()
                sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_PERMISSION_GRANTED, "5_MAIN_PERMISSONS_ALLOWED")
            } else {
                // If there is no access to the GPS, activate it.
                checkLocation()
            }
        }

    }

    // If a permission is missing, hide the data and show the permission needed advice.
    private fun enableBlurredData() {
        // Hides the refresh circle so no signal data is visible while a permission is missing.
        mLayRefreshCircle.visibility = View.INVISIBLE
        // Animate warning icon.
        Handler(Looper.getMainLooper()).postDelayed({
            mWarningAnim.playAnimation()
            mWarningAnimMin.playAnimation()
        }, 500)
        mPermissionNeededAlert.visibility = View.VISIBLE
        // Dynamic text changes for each Top notification alert
        if (!PermissionUtils.checkPermissionPhoneGranted(CocoApp.instance)) {
            // If READ_PHONE_STATE permission is needed.
            mTxtPermissionNeededBlurred.text =
                getString(R.string.permission_needed_in_main_phone)
            mTxtPermissionType.text = getString(R.string.permission_needed_in_main_activate_phone)
        } else {
            // If LOCATION permission is needed.
            mTxtPermissionNeededBlurred.text =
                getString(R.string.permission_needed_in_main_location)
            mTxtPermissionType.text = getString(R.string.permission_needed_in_main_activate_location)
        }
        // Open settings app details.
        val btnActivate = getView()?.findViewById(R.id.btnActivate) as ButtonFont
        // Opens this app's details page in system settings and finishes the activity, so the
        // screen is built again when the user comes back.
        btnActivate.setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.data = uri
            startActivity(intent)
            requireActivity().finish()
            sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_PERMISSION_GRANTED, "5_MAIN_PERMISSONS_SETTINGS_PRESSED")
        }
    }

    private fun loadViews() {
        // The activity is stored as a Context for later location and network class calls.
        this.acti = activity as Context
        // Elements shown when a permission is needed.
        mWarningAnim = root.findViewById(R.id.warningAnim) as LottieAnimationView
        mWarningAnimMin = root.findViewById(R.id.warningAnimMin) as LottieAnimationView
        mWarningAnimWifi = root.findViewById(R.id.warningAnimWifi) as LottieAnimationView
        mLayConsBarsContainer = root.findViewById(R.id.layConsBarsContainer) as ConstraintLayout
        mPermissionNeededAlert = root.findViewById(R.id.permissionNeededAlert) as ConstraintLayout
        mTxtPermissionNeededBlurred =
            root.findViewById(R.id.txtPermissionNeededBlurred) as CustomTextView
        mTxtPermissionType = root.findViewById(R.id.txtPermissionType) as CustomTextView
        mBtnActivate = root.findViewById(R.id.btnActivate) as ButtonFont

        mLayRefreshCircle = root.findViewById(R.id.layRefreshCircle) as LinearLayout
        mFragDeviceContainer = root.findViewById(R.id.fragDeviceContainer) as FragmentContainerView
        mFragWifiContainer = root.findViewById(R.id.fragWifiContainer) as FragmentContainerView
        mTechSpinner = root.findViewById(R.id.techSpinner) as Spinner
        mLayLocationPermissionInfo = binding!!.layLocationPermissionInfo
        // Quality label views
        mLow = binding!!.includeDevice.txtLow
        mMedium = binding!!.includeDevice.txtMedium
        mGood = binding!!.includeDevice.txtGood
        mExcellent = binding!!.includeDevice.txtExcellent
    }

    /**
     * Sets the calendar label to "today" as the default range. Any failure, such as the view being
     * missing, is only logged.
     */
    private fun setCalendarTime() {
        try {
            val elapsedTime =  view?.findViewById(R.id.txtCalendar) as CustomTextView
            elapsedTime.text = String.format(getString(R.string.main_activity_elapsed_time_dialog),
                getString(R.string.main_activity_elapsed_time_dialog_today))
        } catch (ex: Exception) {
            Log.d("CocoLogDebug", "HORROR!")
        }
    }

    /**
     * Order matters: the ViewModel must be assigned before setPercentData and setMedia, which
     * query it right away. Each signal reading is shown one second after it arrives, on the main
     * thread.
     */
    private fun setListeners() {
        telephonyManager =
            requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // This listener will return the Signal's dBm.
        psListener = MyPhoneStateListener(
            activity,
            telephonyManager) { strength ->
                val signalMediaCall =  Handler(Looper.getMainLooper())
                signalMediaCall.postDelayed({
                    setDataDbm(strength.toString())
                }, 1000)
            }
        telephonyManager!!.listen(
            psListener,
            PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
        )
        // Connectivity viewmodel
        connectivityViewModel = ViewModelProvider(this)[ConnectivityViewModel::class.java]
        // Tech Tab Spinner
        val adapter: ArrayAdapter<CharSequence> =
            ArrayAdapter.createFromResource(requireContext(), R.array.tech_entries, R.layout.spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mTechSpinner.adapter = adapter
        mTechSpinner.onItemSelectedListener = this
        // Set device signal status.
        setDataDbm("")
        // Set coverage percentage for each tab
        setPercentData()
        // Set technology's data
        setTechnologyData()
        // Null loads averages from every stored row, not a date range.
        setMedia(null)

        // Pick an elapsed time listener
        val elapsedTime =  view?.findViewById(R.id.txtCalendar) as CustomTextView
        elapsedTime.setOnClickListener {
            showDialog()
        }

        val imgRefresh =  view?.findViewById(R.id.imgRefresh) as ImageView
        // Clearing the flag makes the next signal reading rebuild the gauge tracks. setPercentData
        // then reloads the time totals and the percentage texts.
        imgRefresh.setOnClickListener {
            isCreatedTrack = false
            setPercentData()
        }

        val imgMobileData =  view?.findViewById(R.id.imgMobileData) as ImageView
        imgMobileData.setOnClickListener {
            // setWifiDataVisibility(false) leaves the Wi-Fi chart showing. The
            // circleChartVisibility(circle_chart) call below must come after it, because the last
            // visibility call wins.
            setWifiDataVisibility(false)
            updateHeaderTitle(R.string.main_activity_coverage_mobile)
            val mobile =  view?.findViewById(R.id.imgMobileData) as ImageView
            mobile.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.text_color_permission))
            val wifi =  view?.findViewById(R.id.imgWifiData) as ImageView
            wifi.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.circle_shadow_dark))
            setTechnologyData()
            circleChartVisibility(R.layout.circle_chart)
            sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_MOBILE_COVERAGE, "CONSUMPTION_TYPE")
        }

        val imgWifiData =  view?.findViewById(R.id.imgWifiData) as ImageView
        // Swaps the button tints and loads a fresh WifiData child that reports back to this
        // fragment. The transaction is committed asynchronously, while showWifiData reads the
        // Wi-Fi signal immediately.
        imgWifiData.setOnClickListener {
            val wifi =  view?.findViewById(R.id.imgWifiData) as ImageView
            wifi.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.text_color_permission))
            val mobile =  view?.findViewById(R.id.imgMobileData) as ImageView
            mobile.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.circle_shadow_dark))
            // Show the Wifi data fragment
            childFragmentManager.beginTransaction().replace(R.id.fragWifiContainer, WifiData.newInstance(this)).commit()
            showWifiData()
            setWifiDataVisibility(true)
            updateHeaderTitle(R.string.main_activity_coverage_wifi)
            sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_WIFI_COVERAGE, "CONSUMPTION_TYPE")
        }

        // Location info button.
        binding!!.imgLocationInfo.setOnClickListener {
            mLayLocationPermissionInfo.bringToFront()
            mLayLocationPermissionInfo.visibility = View.VISIBLE
        }

        // Close button.
        binding!!.includeLocationInfo.imgCloseLocationInfo.setOnClickListener {
            mLayLocationPermissionInfo.visibility = View.GONE
        }

        // Go to settings
        binding!!.includeLocationInfo.btnGoToSettings.setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }

    /**
     * Fills the Wi-Fi gauge from the current Wi-Fi reading. The refresh and max-value rows are
     * hidden because this gauge has no refresh action.
     */
    private fun showWifiData() {
        // Wifi data section.
        val wifiData = root.findViewById<View>(R.id.includeWifiChart)
        val technology = wifiData.findViewById<CustomTextView>(R.id.txtTechnology)
        val wifiDbm = wifiData.findViewById<CustomTextView>(R.id.txtSignal)
        val wifiQuality = wifiData.findViewById<CustomTextView>(R.id.txtQualityCircle)
        // Label that will be hidden.
        val minValue = wifiData.findViewById<CustomTextView>(R.id.txtMinValue)
        val maxValue = wifiData.findViewById<CustomTextView>(R.id.txtMaxValue)
        val dv = wifiData.findViewById<DecoView>(R.id.dynamicArcView1)
        // Elements that will be hidden.
        val refresh = wifiData.findViewById<LinearLayout>(R.id.layRefreshCircle)
        val max = wifiData.findViewById<LinearLayout>(R.id.layMaxValue)

        technology.text = getString(R.string.main_activity_plus_info_wifi)
        refresh.visibility = View.GONE
        max.visibility = View.GONE

        // Current WiFi signal
        val wifiDetail = NetworkUtil.getWifiSignal(requireContext())
        // A reading whose absolute value is 127 is shown as the uppercase "no data" text; in that
        // case the quality label is left unchanged.
        if (abs(wifiDetail) == 127) {
            val noData = getString(R.string.main_activity_no_data).uppercase(Locale.getDefault())
            wifiDbm.text = noData
        } else {
            wifiDbm.text = HtmlCompat.fromHtml("$wifiDetail<small> dBm</small>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            wifiQuality.text = StrengthCoverageUtils.getNetworkQualityName(Constants.CONNECTION_TYPE.WIFI, wifiDetail)
        }
    }

    // Control which Layout (mobile/Wifi) data will be displayed
    override fun setWifiDataVisibility(isVisible: Boolean) {
        showWifiSection(isVisible)
        circleChartVisibility(Constants.DATA_TYPE.WIFI.type)
    }

    // Control which Wifi data will be display
    private fun showWifiSection(isActive: Boolean) {
        if (isActive) {
            view?.findViewById<LinearLayout>(R.id.viewContainerLinear)!!.visibility = View.GONE
        } else {
            mFragWifiContainer.removeAllViews()
            view?.findViewById<LinearLayout>(R.id.viewContainerLinear)!!.visibility = View.VISIBLE
        }

    }

    /**
     * Only the device-data layout id has an effect; any other id is ignored.
     */
    private fun deviceStrengthVisibility(layoutId: Int) {
        if (layoutId == R.layout.my_device_data_fragment) {
            view?.findViewById<View>(R.id.includeDevice)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Takes either a layout id or the Wi-Fi data type value and shows the matching chart. The
     * Wi-Fi branch does not touch the sections chart, and an unmatched value changes nothing.
     */
    private fun circleChartVisibility(layoutId: Int) {
        if (layoutId == R.layout.circle_chart) {
            view?.findViewById<View>(R.id.includeChart)!!.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.includeChartSections)!!.visibility = View.GONE
            view?.findViewById<View>(R.id.includeWifiChart)!!.visibility = View.GONE
        } else if (layoutId == R.layout.circle_chart_sections) {
            view?.findViewById<View>(R.id.includeChart)!!.visibility = View.GONE
            view?.findViewById<View>(R.id.includeChartSections)!!.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.includeWifiChart)!!.visibility = View.GONE
        } else if (layoutId == Constants.DATA_TYPE.WIFI.type) {
            view?.findViewById<View>(R.id.includeWifiChart)!!.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.includeChart)!!.visibility = View.GONE
        }
    }

    /**
     * Asks LocationUtils to turn location on only when it is currently off; the outcome comes back
     * through onActivityResult.
     */
    private fun checkLocation() {
        // Check that access has been granted
        val isLocationOn = LocationUtils.isLocationEnabled(acti!!)!!
        if (!isLocationOn) {
            LocationUtils.enableLocation(acti!!)
        }
    }

    /**
     * The signal tab also restores the device-strength block and the main gauge. The coverage tab
     * changes only the bars and their labels.
     */
    private fun onTabSelected(techViewType: Constants.TECH_SPINNER_TYPE) {
        when (techViewType) {
            Constants.TECH_SPINNER_TYPE.SIGNAL -> {
                view?.findViewById<CustomTextView>(R.id.txtQualitysignal)!!.text = getString(R.string.main_activity_tech)
                setProgressBarsData(false)
                deviceStrengthVisibility(R.layout.my_device_data_fragment)
                circleChartVisibility(R.layout.circle_chart)
                changeBarsQualityLabel(Constants.TECH_SPINNER_TYPE.SIGNAL)
            }

            Constants.TECH_SPINNER_TYPE.COVERAGE -> {
                setProgressBarsData(true)
                view?.findViewById<CustomTextView>(R.id.txtQualitysignal)!!.text = getString(R.string.main_activity_coverage_by_tech)
                changeBarsQualityLabel(Constants.TECH_SPINNER_TYPE.COVERAGE)
            }

            else -> {}
        }
    }

    /**
     * In coverage mode the labels become fixed scale marks from 0% to 100%, in place of the signal
     * quality names.
     */
    private fun changeBarsQualityLabel(valueType: Constants.TECH_SPINNER_TYPE) {
        when(valueType) {
            Constants.TECH_SPINNER_TYPE.SIGNAL -> {
                mLow.text = requireContext().getString(R.string.main_activity_low_lower)
                mMedium.text = requireContext().getString(R.string.main_activity_bad_lower)
                mGood.text = requireContext().getString(R.string.main_activity_good_lower)
                mExcellent.text = requireContext().getString(R.string.main_activity_excellent_lower)
            }

            Constants.TECH_SPINNER_TYPE.COVERAGE -> {
                mLow.text = "0%"
                mMedium.text = "25%"
                mGood.text = "75%"
                mExcellent.text = "100%"
            }

            else -> {}
        }
    }

    /**
     * Two modes share the same four bars. Signal mode (false) maps each averaged dBm to a percent
     * and color through StrengthCoverageUtils and shows the dBm text. Sections mode (true) shows
     * each technology's share of totalSecs in fixed per-technology colors; for example, secs4G 90
     * and secs3G 30 with totalSecs 120 give 75.0 and 25.0.
     */
    private fun setProgressBarsData(isSections: Boolean) {
        try {
            val bar5G =  view?.findViewById(R.id.progressBar5G) as TextRoundCornerProgressBar
            bar5G.enableAnimation()
            val bar4G =  view?.findViewById(R.id.progressBar4G) as TextRoundCornerProgressBar
            bar4G.enableAnimation()
            val bar3G =  view?.findViewById(R.id.progressBar3G) as TextRoundCornerProgressBar
            bar3G.enableAnimation()
            val bar2G =  view?.findViewById(R.id.progressBar2G) as TextRoundCornerProgressBar
            bar2G.enableAnimation()
            // Bar percentage validation
            val progress5G =
                StrengthCoverageUtils.getNetworkQualityPercent(Constants.CONNECTION_TYPE.CONNECTION_5G, media5G)
            val progress4G =
                StrengthCoverageUtils.getNetworkQualityPercent(Constants.CONNECTION_TYPE.CONNECTION_4G, media4G)
            val progress3G =
                StrengthCoverageUtils.getNetworkQualityPercent(Constants.CONNECTION_TYPE.CONNECTION_3G, media3G)
            val progress2G =
                StrengthCoverageUtils.getNetworkQualityPercent(Constants.CONNECTION_TYPE.CONNECTION_2G, media2G)

            // If Signal tab is called.
            if (!isSections) {
                // Bar color validation
                val color2G =
                    StrengthCoverageUtils.getNetworkQualityColor(Constants.CONNECTION_TYPE.CONNECTION_2G, media2G)
                val bar2G =  view?.findViewById(R.id.progressBar2G) as TextRoundCornerProgressBar
                val bar2Gvalues = String.format(getString(R.string.main_activity_dbm), media2G.toString())
                setBarData(color2G, bar2G, progress2G, bar2Gvalues)
                // Bar color validation
                val color3G =
                    StrengthCoverageUtils.getNetworkQualityColor(Constants.CONNECTION_TYPE.CONNECTION_3G, media3G)
                val bar3G =  view?.findViewById(R.id.progressBar3G) as TextRoundCornerProgressBar
                val bar3Gvalues = String.format(getString(R.string.main_activity_dbm), media3G.toString())
                setBarData(color3G, bar3G, progress3G, bar3Gvalues)
                // Bar color validation
                val color4G =
                    StrengthCoverageUtils.getNetworkQualityColor(Constants.CONNECTION_TYPE.CONNECTION_4G, media4G)
                val bar4G =  view?.findViewById(R.id.progressBar4G) as TextRoundCornerProgressBar
                val bar4Gvalues = String.format(getString(R.string.main_activity_dbm), media4G.toString())
                setBarData(color4G, bar4G, progress4G, bar4Gvalues)
                // Bar color validation
                val color5G =
                    StrengthCoverageUtils.getNetworkQualityColor(Constants.CONNECTION_TYPE.CONNECTION_5G, media5G)
                val bar5G =  view?.findViewById(R.id.progressBar5G) as TextRoundCornerProgressBar
                val bar5Gvalues = String.format(getString(R.string.main_activity_dbm), media5G.toString())
                setBarData(color5G, bar5G, progress5G, bar5Gvalues)
            } else { // If Technology tab is called.
                // 2G media.
                val bar2G =  view?.findViewById(R.id.progressBar2G) as TextRoundCornerProgressBar
                val bar2Gvalue = getPercentToFloat(getPercent(secs2G, totalSecs))
                val bar2Gvalues = String.format(
                    getString(R.string.main_activity_percent),
                    getPercentToFloat(getPercent(secs2G, totalSecs))
                )
                setBarData(R.color.bar_2g_tech, bar2G, bar2Gvalue, bar2Gvalues)
                // 3G media.
                val bar3G =  view?.findViewById(R.id.progressBar3G) as TextRoundCornerProgressBar
                val bar3Gvalue = getPercentToFloat(getPercent(secs3G, totalSecs))
                val bar3Gvalues = String.format(
                    getString(R.string.main_activity_percent),
                    getPercentToFloat(getPercent(secs3G, totalSecs))
                )
                setBarData(R.color.bar_3g_tech, bar3G, bar3Gvalue, bar3Gvalues)
                // 4G media.
                val bar4G =  view?.findViewById(R.id.progressBar4G) as TextRoundCornerProgressBar
                val bar4Gvalue = getPercentToFloat(getPercent(secs4G, totalSecs))
                val bar4Gvalues = String.format(
                    getString(R.string.main_activity_percent),
                    getPercentToFloat(getPercent(secs4G, totalSecs))
                )
                setBarData(R.color.bar_4g_tech, bar4G, bar4Gvalue, bar4Gvalues)
                // 5G media.
                val bar5G =  view?.findViewById(R.id.progressBar5G) as TextRoundCornerProgressBar
                val bar5Gvalue = getPercentToFloat(getPercent(secs5G, totalSecs))
                val bar5Gvalues = String.format(
                    getString(R.string.main_activity_percent),
                    getPercentToFloat(getPercent(secs5G, totalSecs))
                )
                setBarData(R.color.bar_5g_tech, bar5G, bar5Gvalue, bar5Gvalues)
            }
        } catch (ex: NullPointerException) {
            Log.e("CocoLogDebug", "setProgressBarsData - The bars is null")
        }

    }

    // Generate and display bars with it's colors and data.
    private fun setBarData(color: Int, bar: TextRoundCornerProgressBar, progressValue: Float, valueData: String?) {

        bar.progress = progressValue
        bar.progressText = valueData
        if (progressValue >= 90f) {
            bar.setTextProgressColor(ContextCompat.getColor(requireContext(), R.color.background_light_white))
        } else {
            bar.setTextProgressColor(ContextCompat.getColor(requireContext(), R.color.text_color_dark))
        }
        bar.progressColor = ContextCompat.getColor(requireActivity(), color)
    }

    /**
     * Runs on lifecycleScope, so it stops with the fragment. The averages are rebuilt from scratch
     * each time, and the bars are redrawn in the mode that matches presentTab; with no tab chosen
     * yet it uses signal mode.
     */
    private fun setMedia(selectedTime: DateRange?) {
        lifecycleScope.launch {
            // If custom dateRange is needed.
            selectedTime?.let {
                medias = connectivityViewModel.getAllMediaByRange(selectedTime)
            } // Else, get all the medias database.
                ?: let {
                medias = connectivityViewModel.getAllMediaData()
            }
            // Reset before folding, so the averages reflect only the rows just loaded.
            clearMedias()
            medias!!.forEach {
                mediaByType(it.connectionType, it.signalMedia)
            }
            // Display the correct section.
            if (presentTab == view?.findViewById(R.id.txtQuality)) {
                setProgressBarsData(false)
            } else if (presentTab == view?.findViewById(R.id.txtTech)) {
                setProgressBarsData(true)
            }else {
                setProgressBarsData(false)
            }
        }
    }

    // Clean all media variables.
    private fun clearMedias() {
        media2G = 0
        media3G = 0
        media4G = 0
        media5G = 0
    }

    // Generate the media by each tech's values.
    private fun mediaByType(connectionType: Int, signalMedia: Int) {
        when (connectionType) {
            2 -> media2G =
                if (media2G != 0) (media2G + signalMedia) / 2 else signalMedia
            3 -> media3G =
                if (media3G != 0) (media3G + signalMedia) / 2 else signalMedia
            4 -> media4G =
                if (media4G != 0) (media4G + signalMedia) / 2 else signalMedia
            5 -> media5G =
                if (media5G != 0) (media5G + signalMedia) / 2 else signalMedia
        }
    }

    /**
     * Called both from the phone-state callback and with "" from setListeners. Null clears the
     * text. Null or non-numeric input makes the gauge step throw, and the catch logs it, so a bad
     * reading only skips the gauge and the quality label.
     */
    fun setDataDbm(signal: String?) {
        try {
            val signalDbm =  view?.findViewById(R.id.txtSignal) as CustomTextView
            signal?.let {
                signalDbm.text = HtmlCompat.fromHtml("$signal<small> dBm</small>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            } ?: let { signalDbm.text = "" }
            setCircleProgressBar(getConnectionType(), signal)
            setQualityDecibels(signal)
        }catch (ex: Exception) {
            Log.d("CocoLogDebug", "DataFragment - setDataDbm - Horror")
        }
    }

    /**
     * Requires a numeric signal; null or non-numeric input throws here.
     */
    private fun setQualityDecibels(signal: String?) {
        // Quality number will be displayed in a Textview
        val qualityDecibels =  view?.findViewById(R.id.txtQualityCircle) as CustomTextView
        qualityDecibels.text = StrengthCoverageUtils.getNetworkQualityName(
            getConnectionType(), signal!!.toInt()
        )
    }

    // Refresh the connection type and update the technology labels after a short delay.
    private fun setTechnologyData() {
        // Its return value is not used; only the call runs.
        getTypeConnection()
        val textChart = Handler(Looper.getMainLooper())
        // After 500 ms the technology label is refreshed. The presenter is asked for chart numbers
        // only while binding is still set, since the view may be destroyed by then.
        textChart.postDelayed({
                val chartType =  view?.findViewById(R.id.txtTechnology) as? CustomTextView
                chartType?.text = getTypeConnectionString()
            // Load number chart only when it is needed
                if(binding!=null) {
                    presenter.showTechChartNumbers(binding!!.root, getConnectionType())
                }
            }, 500)

        // Retry data coverage
        val dbTechentries = Handler(Looper.getMainLooper())
        // Every call schedules its own refresh ten seconds later, and setCircleProgressBar calls
        // this on each reading, so each reading queues one more refresh.
        // setProgressBarsData(false) runs as soon as setMedia's coroutine suspends, so it draws
        // the averages from before that query.
        dbTechentries.postDelayed({
            setMedia(selectedRange)
            setProgressBarsData(false)
        }, 10000)
    }

    private fun getTypeConnectionString(): String {
        return StrengthCoverageUtils.getConnectionType().type
    }

    /**
     * Passes acti and the application; both must be non-null, or the hard unwraps throw.
     */
    private fun getTypeConnection(): Constants.CONNECTION_TYPE? {
        return StrengthCoverageUtils.getNetworkClass(
            acti!!,
            activity?.application!!
        )
    }

    private fun getConnectionType(): Constants.CONNECTION_TYPE {
        return StrengthCoverageUtils.getConnectionType()
    }

    // Calculate the percentage for each technology
    private fun setPercentData() {
        lifecycleScope.launch {
            connections = connectivityViewModel.getAllData()
            secs2G = 0F
            secs3G = 0F
            secs4G = 0F
            secs5G = 0F
            secsWifi = 0F
            connections!!.forEach {
                elementsByType(it.connectionType, it.elapsedTime)
            }
            // Get the values (seconds) for each tech.
            totalSecs = secs2G + secs3G + secs4G + secs5G
            setPercentText()
        }

        // Every call registers another observer on the same LiveData. The first time the list has
        // exactly one row, it reloads the averages, and removeObservers then drops every observer
        // this view owner has on it.
        connectivityViewModel.getAllWords().observe(
            viewLifecycleOwner
        ) {
            Log.d("CocoLogDebug", "asdas")
            if(it.size==1) {
                setMedia(null)
                connectivityViewModel.getAllWords().removeObservers(viewLifecycleOwner)
            }
        }

    }

    /**
     * The signal is converted into the gauge position. maxValue is the absolute max and minValue
     * is the span between the absolute min and max. For example, if the presenter returns -44 and
     * -140, the span is 96, and a signal of -92 gives (92 - 44) / 96 * 100 = 50, drawn as 100 - 50
     * = 50.
     */
    private fun setCircleProgressBar(connectionType: Constants.CONNECTION_TYPE?, signal: String?) {
        // Specify the color depending the device signals strength
        val colorQuality =
            StrengthCoverageUtils.getNetworkQualityColor(connectionType, signal!!.toInt())
        // Refresh technology type
        setTechnologyData()
        // Set background refresh button
        val refreshButtonBackground = AppCompatResources.getDrawable(requireContext(), R.drawable.circle_shape_main_color)!!
        // Wrap the drawable to tint it
        val wrapped = DrawableCompat.wrap(refreshButtonBackground)
        // get color for drawable
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(requireActivity(), colorQuality))
        // change background button
        val circleRefresh =  view?.findViewById(R.id.imgRefresh) as ImageView
        circleRefresh.background = refreshButtonBackground

        // Convert value to positive and normalized.
        val maxValue = abs(presenter.getMaxTechValue(getConnectionType()))
        val minValue = abs(abs(presenter.getMinTechValue(getConnectionType())) - maxValue)
        // Get current value percent.
        val valuePercent = (abs(signal.toInt()).toFloat() - maxValue) / minValue * 100f
        // Check if there aren't any previous tracker configurations.
        if (!isCreatedTrack) {
            // The first reading builds a single unlabeled track. Later readings only animate
            // series 1 to the new value and color, which avoids rebuilding the arc.
            createTracks(R.id.dynamicArcView1, LinearInterpolator(), 100f,
                getArrayPercent(100f - valuePercent,  ContextCompat.getColor(requireActivity(), colorQuality)))
            isCreatedTrack = true
        }else {
            // If tracker configuration was previously generated
            // animate the existing track to the new value.
            val circularBar =  view?.findViewById(R.id.dynamicArcView1) as DecoView
            addAnimationEvent(circularBar,100f - valuePercent,
                ContextCompat.getColor(requireActivity(), colorQuality))
        }
    }

    /**
     * Left empty on purpose so that the base class's hooks do nothing. Tracks and events are built
     * through the private overloads below with explicit arguments.
     */
    override fun setupEvents() {}

    override fun createTracks() {}

    /**
     * Builds the sections arc using the mobile share as the arc's maximum and the stacked values
     * from sectionsArrayPercent.
     */
    private fun setCircularChartSections() {
        createTracks(R.id.dynamicArcViewSections, LinearInterpolator(),
            getTotalMobileDataPercent(), sectionsArrayPercent)
    }

    /**
     * Wraps one value in a single-entry list. The empty label makes createTracks add the series
     * with no SeriesLabel.
     */
    private fun getArrayPercent(percent: Float, color: Int): ArrayList<TechonolgyParamsChart> {
        val techonolgyParamsChart = arrayListOf<TechonolgyParamsChart>()
        techonolgyParamsChart.add(TechonolgyParamsChart(
            color = color, label = "", percent =  percent))
        return techonolgyParamsChart
    }
    
    // Methods to calculate sections percentages
    private fun getTotalMobileDataPercent(): Float = 100f.minus(
        getPercent(secsWifi, getTotalWifiData()).replace(",",".").toFloat())

    private fun getTotalWifiData() = totalSecs + secsWifi
    
    /**
     * Each entry holds the mobile total minus the shares of the technologies before it, so
     * consecutive entries differ by one technology's share. For example, with a mobile total of
     * 60, 2G at 15 and 3G at 45, the entries are 60 and 45. Technologies with a zero share get no
     * entry but are still subtracted.
     */
    private val sectionsArrayPercent: ArrayList<TechonolgyParamsChart> get() {
        val techonolgyParamsChart = arrayListOf<TechonolgyParamsChart>()
        // * Check which section has data and calculate the values to display
        val percent2G = getPercentByTechnology(2)
        val percent3G = getPercentByTechnology(3)
        val percent4G = getPercentByTechnology(4)
        val percent5G = getPercentByTechnology(5)
        // 2G
        if (percent2G != 0f) {
            techonolgyParamsChart.add(TechonolgyParamsChart(
                color = ContextCompat.getColor(requireActivity(), R.color.bar_2g_tech), label = resources.getString(R.string.main_activity_2G),
                percent = getTotalMobileDataPercent())
            )
        }
        // 3G
        if (percent3G != 0f) {
            techonolgyParamsChart.add(TechonolgyParamsChart(
                color = ContextCompat.getColor(requireActivity(), R.color.bar_3g_tech),
                label = resources.getString(R.string.main_activity_3G),
                percent = abs(getTotalMobileDataPercent() - percent2G))
            )
        }
        // 4G
        if (percent4G != 0f) {
            techonolgyParamsChart.add(TechonolgyParamsChart(
                color = ContextCompat.getColor(requireActivity(), R.color.bar_4g_tech),
                label = resources.getString(R.string.main_activity_4G),
                percent = getTotalMobileDataPercent() - percent2G - percent3G)
            )
        }
        // 5G
        if (percent5G != 0f) {
            techonolgyParamsChart.add(TechonolgyParamsChart(
                color =  ContextCompat.getColor(requireActivity(),R.color.bar_5g_tech),
                label = resources.getString(R.string.main_activity_5G),
                percent =  getTotalMobileDataPercent() - percent2G - percent3G - percent4G)
            )
        }
        // Return an arraylist with the techonolgies and it's based only on existing values.
        return techonolgyParamsChart
    }

    // Convert string percentage to a share of the total mobile data percentage for each technology.
    private fun getPercentByTechnology(connectionType: Int): Float {
        val percentValue: Float =
            when (connectionType) { // Select the correct technology.
                2 -> getPercentToFloat(getPercent(secs2G, totalSecs))
                3 -> getPercentToFloat(getPercent(secs3G, totalSecs))
                4 -> getPercentToFloat(getPercent(secs4G, totalSecs))
                5 -> getPercentToFloat(getPercent(secs5G, totalSecs))
                else -> return 0f
            }
        // Finally, get the base percentaje.
        return percentValue * getTotalMobileDataPercent() / 100
    }

    // Generate tracks by Arc
    private fun createTracks(
        arcViewId: Int,
        interpolator: Interpolator,
        maxBarValue: Float,
        sections: ArrayList<TechonolgyParamsChart>
    ) {
        // An empty list leaves the arc untouched. The method also does nothing if the view is
        // gone.
        if(sections.size==0) return
        val decoView = (view ?: return).findViewById(arcViewId) as DecoView
        // Old series are removed before the new ones are added, so rebuilding never stacks tracks.
        decoView.deleteAll()
        decoView.configureAngles(270, 0)
        // Create data series track
        with(SeriesItem.Builder(Color.parseColor("#00000000"))) {
            this.also { this.setRange(0f, maxBarValue, maxBarValue)}
            this.setLineWidth(getDimension(7f))
            decoView.addSeries(this.build())
        }
        sections.forEachIndexed { index, value ->
          Log.d("CocoLogDebug","")
          mSeries1Index = index
          // Each section starts at 0 and is animated to its value by the events added in
          // setupEvents. A label is attached only when the entry has a non-empty one.
          mSeries1Index = decoView.addSeries(SeriesItem.Builder(value.color)
              .setRange(0f, maxBarValue, 0f)
              .setInterpolator(interpolator)
              .setLineWidth(getDimension(7f))
              .setSpinDuration(3000L)
              .setSpinClockwise(true)
              .setSeriesLabel(if(value.label!="") SeriesLabel.Builder(value.label)
                  .setColorBack(value.color).setColorText(Color.argb(255,255,255,255)).build() else null)
              .build())
        }
        mSeries1Index = -1
        setupEvents(arcViewId, sections, 200L, -1)
    }

    /**
     * Throws IllegalStateException if the arc has no series. The arc is reset before the new
     * events are queued.
     */
    private fun setupEvents(arcId: Int, percent: ArrayList<TechonolgyParamsChart>, delay: Long, seriesIndex: Int) {
        val decoView = (view ?: return).findViewById(arcId) as DecoView
        // Validate
        check(!decoView.isEmpty) { "Unable to add events to empty DecoView" }
        decoView.executeReset()
        setViewBarEvent(decoView, percent, delay, seriesIndex)
    }

    /**
     * All events share the same delay of 1.5 times the argument, so 200 ms becomes 300 ms. Event
     * indices start at 1, matching createTracks, which adds the background series before the
     * sections.
     */
    private fun setViewBarEvent(decoView: DecoView, percent: ArrayList<TechonolgyParamsChart>, delay: Long, seriesIndex: Int) {
        // Scale the delay applied to every event
        val delay1 = (delay * 1.5).toLong()
        var i = 1
        percent.forEachIndexed { index, value ->
            mSeries1Index = index
            decoView.addEvent(DecoEvent.Builder(value.percent)
                .setIndex(i).setDelay(delay1).setDuration(1500L).build())
            i += 1
        }
    }

    /**
     * Moves series 1 to moveTo with the new color after 100 ms, over one second. The listener's
     * callbacks are empty.
     */
    private fun addAnimationEvent(arcView: DecoView, moveTo: Float, color: Int) {
        val seriesItem1Listener = object : DecoEvent.ExecuteEventListener {
            override fun onEventStart(decoEvent: DecoEvent) {}

            override fun onEventEnd(decoEvent: DecoEvent) {}
        }
        val eventItem1 = DecoEvent.Builder(moveTo)
                .setIndex(1)
                .setDelay(100L)
                .setDuration(1000L)
                .setColor(color)
                .setListener(seriesItem1Listener)
                .build()
        arcView.addEvent(eventItem1)
    }


    // Get times of each tech
    private fun elementsByType(connectionType: Int, elapsedTime: Float) {
        when(connectionType) {
            1 -> {
                secsWifi+=elapsedTime
            }

            2 -> {
                secs2G+=elapsedTime
            }

            3 -> {
                secs3G+=elapsedTime
            }

            4 -> {
                secs4G+=elapsedTime
            }

            5 -> {
                secs5G+=elapsedTime
            }
        }
    }

    /**
     * The percentage is formatted with the default locale, so the decimal separator may be a
     * comma; getPercentToFloat converts it back. For example, 30 of 120 gives "25.0" or "25,0",
     * while exactly 100 gives "100". A zero total with zero time gives NaN, which becomes "0,00".
     */
    private fun getPercent(techSegs: Float, total: Float):String {
        val percent = (techSegs/total) * 100

        return if(percent == 100f) {
            String.format("%.0f", percent)
        } else {
            String.format("%.1f", percent)
        }.let { return if(it=="NaN") "0,00" else it }
    }

    /**
     * Strips minus signs and turns a comma separator into a dot, so "25,0" becomes 25.0. Every
     * result is non-negative.
     */
    private fun getPercentToFloat(percentValue: String): Float = percentValue.replace("-","").replace(",",".").toFloat()

    private fun setPercentText() {
        // The coroutine in setPercentData can finish after the view is gone, so the texts are
        // skipped then.
        if (view == null) return
        (view?.findViewById(R.id.txtPercentTotal) as CustomTextView).text =
            String.format( getString(R.string.main_activity_percent), "%.1f".format(getTotalMobileDataPercent()))
        (view?.findViewById(R.id.txtMaxValueSections) as CustomTextView).text =
            String.format( getString(R.string.main_activity_percent), "100")
        (view?.findViewById(R.id.txtPercentNoMobile) as CustomTextView).text =
            String.format( getString(R.string.main_activity_percent_wifi_connection), getPercent(secsWifi, getTotalWifiData()))
    }

    // Get the gps enable result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK the listeners are set up now that location is on. On cancel, a
        // non-cancelable dialog lets the user retry checkLocation or close the whole task. Other
        // request codes are ignored.
        when (requestCode) {
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    setListeners()
                } else if(resultCode == Activity.RESULT_CANCELED) {
                    val builder = FunctionsUtils.createAlertDialog(requireActivity(),
                        getString(R.string.location_enabled_dialog_title),
                        getString(R.string.location_enabled_dialog_description))
                    builder.setPositiveButton(activity?.getString(R.string.dialog_accept)) { _, _ ->
                        checkLocation()
                    }.setNegativeButton(activity?.getString(R.string.dialog_cancel)) { _, _ ->
                        activity?.finishAffinity()
                    }.setCancelable(false).show()
                }
            }
            else -> {}
        }
    }

    // Show dialog times.
    private fun showDialog() {
        // Item ids 0 to 4 pair each label with the ELAPSED_TIMES value that the click handler
        // turns into a date range.
        val allTimeList = arrayListOf<ElapsedTimeModel>()

        // Add elements to spinner.
        allTimeList.add(ElapsedTimeModel(0, getString(R.string.main_activity_elapsed_time_dialog_today), Constants.ELAPSED_TIMES.TODAY))
        allTimeList.add(ElapsedTimeModel(1, getString(R.string.main_activity_elapsed_time_dialog_yesterday), Constants.ELAPSED_TIMES.YESTERDAY))
        allTimeList.add(ElapsedTimeModel(2, getString(R.string.main_activity_elapsed_time_dialog_seven_days), Constants.ELAPSED_TIMES.LAST_SEVEN_DAYS))
        allTimeList.add(ElapsedTimeModel(3, getString(R.string.main_activity_elapsed_time_dialog_last_month), Constants.ELAPSED_TIMES.LAST_MONTH))
        allTimeList.add(ElapsedTimeModel(4, getString(R.string.main_activity_elapsed_time_dialog_last_three_months), Constants.ELAPSED_TIMES.LAST_THREE_MONTH))

        showCustomAlertDialogBox(allTimeList)
    }

    /**
     * ColorDrawable(0) makes the window background transparent, so only the dialog layout's own
     * shape shows.
     */
    private fun showCustomAlertDialogBox(allTimeList: MutableList<ElapsedTimeModel>) {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.elapsed_time_dialog_list_view)
        if(dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        val listView = dialog.findViewById<ListView>(R.id.lvTimes)
        val title = dialog.findViewById<TextView>(R.id.txtTitleDialog)
        val adapter  = ElapsedTimeListAdapter(requireContext(), R.layout.item_elapsed_time_dialog_list_layout, allTimeList)
        listView.adapter = adapter
        // The click updates the calendar label. setPercentData then reloads time totals from all
        // rows, and the chosen range narrows only the signal averages through setMedia.
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, pos, _ ->
            clearMedias()
            Log.d("CocoLogDebug", allTimeList[pos].getmValue())
            dialog.dismiss()
            (view?.findViewById(R.id.txtCalendar) as CustomTextView).text =
                String.format( getString(R.string.main_activity_elapsed_time_dialog), allTimeList[pos].getmValue() )
            // Update medias and valuesPercent by elapsed time choosen
            setPercentData()
            updateAllDataByChoosenRange(allTimeList[pos].typeValue)
        }
        dialog.show()
    }

    /**
     * Stores the range before loading, so the delayed refresh in setTechnologyData keeps using it.
     */
    private fun updateAllDataByChoosenRange(type: Constants.ELAPSED_TIMES) {
        // Gets the medias and all data that correspond to the value of 'type'
        val selectedTimeRange = DateRangeUtils.getRangeByType(type)
        selectedRange = selectedTimeRange

        setMedia(selectedTimeRange)
    }

    // Stop listening to the signal strength
    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any failure is logged, including a null telephonyManager when setListeners never
            // ran.
            telephonyManager!!.listen(psListener, PhoneStateListener.LISTEN_NONE)
        } catch (e: Exception) {
            Log.d("CocoLogDebug", "DataFragment - onDestroy - listener not removed", e)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {}

    /**
     * Summaries that contain "PERMISSIONS" are attributed to PermissionRequestGrouped's class
     * name; all others to "DataFragment".
     */
    private fun sendAnalytics(eventType: FirebaseAnalyticsConstants.EVENT_TYPE, summary: String) {
        FirebaseAnalyticsSender.setDefaultParams(
            if(summary.contains("PERMISSIONS")) PermissionRequestGrouped.className else "DataFragment", summary)
        FirebaseAnalyticsSender.sendAnalyticsEvent(eventType.type)
    }

    /**
     * Callback from the presenter to reveal a chart-number layout that it has chosen.
     */
    override fun loadChartNumber(view: ConstraintLayout) {
        view.visibility = View.VISIBLE
    }

    /**
     * Hides all four per-technology number layouts. It needs the binding, so it must run while the
     * view exists.
     */
    override fun removeChartNumbers() {
        binding!!.let {
            it.includeChart.includeContentNumbers.layNumbersChart2G.visibility = View.GONE
            it.includeChart.includeContentNumbers.layNumbersChart3G.visibility = View.GONE
            it.includeChart.includeContentNumbers.layNumbersChart4G.visibility = View.GONE
            it.includeChart.includeContentNumbers.layNumbersChart5G.visibility = View.GONE
        }
    }

    // Destroy main binding object
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so delayed callbacks can detect the destroyed view by checking binding.
        binding = null
    }

    /**
     * The header always starts on the mobile coverage title; the Wi-Fi button changes it later
     * through updateHeaderTitle.
     */
    override fun getSetHeaderTitle(): Int {
        return R.string.main_activity_coverage_mobile
    }

    override fun isBackFragment(): Boolean {
        return false
    }
}
