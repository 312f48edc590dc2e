/*
 * Shows a question with cancel and sure. The text lives in title, so a value set before show() is
 * applied when onCreate builds the view, and a later one goes straight to the TextView. Of the
 * listener's five methods, only dialogCancel and the no-argument dialogSure are called here.
 */
package com.talmefen.deliver.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.talmefen.deliver.R;

/**
 * A question with cancel and sure. Sure calls listener.dialogSure(), cancel dialogCancel(); both
 * close the dialog.
 */
public class CommonDialog extends Dialog {
    private String title;
    private TextView tvTitle;
    private DialogClickListener listener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        tvTitle = findViewById(R.id.tv_dialog_title);
        // If setTitle was never called, title is null and the TextView shows empty text.
        tvTitle.setText(title);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.dialogCancel();
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.dialogSure();
        });
    }

    /**
     * The question shown in the dialog (not the window title); may be set before show().
     */
    public void setTitle(String title) {
        this.title = title;
        if (tvTitle != null) tvTitle.setText(title);
    }

    public void setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public interface DialogClickListener {
        /**
         * Not called by this dialog, but implementers must still supply it, as with the other
         * dialogSure variants that take arguments.
         */
        void dialogSure(Object o);

        void dialogSure(Object o, int type);

        void dialogCancel();

        void dialogSure();

        void dialogSure(int type);
    }
}
