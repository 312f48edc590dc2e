// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView).
// Not the library; a small replacement written from the app's call sites: one column of options
// in a NumberPicker; submit reports the chosen index (the 2nd and 3rd columns are always 0).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final List<T> items = new ArrayList<>();
    private int selected;
    private NumberPicker numberPicker;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        selected = Math.max(0, options.option1);
    }

    /** The options of the single column, shown with their toString(). */
    public void setPicker(List<T> optionsItems) {
        items.clear();
        if (optionsItems != null) {
            items.addAll(optionsItems);
        }
        selected = clamp(selected);
        bindPicker();
    }

    /** Selects the option at this index (also a test hook). */
    public void setSelectOptions(int option1) {
        selected = clamp(option1);
        if (numberPicker != null && !items.isEmpty()) {
            numberPicker.setValue(selected);
        }
    }

    public int getSelectedIndex() {
        return selected;
    }

    public List<T> getItems() {
        return items;
    }

    private int clamp(int index) {
        if (items.isEmpty()) {
            return Math.max(0, index);
        }
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    @Override
    protected View createContentView() {
        numberPicker = new NumberPicker(context);
        numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> selected = newVal);
        bindPicker();
        return numberPicker;
    }

    private void bindPicker() {
        if (numberPicker == null) {
            return;
        }
        numberPicker.setDisplayedValues(null);
        if (items.isEmpty()) {
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(0);
            numberPicker.setVisibility(View.INVISIBLE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(labels.length - 1);
        numberPicker.setDisplayedValues(labels);
        numberPicker.setWrapSelectorWheel(mPickerOptions.cyclic1);
        numberPicker.setValue(selected);
        numberPicker.setVisibility(View.VISIBLE);
    }

    /** Reports the chosen index to the listener and closes the picker (the submit button). */
    @Override
    public void submit() {
        if (numberPicker != null && !items.isEmpty()) {
            selected = numberPicker.getValue();
        }
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected, 0, 0, btnSubmit);
        }
        dismiss();
    }
}
