// Stand-in for MPAndroidChart's XAxis (JitPack only): the category axis; the chart writes its labels beside the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float labelRotationAngle;

    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition position) { this.position = position; }
    public float getLabelRotationAngle() { return labelRotationAngle; }
    public void setLabelRotationAngle(float angle) { labelRotationAngle = angle; }
    public void setAvoidFirstLastClipping(boolean enabled) { }
}
