// Stand-in for MPAndroidChart's XAxis (JitPack only): the category axis; the chart writes its labels beside the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    /** The stand-in always puts the labels under vertical bars and left of horizontal ones. */
    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition position) { this.position = position; }
}
