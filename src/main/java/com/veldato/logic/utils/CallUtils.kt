/*
 * Formats call data: processNumber keeps a trailing slice of a phone number sized by the stored
 * country ISO, two helpers render durations as zero-padded hours:minutes:seconds, and the type
 * helpers list and label the four AppConstants call types.
 */
package com.veldato.logic.utils

import android.content.Context

import com.veldato.R

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

object CallUtils {

    fun processNumber(context: Context, number: String): String {

        val areaCode = DataPreferencesHelper.getCountryIso(context)
        val len = number.length

        // A number too short for its branch yields an empty string; under "mx", 12 digits keep the
        // last 8 and 7 digits keep all 7.
        val finalNumber =  when (areaCode) {
            "es", "pt", "ar" -> if (len > 8) number.substring(len - 9, len) else ""
            "br", "gb", "fr", "ve" -> if (len > 9) number.substring(len - 10, len) else ""
            "co" -> if (len > 10) number.substring(len - 10, len) else ""
            "mx" -> if (len > 7) number.substring(len - 8, len) else {
                if (len > 6) number.substring(len - 7, len) else { ""}
            }
            else -> if (len > 7) number.substring(len - 8, len) else ""
        }

        // An empty slice falls back to the original number unchanged.
        return if (finalNumber != "") finalNumber else number
    }

    fun parseSecondsToTime(totalSeconds: Long): String {
        val hours = TimeUnit.SECONDS.toHours(totalSeconds)
        val minutes = TimeUnit.SECONDS.toMinutes(totalSeconds - TimeUnit.HOURS.toSeconds(hours))
        // Hours are not wrapped at 24, so 3725 seconds gives 01:02:05 and 90000 gives 25:00:00.
        val seconds = (totalSeconds - TimeUnit.HOURS.toSeconds(hours)) - TimeUnit.MINUTES.toSeconds(minutes)

        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun parseMillisecondsToTime(totalMilliseconds: Long): String {
        return parseSecondsToTime(totalMilliseconds / 1000)
    }

    fun getNameByType(context: Context, type: Int): String {
        return when (type) {
            101 -> context.getString(R.string.type_call_outgoing)
            102 -> context.getString(R.string.type_call_incoming)
            103 -> context.getString(R.string.type_call_roaming_out)
            104 -> context.getString(R.string.type_call_roaming_in)
            else -> ""
        }
    }

    fun getAllTypes(): ArrayList<Int> {
        val list = ArrayList<Int>()

        list.add(AppConstants.TYPE_OUTGOING)
        list.add(AppConstants.TYPE_INCOMING)
        list.add(AppConstants.TYPE_ROAMING_OUT)
        list.add(AppConstants.TYPE_ROAMING_IN)

        return list
    }
}
