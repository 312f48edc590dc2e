/*
 * Keeps a static list of open activities, so they can all be finished together to exit or to
 * return to the login screen.
 */
package com.talmefen.deliver.mode.utils;

import android.app.Activity;
import android.content.Intent;

import com.talmefen.deliver.view.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的界面
 */
public class MyActivityGroup {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivity() {
        // Iterates over a copy, so removals made while activities finish cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public static void exitApp() {
        finishAllActivity();
    }

    /**
     * 登录失效：清除账号，停止刷新Token，关闭所有界面并打开登录（已退出则不再重复，以免关掉新开的登录页）
     */
    public static void exitLogin(Activity activity) {
        // Returns when already logged out, so several failing requests open only one login screen.
        if (activity == null || !PreferencesHelper.getInstance().isLogin()) return;
        Tools.closeShowInfo();
        PreferencesHelper.getInstance().put("account_key", "");
        new EventBusUtil<>().post(10000, true);
        // The login screen starts before finishAllActivity, which finishes only the activities
        // already in the list.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        finishAllActivity();
    }
}
