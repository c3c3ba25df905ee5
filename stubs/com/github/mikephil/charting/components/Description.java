// Stand-in for MPAndroidChart's Description (JitPack only): a text the chart draws in its bottom-right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public String getText() { return text; }
    public void setText(String text) { this.text = text == null ? "" : text; }
}
