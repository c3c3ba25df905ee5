/*
 * Shows one app's details: package name, label, version, icon, and two bar charts of daily data
 * consumption and usage time, each with a daily-average line. onCreate reads the "packageName"
 * extra, creates the presenter with this activity as its view and asks it for that package's info.
 * Results arrive through onGotAppInfo, the AppDetailsContract.View callback, which fills the text
 * fields and builds both charts. Each chart is set up by a new CustomDetailsBarChart and then gets
 * a LimitLine on its left axis.
 */
package com.veldato.views.fragment.appdetails

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.LimitLine
import com.veldato.R
import com.veldato.databinding.ActivityAppDetailsBinding
import com.veldato.logic.businessobjects.models.ChartDataModel
import com.veldato.logic.utils.CallUtils
import com.veldato.logic.utils.DataUtils
import com.veldato.views.custombehavior.ToolbarHelper
import com.veldato.views.customviews.CustomDetailsBarChart
import com.veldato.views.fragment.appdetails.interfaces.AppDetailsContract

class AppDetailsActivity : AppCompatActivity(), AppDetailsContract.View {

    //region VARIABLES

    private lateinit var binding: ActivityAppDetailsBinding

    private lateinit var context: Context
    private lateinit var presenter: AppDetailsContract.Presenter

    //endregion

    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAppDetailsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Throws if the intent has no extras; a missing "packageName" key becomes the text "null".
        val packageName = intent.extras!!.get("packageName").toString()

        // context must be set before the presenter is created, and the presenter before
        // getAppInfo, since each step reads the previous one.
        this.context = this
        this.presenter = AppDetailsPresenter.newInstance(this, context)

        setToolbar()
        presenter.getAppInfo(packageName)
    }

    //endregion

    //region DATA

    private fun setToolbar() {
        ToolbarHelper.setupDefaultActionBar(this, binding.toolbar)

        binding.tvToolbarTitle.text = "App info"
    }

    //endregion

    //region CONTRACT

    override fun onGotAppInfo(appDetails: AppDetailsPresenter.AppDetailDTO) {
        binding.tvPackageName.text = appDetails.packageName
        binding.tvAppName.text = appDetails.appName
        // Renders as, for example, "2.1.0 (45)" from versionName and versionCode.
        binding.tvAppVersion.text = appDetails.versionName + " (" + appDetails.versionCode + ")"
        binding.ivAppIcon.setImageDrawable(appDetails.icon)

        createConsumptionChart(
            appDetails.avgConsumption,
            appDetails.consumptionByDay
        )
        createUsageChart(
            appDetails.avgUsage,
            appDetails.usageByDay
        )
    }

    private fun createConsumptionChart(avgConsumption: Long, consumptionByDay: List<ChartDataModel>) {
        val chartDetailsHelper = CustomDetailsBarChart()

        val chartDetails = chartDetailsHelper.setupChart(
            context,
            binding.chartConsumption,
            "MB",
            consumptionByDay
        )

        // avgConsumption is divided by 1024 twice to place the line in MB, so 5,242,880 becomes
        // 5.0, matching the "MB" unit given to the chart.
        val consumptionInMB = (((avgConsumption / 1024F) / 1024F))
        val xAxis = LimitLine(consumptionInMB, String.format(getString(R.string.daily_avg), consumptionInMB))
        // Replaces the constructor label with one formatted by DataUtils from the raw value.
        xAxis.label = String.format(getString(R.string.daily_avg), DataUtils.parseTotalDataToString(avgConsumption))
        xAxis.lineWidth = 2f
        xAxis.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        xAxis.lineColor = ContextCompat.getColor(context, R.color.colorPrimary)
        xAxis.textColor = ContextCompat.getColor(context, R.color.black)
        xAxis.textSize = 10f
        // The line goes on the left axis, and invalidate() redraws the chart so it appears.
        chartDetails.axisLeft.addLimitLine(xAxis)
        chartDetails.invalidate()
    }

    private fun createUsageChart(avgUsage: Long, usageByDay: List<ChartDataModel>) {
        val chartDetailsHelper = CustomDetailsBarChart()

        val chartDetails = chartDetailsHelper.setupChart(
            context,
            binding.chartUsage,
            getString(R.string.apps_fragment_usage_time),
            usageByDay
        )

        // avgUsage is in milliseconds and is divided by 1000 to position the line, so 90,000
        // becomes 90.0; the label shows the same value through CallUtils.
        val xAxis = LimitLine(
            (avgUsage / 1000F),
            String.format(getString(R.string.daily_avg), CallUtils.parseMillisecondsToTime(avgUsage))
        )
        xAxis.label = String.format(getString(R.string.daily_avg), CallUtils.parseMillisecondsToTime(avgUsage))
        xAxis.lineWidth = 2f
        xAxis.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        xAxis.lineColor = ContextCompat.getColor(context, R.color.colorPrimary)
        xAxis.textColor = ContextCompat.getColor(context, R.color.black)
        xAxis.textSize = 10f
        chartDetails.axisLeft.addLimitLine(xAxis)
        chartDetails.invalidate()
    }

    //endregion
}
