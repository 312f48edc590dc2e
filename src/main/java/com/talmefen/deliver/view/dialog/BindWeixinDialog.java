package com.talmefen.deliver.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.talmefen.deliver.R;

/**
 * 绑定微信: tells how to bind WeChat (done in WeChat, not in the app); the button closes it.
 */
public class BindWeixinDialog extends Dialog {

    public BindWeixinDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bind_weixin);
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}
