// Stand-in for SVProgressHUD (com.bigkoo.svprogresshud.SVProgressHUD): not the library.
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small Dialog with a spinner and a status text; the info style shows the text alone and closes itself after 2 s. */
public class SVProgressHUD {
    private final Dialog dialog;
    private final ProgressBar spinner;
    private final TextView status;
    private final Runnable dismiss = this::dismiss;

    public SVProgressHUD(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(40, 40, 40, 40);
        box.addView(spinner = new ProgressBar(context));
        box.addView(status = new TextView(context));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showWithStatus(String text) { show(text, true); }

    /**
     * Shows the text with no icon, where the library shows an info image beside it.
     */
    public void showInfoWithStatus(String text) {
        show(text, false);
        status.postDelayed(dismiss, 2000);
    }

    private void show(String text, boolean spin) {
        status.removeCallbacks(dismiss);
        spinner.setVisibility(spin ? View.VISIBLE : View.GONE);
        status.setText(text);
        dialog.show();
    }

    public boolean isShowing() { return dialog.isShowing(); }

    public void dismiss() {
        status.removeCallbacks(dismiss);
        dialog.dismiss();
    }
}
