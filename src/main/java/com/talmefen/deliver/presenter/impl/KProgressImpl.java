/*
 * Shows a KProgressHUD overlay and keeps a single HUD in a field between calls. Each show method
 * first calls initDialog, which builds the HUD on first use or hides it if it is already visible.
 * The method then sets the style and label and shows the HUD. disMissDialog hides the HUD and
 * clears the field, so the next show builds a new one from the Context it is given.
 */
package com.talmefen.deliver.presenter.impl;

import android.content.Context;

import com.talmefen.deliver.presenter.myInterface.DialogInter;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * KProgressImpl
 */
public class KProgressImpl implements DialogInter {

    /**
     * This is null until the first show and again after disMissDialog; until then it keeps the
     * Context it was created with, even when later calls pass a different one.
     */
    private KProgressHUD progressHUD;

    private void initDialog(Context context) {
        if (progressHUD == null) {
            synchronized (KProgressImpl.class) {
                if (progressHUD == null) {
                    progressHUD = new KProgressHUD(context);
                    // Cancellable is set only when the HUD is created, so once
                    // showDialogCancellableWithInfo sets it to false, it stays false until
                    // disMissDialog drops the HUD.
                    progressHUD.setCancellable(true);
                }
            }
        } else if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    @Override
    public void showDialog(Context context) {
        initDialog(context);
        progressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHUD.show();
    }

    @Override
    public void showDialogWithInfo(Context context, String msg) {
        initDialog(context);
        progressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(msg);
        progressHUD.show();
    }

    /**
     * Updates the style, label and progress and shows the HUD again after initDialog dismissed it.
     */
    @Override
    public void showDownProgress(Context context, int progress) {
        initDialog(context);
        progressHUD.setStyle(KProgressHUD.Style.PIE_DETERMINATE).setLabel("Please wait");
        progressHUD.setProgress(progress);
        progressHUD.show();
    }

    @Override
    public void disMissDialog() {
        if (progressHUD != null) {
            progressHUD.dismiss();
            // Clearing the field makes the next show method create a new HUD.
            progressHUD = null;
        }
    }

    @Override
    public void showDialogCancellableWithInfo(Context context, String msg) {
        initDialog(context);
        progressHUD.setCancellable(false);
        progressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(msg);
        progressHUD.show();
    }

}
