/*
 * Implements the same dialog contract with SVProgressHUD and keeps one HUD in a field. Before each
 * show, initDialog either creates that HUD or dismisses it if it is visible. disMissDialog hides
 * the HUD and sets the field to null.
 */
package com.talmefen.deliver.presenter.impl;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talmefen.deliver.presenter.myInterface.DialogInter;

/**
 * SVProgressImpl
 */
public class SVProgressImpl implements DialogInter {


    private SVProgressHUD progressHUD;

    private void initDialog(Context context) {
        if (progressHUD == null) {
            synchronized (SVProgressImpl.class) {
                if (progressHUD == null) {
                    progressHUD = new SVProgressHUD(context);
                }
            }
        } else if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    @Override
    public void showDialog(Context context) {
        initDialog(context);
        // showWithStatus shows a spinner with fixed status text.
        progressHUD.showWithStatus("请稍后");
    }

    @Override
    public void showDialogWithInfo(Context context, String msg) {
        initDialog(context);
        // showInfoWithStatus shows msg in the library's info style instead of a spinner.
        progressHUD.showInfoWithStatus(msg);
    }

    @Override
    public void showDialogCancellableWithInfo(Context context, String msg) {

    }

    @Override
    public void showDownProgress(Context context, int progress) {

    }

    @Override
    public void disMissDialog() {
        if (progressHUD != null) {
            progressHUD.dismiss();
            progressHUD = null;
        }
    }
}
