/*
 * Static helpers shared by screens: toasts that a global flag can silence, dp-based tab spacing,
 * direct phone calls, the app's version from the package manager, comma joining, switching a
 * LoadingLayout between content and empty, and WebView setup. Helpers that need resources use the
 * application context from MyApplication. The toast flag is the only state, and all callers share
 * it.
 */
package com.talmefen.deliver.mode.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talmefen.deliver.MyApplication;

import java.util.List;

import ezy.ui.layout.LoadingLayout;

/**
 * 工具
 */
public class Tools {
    /** 登录失效后不再提示，在登录页点击登录时打开 */
    private static boolean showInfo = true;

    public static void ShowInfo(String info) {
        // Shows nothing while toasts are switched off or when the text is null or empty; any other
        // message goes out as a short toast on the application context.
        if (showInfo && !TextUtils.isEmpty(info)) {
            Toast.makeText(MyApplication.getContext(), info, Toast.LENGTH_SHORT).show();
        }
    }

    public static void ShowInfo(int resId) {
        // The resource id is resolved first, so the switched-off and empty-text rules of the
        // string version still apply.
        ShowInfo(MyApplication.getContext().getString(resId));
    }

    public static void openShowInfo() {
        showInfo = true;
    }

    static void closeShowInfo() {
        // Package-private, so only code in this utils package can silence toasts, and they stay
        // silent until openShowInfo runs.
        showInfo = false;
    }

    /**
     * 设置TabLayout每个标签左右的间距(dp)
     */
    public static void setIndicator(TabLayout tabs, int left, int right) {
        // Assumes the TabLayout's first child is the LinearLayout strip that holds the tab views.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            // Each tab gets new params with width 0 and weight 1, so tabs share the width equally
            // and the margins come out of each share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = dp(left);
            params.rightMargin = dp(right);
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    private static int dp(int value) {
        // Converts dp to pixels with the display density and truncates the result; for example 5
        // dp at density 2.75 gives 13.75, which is cut to 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, MyApplication.getContext().getResources().getDisplayMetrics());
    }

    @SuppressLint("MissingPermission")
    public static void startCall(Context context, String phone) {
        // ACTION_CALL dials at once without the dialer's confirm step, so the caller must already
        // hold CALL_PHONE.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // The new-task flag lets a non-Activity context start the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static PackageInfo packageInfo() {
        try {
            Context context = MyApplication.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // On any failure an empty PackageInfo is returned, so the version code reads 0 and the
            // version name reads null instead of throwing.
            return new PackageInfo();
        }
    }

    public static int getCurrentVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getCurrentVersionName() {
        return packageInfo().versionName;
    }

    /**
     * 以逗号拼接
     */
    public static String getStringValueByList(List<String> list) {
        // Joins in list order with no spaces; for example [a, b] gives "a,b", and an empty list
        // gives an empty string.
        return TextUtils.join(",", list);
    }

    public static void showLoading(LoadingLayout loadingLayout, boolean hasData) {
        if (hasData) {
            loadingLayout.showContent();
        } else {
            loadingLayout.showEmpty();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(WebView webView, Context context) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }
}
