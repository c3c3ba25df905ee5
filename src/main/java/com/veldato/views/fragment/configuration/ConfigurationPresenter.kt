/*
 * Persists the settings chosen on the configuration screen and starts app initialisation.
 * saveConfiguration writes the tariff and the current billing cycle's bounds to
 * DataPreferencesHelper, passes lada and operator to their managers, stores the country, then
 * notifies the view. initApplication runs InitAppRegisters on the IO dispatcher and reports
 * isConfigured back on the main thread.
 */
package com.veldato.views.fragment.configuration

import android.content.Context

import com.veldato.logic.businessobjects.models.TariffModel
import com.veldato.logic.core.general.InitAppRegisters
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.lada.LadaDTO
import com.veldato.utils.lada.LadaManager
import com.veldato.utils.operator.OperatorDTO
import com.veldato.utils.operator.OperatorManager
import com.veldato.views.fragment.configuration.interfaces.ConfigurationContract

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfigurationPresenter private constructor(
	private val context: Context,
	private val view: ConfigurationContract.View
) : ConfigurationContract.Presenter {

	companion object {
		fun newInstance(act: ConfigurationContract.View, context: Context) : ConfigurationContract.Presenter {
			return ConfigurationPresenter(context, act)
		}
	}

	/**
	 * Every write finishes synchronously before the view hears the configuration was saved.
	 */
	override fun saveConfiguration(tariff: TariffModel, lada: LadaDTO, operator: OperatorDTO, country: String) {
		this.saveTariff(tariff)
		this.saveLada(lada)
		this.saveOperator(operator)
		this.saveCountry(country)
		view.onConfigurationSaved()
	}

	private fun saveTariff(tariff: TariffModel) {
		this.saveBillingDate(tariff.startDay)
		DataPreferencesHelper.setTariffType(context, tariff.type.toInteger())
		DataPreferencesHelper.setTariffCallLimit(context, tariff.minutes)
		DataPreferencesHelper.setTariffDataLimit(context, tariff.data)
	}

	private fun saveCountry(country: String) {
		DataPreferencesHelper.setCountryIso(context, country)
	}

	private fun saveOperator(operator: OperatorDTO) {
		OperatorManager(context).saveOperator(operator)
	}

	private fun saveLada(lada: LadaDTO) {
		LadaManager(context).saveLada(lada)
	}

	/**
	 * Finds the cycle containing today; the start day is capped to this month's length, so day 31
	 * in April becomes 30.
	 */
	private fun saveBillingDate(day: Int) {
		val today = Calendar.getInstance()
		val maxDay = today.getActualMaximum(Calendar.DAY_OF_MONTH)
		val adjustedDate = if (day > maxDay) maxDay else day
		val endCycle: Calendar
		val startCycle: Calendar
		// Before the cycle day, the cycle began last month: today 10 March with day 15 gives 15
		// February 00:00 to 14 March 23:59:59.999.
		if (today[Calendar.DATE] < adjustedDate) {
			endCycle = Calendar.getInstance()
			endCycle.set(Calendar.DATE, adjustedDate - 1)
			endCycle.set(Calendar.HOUR_OF_DAY, 23)
			endCycle.set(Calendar.MINUTE, 59)
			endCycle.set(Calendar.SECOND, 59)
			endCycle.set(Calendar.MILLISECOND, 999)
			startCycle = Calendar.getInstance()
			// Going to day 1 before stepping back a month, then clamping the raw day to that
			// month's length, keeps the start in the previous month: day 31 in March gives 28
			// February in a non-leap year.
			startCycle.set(Calendar.DATE, 1)
			startCycle.add(Calendar.MONTH, -1)
			startCycle.set(Calendar.DATE, minOf(day, startCycle.getActualMaximum(Calendar.DAY_OF_MONTH)))
			startCycle.set(Calendar.HOUR_OF_DAY, 0)
			startCycle.set(Calendar.MINUTE, 0)
			startCycle.set(Calendar.SECOND, 0)
			startCycle.set(Calendar.MILLISECOND, 0)
		} else {
			// On or after the cycle day, the cycle starts this month: today 20 April with day 5
			// gives 5 April 00:00 to 4 May 23:59:59.999.
			startCycle = Calendar.getInstance()
			startCycle.set(Calendar.DATE, adjustedDate)
			startCycle.set(Calendar.HOUR_OF_DAY, 0)
			startCycle.set(Calendar.MINUTE, 0)
			startCycle.set(Calendar.SECOND, 0)
			startCycle.set(Calendar.MILLISECOND, 0)
			endCycle = Calendar.getInstance()
			endCycle.time = startCycle.time
			endCycle.add(Calendar.MONTH, 1)
			endCycle.add(Calendar.DATE, -1)
			endCycle.set(Calendar.HOUR_OF_DAY, 23)
			endCycle.set(Calendar.MINUTE, 59)
			endCycle.set(Calendar.SECOND, 59)
			endCycle.set(Calendar.MILLISECOND, 999)
		}
		DataPreferencesHelper.setStartBillingDate(context, startCycle.timeInMillis)
		DataPreferencesHelper.setEndBillingDate(context, endCycle.timeInMillis)
	}

	override fun initApplication() {
		// GlobalScope ties the coroutine to no view lifecycle; the register work runs on IO and
		// the result comes back on Main.
		GlobalScope.launch(Dispatchers.Main) {
			withContext(Dispatchers.IO) {
				InitAppRegisters(context).execute()
			}
			view.onApplicationInitiated(DataPreferencesHelper.isConfigured(context))
		}
	}

}
