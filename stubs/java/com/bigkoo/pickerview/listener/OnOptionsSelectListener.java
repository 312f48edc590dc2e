// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): options listener.
// Not the library; a small replacement written from the app's call sites.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Called on submit with the chosen index of each column (only the first column is used here). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
