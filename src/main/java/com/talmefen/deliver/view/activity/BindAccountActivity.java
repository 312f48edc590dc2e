/*
 * Account settings screen: shows the bound Alipay account and WeChat status, opens the binding and
 * password dialogs, and reloads the profile after a change. Every server call passes this activity
 * as the callback along with a request code, and dataBack branches on that code: 1 is a bind
 * result, 2 the user profile, 3 a password change and 4 version info. The dialogs report back
 * through the listener interfaces this class implements, and those methods turn the input into the
 * matching request. After a successful bind the profile is fetched again, so the rows show the new
 * state.
 */
package com.talmefen.deliver.view.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.UserInfo;
import com.talmefen.deliver.mode.bean.Version;
import com.talmefen.deliver.mode.downapk.InstallUtils;
import com.talmefen.deliver.mode.utils.BoardUtil;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.dialog.BindAlipayDialog;
import com.talmefen.deliver.view.dialog.BindWeixinDialog;
import com.talmefen.deliver.view.dialog.ChangePasswordDialog;
import com.talmefen.deliver.view.dialog.VersionUpDataDialog;

@SuppressLint("SetTextI18n")
public class BindAccountActivity extends BaseActivity implements BindAlipayDialog
        .DialogClickListener, ChangePasswordDialog.DialogClickListener, VersionUpDataDialog
        .DialogClickListener {
    /**
     * These fields are package-visible because the matching _ViewBinding class assigns them
     * directly; they are null before binding and after unbind.
     */
    @BindView(R.id.tv_alipay_number)
    TextView tvAlipayNumber;    //支付宝账号
    @BindView(R.id.tv_weixin_number)
    TextView tvWeixinNumber;    //微信账号
    @BindView(R.id.rl_bind_alipay)
    RelativeLayout rlBindAlipay;
    @BindView(R.id.rl_bind_weixin)
    RelativeLayout rlBindWeixin;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;


    @Override
    protected int getLayout() {
        return R.layout.activity_account_bind;
    }

    @Override
    public void initView() {
        setTitle("账号设置");
        tvVersionName.setText("当前版本:" + Tools.getCurrentVersionName());
    }

    @Override
    public void initData() {
        // Fetches the profile with code 2; dataBack stores and draws it, so the account rows stay
        // blank until the reply arrives.
        HttpClient.getInstance(getContext()).getUserInfo(this, 2);
    }

    @OnClick({R.id.rl_bind_alipay, R.id.rl_bind_weixin, R.id.tv_change_password, R.id
            .rl_check_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_alipay:
                BindAlipayDialog dialog = new BindAlipayDialog(getContext());
                dialog.setDialogClickListener(this);
                dialog.show();
                break;
            case R.id.rl_bind_weixin:
                BindWeixinDialog weixinDialog = new BindWeixinDialog(getContext());
                weixinDialog.show();
                break;
            case R.id.tv_change_password:
                ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog(getContext());
                changePasswordDialog.setDialogClickListener(this);
                changePasswordDialog.show();
                break;
            case R.id.rl_check_version:     //检查版本：回复（4）提示已是最新或弹出更新
                HttpClient.getInstance(getContext()).checkVersion(this, 4);
                break;
        }
    }

    /**
     * Called by the Alipay dialog with the entered account. An empty string stops here with a
     * prompt and sends no request; otherwise the bind request goes out with code 1.
     */
    @Override
    public void bindAlipayByDialog(String account) {
        if (TextUtils.isEmpty(account)) {
            showInfo("请输入支付宝号");
            return;
        }
        HttpClient.getInstance(getContext()).bindAccount(account, this, 1);
    }

    @Override
    public void changePasswordByDialog(String password, String passwordAffirm) {
        // No checking happens in this method; both fields are forwarded as given, and success
        // comes back as code 3.
        HttpClient.getInstance(getContext()).changePassword(password, passwordAffirm, this, 3);
    }


    @Override
    public void dataBack(Object json, int type) {
        // The base class sees every response first, then the code chosen at the call site picks
        // the branch.
        super.dataBack(json, type);
        switch (type) {
            case 1:
                showInfo("操作成功");
                // Hides the keyboard left open by the dialog input, then re-reads the profile with
                // code 2 so the Alipay row shows the new account and becomes disabled.
                BoardUtil.closeBoardInActivity(this);
                HttpClient.getInstance(getContext()).getUserInfo(this, 2);
                break;
            case 2:
                UserInfo userInfo = MyGsonUtil.getBeanByJson(json, UserInfo.class);
                // The profile is saved to preferences before it is displayed, so anything reading
                // preferences gets the same data.
                PreferencesHelper.getInstance().saveUserInfo(userInfo);
                displayUserInfo(userInfo);
                break;
            case 3:
                showInfo("修改成功");
                break;
            case 4:
                Version version = MyGsonUtil.getBeanByJson(json, Version.class);
                // An update dialog appears only when the server's code is strictly greater. Equal
                // or lower codes, e.g. server 5 against installed 5, just show the up-to-date
                // message.
                if (version.getVersion_code() > Tools.getCurrentVersionCode()) {
                    VersionUpDataDialog versionUpDataDialog = new VersionUpDataDialog(getContext());
                    versionUpDataDialog.initData(version);
                    versionUpDataDialog.setDialogClickListener(this);
                    versionUpDataDialog.show();
                } else {
                    showInfo("当前已是最新版本");
                }
                break;
        }
    }

    @Override
    public void startUpDate(Version version) {
        // Called from the update dialog; hands the version's URI and this activity to
        // InstallUtils.updateApk.
        InstallUtils.updateApk(getActivity(), version.getUri());
    }

    /**
     * A non-empty Alipay number is shown and its row disabled, so it can't be bound again; an
     * empty one re-enables the row and clears the text. WeChat follows the same rule but shows a
     * fixed bound label rather than the id, so the WeChat id itself is never displayed.
     */
    private void displayUserInfo(UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.getAlipay_number())) {
            tvAlipayNumber.setText(userInfo.getAlipay_number());
            rlBindAlipay.setEnabled(false);
        } else {
            rlBindAlipay.setEnabled(true);
            tvAlipayNumber.setText("");
        }
        if (!TextUtils.isEmpty(userInfo.getWechat_number())) {
            tvWeixinNumber.setText("已绑定");
            rlBindWeixin.setEnabled(false);
        } else {
            rlBindWeixin.setEnabled(true);
            tvWeixinNumber.setText("");
        }
    }


}
