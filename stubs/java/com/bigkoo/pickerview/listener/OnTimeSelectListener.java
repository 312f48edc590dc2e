// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): time listener.
// Not the library; a small replacement written from the app's call sites.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called on submit with the chosen date. */
    void onTimeSelect(Date date, View v);
}
