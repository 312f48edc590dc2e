// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.IAxisValueFormatter): not the library.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    /** The label drawn for this axis value. */
    String getFormattedValue(float value, AxisBase axis);
}
