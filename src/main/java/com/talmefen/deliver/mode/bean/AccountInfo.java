/*
 * Holds the token response that Gson fills from JSON by matching field names; nothing sets the
 * fields from code, and absent keys leave null or 0.
 */
package com.talmefen.deliver.mode.bean;

/**
 * 登录及刷新Token返回的账号信息
 */
public class AccountInfo {
    private String access_token;
    private String token_type;
    private int expires_in;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
