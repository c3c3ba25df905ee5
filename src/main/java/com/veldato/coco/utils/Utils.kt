/*
 * Groups stateless helpers for map markers, the device label, byte-count formatting and the mobile
 * data quota. The quota helpers read the stored total under the com.veldato.coco.DATA_QUANTITY key
 * through SharedPreference and compare it with a used-byte count passed in by the caller. The GB
 * string helpers divide bytes by 1024 three times, and some wrap units in HTML small tags. The
 * date helper formats a Calendar as day/month/year.
 */
package com.veldato.coco.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.veldato.coco.CocoApp
import com.veldato.coco.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.pow

object Utils {

    /**
     * Draws the drawable at its intrinsic size onto an ARGB_8888 bitmap, so the result can serve
     * as a map marker icon. It returns null when ContextCompat.getDrawable yields no drawable.
     */
    fun bitmapFromVector(context: Context, @DrawableRes vectorResId: Int): BitmapDescriptor? {
        return ContextCompat.getDrawable(context, vectorResId)?.run {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap =
                Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))

            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * Avoids repeating the brand: a model that already starts with the manufacturer is returned
     * alone. Otherwise the result is the capitalized manufacturer, a line break, then the model.
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) model else "${capitalize(manufacturer)}\n$model"
    }

    /**
     * Upper-cases the first letter after the start of the string or after any whitespace, for
     * example "lg electronics" becomes "Lg Electronics". Empty input is returned as is.
     */
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }

        val arr = str.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()

        // A non-letter seen while a capital is pending leaves it pending, so in "(abc" the "a" is
        // the letter that gets upper-cased.
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }

            phrase.append(c)
        }

        return phrase.toString()
    }

    /**
     * Rounds the raw count to 5 places before dividing by 1024 twice, then rounds to 2 places. For
     * example, 1572864 gives "1.5 MB".
     */
    fun parseDataToMBString(totalData: Long): String {
        val dataInMb = round (totalData.toFloat(), 5)
        return round (dataInMb / 1024 / 1024, 2).toString() + " MB"
    }

    /**
     * Uses powers of 1000, picking the unit from the base-1000 logarithm, so 1500 gives exp 1 and
     * "1.50 kb". Counts below 1000 print as plain bytes.
     */
    fun getByteToReadableCountData(bytes: Long): String? {
        val unit: Long = 1000
        val suffix = arrayOf("kb", "Mb", "GB", "TB", "PB", "EB")
        if (bytes < unit) return "$bytes b"
        val exp = (Math.log(bytes.toDouble()) / Math.log(unit.toDouble())).toInt()
        val result = bytes.toDouble() / unit.toDouble().pow(
            exp.toDouble()
        )
        return String.format(
            "%.2f ",
            result
        ) + suffix[exp - 1]
    }

    /**
     * Rounds half up through BigDecimal, for example 0.125f at 2 places gives 0.13.
     */
    fun round(d: Float, decimalPlace: Int): Float {
        var bd = BigDecimal.valueOf(d.toDouble())
        bd = bd.setScale(decimalPlace, RoundingMode.HALF_UP)
        return bd.toFloat()
    }

    /**
     * Formats bytes as GB with 2 or 0 decimals, for example 1610612736 gives "1.50". When
     * limitData is nonzero, the limit is appended as whole GB inside the small tag.
     */
    fun parseDataToGBString(
        totalData: Long,
        decimals: Boolean,
        limitData: Long = 0L
    ): String {
        val preciseData = String.format("%." + (if (decimals) "2"; else "0") + "f", (totalData.toFloat() / 1024 / 1024   / 1024  ))
        //Get the limit data
        return if (limitData != 0L)
            preciseData + "<small> GB / ${parseDataToGB(limitData, false)} GB</small>"
        else
            "$preciseData<small> GB</small>"
    }

    /**
     * Shares the GB formatting of parseDataToGBString, followed by the lower-cased used_widget
     * string.
     */
    fun parseUsedDataToGBString(totalData: Long, decimals: Boolean): String {
        return String.format("%." + (if (decimals) "2"; else "0") + "f", (totalData.toFloat() / 1024 / 1024   / 1024  )) + "<small> GB " + CocoApp.instance.getString(
            R.string.used_widget).lowercase(Locale.ROOT) + "</small>"
    }

    fun parseDataToGB(totalData: Long, decimals: Boolean): String {
        return if (decimals) String.format("%.2f", (totalData.toFloat() / 1024 / 1024   / 1024  ))
        else String.format("%.0f", (totalData.toFloat() / 1024 / 1024   / 1024  ))
    }

    fun parseDataToGBFloat(totalData: Long): Float {
        return (totalData.toFloat() / 1024 / 1024   / 1024  )
    }

    /**
     * Expresses used bytes as a percentage of the stored quota with 2 decimals, for example 512 of
     * 1024 gives "50.00%".
     */
    fun getUsedDataPercent(mContext: Context, totalUsedData: Long): String {
        return "${String.format("%.2f", ((totalUsedData * 100.toFloat()) / SharedPreference.getValueLong(mContext,
            "com.veldato.coco.DATA_QUANTITY", 1L)))}%"
    }

    /**
     * Subtracts used bytes from the stored quota and fills the remaining_data string resource with
     * the difference in GB.
     */
    fun getAvailableDataToUse(context: Context, totalUsedData: Long): String? {
        val totalDataInGB = parseDataToGBFloat(SharedPreference.getValueLong(context, "com.veldato.coco.DATA_QUANTITY", 0L) - totalUsedData)
        return context.getString(R.string.remaining_data, totalDataInGB)
    }

    fun getRemainedData(context: Context, monthUsedData: Long): String? {
        return parseDataToGB(SharedPreference.getValueLong(context, "com.veldato.coco.DATA_QUANTITY", 0L) - monthUsedData, true)
    }

    fun getHumanReadableDate(calendar: Calendar): String {
        return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.time)
    }
}
