/*
 * Binds a list of IndicatorModel items into grid cards, showing each item's name, its consumption,
 * its plan progress and, for view type 1, a call counter, then routes card and menu taps to an
 * IndicatorListener. onCreateViewHolder reads the animation preference once per holder, and each
 * holder then either animates its numbers up from 0 or sets them directly. onBindViewHolder always
 * applies the common settings first and the type-specific ones after, so a type-specific step can
 * undo what the common step did. onViewRecycled cancels a holder's running animators before the
 * holder is reused for another item.
 */
package com.veldato.views.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.veldato.R
import com.veldato.databinding.ViewItemIndicatorGridBinding
import com.veldato.logic.businessobjects.models.IndicatorModel
import com.veldato.logic.utils.AppConstants
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.UtilsFunctions
import java.util.Locale

/**
 * context is kept for preference lookups, string and unit resources, and indicator names;
 * indicatorListener receives every click from the cards.
 */
class IndicatorsGridAdapter(
    private val context: Context,
    indicatorModels: List<IndicatorModel>,
    private val indicatorListener: IndicatorListener
) : IndicatorsAdapter(indicatorModels) {

    // region inner classes
    inner class IndicatorGridViewHolder(
        var binding: ViewItemIndicatorGridBinding,
        private val animationsEnabled: Boolean
    ) : IndicatorViewHolder(binding.root) {

        // region initialization
        init {
            // animators are only created when animations are enabled
            if (animationsEnabled) {
                // These animators are created once per holder and reused on every bind; each
                // animateOrSet call reconfigures them rather than creating new ones, except for
                // the progress bar.
                consumptionAnimator = ValueAnimator()
                percentageAnimator = ValueAnimator()
                extraCounterAnimator = ValueAnimator()
                pbPlanAnimator = ObjectAnimator()
            }
        }
        // endregion

        // region animations
        fun animateOrSetConsumption(valueTo: Int, valueUnit: String)
        {
            if (animationsEnabled) {
                // Counts from 0 up to valueTo; for example, 250 with unit "MB" runs from "0 MB" to
                // "250 MB".
                consumptionAnimator.setObjectValues(0, valueTo)
                consumptionAnimator.duration = animationDuration
                // The holder is rebound many times, so old listeners must be dropped; otherwise
                // listeners from earlier binds, holding their old unit, would also write into
                // tvConsumption on every frame.
                consumptionAnimator.removeAllUpdateListeners()
                consumptionAnimator.addUpdateListener { animation ->
                    val consumptionWithUnit =
                        String.format("%s %s", animation.animatedValue as Int, valueUnit)
                    val spannable: Spannable = SpannableString(consumptionWithUnit)
                    // Only the number is enlarged: the span ends at the digit count of the current
                    // animated value, so for 250 the characters "250" are drawn at 1.7x and " MB"
                    // at normal size.
                    spannable.setSpan(
                        RelativeSizeSpan(1.7f),
                        0,
                        (animation.animatedValue as Int).toString().length,
                        0
                    )
                    binding.tvConsumption.text = spannable
                }
                consumptionAnimator.start()
            } else {
                // Same text and span as the animated path, built once from the final value.
                val consumptionWithUnit = String.format("%s %s", valueTo, valueUnit)
                val spannable: Spannable = SpannableString(consumptionWithUnit)
                spannable.setSpan(
                    RelativeSizeSpan(1.7f),
                    0,
                    valueTo.toString().length,
                    0
                )
                binding.tvConsumption.text = spannable
            }
        }

        fun animateOrSetPercentage(valueTo: Int)
        {
            if (animationsEnabled) {
                // Shows, for example, 45 as "0%" rising to "45%".
                percentageAnimator.setObjectValues(0, valueTo)
                percentageAnimator.duration = animationDuration
                percentageAnimator.removeAllUpdateListeners()
                percentageAnimator.addUpdateListener { animation ->
                    binding.tvPlanPercentage.text = String.format(
                        "%s%s",
                        animation.animatedValue as Int,
                        "%"
                    )
                }
                percentageAnimator.start()
            } else {
                binding.tvPlanPercentage.text = String.format("%s%s", valueTo, "%")
            }
        }

        fun animateOrSetExtraCounter(valueTo: Int, valueUnit: String)
        {
            if (animationsEnabled) {
                // Same counting pattern as consumption, but without a size span.
                extraCounterAnimator.setObjectValues(0, valueTo)
                extraCounterAnimator.duration = animationDuration
                extraCounterAnimator.removeAllUpdateListeners()
                extraCounterAnimator.addUpdateListener { animation ->
                    binding.tvExtraCounter.text = String.format(
                        "%s %s",
                        animation.animatedValue as Int,
                        valueUnit
                    )
                }
                extraCounterAnimator.start()
            } else {
                binding.tvExtraCounter.text = String.format("%s %s", valueTo, valueUnit)
            }
        }

        fun animateOrSetPbPlan(valueTo: Int)
        {
            // Caps the animated target at 1000; the caller passes percentage times 10, so 45%
            // gives 450, while 120% gives 1200 and is cut to 1000.
            val valueToAdjusted =
                if (valueTo <= 1000) valueTo else 1000
            if (animationsEnabled) {
                // A new ObjectAnimator is built for every bind, targeting the bar's "progress"
                // property and replacing the one created in init.
                pbPlanAnimator = ObjectAnimator
                    .ofInt(binding.pbPlan, "progress", 0, valueToAdjusted)
                pbPlanAnimator!!.duration = animationDuration
                pbPlanAnimator!!.interpolator = LinearInterpolator()
                pbPlanAnimator!!.start()
            } else {
                binding.pbPlan.progress = valueTo
            }
        }

        /**
         * Called from onViewRecycled so that animators started for an earlier item stop writing
         * into views now showing another item.
         */
        fun cancelAnimations()
        {
            consumptionAnimator.cancel()
            extraCounterAnimator.cancel()
            percentageAnimator.cancel()
            if (pbPlanAnimator != null) pbPlanAnimator!!.cancel()
        }
        // endregion
    }
    // endregion

    // region override section
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorGridViewHolder
    {
        // region binding
        val binding = ViewItemIndicatorGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // endregion

        // region preferences
        val animationsEnabled: Boolean = DataPreferencesHelper.isAnimationEnabled(context)
        // endregion

        // return section
        return IndicatorGridViewHolder(binding, animationsEnabled)
    }

    // region bind view holder
    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int)
    {
        // The model captured here is the one the click listeners below will report.
        val indicatorModel = indicatorModels[position]

        // region holder normalization
        val indicatorHolder = holder as IndicatorGridViewHolder
        // endregion

        // region indicator params
        setCommonIndicatorParams(indicatorHolder, indicatorModel)

        // Runs after setCommonIndicatorParams, which hides tvExtraCounter; the voice branch (type
        // 1) shows it again. View types other than 1, 3 and 4 get no icon set here.
        when (indicatorHolder.itemViewType) {
            1 -> setVoiceIndicatorParams(indicatorHolder, indicatorModel)
            3 -> setNetworkIndicatorParams(indicatorHolder)
            4 -> setWifiIndicatorParams(indicatorHolder)
        }
        // endregion

        // region listeners
        // container
        indicatorHolder.binding.cvContainer.setOnClickListener(object:View.OnClickListener{
            // Each bind replaces this listener, so a tap reports the model of the current bind,
            // not one from an earlier bind.
            override fun onClick(view: View)
            {
                indicatorListener.onIndicatorClicked(indicatorModel)
            }
        })

        // contextual menu
        indicatorHolder.binding.ivMore.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View)
            {
                // Passes the ivMore view together with the model to the listener.
                indicatorListener.onIndicatorMenuClicked(indicatorModel, indicatorHolder.binding.ivMore)
            }
        })
        // endregion
    }
    // endregion

    // region recycling process
    override fun onViewRecycled(holder: IndicatorViewHolder)
    {
        // Base recycling runs first, then this holder's animators are stopped.
        super.onViewRecycled(holder)
        (holder as IndicatorGridViewHolder).cancelAnimations()
    }
    // endregion
    // endregion

    // region utils
    private fun setCommonIndicatorParams(
        holder: IndicatorGridViewHolder,
        indicatorModel: IndicatorModel
    )
    {
        // The name comes from the base adapter's getIndicatorName, using the model's indicatorDTO.
        val indicatorName: String = getIndicatorName(context, indicatorModel.indicatorDTO)

        // region indicator name
        holder.binding.tvIndicatorTitle.text = indicatorName
        // endregion

        // region consumption
        // animate or set consumption value
        holder.binding.tvExtraCounter.visibility = View.GONE
        // Consumption is converted to Int and shown with the unit that UtilsFunctions returns for
        // the indicator's service.
        holder.animateOrSetConsumption(
            indicatorModel.consumption.toInt(),
            UtilsFunctions.getUnitsByService(context, indicatorModel.indicatorDTO.service)
        )
        // endregion

        // region plan progress bar
        when (indicatorModel.limitType)
        {
            // Without a limit, the percentage and limit text are hidden, the limit text is
            // cleared, and the bar is set to 0 directly. A limitType matching none of these three
            // branches leaves these views as the previous bind left them.
            AppConstants.TYPE_LIMIT_NO_LIMIT -> {
                holder.binding.tvPlanPercentage.visibility = View.GONE
                holder.binding.tvPlanLimit.visibility = View.GONE
                holder.binding.tvPlanLimit.text = ""

                // pb progress
                holder.binding.pbPlan.progress = 0
            }
            // The bar is driven by percentage times 10, for example 45% gives 450; the percentage
            // text uses the unscaled value.
            AppConstants.TYPE_LIMIT_WITH_LIMIT -> {
                holder.binding.tvPlanPercentage.visibility = View.VISIBLE
                holder.binding.tvPlanLimit.visibility = View.VISIBLE

                // limit text
                holder.binding.tvPlanLimit.text = indicatorModel.indicatorDTO.limit.toString()

                // pb progress
                holder.animateOrSetPbPlan(indicatorModel.percentage * 10)
                holder.animateOrSetPercentage(indicatorModel.percentage)
            }
            // Unlimited plans show the infinite character as their limit and a bar set directly to
            // 1000, with no percentage text.
            AppConstants.TYPE_LIMIT_UNLIMITED -> {
                holder.binding.tvPlanPercentage.visibility = View.GONE
                holder.binding.tvPlanLimit.visibility = View.VISIBLE
                holder.binding.tvPlanLimit.setText(R.string.commons_infinite_char)

                // pb progress
                holder.binding.pbPlan.progress = 1000
            }
        }
        // endregion
    }

    /**
     * Applied only to view type 1, after the common settings.
     */
    private fun setVoiceIndicatorParams(
        holder: IndicatorGridViewHolder,
        indicatorModel: IndicatorModel
    )
    {
        // region extra counter
        holder.binding.tvExtraCounter.visibility = View.VISIBLE
        // The call count is shown with the lowercased "calls" title as its unit, for example "12
        // calls".
        holder.animateOrSetExtraCounter(
            indicatorModel.totalCalls.toInt(),
            context.getString(R.string.commons_calls_title).lowercase(Locale.getDefault())
        )
        // endregion

        // region indicator icon
        holder.binding.ivIndicatorIcon.setImageResource(R.drawable.ic_phone)
        // endregion
    }

    /**
     * Applied to view type 3; it sets the data icon and keeps the extra counter hidden.
     */
    private fun setNetworkIndicatorParams(holder: IndicatorGridViewHolder)
    {
        // region indicator icon
        holder.binding.ivIndicatorIcon.setImageResource(R.drawable.ic_data)
        // endregion

        // region extra counter
        holder.binding.tvExtraCounter.visibility = View.GONE
        // endregion
    }

    /**
     * Applied to view type 4; it sets the wifi icon and keeps the extra counter hidden.
     */
    private fun setWifiIndicatorParams(holder: IndicatorGridViewHolder)
    {
        // region indicator icon
        holder.binding.ivIndicatorIcon.setImageResource(R.drawable.ic_wifi)
        // endregion

        // region extra counter
        holder.binding.tvExtraCounter.visibility = View.GONE
        // endregion
    }
    // endregion
}
