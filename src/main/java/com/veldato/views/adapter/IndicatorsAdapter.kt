package com.veldato.views.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.veldato.R
import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.IndicatorModel
import com.veldato.logic.utils.AppConstants

/**
 * Base of the linear and grid indicator lists: the items, the view type, the name shown and the
 * holder's animators. Subclasses inflate and bind.
 */
abstract class IndicatorsAdapter(
    protected val indicatorModels: List<IndicatorModel>
) : RecyclerView.Adapter<IndicatorsAdapter.IndicatorViewHolder>() {

    override fun getItemCount(): Int = indicatorModels.size

    /**
     * The indicator's service is the view type: 1 voice, 3 mobile data, 4 Wi-Fi.
     */
    override fun getItemViewType(position: Int): Int = indicatorModels[position].indicatorDTO.service

    /**
     * The stored name, or the service's name when the indicator has none.
     */
    protected fun getIndicatorName(context: Context, indicatorDTO: IndicatorDTO): String {
        if (indicatorDTO.name.isNotBlank()) return indicatorDTO.name
        return when (indicatorDTO.service) {
            AppConstants.CALL_SERVICE -> context.getString(R.string.call_service)
            AppConstants.DATA_SERVICE -> context.getString(R.string.data_service)
            AppConstants.WIFI_SERVICE -> context.getString(R.string.wifi_service)
            else -> ""
        }
    }

    interface IndicatorListener {
        fun onIndicatorClicked(indicatorModel: IndicatorModel)
        fun onIndicatorMenuClicked(indicatorModel: IndicatorModel, ivMore: ImageView)
    }

    /**
     * The three counters' animators exist from the start, because the subclasses cancel them on
     * recycling whether or not animations are on. The bar's animator is made per bind.
     */
    open class IndicatorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var consumptionAnimator: ValueAnimator = ValueAnimator()
        var percentageAnimator: ValueAnimator = ValueAnimator()
        var extraCounterAnimator: ValueAnimator = ValueAnimator()
        var pbPlanAnimator: ObjectAnimator? = null

        /** Same length as the billing-cycle bar's animation on the indicators screen. */
        val animationDuration: Long = 1500
    }
}
