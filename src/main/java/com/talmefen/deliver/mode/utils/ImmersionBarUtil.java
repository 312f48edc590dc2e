/*
 * Sets status-bar colour, icon shade and layout, and the soft-input mode, on an activity's window,
 * doing nothing on API levels that lack the needed calls.
 */
package com.talmefen.deliver.mode.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class ImmersionBarUtil {

    public static void setBarColor(Activity activity, int colorRes) {
        setBarColorAndDarkTextColor(activity, colorRes, false);
    }

    public static void setBarColorAndDarkTextColor(Activity activity, int colorRes, boolean darkFont) {
        // Below API 23 the whole call is skipped, because the light-status-bar flag first exists
        // at 23; the colour is not set either.
        if (Build.VERSION.SDK_INT < 23) return;
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        // setSystemUiVisibility replaces every flag, so passing false clears the fullscreen-layout
        // flags that setTransparentStatusBar set.
        activity.getWindow().getDecorView().setSystemUiVisibility(darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    public static void keyboardEnable(Activity activity, boolean enable) {
        // With ADJUST_RESIZE the window shrinks when the keyboard opens; UNSPECIFIED leaves that
        // choice to the system.
        activity.getWindow().setSoftInputMode(enable ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
    }

    public static void setTransparentStatusBar(Activity activity) {
        // setStatusBarColor exists from API 21, so earlier versions keep their default bar.
        if (Build.VERSION.SDK_INT < 21) return;
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Lets content draw under the transparent bar while keeping the layout insets stable.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
