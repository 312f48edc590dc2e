/*
 * Collects a new password twice. The layout is built in onCreate, so both fields exist only after
 * show(), and their text is read only at the moment sure is tapped. With no listener set, sure
 * just closes.
 */
package com.talmefen.deliver.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.talmefen.deliver.R;

/**
 * 修改密码: new password twice. Sure closes and hands both, as typed, to
 * listener.changePasswordByDialog (the server checks them); cancel only closes.
 */
public class ChangePasswordDialog extends Dialog {
    private EditText editPassword;
    private EditText editPasswordAffirm;
    private DialogClickListener listener;

    public ChangePasswordDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView: requesting a window feature after content is added
        // throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_password);
        editPassword = findViewById(R.id.edit_password);
        editPasswordAffirm = findViewById(R.id.edit_password_affirm);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Closing first is fine: a dismissed dialog's EditTexts keep their text, so both
            // values are still read afterwards.
            dismiss();
            if (listener != null) listener.changePasswordByDialog(editPassword.getText().toString(), editPasswordAffirm.getText().toString());
        });
    }

    public void setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public interface DialogClickListener {
        void changePasswordByDialog(String password, String passwordAffirm);
    }
}
