package com.veldato

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.ixnebex.test.IxneBexTariffAdapter
import com.raizlabs.android.dbflow.config.FlowManager
import com.tm.corelib.ROContext
import com.tm.corelib.ROContextListener
import com.tm.corelib.tariff.ROTariffInfo
import com.veldato.logic.businessobjects.models.TariffModel
import com.veldato.logic.receiver.MiniWidgetProvider
import com.veldato.logic.receiver.NetworkStateReceiver
import com.veldato.logic.receiver.PackageAddedReceiver
import com.veldato.logic.receiver.PackageRemovedReceiver
import com.veldato.logic.receiver.SuperWidgetProvider
import com.veldato.logic.services.BillingCycleWorker
import com.veldato.logic.services.DataIntentWorker
import com.veldato.logic.services.ObserverLauncherWorker
import com.veldato.logic.services.UsageIntentWorker
import com.veldato.logic.utils.DataPreferencesHelper
import java.util.concurrent.TimeUnit

/**
 * The application: starts the database and the background work. WorkManager is initialised on
 * demand from getWorkManagerConfiguration, since no start-up provider is merged into the manifest.
 */
class MyApp : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        initDBFlow(this)

        val workManager = WorkManager.getInstance(this)
        workManager.enqueue(OneTimeWorkRequest.from(ObserverLauncherWorker::class.java))
        workManager.enqueueUniquePeriodicWork(
            BILLING_CYCLE_WORK, ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(BillingCycleWorker::class.java, 1, TimeUnit.DAYS).build()
        )

        // CONNECTIVITY_ACTION and the package broadcasts no longer reach receivers declared in the
        // manifest.
        registerReceiver(NetworkStateReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registerReceiver(PackageAddedReceiver(), packageFilter(Intent.ACTION_PACKAGE_ADDED))
        registerReceiver(PackageRemovedReceiver(), packageFilter(Intent.ACTION_PACKAGE_REMOVED))

        startMonitoring()
    }

    /**
     * The monitoring SDK that the tariff is handed to; the app runs without it if it fails.
     */
    private fun startMonitoring() {
        try {
            ROContext(applicationContext, null, object : ROContextListener {
                override fun onServiceStarted() {}
                override fun onServiceTerminated() {}
            }).init()
        } catch (e: Exception) {
            Log.w(TAG, "Monitoring not started", e)
        }
    }

    private fun packageFilter(action: String): IntentFilter {
        val filter = IntentFilter(action)
        filter.addDataScheme("package")
        return filter
    }

    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder().build()
    }

    companion object {
        private const val TAG = "MyApp"
        private const val DATA_WORK = "DataIntentWorker"
        private const val USAGE_WORK = "UsageIntentWorker"
        private const val BILLING_CYCLE_WORK = "BillingCycleWorker"
        private const val PERIODIC_MINUTES = 15L

        /**
         * Safe to call more than once: the database is opened on the first call only.
         */
        fun initDBFlow(context: Context) {
            FlowManager.init(context.applicationContext)
        }

        fun createDataIntentPeriodicTask(context: Context) {
            createPeriodicTask(context, DATA_WORK, DataIntentWorker::class.java)
        }

        fun createUsageIntentPeriodicTask(context: Context) {
            createPeriodicTask(context, USAGE_WORK, UsageIntentWorker::class.java)
        }

        /**
         * Hands the user's tariff (contract type and operator) to the monitoring SDK.
         */
        fun addTariffInformationToRadioOpt(context: Context) {
            if (!DataPreferencesHelper.isConfigured(context)) return
            val contractType = when (DataPreferencesHelper.getTariffType(context)) {
                TariffModel.TariffType.PREPAID.toInteger() -> ROTariffInfo.ContractType.PREPAID
                TariffModel.TariffType.POSTPAID.toInteger() -> ROTariffInfo.ContractType.POSTPAID
                else -> ROTariffInfo.ContractType.UNKNOWN
            }
            val tariff = object : ROTariffInfo(contractType, ROTariffInfo.ContractRegion.NATIONAL) {}
            tariff.setTariffName(DataPreferencesHelper.getOperatorName(context))
            IxneBexTariffAdapter.addTariffInformation(listOf(tariff))
        }

        /** Redraws every placed mini and super widget. */
        fun updateWidgets(context: Context) {
            MiniWidgetProvider.updateMiniWidgets(context)
            SuperWidgetProvider.updateSuperWidgets(context)
        }

        private fun createPeriodicTask(context: Context, name: String, worker: Class<out androidx.work.ListenableWorker>) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                name, ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(worker, PERIODIC_MINUTES, TimeUnit.MINUTES).build()
            )
        }
    }
}
