/*
 * Gives every screen a shared frame and a shared request callback. Each activity registers with
 * MyActivityGroup while it is alive and passes itself to HttpClient as the DataCallBack. It closes
 * the loading dialog in finishBack, and on a 401 it hands itself to MyActivityGroup through
 * exitLogin. Pull-to-refresh layouts are wired to onRefresh and onLoadMore, which subclasses
 * override.
 */
package com.talmefen.deliver.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.AccountInfo;
import com.talmefen.deliver.mode.bean.UserInfo;
import com.talmefen.deliver.mode.utils.DialogUtil;
import com.talmefen.deliver.mode.utils.MyActivityGroup;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.myInterface.DataCallBack;
import com.talmefen.deliver.presenter.myInterface.InitInter;
import com.talmefen.deliver.presenter.myInterface.PickerBack;
import com.talmefen.deliver.presenter.myInterface.RefreshInter;

import butterknife.ButterKnife;

/**
 * Base for activities: it puts getLayout under a title bar, binds views, and then runs initView,
 * initData and initListener in that order. Every callback interface gets an empty default so that
 * subclasses override only what they use.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher, DataCallBack, InitInter, RefreshInter, PickerBack {

    /**
     * Set to this in onCreate and returned by getCallBack, so it is null before onCreate runs.
     */
    private DataCallBack callBack;
    private View titleBar;
    private TextView tvTitle;

    protected abstract int getLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout holds the title bar and the fl_base_content slot.
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.rl_title_bar);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.tv_title_back).setOnClickListener(v -> finish());
        // The subclass layout is inflated into that slot, so ButterKnife must bind after this line
        // or the subclass views would not be found.
        getLayoutInflater().inflate(getLayout(), (ViewGroup) findViewById(R.id.fl_base_content), true);
        ButterKnife.bind(this);
        callBack = this;
        // Registered before the init hooks run and removed in onDestroy, so the group only holds
        // activities between those two points.
        MyActivityGroup.addActivity(this);
        initView();
        initData();
        // Runs last, so listeners are attached after the views and data are set.
        initListener();
    }

    @Override
    protected void onDestroy() {
        MyActivityGroup.removeActivity(this);
        super.onDestroy();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setFitsSystemWindows(boolean fitSystemWindows) {
        findViewById(R.id.ll_base_root).setFitsSystemWindows(fitSystemWindows);
    }

    @Override
    public Context getContext() {
        // Both getters return the activity itself, so InitInter callers can use either one.
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public DataCallBack getCallBack() {
        return callBack;
    }

    @Override
    public void initListener() {

    }

    protected void showInfo(String info) {
        Tools.ShowInfo(info);
    }

    public UserInfo getUserInfo() {
        return PreferencesHelper.getInstance().getUserInfo();
    }

    public AccountInfo getAccountInfo() {
        return PreferencesHelper.getInstance().getAccountInfo();
    }

    @Override
    public void dataBack(Object t, int tag) {

    }

    @Override
    public void finishBack() {
        // HttpClient ends every request here, so a subclass that overrides finishBack must call
        // super or the loading dialog stays open.
        DialogUtil.getInstance().disMissDialog();
    }

    @Override
    public void failBack(Object t, int tag) {

    }

    @Override
    public void errorBack(String message) {

    }

    @Override
    public void exitLogin() {
        // Reached when the server answers 401.
        MyActivityGroup.exitLogin(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void setOnRefreshListener(SmartRefreshLayout refreshLayout) {
        // A null layout is ignored.
        if (refreshLayout == null) return;
        // Auto load-more is off, so the next page loads only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore());
    }

    @Override
    public void setRefreshComplete(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) return;
        // Both gestures are finished, because the caller may not know which one started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void optionDismiss(int tag) {

    }

    @Override
    public void optionsBack(String content, int position, int tag) {

    }

    @Override
    public void optionsTimeBack(long timestamp, int tag) {

    }

    @Override
    public void optionsTimeBack(long timestamp) {

    }

    @Override
    public void optionsBack(String content, int time) {

    }
}
