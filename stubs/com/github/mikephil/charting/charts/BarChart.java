// Stand-in for MPAndroidChart's BarChart (JitPack only): a View that keeps its BarData and axes and draws plain bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

/**
 * Vertical bars: one slot per whole x step from the smallest x to the largest, left to right, each
 * bar as tall as its y against the largest value or left-axis limit line, with its value at its end,
 * the x labels beside the slots and the data-set labels as a legend underneath. No zoom, touch or
 * animation; the right axis, the description and grid lines are not drawn.
 */
public class BarChart extends View {
    private static final float BAR_WIDTH = 0.85f;         // share of a slot
    private static final float VALUE_TEXT_SIZE = 9f;      // dp
    private static final float LEGEND_FORM_SIZE = 8f;     // dp
    private static final float LEGEND_TEXT_SIZE = 10f;    // dp
    private static final DecimalFormat PLAIN = new DecimalFormat("0.##");

    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /** True in HorizontalBarChart: slots run top to bottom and bars grow to the right. */
    protected boolean isHorizontal() { return false; }

    public BarData getData() { return data; }
    public void setData(BarData data) { this.data = data; invalidate(); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }

    private float px(float dp) { return dp * getResources().getDisplayMetrics().density; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final boolean horizontal = isHorizontal();
        final float w = getWidth(), h = getHeight(), gap = px(8);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(px(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", w / 2, h / 2, paint);
            return;
        }

        // Extremes of the bars.
        float xMinRaw = Float.MAX_VALUE, xMaxRaw = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (BarDataSet s : data.getDataSets()) {
            for (BarEntry e : s.getValues()) {
                xMinRaw = Math.min(xMinRaw, e.getX());
                xMaxRaw = Math.max(xMaxRaw, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }

        // Bottom row: the legend.
        float bottom = h - gap;
        drawLegend(canvas, bottom, gap);
        bottom -= px(LEGEND_TEXT_SIZE) + gap;

        // Category labels take the bottom (vertical bars) or the left (horizontal bars).
        float xMin = (float) Math.floor(xMinRaw);
        int slots = Math.max(1, (int) Math.floor(xMaxRaw - xMin) + 1);
        paint.setTextSize(px(xAxis.getTextSize()));
        float labelWidth = 0;
        for (int k = 0; k < slots; k++) labelWidth = Math.max(labelWidth, paint.measureText(xAxis.getFormattedLabel(xMin + k)));
        float labelHeight = paint.getTextSize();

        // Value texts need room past the bar ends.
        paint.setTextSize(px(VALUE_TEXT_SIZE));
        float valueRoom = paint.getTextSize();
        if (horizontal) {
            valueRoom = 0;
            for (BarDataSet s : data.getDataSets()) {
                for (BarEntry e : s.getValues()) valueRoom = Math.max(valueRoom, paint.measureText(PLAIN.format(e.getY())));
            }
        }

        float left = gap + (horizontal ? labelWidth + gap / 2 : 0);
        float right = w - gap - (horizontal ? valueRoom + gap / 2 : 0);
        float top = gap + (horizontal ? 0 : valueRoom + gap / 2);
        if (!horizontal) bottom -= labelHeight + gap / 2;
        if (right <= left || bottom <= top) return;

        // Value scale: from 0 (or the smallest value) to the largest value or limit.
        float min = Math.min(0f, yMin);
        float max = yMax;
        for (LimitLine l : axisLeft.getLimitLines()) max = Math.max(max, l.getLimit());
        if (max <= min) max = min + 1;
        final float valueLength = horizontal ? right - left : bottom - top;
        final float slotLength = (horizontal ? bottom - top : right - left) / slots;

        // Category labels, thinned out when they would overlap, and the axis line.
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
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(px(1));
        if (horizontal) canvas.drawLine(left, top, left, bottom, paint);
        else canvas.drawLine(left, bottom, right, bottom, paint);

        // Bars and their value texts.
        paint.setTextSize(px(VALUE_TEXT_SIZE));
        paint.setTextAlign(horizontal ? Paint.Align.LEFT : Paint.Align.CENTER);
        float a = (0f - min) / (max - min) * valueLength;
        float half = slotLength * BAR_WIDTH / 2;
        for (BarDataSet s : data.getDataSets()) {
            for (BarEntry e : s.getValues()) {
                float c = (e.getX() - xMin + 0.5f) * slotLength;
                float b = (Math.min(max, e.getY()) - min) / (max - min) * valueLength;
                paint.setColor(s.getColor());
                if (horizontal) canvas.drawRect(left + Math.min(a, b), top + c - half, left + Math.max(a, b), top + c + half, paint);
                else canvas.drawRect(left + c - half, bottom - Math.max(a, b), left + c + half, bottom - Math.min(a, b), paint);
                paint.setColor(Color.DKGRAY);
                String text = PLAIN.format(e.getY());
                if (horizontal) canvas.drawText(text, left + Math.max(a, b) + px(3), top + c + paint.getTextSize() / 3, paint);
                else canvas.drawText(text, left + c, bottom - Math.max(a, b) - px(3), paint);
            }
        }

        // Left-axis limit lines across the bars, each with its label above its far end.
        for (LimitLine l : axisLeft.getLimitLines()) {
            float p = (Math.min(max, l.getLimit()) - min) / (max - min) * valueLength;
            paint.setColor(l.getLineColor());
            paint.setStrokeWidth(px(l.getLineWidth()));
            if (horizontal) canvas.drawLine(left + p, top, left + p, bottom, paint);
            else canvas.drawLine(left, bottom - p, right, bottom - p, paint);
            if (l.getLabel().isEmpty()) continue;
            paint.setColor(l.getTextColor());
            paint.setTextSize(px(l.getTextSize()));
            paint.setTextAlign(horizontal ? Paint.Align.LEFT : Paint.Align.RIGHT);
            if (horizontal) canvas.drawText(l.getLabel(), left + p + px(3), top + paint.getTextSize(), paint);
            else canvas.drawText(l.getLabel(), right, bottom - p - px(3), paint);
        }
    }

    /** A colour square and the label of each labelled data set, left to right on [baseline]. */
    private void drawLegend(Canvas canvas, float baseline, float gap) {
        float x = gap, box = px(LEGEND_FORM_SIZE);
        paint.setTextSize(px(LEGEND_TEXT_SIZE));
        paint.setTextAlign(Paint.Align.LEFT);
        for (BarDataSet s : data.getDataSets()) {
            if (s.getLabel().isEmpty()) continue;
            paint.setColor(s.getColor());
            canvas.drawRect(x, baseline - box, x + box, baseline, paint);
            x += box + px(4);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(s.getLabel(), x, baseline, paint);
            x += paint.measureText(s.getLabel()) + gap;
        }
    }
}
