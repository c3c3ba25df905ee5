package com.veldato.views.fragment.main

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.veldato.R
import com.veldato.databinding.ActivityMainBinding
import com.veldato.databinding.DialogSummaryBillingCycleBinding
import com.veldato.navigation.Navigator
import com.veldato.utils.UtilsFunctions
import com.veldato.views.adapter.BottomNavigationTabsAdapter
import com.veldato.views.custombehavior.FabHelper
import com.veldato.views.custombehavior.ToolbarHelper
import com.veldato.views.fragment.apps.AppsFragment
import com.veldato.views.fragment.base.BaseActivity
import com.veldato.views.fragment.hangup.DeviceContactsFragment
import com.veldato.views.fragment.hangup.FavoriteContactsFragment
import com.veldato.views.fragment.indicators.IndicatorsFragment
import com.veldato.views.fragment.main.interfaces.MainContract
import com.veldato.views.fragment.summary.SummaryMainFragment
import androidx.fragment.app.Fragment

class MainActivity : BaseActivity(), MainContract.View {

    // ****************************************************************************
    // ****************************************************************************
    // VARIABLES
    // ****************************************************************************
    // ****************************************************************************

    private lateinit var binding: ActivityMainBinding

    private lateinit var presenter: MainContract.Presenter

    private lateinit var context: Context

    private var fabListener: FabListener? = null

    private lateinit var adapter: BottomNavigationTabsAdapter

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var snackBar: Snackbar

    /**
     * Listen to a interface that allow check which fab was clicked.
     */
    interface FabListener {
        fun onFabClicked()
    }

    // ****************************************************************************
    // ****************************************************************************
    // FUNCTIONS
    // ****************************************************************************
    // ****************************************************************************

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.context = this
        presenter = MainPresenter.getInstance(this, this.context)

        firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        loadViews()
        loadAnimations()
        loadViewData()
        loadTask()
    }

    /**
     * Load the views of an [Activity]
     */
    private fun loadViews() {
        ToolbarHelper.setupDefaultActionBar(this, binding.toolbar)
    }

    /**
     * Load the animations that have the [Activity]
     */
    private fun loadAnimations() {
        // Init the animation of the loading progress bar
        val animation = ObjectAnimator.ofInt(binding.pbLoadingMain, "progress", 0, 500)
        // Runs once for 1000 ms with a linear interpolator and is not repeated. The bar is hidden
        // once hideLogoAndShowUI runs.
        animation.duration = 1000
        animation.interpolator = LinearInterpolator()
        animation.start()
    }

    /**
     * Load the necessary data to show this activity's [View].
     */
    private fun loadViewData() {
        // Created up front because onProgressUpdated and onDataUpdated use it. Being indefinite,
        // it stays until onDataUpdated dismisses it.
        snackBar =
            Snackbar.make(binding.bottomNavigation, R.string.main_updating_data, BaseTransientBottomBar.LENGTH_INDEFINITE)

        binding.tvLoadingMain.text =
            String.format(getString(R.string.commons_loading_main_title), getString(R.string.app_name))

        // Configure the BottomNavigation menu with the items and the ViewPager with its Fragments
        adapter = BottomNavigationTabsAdapter(this.context, supportFragmentManager)
        // The title is set from the initial pager position here, because onPageSelected does not
        // fire for the first page.
        binding.viewPager.adapter = adapter

        // Change the default title of Toolbar
        changeToolbarTitle(binding.viewPager.currentItem)
    }

    /**
     * To separate the load in initiate from the creation of the [View] we have created
     * this method to launch the task that we need to do.
     */
    private fun loadTask() {
        hideLogoAndShowUI()
        loadListeners()

        checkAndroidMPermission()

        // This starts a chain of presenter callbacks: billing cycle check, then operator and lada
        // check (onBillingCycleChecked), then the data update (onOperatorAndLadaChecked), then
        // progress and completion (onProgressUpdated, onDataUpdated).
        presenter.checkBillingCycleHasChanged()
    }

    /**
     * We hide the logo of application and show the UI
     */
    private fun hideLogoAndShowUI() {
        // Hide or show views of CONTAINER
        binding.llLoadingApp.visibility = View.GONE
        binding.coordinatorParent.visibility = View.VISIBLE
    }

    override fun onProgressUpdated(message: String) {
        snackBar.setText(message)
    }

    /**
     * Only the indicator, summary and apps tabs are refreshed here. The contact tabs refresh when
     * they are selected, through onTabChanged.
     */
    override fun onDataUpdated() {
        hideDataUpdatingSnackBar()

        // Refresh necessary tabs
        refreshFragmentContent(adapter.getFragment(FRAGMENT_INDICATOR_POSITION))
        refreshFragmentContent(adapter.getFragment(FRAGMENT_SUMMARY_POSITION))
        refreshFragmentContent(adapter.getFragment(FRAGMENT_APPS_POSITION))
    }

    private fun hideDataUpdatingSnackBar() {
        snackBar.dismiss()
    }

    private fun showDataUpdatingSnackBar() {
        snackBar.show()
    }

    override fun onBillingCycleChecked(
        billingCycleHasChanged: Boolean,
        description: String,
        totalCalls: String,
        totalData: String
    ) {
        // The summary dialog appears only when the cycle changed. The operator and lada check
        // below runs either way.
        if (billingCycleHasChanged) {
            val lyAlertDialogContent = DialogSummaryBillingCycleBinding.inflate(layoutInflater)

            val dialog = Dialog(context)

            // Init the View Content of AlertDialog
            dialog.setContentView(lyAlertDialogContent.root)
            dialog.setTitle("")

            // Description
            lyAlertDialogContent.textBillingSummaryDescription.text = description

            // Total Calls
            lyAlertDialogContent.tvDialogTotalCalls.text = totalCalls

            // Total Data
            lyAlertDialogContent.tvDialogTotalData.text = totalData

            // Add OnClick to Exit Button
            lyAlertDialogContent.btSummaryBillingOk.setOnClickListener {
                dialog.dismiss()
            }

            // Show the AlertDialog
            dialog.show()

            // Change dialog width in order to fit layout width
            val window = dialog.window!!
            // Runs after show(). Writing the attributes back is what applies the MATCH_PARENT
            // width to the dialog window.
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }

        // After the billing cycle is checked, we check the Lada and the Operator
        presenter.checkOperatorAndLada()
    }

    /**
     * Create the menu
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Launch the action for every button of the menu
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_configuration -> {
                Navigator.navigateToSettings(context)
                return true
            }
            R.id.action_share -> {
                presenter.shareApp()
                return true
            }
            R.id.action_export -> {
                Navigator.navigateToExportRegisters(context)
                return true
            }
            R.id.action_about -> {
                Navigator.navigateToAbout(context)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun loadListeners() {
        binding.bottomNavigation.setOnNavigationItemSelectedListener(mItemSelectedListener)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                onTabChanged(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Add click listener to fab, in order to pass the click to interface to publish it
        binding.fabAction.setOnClickListener {
            // With no listener registered, fab clicks are ignored.
            if (fabListener != null) fabListener!!.onFabClicked()
        }
    }

    /**
     * Change the title of the Toolbar
     *
     * @param positionTab will be the position of the tab pressed
     */
    private fun changeToolbarTitle(positionTab: Int) {
        // Change the title of Toolbar
        binding.tvToolbarTitle.text = binding.bottomNavigation.menu.getItem(positionTab).title
    }

    /**
     * Implement the BottomNavigationView [BottomNavigationView.OnNavigationItemSelectedListener] interface
     */
    private val mItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            val position = when (item.itemId) {
                R.id.action_main_apps_consumption -> FRAGMENT_APPS_POSITION
                R.id.action_main_contacts -> FRAGMENT_DEVICE_CONTACTS_POSITION
                R.id.action_main_favorite -> FRAGMENT_FAVORITE_CONTACTS_POSITION
                R.id.action_main_summary -> FRAGMENT_SUMMARY_POSITION
                else -> FRAGMENT_INDICATOR_POSITION
            }

            // Switches without a scroll animation. onPageSelected then updates the toolbar, fab
            // and checked item.
            binding.viewPager.setCurrentItem(position, false)
            // Returning false leaves the checked state to onTabChanged, which runs from
            // onPageSelected once the pager changes page. Picking the tab already shown does not
            // change the page, so nothing else runs.
            false
        }

    /**
     * Uses the pager position as an index into the bottom navigation menu, so the menu order must
     * match the adapter order and the position constants.
     */
    private fun onTabChanged(position: Int) {
        // Change the selected tab
        binding.bottomNavigation.menu.getItem(position).isChecked = true

        // Change the title of Toolbar
        changeToolbarTitle(position)

        // Refresh the content of the appropriate tab at the time you press on
        refreshFragmentContent(adapter.getFragment(position))

        // The fab appears only on the favourite contacts, device contacts and apps tabs, and each
        // tab sets its own icon.
        if (position == FRAGMENT_FAVORITE_CONTACTS_POSITION || position == FRAGMENT_DEVICE_CONTACTS_POSITION || position == FRAGMENT_APPS_POSITION) {
            FabHelper.showFab(binding.fabAction)

            when (position) {
                FRAGMENT_FAVORITE_CONTACTS_POSITION -> changeFabIcon(R.drawable.ic_add)
                FRAGMENT_DEVICE_CONTACTS_POSITION -> changeFabIcon(R.drawable.ic_dialpad)
                FRAGMENT_APPS_POSITION -> {
                    // Relies on the adapter returning an AppsFragment at this position. A null or
                    // other fragment makes the cast throw.
                    val appsFragment = adapter.getFragment(position) as AppsFragment
                    val isConsumption = appsFragment.isConsumption

                    // The icon offers the other sort, as AppsFragment.onFabClicked sets it: time
                    // while sorted by data, data while sorted by time.
                    if (isConsumption) {
                        changeFabIcon(R.drawable.ic_timer)
                    } else if (!isConsumption) {
                        changeFabIcon(R.drawable.ic_data_light)
                    }
                }
            }
        } else {
            // Hide the Fab if the Fragment not have it
            FabHelper.hideFab(binding.fabAction)
        }
    }

    /**
     * Refresh the content of the [Fragment] with updated data
     *
     * @param fragmentToRefresh will be the [Fragment] to refresh
     */
    private fun refreshFragmentContent(fragmentToRefresh: Fragment?) {
        // Fragments the adapter has not created yet arrive as null. They, and any other type, fall
        // through and are skipped.
        if (fragmentToRefresh is IndicatorsFragment) {
            fragmentToRefresh.refreshFragment()
        } else if (fragmentToRefresh is SummaryMainFragment) {
            fragmentToRefresh.refreshFragment()
        } else if (fragmentToRefresh is FavoriteContactsFragment) {
            fragmentToRefresh.refreshFragment()
        } else if (fragmentToRefresh is DeviceContactsFragment) {
            fragmentToRefresh.refreshFragment()
        } else if (fragmentToRefresh is AppsFragment) {
            fragmentToRefresh.refreshFragment()
        }
    }

    /**
     * Use this method to set the image drawable to floating action button.
     *
     * @param icon Image to set to FabButton.
     */
    fun changeFabIcon(@DrawableRes icon: Int) {
        FabHelper.changeFabAction(binding.fabAction, icon)
    }

    override fun onBackPressed() {
        // When user press back button then the first item is selected
        if (binding.viewPager.currentItem > 0) {
            // Back from any tab other than the first jumps to tab 0 without animation. Only from
            // tab 0 does back reach the default handling.
            binding.viewPager.setCurrentItem(0, false)
        } else {
            super.onBackPressed()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the fragment currently shown is refreshed, not every tab.
        val fragment = adapter.getFragment(binding.viewPager.currentItem)
        // Only these five result codes refresh the tab on screen. Any other result, including a
        // cancel, leaves it untouched.
        if (resultCode == 1111 ||
            resultCode == 1234 ||
            resultCode == 2341 ||
            resultCode == 3412 ||
            resultCode == 4123
        ) {
            refreshFragmentContent(fragment)
        }
    }

    /**
     * Check if the execution of [MainContract.Presenter.checkOperatorAndLada] has ended.
     *
     * @param showMessage True if we need to show message, false otherwise.
     */
    override fun onOperatorAndLadaChecked(showMessage: Boolean) {
        if (showMessage) {
            // The positive button opens the configuration, where the area code and operator are set.
            UtilsFunctions.createAlertDialog(context,
                getString(R.string.config_lada_operator_title),
                getString(R.string.config_lada_operator_message)
            ).setPositiveButton(getString(R.string.configure_now)) { _: DialogInterface, _: Int ->
                Navigator.navigateToConfiguration(context)
            }
                .setIcon(android.R.drawable.ic_dialog_alert).show()
        }

        // Loading data
        showDataUpdatingSnackBar()
        // The snackbar is shown before the update starts, so progress messages have a visible bar
        // to go into.
        presenter.updateData()
    }

    /**
     * Add the interface to [MainActivity].
     */
    fun setFabListener(fabListener: FabListener) {
        // Only one listener is held. Each call replaces the previous one.
        this.fabListener = fabListener
    }

    // ****************************************************************************
    // ****************************************************************************
    // OBJECTS
    // ****************************************************************************
    // ****************************************************************************

    companion object {
        // Tab positions
        private const val FRAGMENT_INDICATOR_POSITION = 0
        private const val FRAGMENT_SUMMARY_POSITION = 1
        private const val FRAGMENT_FAVORITE_CONTACTS_POSITION = 2
        private const val FRAGMENT_DEVICE_CONTACTS_POSITION = 3
        /**
         * These values are both adapter positions and menu indexes, so the two must list the tabs
         * in the same order.
         */
        private const val FRAGMENT_APPS_POSITION = 4
    }
}
