// Stand-in for MPAndroidChart's BarDataSet (JitPack only): a labelled list of bars in one colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> values;
    private final String label;
    private int color = Color.rgb(64, 128, 192);

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label == null ? "" : label;
    }

    public List<BarEntry> getValues() { return values; }
    public String getLabel() { return label; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
}
