package com.talmefen.deliver.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.talmefen.deliver.R;

/**
 * Asks whether to call a number. Sure hands the number to listener.startCallPhone and closes;
 * cancel only closes.
 */
public class CallPhoneDialog extends Dialog {
    private String title;
    private String phone;
    private TextView tvTitle;
    private TextView tvPhone;
    private DialogClickListener listener;

    public CallPhoneDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call_phone);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvPhone = findViewById(R.id.tv_phone);
        showTexts();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.startCallPhone(phone);
        });
    }

    /**
     * The question shown in the dialog (not the window title); may be set before show().
     */
    public void setTitle(String title) {
        this.title = title;
        showTexts();
    }

    public void setPhoneNumber(String phone) {
        this.phone = phone;
        showTexts();
    }

    public void setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    private void showTexts() {
        // Before show() the views do not exist yet; onCreate shows the stored texts then.
        if (tvTitle == null) return;
        tvTitle.setText(title);
        tvPhone.setText(phone);
    }

    public interface DialogClickListener {
        void startCallPhone(String phone);
    }
}
