/*
 * Hides the soft keyboard through InputMethodManager, using the window token of a focused view,
 * the activity's decor view, or a given EditText.
 */
package com.talmefen.deliver.mode.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 关闭软键盘
 */
public class BoardUtil {

    /**
     * Hides the keyboard of whatever view has the focus in the activity (nothing when none has).
     */
    public static void closeBoardInActivity(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view's token is used, so the hide request still targets
        // this activity's window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hide(view);
    }

    public static void closeBoard(EditText editText) {
        // A null EditText is ignored instead of throwing.
        if (editText != null) {
            hide(editText);
        }
    }

    private static void hide(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null service is skipped, so the call does nothing instead of failing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
