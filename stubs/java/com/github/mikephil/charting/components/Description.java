// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description): not the library; no text is drawn for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
