package com.talmefen.deliver.mode.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.talmefen.deliver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图: builds one line from values at x = 0..count-1 and styles the chart with the x labels of
 * the last initSingleLineChart call.
 */
public class LineChartManager {
    private static String lineName = "";
    private static List<String> xLabels = new ArrayList<>();

    /**
     * 线的名字, used by the next initSingleLineChart.
     */
    public static void setLineName(String name) {
        lineName = name;
    }

    /**
     * One entry per value, e.g. count 6 gives points 0..5 labelled by xLabels 0..5.
     */
    public static LineData initSingleLineChart(Context context, int count, List<String> labels, float[] values) {
        xLabels = new ArrayList<>(labels);
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < count && i < values.length; i++) {
            entries.add(new Entry(i, values[i]));
        }
        LineDataSet dataSet = new LineDataSet(entries, lineName);
        int color = context.getResources().getColor(R.color.theme_color);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(2f);
        dataSet.setDrawValues(true);
        return new LineData(dataSet);
    }

    /**
     * Month labels under the chart, no grid, no description or right axis, y from 0; then draws.
     */
    public static void initDataStyle(LineChart lineChart, LineData lineData) {
        final List<String> labels = xLabels;
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(labels.size());
        xAxis.setValueFormatter((value, axis) -> {
            int i = Math.round(value);
            return i >= 0 && i < labels.size() ? labels.get(i) : "";
        });
        lineChart.getDescription().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setAxisMinimum(0f);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }
}
