/*
 * Shows a float setting in a preference row as a seek bar plus a text label, with range, step size
 * and label format read from styled attributes. The bar's integer progress maps to a float as
 * minValue + progress * valueSpacing. newValue holds the last chosen float across binding,
 * dragging and setValue. The bar and label exist only after onBindViewHolder, so before a bind the
 * value getter returns minValue and the drag callbacks assume a bound label.
 */
package com.veldato.coco.views.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.veldato.coco.R
import com.veldato.coco.utils.SharedPreference

class CustomSeekBarPreference : Preference, SeekBar.OnSeekBarChangeListener {
    private var seekbar: SeekBar? = null
    private var textView: TextView? = null
    private val minValue: Float
    private val maxValue: Float
    private val valueSpacing: Float
    private val format: String
    private var newValue = 0f
    private var defaultValue = 0f

    /**
     * Reads the bar's current position rather than newValue; for example, min 0, spacing 5 and
     * progress 7 give 35.
     */
    val value: Float
        get() = minValue + if (seekbar == null) 0f else (seekbar!!.progress * valueSpacing)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        // The fallback default is the stored "alert_custom" float; onGetDefaultValue replaces it
        // when the XML declares a default.
        defaultValue = SharedPreference.getFloatPreference(context, "alert_custom", 0f)
        widgetLayoutResource = R.layout.custom_seekbar_preference

        @SuppressLint("CustomViewStyleable") val a =
                context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBarPreference, defStyleAttr, defStyleRes)
        minValue = a.getFloat(R.styleable.CustomSeekBarPreference_minValue, 0f)
        maxValue = a.getFloat(R.styleable.CustomSeekBarPreference_maxValue, 1f)
        valueSpacing = a.getFloat(R.styleable.CustomSeekBarPreference_valueSpacing, .1f)

        format = a.getString(R.styleable.CustomSeekBarPreference_format) ?: "%s"
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.seekBarPreferenceStyle)
    constructor(context: Context) : this(context, null)

    override fun onGetDefaultValue(ta: TypedArray, i: Int): Any {
        defaultValue = ta.getFloat(i, SharedPreference.getFloatPreference(context, "alert_custom", 0f))
        return defaultValue
    }

    override fun onSetInitialValue(initValue: Any?) {
        // getPersistedFloat returns the stored value, or the given default when nothing is stored;
        // a non-Float initValue such as null falls back to defaultValue.
        newValue = getPersistedFloat(if (initValue is Float) initValue else defaultValue)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Makes the row itself non-clickable, so input goes through the bar.
        holder.itemView.isClickable = false
        seekbar = holder.findViewById(R.id.seekbar) as SeekBar
        textView = holder.findViewById(R.id.seekbar_value) as TextView

        seekbar!!.setOnSeekBarChangeListener(this)
        // toInt truncates: min 0, max 100 and spacing 5 give max 20, and newValue 37 gives
        // progress 7 (35 on the bar) while the label still shows 37.
        seekbar!!.max = ((maxValue - minValue) / valueSpacing).toInt()
        seekbar!!.progress = ((newValue - minValue) / valueSpacing).toInt()
        seekbar!!.isEnabled = isEnabled

        // The format gets one float argument and " %" is always appended, so the default "%s"
        // shows 35.0 as "35.0 %".
        textView!!.text = String.format(format, newValue) + " %"
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Ignores programmatic changes such as the progress set during binding, so the label keeps
        // the text for newValue there.
        if (!fromUser) return

        val value = minValue + (progress * valueSpacing)
        textView!!.text = String.format(format, value) + " %"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Persists only when the drag ends, not on every step.
        newValue = minValue + seekBar!!.progress * valueSpacing
        persistFloat(newValue)
    }

    fun setValue(value: Float) {
        newValue = value
        persistFloat(newValue)
        // notifyChanged asks the list to rebind this row, which moves the bar and label to the new
        // value.
        notifyChanged()
    }
}
