package com.talmefen.deliver.mode.downapk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talmefen.deliver.mode.utils.Tools;

/**
 * 更新apk: opens the apk's url in the system (browser or download manager), which downloads it and
 * offers to install.
 */
public class InstallUtils {

    public static void updateApk(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            Tools.ShowInfo("下载地址错误");
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Tools.ShowInfo("没有可以下载的应用");
        }
    }
}
