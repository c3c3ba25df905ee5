// Stand-in for MPAndroidChart's Legend (JitPack only): a row of colour squares and data-set labels under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;

    public LegendForm getForm() { return form; }
    public void setForm(LegendForm form) { this.form = form; }
    public float getFormSize() { return formSize; }
    public void setFormSize(float size) { formSize = size; }
}
