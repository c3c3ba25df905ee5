// Stand-in for MPAndroidChart's HorizontalBarChart (JitPack only): the BarChart stand-in with slots top to bottom and bars growing right.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected boolean isHorizontal() { return true; }
}
