// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): not the library.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/** One column of options in a single-choice list; submit reports the chosen index (the 2nd and 3rd are 0). */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, String title, String submit, String cancel, OnOptionsSelectListener listener) {
        super(context, title, submit, cancel);
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        items.clear();
        if (optionsItems != null) items.addAll(optionsItems);
    }

    /** Selects the option at this index (also a test hook). */
    public void setSelectOptions(int option1) { selected = option1; }

    @Override
    protected View createContentView() {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        list.setItemChecked(selected, true);
        list.setOnItemClickListener((parent, view, position, id) -> selected = position);
        return list;
    }

    @Override
    public void submit() {
        if (listener != null) listener.onOptionsSelect(Math.max(0, Math.min(selected, items.size() - 1)), 0, 0, null);
        dismiss();
    }
}
