/*
 * Binds indicator models to list rows that each show a title, a consumption figure, an optional
 * limit with a percentage and a progress bar, and, for voice rows, a call counter.
 * onCreateViewHolder fixes for each holder whether its numbers animate, reading the preference
 * once when the holder is created. onBindViewHolder fills the fields every row shares, then sets
 * the icon and counter by view type, and wires both click targets to the listener. Each holder
 * reuses its animators across binds, restarting the counts from 0, and onViewRecycled cancels them
 * so an old animation cannot keep writing into a reused row.
 */
package com.veldato.views.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.veldato.R
import com.veldato.databinding.ViewItemIndicatorBinding
import com.veldato.logic.businessobjects.models.IndicatorModel
import com.veldato.logic.utils.AppConstants
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.UtilsFunctions
import java.util.Locale

class IndicatorsLinearAdapter(
    var context: Context,
    indicatorModels: List<IndicatorModel>,
    private val indicatorListener: IndicatorListener
) : IndicatorsAdapter(indicatorModels) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorLinearViewHolder {
        val binding = ViewItemIndicatorBinding.inflate(
            LayoutInflater
                .from(parent.context), parent, false
        )
        // The animation flag is read here, not at bind time, so holders created before the
        // preference changes keep their old setting.
        return IndicatorLinearViewHolder(binding, DataPreferencesHelper.isAnimationEnabled(context))
    }

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        val indicatorModel = indicatorModels[position]
        // Holders always come from onCreateViewHolder above, so the cast matches the type created
        // there.
        holder as IndicatorLinearViewHolder
        // This must run before the type branch: it hides tvExtraCounter, and only the voice branch
        // shows it again. Any other view type gets only these common fields.
        setCommonIndicatorParams(holder, indicatorModel)
        // View types: 1 = voice, 3 = data, 4 = wifi
        when (holder.itemViewType) {
            1 -> setVoiceIndicatorParams(holder, indicatorModel)
            3 -> setNetworkIndicatorParams(holder)
            4 -> setWifiIndicatorParams(holder)
        }
        // Listeners are set again on every bind so that a recycled row reports the model it now
        // shows, not the one it showed before.
        holder.binding.cvContainer.setOnClickListener {
            indicatorListener.onIndicatorClicked(indicatorModel)
        }
        holder.binding.ivMore.setOnClickListener {
            indicatorListener.onIndicatorMenuClicked(indicatorModel, holder.binding.ivMore)
        }
    }

    private fun setCommonIndicatorParams(holder: IndicatorLinearViewHolder, indicatorModel: IndicatorModel) {
        val indicatorName = getIndicatorName(context, indicatorModel.indicatorDTO)
        holder.binding.tvIndicatorTitle.text = indicatorName
        holder.binding.tvExtraCounter.visibility = View.GONE
        // consumption is truncated by toInt(), so the counter shows whole units only.
        holder.animateOrSetConsumption(
            indicatorModel.consumption.toInt(),
            UtilsFunctions.getUnitsByService(context, indicatorModel.indicatorDTO.service)
        )
        // The progress bar works on a 0 to 1000 scale, ten steps per percent. Unlimited plans show
        // a full bar, and plans with no limit show an empty one.
        when (indicatorModel.limitType) {
            AppConstants.TYPE_LIMIT_UNLIMITED -> {
                /* No limit: show infinite symbol and a full progress bar */
                holder.binding.tvPlanPercentage.visibility = View.GONE
                holder.binding.tvPlanLimit.visibility = View.VISIBLE
                holder.binding.tvPlanLimit.setText(R.string.commons_infinite_char)
                holder.binding.pbPlan.progress = 1000
            }
            AppConstants.TYPE_LIMIT_NO_LIMIT -> {
                /* Hide percentage view */
                holder.binding.tvPlanPercentage.visibility = View.GONE

                /* Hide plan limit view */
                holder.binding.tvPlanLimit.visibility = View.GONE
                holder.binding.tvPlanLimit.text = ""

                /* Reset progress bar */
                holder.binding.pbPlan.progress = 0
            }
            AppConstants.TYPE_LIMIT_WITH_LIMIT -> {
                holder.binding.tvPlanPercentage.visibility = View.VISIBLE
                holder.binding.tvPlanLimit.visibility = View.VISIBLE
                holder.binding.tvPlanLimit.text = indicatorModel.indicatorDTO.limit.toString()
                // Converts a percentage to the 0 to 1000 bar scale; for example, 45% gives 450.
                holder.animateOrSetPbPlan(indicatorModel.percentage * 10)
                holder.animateOrSetPercentage(indicatorModel.percentage)
            }
        }
    }

    private fun setVoiceIndicatorParams(holder: IndicatorLinearViewHolder, indicatorModel: IndicatorModel) {
        holder.binding.tvExtraCounter.visibility = View.VISIBLE
        // Each voice row shows its total call count with the localized calls title in lower case,
        // for example "12 calls".
        holder.animateOrSetExtraCounter(indicatorModel.totalCalls.toInt(), context.getString(R.string.commons_calls_title).lowercase(Locale.getDefault()))
        holder.binding.ivIndicatorIcon.setImageResource(R.drawable.ic_phone)
    }

    private fun setNetworkIndicatorParams(holder: IndicatorLinearViewHolder) {
        holder.binding.ivIndicatorIcon.setImageResource(R.drawable.ic_data)
        holder.binding.tvExtraCounter.visibility = View.GONE
    }

    private fun setWifiIndicatorParams(holder: IndicatorLinearViewHolder) {
        holder.binding.ivIndicatorIcon.setImageResource(R.drawable.ic_wifi)
        holder.binding.tvExtraCounter.visibility = View.GONE
    }

    override fun onViewRecycled(holder: IndicatorViewHolder) {
        super.onViewRecycled(holder)
        holder as IndicatorLinearViewHolder
        // Stops any running animator so its update listener cannot overwrite text on a row that is
        // now bound to a different item.
        holder.cancelAnimations()
    }

    /**
     * Holds the row binding and drives the four animated values. When animations are disabled,
     * each animateOrSet method writes the final value directly.
     */
    inner class IndicatorLinearViewHolder(
        var binding: ViewItemIndicatorBinding,
        private val animationsEnabled: Boolean,
    ) : IndicatorViewHolder(binding.root) {

        /**
         * The animators are created once for each holder and reused on every bind. pbPlanAnimator
         * is also replaced on each progress update.
         */
        init {
            if (animationsEnabled) {
                consumptionAnimator = ValueAnimator()
                percentageAnimator = ValueAnimator()
                extraCounterAnimator = ValueAnimator()
                pbPlanAnimator = ObjectAnimator()
            }
        }

        /**
         * Animates from 0 to valueTo and enlarges only the digits. For example, 250 with unit "MB"
         * shows "250 MB" with the first three characters at 1.7 times the size.
         */
        fun animateOrSetConsumption( valueTo: Int, valueUnit: String) {
            if (animationsEnabled) {
                consumptionAnimator.setObjectValues(0, valueTo)
                consumptionAnimator.duration = animationDuration
                // The same animator serves every bind, so old listeners must be removed. Otherwise
                // they would still fire with the previous item's unit and write over the text.
                consumptionAnimator.removeAllUpdateListeners()
                consumptionAnimator.addUpdateListener { animation ->
                    val text = String.format("%s %s", (animation.animatedValue as Int).toString(), valueUnit)
                    val span = SpannableString(text)
                    // The span covers the length of the current animated number, so the enlarged
                    // part grows as the digits grow, from "9" to "10".
                    span.setSpan(RelativeSizeSpan(1.7f), 0, (animation.animatedValue as Int).toString().length, 0)
                    binding.tvConsumption.text = span
                }
                consumptionAnimator.start()
            } else {
                val span = SpannableString(String.format("%s %s", valueTo.toString(), valueUnit))
                span.setSpan(RelativeSizeSpan(1.7f), 0, valueTo.toString().length, 0)
                binding.tvConsumption.text = span
            }
        }

        /**
         * Counts the percentage label from 0 to valueTo and appends a percent sign, so 45 ends as
         * "45%".
         */
        fun animateOrSetPercentage(valueTo: Int) {
            if (animationsEnabled) {
                percentageAnimator.setObjectValues(0, valueTo)
                percentageAnimator.duration = animationDuration
                percentageAnimator.removeAllUpdateListeners()
                percentageAnimator.addUpdateListener { animation ->
                    binding.tvPlanPercentage.text = String.format("%s%s", (animation.animatedValue as Int).toString(), "%")
                }
                percentageAnimator.start()
            } else {
                binding.tvPlanPercentage.text = String.format("%s%s", valueTo.toString(), "%")
            }
        }

        /**
         * Works like the consumption counter but without a size span; it is used only for the
         * voice call count.
         */
        fun animateOrSetExtraCounter(valueTo: Int, valueUnit: String) {
            if (animationsEnabled) {
                extraCounterAnimator.setObjectValues(0, valueTo)
                extraCounterAnimator.duration = animationDuration
                extraCounterAnimator.removeAllUpdateListeners()
                extraCounterAnimator.addUpdateListener { animation ->
                    binding.tvExtraCounter.text = String.format("%s %s", (animation.animatedValue as Int).toString(), valueUnit)
                }
                extraCounterAnimator.start()
            } else {
                binding.tvExtraCounter.text = String.format("%s %s", valueTo.toString(), valueUnit)
            }
        }

        fun animateOrSetPbPlan(valueTo: Int) {
            // Clamps to the bar's full scale, so 130% gives 1300 and then 1000 here.
            val value = if (valueTo > 1000) 1000 else valueTo
            if (animationsEnabled) {
                // A new ObjectAnimator drives the bar's progress setter through its property name.
                // LinearInterpolator makes the bar fill at a steady rate, unlike the default eased
                // timing that the text counters keep.
                pbPlanAnimator = ObjectAnimator.ofInt(binding.pbPlan, "progress", 0, value)
                pbPlanAnimator?.duration = animationDuration
                pbPlanAnimator?.interpolator = LinearInterpolator()
                pbPlanAnimator?.start()
            } else {
                binding.pbPlan.progress = valueTo
            }
        }

        /**
         * Called from onViewRecycled. pbPlanAnimator is nullable, so it is cancelled through a
         * safe call.
         */
        fun cancelAnimations() {
            consumptionAnimator.cancel()
            extraCounterAnimator.cancel()
            percentageAnimator.cancel()
            pbPlanAnimator?.cancel()
        }
    }
}
