/*
 * Key-value storage over a single private SharedPreferences file named "config", reached through a
 * lazily created singleton bound to the application context. Each typed put opens its own editor
 * and calls apply, and each getter returns the stored value or a default. Account and user info
 * are stored as JSON strings through MyGsonUtil. Login state and the per-rider auto-refresh flag
 * are derived from those stored beans, so user info must be saved before the auto-refresh methods
 * are called.
 */
package com.talmefen.deliver.mode.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talmefen.deliver.MyApplication;
import com.talmefen.deliver.mode.bean.AccountInfo;
import com.talmefen.deliver.mode.bean.UserInfo;

import java.util.Map;

public class PreferencesHelper {
    /**
     * The field is volatile so that the double-checked locking in getInstance sees a fully
     * constructed helper.
     */
    private static volatile PreferencesHelper preferencesHelper=null;
    private SharedPreferences sharedPreferences;

    private PreferencesHelper() {
    }

    /**
     * 数据存储
     */
    private PreferencesHelper(Context context) {
        // MODE_PRIVATE limits the "config" file to this app's own user ID.
        sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }
    /**
     *         单例
     */
    public static PreferencesHelper getInstance() {
        if (preferencesHelper ==null){
           synchronized (PreferencesHelper.class){
               if (preferencesHelper==null){
                   // The application context is used here, so the singleton does not hold on to a
                   // screen.
                   preferencesHelper =new PreferencesHelper(MyApplication.getContext());
               }
           }
        }
        return preferencesHelper;
    }


    /// 保存账号吗信息
    public void saveAccountInfo(AccountInfo accountInfo){
       PreferencesHelper.getInstance().put("account_key", MyGsonUtil.toJson(accountInfo));
    }

    public AccountInfo getAccountInfo(){
        // When nothing is stored, getString returns null, and the result then depends on what
        // MyGsonUtil.getBeanByJson does with null.
        return MyGsonUtil.getBeanByJson(PreferencesHelper.getInstance().getString("account_key"),AccountInfo.class);
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(UserInfo userInfo){
        PreferencesHelper.getInstance().put("userInfo_key", MyGsonUtil.toJson(userInfo));
    }

    public UserInfo getUserInfo(){
        return MyGsonUtil.getBeanByJson(PreferencesHelper.getInstance().getString("userInfo_key"),UserInfo.class);
    }

    /**
     * 自动刷新
     */
    public void saveAutoRefreshState(String state){
        // The key is built from the current user's id, so user 42 writes "rider_42". This requires
        // getUserInfo to return a non-null bean.
        PreferencesHelper.getInstance().put("rider_"+getUserInfo().getUser_id(),state);
    }

    public boolean isAutoRefresh(){
        String trueOrFalse=PreferencesHelper.getInstance().getString("rider_"+getUserInfo().getUser_id());
        // Only the exact string "1" means enabled. A missing value or any other text gives false.
        if (!TextUtils.isEmpty(trueOrFalse) && trueOrFalse.equals("1")){
            return true;
        }
        return false;
    }

    /**
     * 查询是否已经登陆过了
     */
    public boolean isLogin(){
        // The login check relies only on a stored account that can be parsed into a non-null
        // AccountInfo.
        if (getAccountInfo() != null){
           return true;
        }else{
           return false;
        }
    }

    public void put(String key, int value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value);
        // apply updates the in-memory values at once and writes them to disk in the background.
        edit.apply();
    }
    /**
     * 存储
     */
    public void put(String key, String value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public void put(String key, boolean value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * All map entries go through a single editor, so they are written in one apply.
     */
    public void put(Map<String, String> data) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        for (String s : data.keySet()) {
            edit.putString(s, data.get(s));
        }
        edit.apply();
    }

    public void put(String key, long value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }


    public void put(String key, float value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    /**
     * The counter is a read followed by a write: a missing key becomes 1, and a stored 4 becomes
     * 5.
     */
    public void superposition(String key) {
        int summation = sharedPreferences.getInt(key, 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, ++summation);
        edit.apply();
    }

    /**
     * 查询内容
     */
    public int getInt(String key, int defInt) {
        return sharedPreferences.getInt(key, defInt);
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        // This getter defaults to true, not false, when the key is missing.
        return sharedPreferences.getBoolean(key, true);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }


    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public long getLong(String key, long value) {
        return sharedPreferences.getLong(key, value);
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0L);
    }

   public void clear() {
       // Only the singleton reference is dropped. The stored data stays, and the next getInstance
       // builds a new helper over the same file.
       preferencesHelper = null;
    }

    public void putObject(String key, Object value) {
        if (value == null) {
            // A null value resolves to put(String, String), and SharedPreferences treats putString
            // with null as removing the key.
            put(key, null);
        } else {
            put(key, new Gson().toJson(value));
        }

    }
}
