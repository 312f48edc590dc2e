/*
 * Converts between objects and JSON with one shared Gson instance; the parse methods catch every
 * exception and return null or an empty list instead.
 */
package com.talmefen.deliver.mode.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson工具
 */
public class MyGsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * JSON转对象；JSON有误时返回null
     */
    public static <T> T getBeanByJson(Object json, Class<T> cls) {
        try {
            // String.valueOf turns a null argument into "null", which Gson parses to null, so null
            // input also returns null.
            return gson.fromJson(String.valueOf(json), cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * JSON数组转列表
     */
    public static <T> List<T> getBeanListByJson(Object json, TypeToken<List<T>> typeToken) {
        try {
            List<T> list = gson.fromJson(String.valueOf(json), typeToken.getType());
            // Empty or null-valued JSON parses to null, which becomes an empty list, so callers
            // never get null.
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 分页数据 {"current_page":1,"data":[…],"last_page":1} 中 data 的列表
     */
    public static <T> List<T> getBeanListByData(Object json, TypeToken<List<T>> typeToken) {
        try {
            // Example: {"current_page":1,"data":[{…},{…}],"last_page":1} gives a two-item list.
            // Input that is not an object throws and yields an empty list; a missing data key
            // gives null and also an empty list.
            JsonElement data = JsonParser.parseString(String.valueOf(json)).getAsJsonObject().get("data");
            List<T> list = gson.fromJson(data, typeToken.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
