/*
 * Keeps the application context in a static field when the app starts, so code without a Context
 * can reach it; getContext returns null until onCreate has run.
 */
package com.talmefen.deliver;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口：保存全局Context
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
