// Stand-in for MPAndroidChart's ComponentBase (JitPack only): the enabled flag, text colour and text size.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.DKGRAY;
    private float textSize = 10f;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; }
    /** In dp, as the callers give it. */
    public float getTextSize() { return textSize; }
    public void setTextSize(float size) { textSize = size; }
}
