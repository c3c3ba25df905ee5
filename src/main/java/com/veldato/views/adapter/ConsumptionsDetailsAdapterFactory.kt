package com.veldato.views.adapter

import android.content.Context
import com.veldato.logic.businessobjects.models.ConsumptionDetailModel

/**
 * Picks the details list adapter for a service.
 */
class ConsumptionsDetailsAdapterFactory {

    /**
     * Service 1 gives call rows, 3 and 4 give app-data rows. Null for any other service, or
     * without a context.
     */
    fun getInstanceByService(
        context: Context?,
        detailModels: MutableList<ConsumptionDetailModel>,
        service: Int
    ): ConsumptionsDetailsAdapter? {
        if (context == null) return null
        return when (service) {
            1 -> ConsumptionsDetailsAdapter.Calls(context, detailModels)
            3, 4 -> ConsumptionsDetailsAdapter.AppData(context, detailModels)
            else -> null
        }
    }
}
