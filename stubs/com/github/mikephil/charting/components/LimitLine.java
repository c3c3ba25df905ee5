// Stand-in for MPAndroidChart's LimitLine (JitPack only): a value mark the chart draws as a line across its bars.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    private final float limit;
    private String label;
    private float lineWidth = 2f;
    private int lineColor = Color.RED;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;
    private float[] dash;

    public LimitLine(float limit) { this(limit, ""); }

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

    /** Dash and gap lengths in pixels; the phase is ignored. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[] { lineLength, spaceLength };
    }
    public void disableDashedLine() { dash = null; }
    public float[] getDash() { return dash; }
}
