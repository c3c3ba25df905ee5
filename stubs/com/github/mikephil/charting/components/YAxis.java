// Stand-in for MPAndroidChart's YAxis (JitPack only): the value axis, which holds the bounds and the limit lines.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;

    public YAxis() { this(AxisDependency.LEFT); }
    public YAxis(AxisDependency dependency) { this.dependency = dependency; }

    public AxisDependency getAxisDependency() { return dependency; }
    public void setDrawZeroLine(boolean enabled) { }
    public void setInverted(boolean enabled) { }
}
