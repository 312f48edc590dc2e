// Stand-in for KProgressHUD (com.kaopiz.kprogresshud.KProgressHUD): not the library.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small Dialog with a ProgressBar (a spinner, or a 0-100 bar for PIE_DETERMINATE) and a label. */
public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE, PIE_DETERMINATE }

    private final Dialog dialog;
    private final ProgressBar spin, bar;
    private final TextView label;

    public KProgressHUD(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(40, 40, 40, 40);
        box.addView(spin = new ProgressBar(context));
        // PIE_DETERMINATE shows this horizontal bar instead of the library's pie, still filled by
        // setProgress on the bar's default 0–100 scale.
        box.addView(bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal));
        box.addView(label = new TextView(context));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        setStyle(Style.SPIN_INDETERMINATE);
    }

    public KProgressHUD setStyle(Style style) {
        spin.setVisibility(style == Style.SPIN_INDETERMINATE ? View.VISIBLE : View.GONE);
        bar.setVisibility(style == Style.PIE_DETERMINATE ? View.VISIBLE : View.GONE);
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    public void setProgress(int progress) { bar.setProgress(progress); }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public boolean isShowing() { return dialog.isShowing(); }
    public void dismiss() { dialog.dismiss(); }
}
