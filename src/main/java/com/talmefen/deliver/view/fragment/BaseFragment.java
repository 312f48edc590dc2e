/*
 * Base for the app's fragments: it inflates the layout from getLayout, binds annotated views, then
 * runs initView, initData and initListener in that order. If any of them throws, it shows an error
 * message and still returns the view. It gives empty defaults for many callback interfaces
 * (clicks, text changes, network results, dialogs, tabs, pickers, refresh), so subclasses override
 * only what they use. Network callers get the fragment itself through getCallBack, and finishBack
 * closes the shared progress dialog. The refresh helpers connect a SmartRefreshLayout's gestures
 * to onRefresh and onLoadMore, and the view bindings are released in onDestroy.
 */
package com.talmefen.deliver.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.UserInfo;
import com.talmefen.deliver.mode.utils.DialogUtil;
import com.talmefen.deliver.mode.utils.MyActivityGroup;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.myInterface.DataCallBack;
import com.talmefen.deliver.presenter.myInterface.InitInter;
import com.talmefen.deliver.presenter.myInterface.PickerBack;
import com.talmefen.deliver.presenter.myInterface.RefreshInter;
import com.talmefen.deliver.view.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, TextWatcher, DataCallBack, InitInter, RefreshInter, CommonDialog.DialogClickListener, TabLayout.OnTabSelectedListener, PickerBack {

    /**
     * Set to this in onCreateView, so getCallBack returns null until the view has been created.
     */
    private DataCallBack callBack;
    private Unbinder unbinder;

    /**
     * Layout resource that onCreateView inflates.
     */
    protected abstract int getLayout();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        // Binding has to come before the init calls so annotated fields are already set when
        // initView runs.
        unbinder = ButterKnife.bind(this, view);
        callBack = this;
        // An exception stops the remaining steps; for example, if initView throws, initData and
        // initListener are skipped but the view is still returned.
        try {
            initView();
            initData();
            initListener();
        } catch (Exception e) {
            Tools.ShowInfo(R.string.apk_error);
        }
        return view;
    }

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void initListener() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Records under STATE_SAVE_IS_HIDDEN whether the fragment was hidden when its state was
        // saved.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public void optionsBack(String content, int type, int id) {

    }

    @Override
    public void optionDismiss(int type) {

    }

    @Override
    public void optionsBack(String content, int type) {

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
    public void exitLogin() {
        // Hands logout to MyActivityGroup with the host activity.
        MyActivityGroup.exitLogin(getActivity());
    }

    @Override
    public void dataBack(Object t, int type) {

    }

    @Override
    public void errorBack(String message) {

    }

    @Override
    public void failBack(Object t, int tag) {

    }

    @Override
    public void finishBack() {
        // Every finished request closes the progress dialog held by the DialogUtil singleton;
        // overrides should call super to keep this.
        DialogUtil.getInstance().disMissDialog();
    }

    @Override
    public DataCallBack getCallBack() {
        return callBack;
    }

    @Override
    public void setOnRefreshListener(SmartRefreshLayout refreshLayout) {
        // A null layout is ignored, so subclasses can call this whether or not their layout has a
        // refresh view.
        if (refreshLayout == null) return;
        // With auto load-more off, onLoadMore runs only when the user pulls up, not when the list
        // is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore());
    }

    @Override
    public void setRefreshComplete(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) return;
        // Both finishes are called because the caller does not know whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public Activity getMActivity() {
        return getActivity();
    }

    public Context getMContext() {
        return getContext();
    }

    @Override
    public void dialogSure(Object o) {

    }

    @Override
    public void dialogSure(Object o,int type){

    }

    @Override
    public void dialogCancel() {

    }

    @Override
    public void dialogSure() {

    }

    @Override
    public void dialogSure(int type) {

    }

    @Override
    public void optionsTimeBack(long millis) {

    }

    @Override
    public void optionsTimeBack(long millis, int type) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    public void setTabLayoutMargin(TabLayout mTabLayout, int left, int right) {
        if (mTabLayout == null) return;
        // post queues the indicator change on the view's message queue instead of running it at
        // once, so it happens after the tab layout has been laid out.
        mTabLayout.post(() -> Tools.setIndicator(mTabLayout, left, right));
    }

    protected void showInfo(String info) {
        Tools.ShowInfo(info);
    }

    public UserInfo getUserInfo() {
        // Reads the stored user from the PreferencesHelper singleton on every call.
        return PreferencesHelper.getInstance().getUserInfo();
    }

    @Override
    public void onDestroy() {
        // unbinder is null if onCreateView never ran; the unbind here happens in onDestroy rather
        // than when the view is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
