/*
 * Contract for a progress dialog that callers show with a Context and hide with disMissDialog;
 * KProgressImpl and SVProgressImpl implement it.
 */
package com.talmefen.deliver.presenter.myInterface;

import android.content.Context;

/**
 * DialogInter
 */
public interface DialogInter {
    void showDialog(Context context);

    void showDialogWithInfo(Context context, String msg);

    void showDialogCancellableWithInfo(Context context, String msg);

    void showDownProgress(Context context, int progress);

    void disMissDialog();
}
