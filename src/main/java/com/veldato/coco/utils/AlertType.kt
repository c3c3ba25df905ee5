/*
 * Names the four alert kinds, gives each a fixed notification id, and builds localized titles and
 * bodies for them from string resources and usage figures.
 */
package com.veldato.coco.utils

import android.content.Context
import com.veldato.coco.R

/**
 * AlertNotification resolves an incoming alert by ordinal, so reordering or inserting constants
 * changes which alert an already scheduled intent maps to.
 */
enum class AlertType(val id: Int) {
    MONTH_END(1340),
    CYCLE_END(1341),
    CYCLE_LIMIT_EXCEED(1342),
    PERCENTAGE_LIMIT_EXCEED(1343);

    companion object {
        fun getTitle(obj: AlertType, percentage: Int = 0, context: Context): String = when (obj) {
            MONTH_END -> context.getString(R.string.month_end_title)
            CYCLE_END -> context.getString(R.string.cycle_end_title)
            CYCLE_LIMIT_EXCEED -> context.getString(R.string.cycle_limit_exceed_title)
            PERCENTAGE_LIMIT_EXCEED -> {
                val messageBase = context.getString(R.string.percentage_limit_exceed_title)
                // Only this title uses the percentage argument; the other kinds ignore it.
                String.format(messageBase, percentage)
            }
        }

        fun getText(obj: AlertType, usedData: Long, planDataLimit: Long = 0, percentage: Int = 0, context: Context): String = when(obj) {
            MONTH_END -> context.getString(R.string.month_end_description, Utils.parseDataToGB(usedData, true))
            CYCLE_END -> context.getString(R.string.cycle_end_description, Utils.parseDataToGB(usedData, true))
            // Unlike the other kinds, this body reports the plan limit rather than the data used,
            // so planDataLimit must be passed for it.
            CYCLE_LIMIT_EXCEED -> context.getString(R.string.cycle_limit_exceed_description, Utils.parseDataToGB(planDataLimit, true))
            PERCENTAGE_LIMIT_EXCEED -> context.getString(R.string.percentage_limit_exceed_description, percentage, Utils.parseDataToGB(usedData, true), Utils.parseDataToGB(planDataLimit, false))
        }
    }
}
