/*
 * Contract for a screen that exposes its Context, Activity and DataCallBack and runs separate
 * data, view and listener setup steps.
 */
package com.talmefen.deliver.presenter.myInterface;

import android.app.Activity;
import android.content.Context;

/**
 * InitInter
 */

public interface InitInter {

    Context getContext();

    Activity getActivity();

    DataCallBack getCallBack();

    void initData();

    void initView();

    void initListener();

}
