// Stand-in for MPAndroidChart's AxisBase (JitPack only): an axis's label switches, bounds, formatter and limit lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float granularity = 1f;
    private int labelCount = 6;
    private Float axisMinimum;
    private Float axisMaximum;
    private IAxisValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public float getGranularity() { return granularity; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    public void setGranularityEnabled(boolean enabled) { }
    public int getLabelCount() { return labelCount; }
    public void setLabelCount(int count) { labelCount = count; }
    public void setLabelCount(int count, boolean force) { labelCount = count; }

    /** NaN until a caller sets it; the chart then starts its value scale at 0. */
    public float getAxisMinimum() { return axisMinimum == null ? Float.NaN : axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public void resetAxisMinimum() { axisMinimum = null; }
    /** NaN until a caller sets it; the chart then scales to its largest value. */
    public float getAxisMaximum() { return axisMaximum == null ? Float.NaN : axisMaximum; }
    public void setAxisMaximum(float max) { axisMaximum = max; }
    public void resetAxisMaximum() { axisMaximum = null; }

    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }

    /** The label for an axis value: the formatter's text, or the value without a needless ".0". */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        return value == (long) value ? Long.toString((long) value) : Float.toString(value);
    }

    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public void removeLimitLine(LimitLine line) { limitLines.remove(line); }
    public void removeAllLimitLines() { limitLines.clear(); }
    public List<LimitLine> getLimitLines() { return limitLines; }
    public void setDrawLimitLinesBehindData(boolean behind) { }
}
