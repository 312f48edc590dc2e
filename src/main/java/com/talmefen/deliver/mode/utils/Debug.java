/*
 * Writes info-level messages to the Android log under the caller's tag.
 */
package com.talmefen.deliver.mode.utils;

import android.util.Log;

/**
 * 日志
 */
public class Debug {

    public static void logI(String tag, String msg) {
        Log.i(tag, msg);
    }
}
