/*
 * A WorkManager job that runs one billing-cycle check through BillingCycleReader with the
 * application context, logs start and end, and reports success whenever that call returns without
 * throwing.
 */
package com.veldato.logic.services

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.veldato.logic.core.billingcycle.BillingCycleReader

class BillingCycleWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

	override fun doWork(): Result {
		Log.i(TAG, "BillingCycleWorker START!")

		val context = applicationContext
		BillingCycleReader(context).checkBillingCycle(true)

		Log.i(TAG, "BillingCycleWorker END!")
		return Result.success()
	}

	companion object {
		const val TAG = "BillingCycleWorker"
	}

}
