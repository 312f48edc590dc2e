// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.BasePickerView): not the library.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A bottom Dialog: a bar with cancel / title / submit above the picker content. */
public abstract class BasePickerView {
    protected final Context context;
    private final String title, submitText, cancelText;
    private Dialog dialog;

    protected BasePickerView(Context context, String title, String submitText, String cancelText) {
        this.context = context;
        this.title = title;
        this.submitText = submitText;
        this.cancelText = cancelText;
    }

    protected abstract View createContentView();

    /** Reports the current choice to the select listener and closes the picker (the submit button). */
    public abstract void submit();

    /**
     * Always shows a Dialog built once and reused; the library adds the picker to the activity's
     * decor view and uses a Dialog only when isDialog is set.
     */
    public void show() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(context), bar = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            bar.addView(text(cancelText, v -> dismiss()));
            bar.addView(text(title, null), new LinearLayout.LayoutParams(0, -2, 1));
            bar.addView(text(submitText, v -> submit()));
            root.addView(bar);
            root.addView(createContentView());
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        dialog.getWindow().setLayout(-1, -2);
    }

    private TextView text(String s, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        view.setPadding(40, 28, 40, 28);
        if (listener != null) view.setOnClickListener(listener);
        return view;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() { return dialog != null && dialog.isShowing(); }
}
