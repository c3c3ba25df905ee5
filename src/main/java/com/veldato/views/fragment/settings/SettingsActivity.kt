/*
 * Shows the app's display and alert settings, reflects their stored values on screen, and lets the
 * user reset data or reconfigure the app. onCreate binds the layout and creates a
 * SettingsPresenter for this activity. It then fills the controls from DataPreferencesHelper and
 * finally attaches listeners. Each control writes its preference as soon as it changes. Reset
 * requests go through confirmation dialogs to the presenter, which answers through onAppRestarted
 * or onAppCountersRestarted.
 */
package com.veldato.views.fragment.settings

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.veldato.R
import com.veldato.databinding.ActivitySettingsBinding
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.navigation.Navigator
import com.veldato.utils.UtilsFunctions
import com.veldato.views.custombehavior.ToolbarHelper
import com.veldato.views.fragment.base.BaseActivity
import com.veldato.views.fragment.settings.interfaces.SettingsContract

class SettingsActivity: BaseActivity(), SettingsContract.View {

	/**
	 * View binding for the settings layout; it is assigned in onCreate before any other method
	 * reads it.
	 */
	private lateinit var binding: ActivitySettingsBinding
	/**
	 * Holds this activity itself, used as the Context for preferences, colours, toasts and
	 * navigation.
	 */
	private lateinit var context: Context
	/**
	 * Presenter that performs the resets and reports back through this activity's View callbacks.
	 */
	private lateinit var presenter: SettingsContract.Presenter


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivitySettingsBinding.inflate(layoutInflater)
		setContentView(binding.root)

		context = this
		presenter = SettingsPresenter.getInstance(this, context)

		loadViews()
		loadSettings()
		// Listeners are attached only after loadSettings, so setting the switches from stored
		// values does not write those same values back.
		loadListeners()
	}

	private fun loadViews() {
		ToolbarHelper.setupNavigationActionBar(
			this,
			binding.toolbar,
			getString(R.string.define_app_settings)
		)
	}

	/**
	 * Highlights the stored choice of each two-button pair in colorPrimary and greys the other.
	 * Neither when has an else branch, so a stored value matching neither constant leaves both
	 * buttons in their layout colours.
	 */
	private fun loadSettings() {
		when (DataPreferencesHelper.getIndicatorStyle(context)) {
			DataPreferencesHelper.INDICATOR_STYLE_ROWS -> {
				binding.btIndicatorsList.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
				binding.btIndicatorsGrid.setTextColor(ContextCompat.getColor(context, R.color.grey_300))
			}
			DataPreferencesHelper.INDICATOR_STYLE_GRID -> {
				binding.btIndicatorsGrid.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
				binding.btIndicatorsList.setTextColor(ContextCompat.getColor(context, R.color.grey_300))
			}
		}

		when (DataPreferencesHelper.getBillingPeriodTagStyle(context)) {
			DataPreferencesHelper.PERIOD_STYLE_DATE -> {
				binding.btDatePeriod.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
				binding.btPercentagePeriod.setTextColor(ContextCompat.getColor(context, R.color.grey_300))
			}
			DataPreferencesHelper.PERIOD_STYLE_PERCENTAGE -> {
				binding.btPercentagePeriod.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
				binding.btDatePeriod.setTextColor(ContextCompat.getColor(context, R.color.grey_300))
			}
		}
		// Switches take their checked state directly from the boolean preferences.
		binding.swAnimations.isChecked = DataPreferencesHelper.isAnimationEnabled(context)
		binding.swRoamingAlert.isChecked = DataPreferencesHelper.isRoamingAlertEnabled(context)
		binding.swOmvCarrier.isChecked = DataPreferencesHelper.getMvno(context)
	}

	private fun loadListeners() {
		// Preferences are already saved by the other listeners; this button only calls
		// Navigator.rebootApp and closes the screen.
		binding.fabSaveSettings.setOnClickListener {
			Navigator.rebootApp(context)
			finish()
		}
		// Each switch stores its new state at once, with no separate save step.
		binding.swAnimations.setOnCheckedChangeListener { _, isChecked ->
			DataPreferencesHelper.setAnimationEnabled(context, isChecked)
		}
		binding.swOmvCarrier.setOnCheckedChangeListener { _, isChecked ->
			DataPreferencesHelper.setMvno(context, isChecked)
		}
		binding.swRoamingAlert.setOnCheckedChangeListener { _, isChecked ->
			DataPreferencesHelper.setRoamingAlert(context, isChecked)
		}
		binding.btResetApp.setOnClickListener { showResetDialog() }
		binding.btResetAppData.setOnClickListener {
			// No dialog is shown while this activity is finishing.
			if (!isFinishing) {
				showResetCountersDialog()
			}
		}
		binding.btReconfigureApp.setOnClickListener { Navigator.navigateToConfiguration(context) }
		// Each style button stores its constant and then swaps the two colours itself, matching
		// what loadSettings would show for that stored value.
		binding.btIndicatorsList.setOnClickListener {
			DataPreferencesHelper.setIndicatorsStyle(context, DataPreferencesHelper.INDICATOR_STYLE_ROWS)
			binding.btIndicatorsGrid.setTextColor(ContextCompat.getColor(context, R.color.grey_300))
			binding.btIndicatorsList.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
		}

		binding.btIndicatorsGrid.setOnClickListener {
			DataPreferencesHelper.setIndicatorsStyle(context, DataPreferencesHelper.INDICATOR_STYLE_GRID)
			binding.btIndicatorsList.setTextColor(ContextCompat.getColor(context, R.color.grey_300))
			binding.btIndicatorsGrid.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
		}

		binding.btDatePeriod.setOnClickListener {
			DataPreferencesHelper.setBillingPeriodTagStyle(context, DataPreferencesHelper.PERIOD_STYLE_DATE)
			binding.btPercentagePeriod.setTextColor(ContextCompat.getColor(context, R.color.grey_300))
			binding.btDatePeriod.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
		}

		binding.btPercentagePeriod.setOnClickListener {
			DataPreferencesHelper.setBillingPeriodTagStyle(context, DataPreferencesHelper.PERIOD_STYLE_PERCENTAGE)
			binding.btDatePeriod.setTextColor(ContextCompat.getColor(context, R.color.grey_300))
			binding.btPercentagePeriod.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
		}
	}

	/**
	 * Asks for confirmation before a full reset; only Yes calls presenter.resetApp, and No changes
	 * nothing.
	 */
	private fun showResetDialog() {
		UtilsFunctions.createAlertDialog(
			this,
			getString(R.string.reset_title),
			getString(R.string.delete_body)
		).setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.cancel() }
			.setPositiveButton(getString(R.string.yes)) { dialog, _ ->
				presenter.resetApp()
				dialog.cancel()
			}.show()
	}

	/**
	 * Same confirmation flow as showResetDialog, but Yes calls presenter.resetAppCounters instead.
	 */
	private fun showResetCountersDialog() {
		UtilsFunctions.createAlertDialog(
			this,
			getString(R.string.reset_counters_title),
			getString(R.string.reset_counters_summary_question)
		).setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.cancel() }
			.setPositiveButton(getString(R.string.yes)) { dialog, _ ->
				presenter.resetAppCounters()
				dialog.cancel()
			}.show()
	}

	/**
	 * Called by the presenter after a full reset. finish only schedules the activity's end, so
	 * this context can still start the welcome screen afterwards.
	 */
	override fun onAppRestarted() {
		Toast.makeText(context, R.string.reset_app_success, Toast.LENGTH_SHORT).show()
		finish()
		Navigator.navigateToWelcome(context)
	}

	/**
	 * A counter reset keeps this screen open and shows the same success message as a full reset.
	 */
	override fun onAppCountersRestarted() {
		Toast.makeText(context, R.string.reset_app_success, Toast.LENGTH_SHORT).show()
	}
}
