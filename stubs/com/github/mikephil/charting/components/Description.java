// Stand-in for MPAndroidChart's Description (JitPack only): the chart's corner text, which callers only switch off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
