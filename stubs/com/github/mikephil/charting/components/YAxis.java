// Stand-in for MPAndroidChart's YAxis (JitPack only): the value axis, which holds the limit lines.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
