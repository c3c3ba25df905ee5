// Stand-in for MPAndroidChart's IBarDataSet (JitPack only): what a chart reads from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IBarDataSet {
    String getLabel();
    int getEntryCount();
    BarEntry getEntryForIndex(int index);
    /** The colour of the bar at this index (the set's colours, repeated). */
    int getColor(int index);
    int getColor();
    boolean isDrawValuesEnabled();
    int getValueTextColor();
    float getValueTextSize();
    ValueFormatter getValueFormatter();
    void setValueFormatter(ValueFormatter formatter);
    void setValueTextColor(int color);
    void setValueTextSize(float size);
    void setDrawValues(boolean enabled);
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
}
