// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis).
// Not the library; a small replacement written from the app's call sites.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
