package com.veldato.views.fragment.consumptiondetails

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.veldato.R
import com.veldato.databinding.ActivityConsumptionsDetailsBinding
import com.veldato.logic.businessobjects.models.SummaryModel
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.UtilsFunctions
import com.veldato.utils.ViewAnimationsHelper
import com.veldato.utils.ranges.DateRange
import com.veldato.views.adapter.DetailsPagerAdapter
import com.veldato.views.adapter.MonthsPagerAdapter
import com.veldato.views.adapter.WeeksPagerAdapter
import com.veldato.views.custombehavior.ToolbarHelper
import com.veldato.views.fragment.consumptiondetails.interfaces.ConsumptionDetailsContract

class ConsumptionDetailsActivity : AppCompatActivity(), ConsumptionDetailsContract.View {
    companion object {
        const val DETAILS_DATE_RANGE = "details_date_range"
        const val CONSUMPTION_SERVICE = "details_consumption_type"
        const val DETAILS_BY_TYPES = "details_types"
        const val DETAILS_BY_TYPES_TITLE = "details_types_title"
        const val DETAILS_SUMMARY = "details_summary"
        const val DETAILS_SUMMARY_MODELS = "details_summary_models"
        const val FILTER_BY_WEEK = 1
        const val FILTER_BY_MONTH = 0
        const val MODE_CHART = 1
        const val MODE_LIST = 0
    }

    private lateinit var binding: ActivityConsumptionsDetailsBinding
    private lateinit var context: Context
    private lateinit var presenter: ConsumptionDetailsContract.Presenter
    private lateinit var detailsPagerAdapter: DetailsPagerAdapter
    private var actualTabPosition: Int = 0
    private var range: DateRange? = null
    private var summaryModelSelected: Int = 0
    private var detailsSummary: Boolean = false
    private var tapInPreviousOrNextButton: Boolean = false
    private var consumptionService: Int = 0
    private var detailsActiveFilter: Int = 0
    private var detailsMode: Int = 0
    private var consumptionsTypes: ArrayList<Int> = arrayListOf()
    private var summaryModels: ArrayList<SummaryModel> = arrayListOf()
    private var detailsTypesTitle: String = ""
    private val tabPageChangeListener by lazy {
        TabLayout.TabLayoutOnPageChangeListener(binding.tabConsumption)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConsumptionsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        presenter = ConsumptionDetailsPresenter.getInstance(this, context)
        summaryModelSelected = 0
        detailsMode = MODE_CHART
        // Matches the default used when the bundle has no CONSUMPTION_SERVICE extra.
        consumptionService = 1
        detailsActiveFilter = FILTER_BY_MONTH
        consumptionsTypes = ArrayList()
        // The bundle must be read before loadViews, because the title and the initial mode depend
        // on detailsSummary and consumptionService.
        getDataFromBundle()
        loadViews()
        loadListeners()
        loadViewsData()
    }

    private fun getDataFromBundle() {
        val extras = intent.extras
        if (extras != null) {
            range = extras.getParcelable(DETAILS_DATE_RANGE)
            //Valores por defecto o determinados por tipo de consumo
            consumptionService = extras.getInt(CONSUMPTION_SERVICE, 1)
            //Valores en blanco o relativos a los tipos de consumo del tab que se pulse
            detailsSummary = extras.getBoolean(DETAILS_SUMMARY)
            // Summary mode, or a missing types list, needs the summary models extra; the !! throws
            // if it is absent. A missing types list is shown as a summary. The early return leaves
            // consumptionsTypes empty, and the first model's type is filled in later.
            if (detailsSummary || extras.getIntegerArrayList(DETAILS_BY_TYPES) == null) {
                summaryModels = extras.getParcelableArrayList(DETAILS_SUMMARY_MODELS)!!
                detailsSummary = true
                return
            }
            consumptionsTypes.addAll(extras.getIntegerArrayList(DETAILS_BY_TYPES)!!)
            detailsTypesTitle = extras.getString(DETAILS_BY_TYPES_TITLE, "")
        }
    }

    /**
     * Carga las vistas de la activity.
     */
    private fun loadViews() {
        //Determina el titulo
        setToolbarTitlesByDetailsType()
        //Configura el fab action
        detailsMode = when (consumptionService) {
            // Services 1, 3 and 4 start in chart mode; any other value starts in list mode. This
            // replaces the MODE_CHART set in onCreate.
            1,
            3, 4 -> {
                binding.fabAction.setImageResource(R.drawable.ic_list)
                MODE_CHART
            }
            else -> {
                //En cualquier otro caso ponemos por defecto el modo LIST
                binding.fabAction.setImageResource(R.drawable.ic_timeline)
                MODE_LIST
            }
        }
    }

    /**
     * Al crear el menu overflow de la toolbar
     */
    override fun onCreateOptionsMenu(menuOverflow: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_details, menuOverflow)
        return super.onCreateOptionsMenu(menuOverflow)
    }

    /**
     * Cuando se selecciona un item del menu overflow de la toolbar
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the filter item as handled; other items go to the default handling.
        return if (item.itemId == R.id.action_filter) {
            showPopupFilters()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun showPopupFilters() {
        val popup = PopupMenu(context, binding.tvToolbarSubtitle)
        popup.inflate(R.menu.menu_filters)
        popup.show()
        // Any item other than the week filter falls back to the month filter in
        // selectDetailsFilter.
        popup.setOnMenuItemClickListener { item ->
            selectDetailsFilter(item.itemId)
            true
        }
    }

    /**
     * Selecciona el filtro de detalles activo.
     */
    private fun selectDetailsFilter(filterId: Int) {
        val subtitle: String
        when (filterId) {
            R.id.action_filter_week -> {
                detailsActiveFilter = FILTER_BY_WEEK
                subtitle = getString(R.string.consumptions_details_filter_week)
            }
            else -> {
                detailsActiveFilter = FILTER_BY_MONTH
                subtitle = getString(R.string.consumptions_details_filter_month)
            }
        }
        // The app bar is expanded so the new subtitle is visible after switching filters.
        binding.appBarLayout.setExpanded(true)
        binding.tvToolbarSubtitle.text = subtitle
        setViewPagerAdapterByTypeAndFilter()
    }

    /**
     * Carga los datos de las vistas.
     */
    private fun loadViewsData() {
        //Decide que mostrar segun el tipo de Detalles
        loadViewDataByDetailsType()
        //Carga las pestañas del detalle
        setViewPagerAdapterByTypeAndFilter()
    }

    /**
     * Ajusta el selector de tipos y los margenes segun el tipo de detalle
     */
    private fun loadViewDataByDetailsType() {
        val paddingBottomFab: Int
        val paddingBottomViewPager: Int
        val margin = resources.getDimension(R.dimen.fab_default_margins).toInt()
        if (detailsSummary) {
            //Por definecto el primer tipo seleccionado es el primero
            setupConsumptionTypeByPositionInSummaryModelList(0)
            //Ajusta los margenes del viewPager y el fab button
            paddingBottomFab = resources.getDimension(R.dimen.bottom_navigation_height_extra_space).toInt()
            paddingBottomViewPager = resources.getDimension(R.dimen.bottom_navigation_height).toInt()
            //Deja visible el apartado de selector de tipos de gasto
            binding.llSummaryTypeSelector.visibility = View.VISIBLE
        } else {
            //Ajusta los margenes del viewPager y el fab button
            paddingBottomFab = resources.getDimension(R.dimen.fab_default_margins).toInt()
            // Without the selector, the pager reaches the bottom edge.
            paddingBottomViewPager = 0
            //Oculta el selector de tipos de gasto
            binding.llSummaryTypeSelector.visibility = View.GONE
        }
        //Ajusta los margenes del viewPager y el fab button
        UtilsFunctions.setViewGroupMargins(binding.fabAction, margin, 0, margin, paddingBottomFab)
        UtilsFunctions.setViewGroupMargins(binding.vpConsumption, 0, 0, 0, paddingBottomViewPager)
    }

    /**
     * Carga los listeners de la activity.
     */
    private fun loadListeners() {
        binding.fabAction.setOnClickListener {
            changeDetailsViewMode() }
        binding.ivTypeSelectorRight.setOnClickListener {
            selectNextSummaryModelType() }
        binding.ivTypeSelectorLeft.setOnClickListener {
            selectPreviousSummaryModelType() }
    }

    /**
     * Cambia el modo de la vista de Consumos Detallados
     */
    private fun changeDetailsViewMode() {
        binding.appBarLayout.setExpanded(true)
        if (detailsMode == MODE_CHART) {
            detailsMode = MODE_LIST
            binding.fabAction.setImageResource(R.drawable.ic_timeline)
            setAppBarLayoutCanScroll(true)
        } else {
            detailsMode = MODE_CHART
            binding.fabAction.setImageResource(R.drawable.ic_list)
            setAppBarLayoutCanScroll(false)
        }
        // Forces a new layout pass so the content adjusts to the changed scroll behaviour.
        binding.llViewpagerContent.requestLayout()
        setViewPagerAdapterByTypeAndFilter()
    }

    private fun setAppBarLayoutCanScroll(appBarCanScroll: Boolean) {
        val appBarLayout: AppBarLayout = binding.appBarLayout

        val lp: CoordinatorLayout.LayoutParams =
            appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        //Setear el behavior para indicar si el appbarlayout puede hacer scroll o no
        val appBarLayoutBehavior: AppBarLayout.Behavior? =
            lp.behavior as AppBarLayout.Behavior?
        appBarLayoutBehavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // Returns the value captured when the callback was set; a later call replaces the
            // callback.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return appBarCanScroll
            }
        })
    }

    /**
     * Coloca el apddapter que corresponda al viewpager.
     */
    private fun setViewPagerAdapterByTypeAndFilter() {
        //Por seguridad muestra el appbarlayout
        binding.appBarLayout.setExpanded(true, true)
        //Configura un adapter u otro en funcion del filtro activo
        detailsPagerAdapter = if (detailsActiveFilter != FILTER_BY_WEEK) {
            // The month adapter needs a date range, so range!! throws if the DETAILS_DATE_RANGE
            // extra was missing. The week adapter takes no range.
            MonthsPagerAdapter(
                context,
                supportFragmentManager,
                detailsMode,
                range!!,
                consumptionsTypes,
                consumptionService
            )
        } else {
            WeeksPagerAdapter(
                context,
                supportFragmentManager,
                detailsMode,
                consumptionsTypes,
                consumptionService
            )
        }
        //Establece el adapter
        binding.vpConsumption.offscreenPageLimit = 4
        binding.vpConsumption.adapter = detailsPagerAdapter
        // After a previous/next type tap, the current tab position is kept. Any other rebuild
        // jumps to the last page (count - 1; 12 tabs gives 11). The flag is cleared after one use.
        if (!tapInPreviousOrNextButton) {
            actualTabPosition = detailsPagerAdapter.count - 1
        } else {
            tapInPreviousOrNextButton = false
        }
        binding.vpConsumption.currentItem = actualTabPosition
        //Agrega un listener para cuando cambie el viewPager
        binding.vpConsumption.removeOnPageChangeListener(tabPageChangeListener)
        binding.vpConsumption.addOnPageChangeListener(tabPageChangeListener)
        //Borra las tabs actuales; the last build's tab listener goes first, or re-adding the tabs
        // (the first one added is selected) would move the pager to the first page.
        binding.tabConsumption.clearOnTabSelectedListeners()
        binding.tabConsumption.removeAllTabs()
        //Las vuelve a cargar
        val pagerInfoList = detailsPagerAdapter.tabList
        for (holder in pagerInfoList) {
            binding.tabConsumption.addTab(binding.tabConsumption.newTab().setText(holder.title))
        }
        //Pone gravedad a las tabs
        binding.tabConsumption.tabGravity = TabLayout.GRAVITY_FILL
        //Agrega un listener para cuando sea seleccionada una tab
        binding.tabConsumption.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selecting a tab moves the pager; the page listener above moves the tab, keeping both
            // in step.
            override fun onTabSelected(tab: TabLayout.Tab) {
                actualTabPosition = tab.position
                binding.vpConsumption.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // The tab of the page shown, not the first one added.
        binding.tabConsumption.getTabAt(actualTabPosition)?.select()
        //Configura el appBar y los elementos del viewpager en función del modo de la vista
        if (detailsMode == MODE_CHART) {
            setAppBarLayoutCanScroll(false)
        } else {
            setAppBarLayoutCanScroll(true)
        }
    }

    /**
     * Crea los titlos del toolbar
     */
    private fun setToolbarTitlesByDetailsType() {
        var title = ""
        if (detailsSummary) {
            // Only services 1 and 3 have a summary title; any other value leaves the title empty.
            when (consumptionService) {
                1 -> title = getString(R.string.consumptions_details_service_calls)
                3 -> title = getString(R.string.consumptions_details_service_data)
            }
        } else {
            title = detailsTypesTitle
        }

        ToolbarHelper.setupNavigationActionBar(
            this,
            binding.toolbar,
            title
        )

        // Starts as the month label because detailsActiveFilter begins as FILTER_BY_MONTH.
        binding.tvToolbarSubtitle.text = getString(R.string.consumptions_details_filter_month)
    }

    private fun setupConsumptionTypeByPositionInSummaryModelList(position: Int) {
        try {
            // An out-of-range position leaves the current selection untouched. Any index error is
            // recorded in Crashlytics instead of crashing.
            if (position < summaryModels.size) {
                summaryModelSelected = position
                val summaryModel: SummaryModel = summaryModels[position]
                // In summary mode the adapters get exactly one type, the selected model's.
                consumptionsTypes.clear()
                consumptionsTypes.add(summaryModel.type)

                binding.tvSummaryTypeSelected.text = summaryModel.typeName
            }
        } catch (e: IndexOutOfBoundsException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Selector de siguiente tipo en el resumen
     */
    private fun selectNextSummaryModelType() {
        // The flag is set even when the bounds check fails. The next rebuild, such as a filter
        // change, then keeps the current position instead of jumping to the last page.
        tapInPreviousOrNextButton = true
        // Stops at the last model, so repeated taps never wrap around.
        if (summaryModels.isNotEmpty() && summaryModelSelected + 1 < summaryModels.size) {
            setupConsumptionTypeByPositionInSummaryModelList(summaryModelSelected + 1)
            setViewPagerAdapterByTypeAndFilter()
        }
    }

    /**
     * Selector de anterior tipo en el resumen
     */
    private fun selectPreviousSummaryModelType() {
        tapInPreviousOrNextButton = true
        // Stops at index 0, so repeated taps never wrap around.
        if (summaryModels.isNotEmpty() && summaryModelSelected - 1 >= 0) {
            setupConsumptionTypeByPositionInSummaryModelList(summaryModelSelected - 1)
            setViewPagerAdapterByTypeAndFilter()
        }
    }

    //region CUSTOM EXIT ANIMATION
    override fun onBackPressed() {
        // Stops the exit animation from running again if back is pressed while the activity is
        // already finishing.
        if (!isFinishing) {
            setCustomExitAnimations()
            super.onBackPressed()
        }
    }

    private fun setCustomExitAnimations() {
        // Exit animations run only when the animation preference is on; otherwise back closes at
        // once.
        if (DataPreferencesHelper.isAnimationEnabled(context)) {
            animAppBarFadeOut()
            ViewAnimationsHelper.exitReveal(binding.vpConsumption)
        }
    }

    private fun animAppBarFadeOut() {
        val fadeOut: Animation = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.duration = 100
        // Keeps the app bar fully transparent after the 100 ms fade ends, so it doesn't reappear
        // before the activity closes.
        fadeOut.fillAfter = true
        binding.appBarLayout.startAnimation(fadeOut)
    }
    //endregion
}
