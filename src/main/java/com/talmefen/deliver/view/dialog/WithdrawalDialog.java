/*
 * Collects a withdrawal amount, a choice between two radio buttons and, for the second, an
 * account. ButterKnife fills the annotated fields after setContentView and routes the six listed
 * views to onViewClicked, which shows or hides the account row, clears a field, cancels or
 * submits. The amount and account go out as trimmed text, unchecked and possibly empty.
 */
package com.talmefen.deliver.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmefen.deliver.R;

/**
 * Asks for the amount and the way to withdraw: WeChat (type 1, no account) or Alipay (type 2, with
 * the Alipay account). Sure hands the values to the listener and closes.
 */
public class WithdrawalDialog extends Dialog {
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.rbt_weixin)
    RadioButton rbtWeixin;
    @BindView(R.id.rbt_alipay)
    RadioButton rbtAlipay;
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.img_clear_account)
    ImageView imgClearAccount;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private DialogClickListener listener;

    public WithdrawalDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_withdrawal);
        // bind must follow setContentView, since it finds views in the dialog's content; before it
        // every @BindView field is null, and onCreate's next line would throw.
        ButterKnife.bind(this);
        // WeChat is checked in the layout, so the Alipay account row starts hidden.
        rlAccount.setVisibility(rbtAlipay.isChecked() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.rbt_weixin, R.id.rbt_alipay, R.id.img_clear_account, R.id.tv_sure, R.id.img_clear_input, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbt_weixin:
                rlAccount.setVisibility(View.GONE);
                break;
            case R.id.rbt_alipay:
                rlAccount.setVisibility(View.VISIBLE);
                break;
            case R.id.img_clear_account:
                editAccount.setText("");
                break;
            // img_clear_input has no field; it is bound only for this click, which empties the
            // amount.
            case R.id.img_clear_input:
                editMoney.setText("");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Example: Alipay checked gives type 2 with the trimmed account; WeChat gives type
                // 1 and an empty account, even if the hidden account field still holds text.
                int type = rbtAlipay.isChecked() ? 2 : 1;
                String account = type == 2 ? editAccount.getText().toString().trim() : "";
                if (listener != null) {
                    listener.withdrawal(account, type, editMoney.getText().toString().trim());
                }
                // Here the listener runs before the dialog closes.
                dismiss();
                break;
        }
    }

    public void setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public interface DialogClickListener {
        void withdrawal(String account, int type, String money);
    }
}
