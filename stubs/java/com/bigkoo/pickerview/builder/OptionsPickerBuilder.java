// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.builder.OptionsPickerBuilder): not the library.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Keeps the title, button texts and first selected index; the look setters are ignored. */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "", submit = "确定", cancel = "取消";
    private int option1;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String text) { submit = text; return this; }
    public OptionsPickerBuilder setCancelText(String text) { cancel = text; return this; }
    public OptionsPickerBuilder setTitleText(String text) { title = text; return this; }
    /**
     * Only the first index is kept; the library also applies the second and third.
     */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) { this.option1 = option1; return this; }
    public OptionsPickerBuilder setSubCalSize(int a) { return this; }
    public OptionsPickerBuilder setTitleSize(int a) { return this; }
    public OptionsPickerBuilder setTitleColor(int a) { return this; }
    public OptionsPickerBuilder setSubmitColor(int a) { return this; }
    public OptionsPickerBuilder setCancelColor(int a) { return this; }
    public OptionsPickerBuilder setTitleBgColor(int a) { return this; }
    public OptionsPickerBuilder setBgColor(int a) { return this; }
    public OptionsPickerBuilder setContentTextSize(int a) { return this; }
    public OptionsPickerBuilder isCenterLabel(boolean a) { return this; }
    public OptionsPickerBuilder setCyclic(boolean a, boolean b, boolean c) { return this; }
    public OptionsPickerBuilder setOutSideCancelable(boolean a) { return this; }
    public OptionsPickerBuilder isDialog(boolean a) { return this; }
    public OptionsPickerBuilder isRestoreItem(boolean a) { return this; }

    public <T> OptionsPickerView<T> build() {
        OptionsPickerView<T> view = new OptionsPickerView<>(context, title, submit, cancel, listener);
        view.setSelectOptions(option1);
        return view;
    }
}
