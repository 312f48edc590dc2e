/*
 * Shows a login form prefilled with the last saved username and password, checks that both are
 * entered, and sends them to the server. On a successful reply it stores the returned account info
 * and the typed credentials. It then closes the other tracked activities and opens MainActivity in
 * place of itself.
 */
package com.talmefen.deliver.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.AccountInfo;
import com.talmefen.deliver.mode.utils.ImmersionBarUtil;
import com.talmefen.deliver.mode.utils.MyActivityGroup;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.MyTextUtil;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.mode.utils.SkipUtil;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.net.HttpClient;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity{
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_password)
    EditText editPassword;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        hideTitleBar();
        //不占用状态栏
        setFitsSystemWindows(false);
        //解决界面顶起问题
        ImmersionBarUtil.keyboardEnable(getActivity(),true);
    }

    @Override
    public void initData() {
        initValue();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new intent, the fields are refilled from
        // preferences, as initData does on first creation.
        initValue();
    }

    @OnClick({R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.bt_login:
                //登录
                Tools.openShowInfo();
                String username=MyTextUtil.getValueByEditText(editAccount);
                String password=MyTextUtil.getValueByEditText(editPassword);
                // The username is checked before the password, so only the first missing value is
                // reported, and no request is sent.
                if (TextUtils.isEmpty(username)){
                    showInfo("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(password)){
                    showInfo("请输入密码");
                    return;
                }
                // Request code 1 ties this call to the branch in dataBack.
                HttpClient.getInstance(getContext()).login(username,password,this, 1);
                break;
        }
    }

    @Override
    public void dataBack(Object data, int requestCode) {
        super.dataBack(data, requestCode);
        if (requestCode == 1) {
            //获取数据信息
            AccountInfo userInfoBean = MyGsonUtil.getBeanByJson(data,AccountInfo.class);
            PreferencesHelper.getInstance().saveAccountInfo(userInfoBean);
            //用户名
            PreferencesHelper.getInstance().put("username_key", MyTextUtil.getValueByEditText(editAccount));
            //密码
            PreferencesHelper.getInstance().put("password_key", MyTextUtil.getValueByEditText(editPassword));
            // This activity is removed from the group before all the others are finished, and it
            // finishes itself only after MainActivity has been started.
            MyActivityGroup.removeActivity(this);
            MyActivityGroup.finishAllActivity();
            //跳转界面
            SkipUtil.getInstance(getContext()).startNewActivity(MainActivity.class);
            finish();
        }
    }
    /**
     * 初始化需要显示的内容
     */
    private void initValue(){
        //用户名
        editAccount.setText(PreferencesHelper.getInstance().getString("username_key"));
        //密码
        editPassword.setText(PreferencesHelper.getInstance().getString("password_key"));
    }
}
