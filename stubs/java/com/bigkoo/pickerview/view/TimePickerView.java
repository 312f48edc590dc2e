// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): not the library.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** A DatePicker (hidden when type asks for no year, month or day); submit reports the chosen day (at the time of day it was opened or set). */
public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date = Calendar.getInstance();
    private DatePicker picker;

    public TimePickerView(Context context, String title, String submit, String cancel, boolean[] type,
                          OnTimeSelectListener listener) {
        super(context, title, submit, cancel);
        this.type = type;
        this.listener = listener;
    }

    /** Sets the date shown and chosen (also a test hook; call submit() afterwards). */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        if (picker != null) picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected View createContentView() {
        picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        if (type != null && !(type[0] || type[1] || type[2])) picker.setVisibility(View.GONE);
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    @Override
    public void submit() {
        if (picker != null) date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        if (listener != null) listener.onTimeSelect(date.getTime(), null);
        dismiss();
    }
}
