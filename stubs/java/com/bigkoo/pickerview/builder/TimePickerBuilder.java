// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.builder.TimePickerBuilder): not the library.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/** Keeps the title, button texts and type; the look setters are ignored. */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private String title = "", submit = "确定", cancel = "取消";
    private boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute, second are shown; only a date is picked here. */
    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }
    public TimePickerBuilder setSubmitText(String text) { submit = text; return this; }
    public TimePickerBuilder setCancelText(String text) { cancel = text; return this; }
    public TimePickerBuilder setTitleText(String text) { title = text; return this; }
    public TimePickerBuilder setLabel(String a, String b, String c, String d, String e, String f) { return this; }
    public TimePickerBuilder setSubCalSize(int a) { return this; }
    public TimePickerBuilder setTitleSize(int a) { return this; }
    public TimePickerBuilder setTitleColor(int a) { return this; }
    public TimePickerBuilder setSubmitColor(int a) { return this; }
    public TimePickerBuilder setCancelColor(int a) { return this; }
    public TimePickerBuilder setTitleBgColor(int a) { return this; }
    public TimePickerBuilder setBgColor(int a) { return this; }

    public TimePickerView build() {
        return new TimePickerView(context, title, submit, cancel, type, listener);
    }
}
