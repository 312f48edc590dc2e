// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart).
// Not the library; a small replacement written from the app's call sites: a View that draws its
// data sets as polylines with circles, optional values, a left axis and the x labels (from the x
// axis' value formatter, else from setXLabels, else the x value itself).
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
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LineChart extends View {

    private static final int Y_STEPS = 4;

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private List<String> xLabels = new ArrayList<>();
    private int animationDuration;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final float density;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        gridPaint.setColor(Color.rgb(220, 220, 220));
        gridPaint.setStrokeWidth(1);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    /** Labels by x index, used when the x axis has no value formatter. */
    public void setXLabels(List<String> labels) {
        this.xLabels = labels == null ? new ArrayList<>() : new ArrayList<>(labels);
        invalidate();
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    /** Recorded only: the stand-in draws the whole line at once. */
    public void animateX(int durationMillis) {
        this.animationDuration = durationMillis;
        invalidate();
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (set != null && set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /** The label drawn under (or over) the point at this x. */
    public String getXLabel(float x) {
        IAxisValueFormatter formatter = xAxis.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(x, xAxis);
        }
        int index = Math.round(x);
        if (index == x && index >= 0 && index < xLabels.size()) {
            return xLabels.get(index);
        }
        return formatNumber(x);
    }

    private static String formatNumber(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (!hasEntries()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("暂无数据", width / 2f, height / 2f, textPaint);
            return;
        }

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (axisLeft.isAxisMinCustom()) {
            yMin = axisLeft.getAxisMinimum();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        yMax += (yMax - yMin) * 0.1f;

        float textHeight = textPaint.getFontSpacing();
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? 40 * density : 12 * density);
        float right = width - getPaddingRight() - (axisRight.isEnabled() ? 40 * density : 16 * density);
        boolean labelsOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float top = getPaddingTop() + 8 * density + (xAxis.isEnabled() && labelsOnTop ? textHeight : textHeight / 2);
        float bottom = height - getPaddingBottom() - 8 * density - (xAxis.isEnabled() && !labelsOnTop ? textHeight : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        float xRange = xMax - xMin;
        float yRange = yMax - yMin;

        // y grid and labels
        for (int i = 0; i <= Y_STEPS; i++) {
            float value = yMin + yRange * i / Y_STEPS;
            float y = bottom - (bottom - top) * i / Y_STEPS;
            if (axisLeft.isDrawGridLinesEnabled() && (axisLeft.isEnabled() || axisRight.isEnabled())) {
                canvas.drawLine(left, y, right, y, gridPaint);
            }
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                String label = axisLeft.getValueFormatter() != null
                        ? axisLeft.getValueFormatter().getFormattedValue(value, axisLeft) : formatNumber(value);
                canvas.drawText(label, left - 4 * density, y + textHeight / 3, textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(formatNumber(value), right + 4 * density, y + textHeight / 3, textPaint);
            }
        }
        canvas.drawLine(left, bottom, right, bottom, gridPaint);

        // x grid and labels, from the first data set's points
        LineDataSet first = data.getDataSetByIndex(0);
        int count = first.getEntryCount();
        int labelCount = Math.max(1, xAxis.getLabelCount());
        int step = Math.max(1, (int) Math.ceil(count / (double) labelCount));
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i += step) {
            float xValue = first.getEntryForIndex(i).getX();
            float x = xRange == 0 ? (left + right) / 2 : left + (right - left) * (xValue - xMin) / xRange;
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, top, x, bottom, gridPaint);
            }
            if (xAxis.isEnabled()) {
                float y = labelsOnTop ? top - 4 * density : bottom + textHeight;
                canvas.drawText(getXLabel(xValue), x, y, textPaint);
            }
        }

        // lines, circles and values
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            float[] xs = new float[set.getEntryCount()];
            float[] ys = new float[set.getEntryCount()];
            for (int i = 0; i < xs.length; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = xRange == 0 ? (left + right) / 2 : left + (right - left) * (e.getX() - xMin) / xRange;
                ys[i] = bottom - (bottom - top) * (e.getY() - yMin) / yRange;
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, linePaint);
            circlePaint.setColor(set.getCircleColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < xs.length; i++) {
                canvas.drawCircle(xs[i], ys[i], 4 * density, circlePaint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(formatNumber(set.getEntryForIndex(i).getY()), xs[i], ys[i] - 6 * density, textPaint);
                }
            }
        }
    }
}
