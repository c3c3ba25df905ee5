package com.veldato.views.fragment.indicators

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.veldato.R
import com.veldato.databinding.FragmentIndicatorsBinding
import com.veldato.logic.businessobjects.models.IndicatorModel
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.navigation.Navigator
import com.veldato.utils.UtilsFunctions
import com.veldato.utils.ranges.DateRange
import com.veldato.views.adapter.IndicatorsAdapter
import com.veldato.views.adapter.IndicatorsGridAdapter
import com.veldato.views.adapter.IndicatorsLinearAdapter
import com.veldato.views.customviews.RecyclerViewItemDecoration
import com.veldato.views.fragment.indicators.interfaces.IndicatorContract

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class IndicatorsFragment : Fragment(), IndicatorsAdapter.IndicatorListener, IndicatorContract.View {

    private lateinit var binding: FragmentIndicatorsBinding
    private lateinit var presenter: IndicatorContract.Presenter
    private lateinit var indicatorsAdapter: IndicatorsAdapter
    private lateinit var billingCycle: DateRange
    private val indicatorModels: MutableList<IndicatorModel> = ArrayList()

    companion object {
        fun newInstance(): IndicatorsFragment {
            return IndicatorsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIndicatorsBinding.inflate(inflater, container, false)
        val view = binding.root

        // The presenter and billing cycle must exist before loadData, which uses both.
        presenter = IndicatorsPresenter.getInstance(this, context!!)
        billingCycle = UtilsFunctions.getBillingCycle(context!!)

        // Without this, onCreateOptionsMenu is not called and the create button never appears.
        setHasOptionsMenu(true)

        loadViews()
        loadListeners()
        loadData()

        return view
    }

    /**
     * Loads all xml elements of the fragment
     */
    private fun loadViews() {
        // Must run before the adapter is set, because the layout manager and the padding
        // decoration depend on the style preference.
        setIndicatorStyles()

        binding.rvIndicators.setHasFixedSize(true)
        // Reads the same preference as setIndicatorStyles, so the adapter type matches the layout
        // manager: 0 is linear, anything else is grid.
        indicatorsAdapter = if (DataPreferencesHelper.getIndicatorStyle(context!!) == DataPreferencesHelper.INDICATOR_STYLE_ROWS)
            // The adapter holds this same list instance, so later changes to indicatorModels show
            // up through notifyDataSetChanged.
            IndicatorsLinearAdapter(context!!, indicatorModels, this)
        else
            IndicatorsGridAdapter(context!!, indicatorModels, this)

        binding.rvIndicators.adapter = indicatorsAdapter

        // The list stays hidden behind the loading layout until onGotIndicatorList arrives.
        binding.rvIndicators.visibility = View.GONE
        binding.llIndicatorsLoading.visibility = View.VISIBLE
    }

    /**
     * Retrieves user's data
     * Executed tasks:
     *      - From preferences, gets the billing period tag style and fills the billing cycle label with it.
     *      - Calculates the percentage of the billing cycle that has passed and animates the view
     *      that represents it. It also checks if user has the animations enabled in settings.
     *      - Retrieves the list of indicators created by the user if none are loaded yet.
     */
    private fun loadData() {
        val billingCycle = billingCycle
        val percentage = calculatePercentage(billingCycle)

        val context = context!!
        if (DataPreferencesHelper.getBillingPeriodTagStyle(context) == DataPreferencesHelper.PERIOD_STYLE_DATE) {
            val dateFormat = SimpleDateFormat(getString(R.string.billing_date_format), Locale.getDefault())
            val beginDate = dateFormat.format(billingCycle.start)
            val endDate = dateFormat.format(billingCycle.end)
            binding.tvBillingCycle.text = String.format(getString(R.string.consumptions_fragment_billing_cylce), beginDate, endDate)
        } else {
            binding.tvBillingCycle.text = String.format(
                    getString(R.string.consumptions_fragment_billing_cycle_percentage),
                    percentage
            )
        }

        showBillingCycleAnimations(percentage)

        // The list is a fragment field and can outlive a recreated view, so the indicators are
        // fetched only when nothing is loaded yet; a list already loaded is shown at once.
        if (indicatorModels.isEmpty()) {
            presenter.getIndicatorList()
        } else {
            binding.llIndicatorsLoading.visibility = View.GONE
            binding.rvIndicators.visibility = View.VISIBLE
        }
    }

    /**
     * Calculates the percentage of the billing cycle that has passed.
     *
     * @param range Billing cycle date range
     * @return Percentage of the billing cycle passed
     */
    private fun calculatePercentage(range: DateRange): Int {
        var percentage = 0

        // Both spans are cut to whole days, so a partial day never counts. For example, 7.9 days
        // into a 30-day cycle gives 7 * 100 / 30 = 23.
        val cycleLength = range.end - range.start// this is in milliseconds
        val cycleDays = TimeUnit.MILLISECONDS.toDays(cycleLength)

        val start = range.start
        val currentDate = Date()
        val daysLength = currentDate.time - start
        val days = TimeUnit.MILLISECONDS.toDays(daysLength)

        // A cycle shorter than one whole day gives 0 days, so the percentage stays 0 instead of
        // dividing by zero.
        if (cycleDays > 0) {
            percentage = (days * 100 / cycleDays).toInt()
        }

        return percentage
    }

    /**
     * Completes the creation of the options menu with the "create indicator" button.
     *
     * @param menu Options menu that holds the indicator button
     * @param inflater MenuInflater that initializes the indicator button
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_consumptions, menu)
        // The fragment makes the create action visible itself after inflating the shared menu.
        menu.findItem(R.id.action_create_indicator).isVisible = true
    }

    /**
     * If "create indicator" button is clicked, it navigates to the indicator creation screen
     *
     * @param item Clicked button
     * @return True if the option was handled here. Otherwise the result of the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_create_indicator -> {
                Navigator.navigateToCreateIndicator(context!!)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Loads all listener methods of the fragment
     */
    private fun loadListeners() {
        binding.rlPolicy.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example/download.html"))
            startActivity(intent)
        }
    }

    /**
     * Depending on the style preference of user, loads the correct view
     */
    private fun setIndicatorStyles() {
        val context = context!!
        if (DataPreferencesHelper.getIndicatorStyle(context) == DataPreferencesHelper.INDICATOR_STYLE_ROWS) {
            val itemPadding = resources.getDimensionPixelSize(R.dimen.indicators_recyler_view_item_padding)
            this.binding.rvIndicators.addItemDecoration(RecyclerViewItemDecoration(itemPadding))
            this.binding.rvIndicators.layoutManager = LinearLayoutManager(getContext())
        } else {
            // The grid has two columns and no padding decoration.
            this.binding.rvIndicators.layoutManager = GridLayoutManager(this.context, 2)
        }
    }

    fun refreshFragment() {
        // Scrolls back to the top before the list is reloaded.
        binding.rvIndicators.scrollToPosition(0)
        // The background refresh may have moved to a new billing cycle: the label, the bar and the
        // details opened from a row follow it, as the list does.
        billingCycle = UtilsFunctions.getBillingCycle(context!!)
        // loadData fetches the list itself while none is loaded.
        val loaded = indicatorModels.isNotEmpty()
        loadData()
        if (loaded) presenter.getIndicatorList()
    }

    /**
     * Shows billing cycle with the corresponding progress and animation
     *
     * @param percentage Percentage of the billing cycle passed
     */
    private fun showBillingCycleAnimations(percentage: Int) {
        if (DataPreferencesHelper.isAnimationEnabled(this.context!!)) {
            // The progress value is ten times the percentage, so 23 becomes 230. It animates from
            // 0 after a 1000 ms delay over 1500 ms at constant speed.
            val animation = ObjectAnimator.ofInt(binding.pbBillingCycle, "progress", 0, 10 * percentage)
            animation.duration = 1500
            animation.startDelay = 1000
            animation.interpolator = LinearInterpolator()
            animation.start()
        } else {
            binding.pbBillingCycle.progress = 10 * percentage
        }
    }

    override fun onIndicatorClicked(indicatorModel: IndicatorModel) {
        // Passes a separate ArrayList copy of the types rather than the DTO's own collection.
        val types = ArrayList(indicatorModel.indicatorDTO.types)

        Navigator.navigateToIndicatorsDetails(
                this.context!!,
                billingCycle,
                indicatorModel.indicatorDTO.service,
                types,
                indicatorModel.indicatorDTO.name
        )
    }

    override fun onIndicatorMenuClicked(indicatorModel: IndicatorModel, ivMore: ImageView) {
        val popup = PopupMenu(context!!, ivMore)
        popup.inflate(R.menu.menu_custom_indicator_settings)
        setupOnIndicatorMenuClickListener(popup, indicatorModel)
        popup.show()
    }

    /**
     * Handles the selected option on custom indicator menu
     */
    private fun setupOnIndicatorMenuClickListener(popup: PopupMenu, indicatorModel: IndicatorModel) {
        // Returns true only for the two handled actions, so other items fall through to default
        // handling.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_configure_indicator -> {
                    Navigator.navigateToEditIndicator(context!!, indicatorModel.indicatorDTO.id)

                    true
                }
                R.id.action_delete_indicator -> {
                    presenter.deleteIndicator(indicatorModel.indicatorDTO.id)

                    true
                }
                else -> false
            }
        }
    }

    override fun onGotIndicatorList(indicators: List<IndicatorModel>) {
        binding.llIndicatorsLoading.visibility = View.GONE
        binding.rvIndicators.visibility = View.VISIBLE

        // Refills the list in place instead of replacing it, because the adapter keeps a reference
        // to this instance.
        indicatorModels.clear()
        indicatorModels.addAll(indicators)
        indicatorsAdapter.notifyDataSetChanged()
    }

    override fun onIndicatorDeleted() {
        // Reload indicators
        Toast.makeText(context!!, R.string.indicators_delete_indicator_success, Toast.LENGTH_SHORT).show()

        // Reloads the list so the deleted indicator disappears.
        refreshFragment()
    }
}
