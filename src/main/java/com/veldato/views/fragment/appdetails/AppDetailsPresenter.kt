/*
 * Collects the detail-screen data for one app and delivers it in a single view.onGotAppInfo call.
 * getAppInfo looks the app up by package name and reads its icon and the current billing cycle. It
 * asks the cache manager for mobile-data and usage averages over that cycle. The two private
 * helpers build one chart bar per day of the cycle for each. All of it runs synchronously on the
 * caller's thread, and the presenter keeps only the context and view it was created with.
 */
package com.veldato.views.fragment.appdetails

import android.content.Context
import android.graphics.drawable.Drawable

import com.veldato.logic.businessobjects.models.ChartDataModel
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.database.queryhelpers.AppQueryHelper
import com.veldato.logic.utils.AppConstants
import com.veldato.utils.TimeUtils
import com.veldato.utils.UtilsFunctions
import com.veldato.utils.ranges.DateRange
import com.veldato.views.fragment.appdetails.interfaces.AppDetailsContract

import java.util.ArrayList
import java.util.Calendar

class AppDetailsPresenter private constructor(private val context: Context, private val view: AppDetailsContract.View) : AppDetailsContract.Presenter {

	companion object {
		fun newInstance(act: AppDetailsContract.View, context: Context) : AppDetailsContract.Presenter {
			return AppDetailsPresenter(context, act)
		}
	}

	/**
	 * Everything the view shows for one app; name and version fields are null when no stored app
	 * matches the package name.
	 */
	class AppDetailDTO(val packageName: String,
					   val appName: String?,
					   val versionName: String?,
					   val versionCode: Long?,
					   val icon: Drawable?,
					   val avgConsumption: Long,
					   val consumptionByDay: List<ChartDataModel>,
					   val avgUsage: Long,
					   val usageByDay: List<ChartDataModel>)

	override fun getAppInfo(packageName: String) {
		val app = AppQueryHelper.getAppByPackageName(packageName)
		val appName = app?.name
		val versionName = app?.versionName
		val versionCode = app?.versionCode
		val icon = UtilsFunctions.getAppDataIcon(context, packageName)
		val billingCycle = UtilsFunctions.getBillingCycle(context)
		/**
		 * With no stored app, the data average falls back to 0 and the data bars to an empty list,
		 * while usage is still fetched by package name.
		 */
		val appConsumption = app?.let { CacheManager.getInstance().data().getAvgAppDataBetweenDatesByTypeAndRoaming(it.uid, billingCycle, AppConstants.MOBILE) } ?: 0L
		val consumptionByDay = app?.let { this.getConsumptionByDay(it.uid, billingCycle) } ?: ArrayList()
		/**
		 * Usage queries take the cycle converted by TimeUtils.getUtcDaysOfDates, whereas data
		 * queries take the DateRange directly.
		 */
		val appUsage = CacheManager.getInstance().appUsage().getAvgAppUsageBetweenDates(packageName, TimeUtils.getUtcDaysOfDates(billingCycle))
		val usageByDay = this.getUsageByDay(packageName, billingCycle)
		view.onGotAppInfo(AppDetailDTO(packageName, appName, versionName, versionCode, icon, appConsumption, consumptionByDay, appUsage, usageByDay))
	}

	private fun getConsumptionByDay(uid: Int, billingCycle: DateRange) : List<ChartDataModel> {
		val listOfDays = TimeUtils.getListOfDays(billingCycle)
		val chartData: MutableList<ChartDataModel> = ArrayList()
		val c = Calendar.getInstance()
		for (day in listOfDays) {
			// Passes the same type as the average above, so the bars and the average are queried
			// alike.
			val dailyConsumption = CacheManager.getInstance().data().getTotalAppDataBetweenDatesByTypeAndRoaming(uid, day, AppConstants.MOBILE)
			// One Calendar is reused for every bar and reset to each day's start; MONTH is
			// zero-based, hence the +1, so 5 March is labelled 5/3.
			c.timeInMillis = day.start
			// The daily total is divided by 1024 twice, so 5,242,880 charts as 5.0.
			chartData.add(ChartDataModel("${c[Calendar.DAY_OF_MONTH]}/${c[Calendar.MONTH] + 1}", dailyConsumption / 1024f / 1024f))
		}
		return chartData
	}

	private fun getUsageByDay(packageName: String, billingCycle: DateRange) : List<ChartDataModel> {
		// One bar for each day of the cycle, like the data bars.
		val listOfDays = TimeUtils.getListOfDays(billingCycle)
		val chartData: MutableList<ChartDataModel> = ArrayList()
		val c = Calendar.getInstance()
		for (day in listOfDays) {
			c.timeInMillis = day.start
			// The daily total is divided by 1000, so 90,000 charts as 90.0.
			val dailyUsage = CacheManager.getInstance().appUsage().getTotalAppUsageBetweenDates(packageName, TimeUtils.getUtcDaysOfDates(day)) / 1000f
			chartData.add(ChartDataModel("${c[Calendar.DAY_OF_MONTH]}/${c[Calendar.MONTH] + 1}", dailyUsage))
		}
		return chartData
	}
}
