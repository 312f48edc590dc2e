package com.talmefen.deliver.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.talmefen.deliver.R;

/**
 * 绑定支付宝: an account input. Sure hands the trimmed text to listener.bindAlipayByDialog (the
 * listener refuses an empty one) and closes unless it is empty; cancel only closes.
 */
public class BindAlipayDialog extends Dialog {
    private EditText editAlipay;
    private DialogClickListener listener;

    public BindAlipayDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bind_alipay);
        editAlipay = findViewById(R.id.edit_alipay);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String account = editAlipay.getText().toString().trim();
            if (!account.isEmpty()) dismiss();
            if (listener != null) listener.bindAlipayByDialog(account);
        });
    }

    public void setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public interface DialogClickListener {
        void bindAlipayByDialog(String account);
    }
}
