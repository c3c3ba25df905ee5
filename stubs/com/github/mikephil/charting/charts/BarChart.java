// Stand-in for MPAndroidChart's BarChart (JitPack only): a View that keeps its BarData and axes and draws plain bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bars: one slot per whole x step from the smallest x to the largest, left to right, each
 * bar as tall as its y against the largest value (or limit line). No zoom, touch or animation.
 */
public class BarChart extends View {
    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /** True in HorizontalBarChart: slots run top to bottom and bars grow to the right. */
    protected boolean isHorizontal() { return false; }

    public BarData getData() { return data; }
    public void setData(BarData data) { this.data = data; invalidate(); }
    public void clear() { data = null; invalidate(); }
    public void notifyDataSetChanged() { invalidate(); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public void setNoDataText(String text) { noDataText = text == null ? "" : text; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }

    // No animation: the chart is drawn at once.
    public void animateY(int durationMillis) { invalidate(); }
    public void animateX(int durationMillis) { invalidate(); }
    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }

    // Styling and gestures the stand-in does not draw or handle.
    public void setDrawGridBackground(boolean enabled) { }
    public void setDrawBarShadow(boolean enabled) { }
    public void setDrawValueAboveBar(boolean enabled) { }
    public void setDrawBorders(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void setTouchEnabled(boolean enabled) { }
    public void setDragEnabled(boolean enabled) { }
    public void setHighlightPerTapEnabled(boolean enabled) { }
    public void setFitBars(boolean enabled) { }
    public void setMaxVisibleValueCount(int count) { }
    public void setVisibleXRangeMaximum(float range) { }
    public void setExtraOffsets(float left, float top, float right, float bottom) { }

    private float px(float dp) { return dp * getResources().getDisplayMetrics().density; }

    private static final DecimalFormat PLAIN = new DecimalFormat("0.##");

    private String valueText(IBarDataSet set, BarEntry e) {
        return set.getValueFormatter() != null ? set.getValueFormatter().getBarLabel(e) : PLAIN.format(e.getY());
    }

    private List<LimitLine> limitLines() {
        List<LimitLine> lines = new ArrayList<>();
        for (YAxis a : new YAxis[] { axisLeft, axisRight }) {
            for (LimitLine l : a.getLimitLines()) if (l.isEnabled()) lines.add(l);
        }
        return lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final boolean horizontal = isHorizontal();
        final float w = getWidth(), h = getHeight(), gap = px(8);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(px(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, w / 2, h / 2, paint);
            return;
        }

        // Bottom row: legend on the left, description on the right.
        float bottom = h - gap;
        boolean showLegend = legend.isEnabled() && legend.getForm() != Legend.LegendForm.NONE;
        boolean showDescription = description.isEnabled() && !description.getText().isEmpty();
        if (showLegend || showDescription) {
            float size = px(Math.max(legend.getTextSize(), description.getTextSize()));
            drawBottomRow(canvas, showLegend, showDescription, bottom, w, gap);
            bottom -= size + gap;
        }

        // Category labels take the bottom (vertical bars) or the left (horizontal bars).
        float xMin = (float) Math.floor(data.getXMin());
        int slots = Math.max(1, (int) Math.floor(data.getXMax() - xMin) + 1);
        boolean showLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        paint.setTextSize(px(xAxis.getTextSize()));
        float labelWidth = 0;
        if (showLabels) {
            for (int k = 0; k < slots; k++) labelWidth = Math.max(labelWidth, paint.measureText(xAxis.getFormattedLabel(xMin + k)));
        }
        float labelHeight = paint.getTextSize();

        // Value texts need room past the bar ends.
        float valueRoom = 0;
        for (IBarDataSet s : data.getDataSets()) {
            if (!s.isDrawValuesEnabled()) continue;
            paint.setTextSize(px(s.getValueTextSize()));
            for (int i = 0; i < s.getEntryCount(); i++) {
                valueRoom = Math.max(valueRoom, horizontal ? paint.measureText(valueText(s, s.getEntryForIndex(i))) : paint.getTextSize());
            }
        }

        float left = gap + (horizontal && showLabels ? labelWidth + gap / 2 : 0);
        float right = w - gap - (horizontal ? valueRoom + gap / 2 : 0);
        float top = gap + (horizontal ? 0 : valueRoom + gap / 2);
        if (!horizontal && showLabels) bottom -= labelHeight + gap / 2;
        if (right <= left || bottom <= top) return;

        // Value scale: from the axis minimum (or 0) to the axis maximum (or the largest value or limit).
        float min = Float.isNaN(axisLeft.getAxisMinimum()) ? Math.min(0f, data.getYMin()) : axisLeft.getAxisMinimum();
        float max = data.getYMax();
        for (LimitLine l : limitLines()) max = Math.max(max, l.getLimit());
        if (!Float.isNaN(axisLeft.getAxisMaximum())) max = axisLeft.getAxisMaximum();
        if (max <= min) max = min + 1;
        final float valueLength = horizontal ? right - left : bottom - top;
        final float slotLength = (horizontal ? bottom - top : right - left) / slots;
        final float zero = Math.max(min, Math.min(max, 0f));

        // Category labels, thinned out when they would overlap.
        if (showLabels) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(px(xAxis.getTextSize()));
            paint.setTextAlign(horizontal ? Paint.Align.RIGHT : Paint.Align.CENTER);
            float need = horizontal ? labelHeight + px(2) : labelWidth + px(4);
            int step = Math.max(1, (int) Math.ceil(need / slotLength));
            for (int k = 0; k < slots; k += step) {
                String label = xAxis.getFormattedLabel(xMin + k);
                float c = (k + 0.5f) * slotLength;
                if (horizontal) canvas.drawText(label, left - gap / 2, top + c + labelHeight / 3, paint);
                else canvas.drawText(label, left + c, bottom + gap / 2 + labelHeight, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(px(1));
            if (horizontal) canvas.drawLine(left, top, left, bottom, paint);
            else canvas.drawLine(left, bottom, right, bottom, paint);
        }

        // Bars and their value texts.
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet s : data.getDataSets()) {
            paint.setTextSize(px(s.getValueTextSize()));
            for (int i = 0; i < s.getEntryCount(); i++) {
                BarEntry e = s.getEntryForIndex(i);
                float c = (e.getX() - xMin + 0.5f) * slotLength;
                float half = slotLength * data.getBarWidth() / 2;
                float a = (zero - min) / (max - min) * valueLength;
                float b = (Math.max(min, Math.min(max, e.getY())) - min) / (max - min) * valueLength;
                paint.setColor(s.getColor(i));
                if (horizontal) canvas.drawRect(left + Math.min(a, b), top + c - half, left + Math.max(a, b), top + c + half, paint);
                else canvas.drawRect(left + c - half, bottom - Math.max(a, b), left + c + half, bottom - Math.min(a, b), paint);
                if (s.isDrawValuesEnabled()) {
                    paint.setColor(s.getValueTextColor());
                    paint.setTextAlign(horizontal ? Paint.Align.LEFT : Paint.Align.CENTER);
                    String text = valueText(s, e);
                    if (horizontal) canvas.drawText(text, left + Math.max(a, b) + px(3), top + c + paint.getTextSize() / 3, paint);
                    else canvas.drawText(text, left + c, bottom - Math.max(a, b) - px(3), paint);
                }
            }
        }

        // Limit lines across the bars, each with its label at one end.
        paint.setStyle(Paint.Style.STROKE);
        for (LimitLine l : limitLines()) {
            float p = (Math.max(min, Math.min(max, l.getLimit())) - min) / (max - min) * valueLength;
            paint.setColor(l.getLineColor());
            paint.setStrokeWidth(px(l.getLineWidth()));
            paint.setPathEffect(l.getDash() == null ? null : new DashPathEffect(l.getDash(), 0));
            if (horizontal) canvas.drawLine(left + p, top, left + p, bottom, paint);
            else canvas.drawLine(left, bottom - p, right, bottom - p, paint);
            paint.setPathEffect(null);
            if (l.getLabel().isEmpty()) continue;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(l.getTextColor());
            paint.setTextSize(px(l.getTextSize()));
            LimitLine.LimitLabelPosition pos = l.getLabelPosition();
            boolean atRight = pos == LimitLine.LimitLabelPosition.RIGHT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean atTop = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_TOP;
            float t = paint.getTextSize();
            if (horizontal) {
                paint.setTextAlign(atRight ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(l.getLabel(), left + p + (atRight ? px(3) : -px(3)), atTop ? top + t : bottom - px(3), paint);
            } else {
                paint.setTextAlign(atRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(l.getLabel(), atRight ? right : left, bottom - p + (atTop ? -px(3) : t + px(2)), paint);
            }
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawBottomRow(Canvas canvas, boolean showLegend, boolean showDescription, float baseline, float w, float gap) {
        paint.setStyle(Paint.Style.FILL);
        if (showLegend) {
            float x = gap, box = px(legend.getFormSize());
            paint.setTextSize(px(legend.getTextSize()));
            paint.setTextAlign(Paint.Align.LEFT);
            for (IBarDataSet s : data.getDataSets()) {
                if (s.getLabel().isEmpty()) continue;
                paint.setColor(s.getColor());
                canvas.drawRect(x, baseline - box, x + box, baseline, paint);
                x += box + px(4);
                paint.setColor(legend.getTextColor());
                canvas.drawText(s.getLabel(), x, baseline, paint);
                x += paint.measureText(s.getLabel()) + gap;
            }
        }
        if (showDescription) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(px(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), w - gap, baseline, paint);
        }
    }
}
