// Stand-in for MPAndroidChart's AxisBase (JitPack only): an axis's label formatter and limit lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private IndexAxisValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public IndexAxisValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(IndexAxisValueFormatter formatter) { valueFormatter = formatter; }

    /** The label for an axis value: the formatter's text, or the value without a needless ".0". */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value);
        return value == (long) value ? Long.toString((long) value) : Float.toString(value);
    }

    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public List<LimitLine> getLimitLines() { return limitLines; }
}
