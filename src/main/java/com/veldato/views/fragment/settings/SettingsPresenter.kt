/*
 * Carries out the two reset actions requested by the settings screen and reports each back to its
 * view. resetApp deletes stored records through the query helpers, then empties both CacheManager
 * caches, then zeroes the billing and configuration preferences, and only then calls
 * onAppRestarted. resetAppCounters only empties the caches. Every step runs directly inside the
 * calling method, and no thread is started here.
 */
package com.veldato.views.fragment.settings

import android.content.Context
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper
import com.veldato.logic.database.queryhelpers.ContactQueryHelper
import com.veldato.logic.database.queryhelpers.FavoriteContactQueryHelper
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.database.queryhelpers.TypeQueryHelper
import com.veldato.logic.database.queryhelpers.WidgetQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.views.fragment.settings.interfaces.SettingsContract

class SettingsPresenter private constructor(
	private val context: Context,
	private val view: SettingsContract.View
): SettingsContract.Presenter {

	companion object {
		/**
		 * Builds a new presenter on each call; nothing is kept between calls.
		 */
		fun getInstance(act: SettingsContract.View, context: Context): SettingsPresenter {
			return SettingsPresenter(context, act)
		}
	}

	/**
	 * The view callback comes last, so the activity closes only after all three clearing steps
	 * have returned.
	 */
	override fun resetApp() {
		resetAllData()
		clearCache()
		clearPreferences()
		view.onAppRestarted()
	}

	/**
	 * Leaves database records and preferences untouched.
	 */
	override fun resetAppCounters() {
		clearCache()
		view.onAppCountersRestarted()
	}

	private fun clearCache() {
		CacheManager.getInstance().contacts().clear()
		CacheManager.getInstance().data().clear()
	}

	private fun resetAllData() {
		//Delete widgets data
		WidgetQueryHelper.deleteAll()

		//Delete contacts data
		FavoriteContactQueryHelper.deleteAll()
		ContactQueryHelper.deleteAll()

		//Delete others data
		AlarmQueryHelper.deleteAll()
		TypeQueryHelper.deleteAll()
		IndicatorQueryHelper.deleteAll()
	}

	/**
	 * Only these four values are reset. Indicator style, period tag style, animations, roaming
	 * alert and the carrier switch stay as the user set them.
	 */
	private fun clearPreferences() {
		//Delete preferences data
		DataPreferencesHelper.setStartBillingDate(context, 0L)
		DataPreferencesHelper.setEndBillingDate(context, 0L)
		DataPreferencesHelper.setConfigured(context, false)
		DataPreferencesHelper.setInitNetworkStatsConfigured(context, false)
	}
}
