// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart): not the library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Locale;

/** Draws each data set as a polyline with circles (and values), and the x labels of the first set (the axis' formatter, else the x). */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() { return data; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }
    private String xLabel(float x) {
        return xAxis.getValueFormatter() != null ? xAxis.getValueFormatter().getFormattedValue(x, xAxis) : number(x);
    }

    private static String number(float v) { return v == (long) v ? String.valueOf((long) v) : String.format(Locale.US, "%.1f", v); }

    private static float map(float v, float min, float range, float from, float to) {
        return range == 0 ? (from + to) / 2 : from + (to - from) * (v - min) / range;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density, th = paint.getFontSpacing();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        LineDataSet first = data == null || data.getDataSetCount() == 0 ? null : data.getDataSetByIndex(0);
        if (first == null || first.getEntryCount() == 0) {
            // With no data the stub draws 暂无数据 in the centre; the library draws its no-data text,
            // "No chart data available." by default, or whatever setNoDataText gave.
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE, half = 0;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
                half = Math.max(half, paint.measureText(xLabel(e.getX())) / 2);
            }
        }
        // Only a custom left minimum is used; the stub draws no y labels, grid lines, right axis
        // or description, which the library draws by default.
        if (axisLeft.isAxisMinCustom()) yMin = axisLeft.getAxisMinimum();
        float yRange = (yMax > yMin ? yMax - yMin : 1) * 1.1f;
        boolean labels = xAxis.isEnabled(), onTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float left = getPaddingLeft() + 8 * d + half, right = getWidth() - getPaddingRight() - 8 * d - half;
        float top = getPaddingTop() + 16 * d + (labels && onTop ? th : 0);
        float bottom = getHeight() - getPaddingBottom() - 8 * d - (labels && !onTop ? th : 0);
        int step = Math.max(1, (int) Math.ceil(first.getEntryCount() / (double) Math.max(1, xAxis.getLabelCount())));
        for (int i = 0; labels && i < first.getEntryCount(); i += step) {
            float x = first.getEntryForIndex(i).getX();
            canvas.drawText(xLabel(x), map(x, xMin, xMax - xMin, left, right), onTop ? top - 8 * d : bottom + th, paint);
        }
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = map(e.getX(), xMin, xMax - xMin, left, right), y = map(e.getY(), yMin, yRange, bottom, top);
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, 3 * d, paint);
                if (set.isDrawValuesEnabled()) canvas.drawText(number(e.getY()), x, y - 6 * d, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * d);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
