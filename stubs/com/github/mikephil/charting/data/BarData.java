// Stand-in for MPAndroidChart's BarData (JitPack only): the data sets a bar chart shows.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;

    public BarData(BarDataSet... dataSets) { this.dataSets = Arrays.asList(dataSets); }

    public List<BarDataSet> getDataSets() { return dataSets; }

    public int getEntryCount() {
        int n = 0;
        for (BarDataSet s : dataSets) n += s.getValues().size();
        return n;
    }
}
