// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description).
// Not the library; a small replacement written from the app's call sites: the chart's description
// text (empty here, so nothing is drawn for it).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
