// Stand-in for MPAndroidChart's BarData (JitPack only): the data sets a bar chart shows, and the bar width.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets = new ArrayList<>();
    private float barWidth = 0.85f;

    public BarData() { }
    public BarData(IBarDataSet... dataSets) { this.dataSets.addAll(Arrays.asList(dataSets)); }
    public BarData(List<IBarDataSet> dataSets) { this.dataSets.addAll(dataSets); }

    public List<IBarDataSet> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
    public IBarDataSet getDataSetByIndex(int index) { return dataSets.get(index); }
    public void addDataSet(IBarDataSet set) { dataSets.add(set); }

    /** The share of a slot (0..1) each bar fills. */
    public float getBarWidth() { return barWidth; }
    public void setBarWidth(float width) { barWidth = width; }

    public int getEntryCount() {
        int n = 0;
        for (IBarDataSet s : dataSets) n += s.getEntryCount();
        return n;
    }

    public float getYMax() { return extreme(true, false); }
    public float getYMin() { return extreme(false, false); }
    public float getXMax() { return extreme(true, true); }
    public float getXMin() { return extreme(false, true); }

    private float extreme(boolean max, boolean x) {
        Float r = null;
        for (IBarDataSet s : dataSets) {
            if (s.getEntryCount() == 0) continue;
            float v = x ? (max ? s.getXMax() : s.getXMin()) : (max ? s.getYMax() : s.getYMin());
            r = r == null ? v : (max ? Math.max(r, v) : Math.min(r, v));
        }
        return r == null ? 0f : r;
    }

    public void setDrawValues(boolean enabled) { for (IBarDataSet s : dataSets) s.setDrawValues(enabled); }
    public void setValueTextSize(float size) { for (IBarDataSet s : dataSets) s.setValueTextSize(size); }
    public void setValueTextColor(int color) { for (IBarDataSet s : dataSets) s.setValueTextColor(color); }
    public void setValueFormatter(ValueFormatter f) { for (IBarDataSet s : dataSets) s.setValueFormatter(f); }
    public void setHighlightEnabled(boolean enabled) { }
}
