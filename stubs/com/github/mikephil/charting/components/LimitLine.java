// Stand-in for MPAndroidChart's LimitLine (JitPack only): a value mark the chart draws as a line across its bars.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    /** The stand-in always writes the label above the line, at its end. */
    public enum LimitLabelPosition { RIGHT_TOP }

    private final float limit;
    private String label;
    private float lineWidth = 2f;
    private int lineColor = Color.RED;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label == null ? "" : label;
    }

    public float getLimit() { return limit; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label == null ? "" : label; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
    public int getLineColor() { return lineColor; }
    public void setLineColor(int color) { lineColor = color; }
    public LimitLabelPosition getLabelPosition() { return labelPosition; }
    public void setLabelPosition(LimitLabelPosition position) { labelPosition = position; }
}
