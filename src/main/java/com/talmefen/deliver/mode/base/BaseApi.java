/*
 * Builds the server addresses from the R.string.server_url resource, read through MyApplication's
 * context on every call, so MyApplication.onCreate must have run first.
 */
package com.talmefen.deliver.mode.base;

import com.talmefen.deliver.MyApplication;
import com.talmefen.deliver.R;

/**
 * 服务器地址：取自 R.string.server_url（站点根地址，以 / 结尾）
 */
public class BaseApi {

    /**
     * 图片及网页的根地址
     */
    public static String getBaseImageUrl() {
        return MyApplication.getContext().getString(R.string.server_url);
    }

    /**
     * 接口地址
     */
    public static String getBaseUrl() {
        // Appends "api/" with no separator, so a root ending in / gives root/api/; a root without
        // the slash would run the two together.
        return getBaseImageUrl() + "api/";
    }
}
