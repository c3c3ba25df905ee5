// Stand-in for MPAndroidChart's IndexAxisValueFormatter (JitPack only): labels axis value i with the i-th string.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> values = new ArrayList<>();

    public IndexAxisValueFormatter() { }
    public IndexAxisValueFormatter(String[] values) { setValues(values); }
    public IndexAxisValueFormatter(Collection<String> values) { this.values.addAll(values); }

    public String[] getValues() { return values.toArray(new String[0]); }
    public void setValues(String[] values) {
        this.values.clear();
        if (values != null) for (String v : values) this.values.add(v);
    }

    @Override
    public String getFormattedValue(float value) {
        int i = Math.round(value);
        return i >= 0 && i < values.size() ? values.get(i) : "";
    }
}
