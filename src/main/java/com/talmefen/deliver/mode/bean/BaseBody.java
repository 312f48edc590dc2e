/*
 * Holds the outer wrapper of every response; Gson fills code, msg and data, and getDataText hands
 * data on as text for MyGsonUtil to parse.
 */
package com.talmefen.deliver.mode.bean;

import com.google.gson.JsonElement;

/**
 * 接口返回的外层数据 {"code":200,"msg":"…","data":…}
 */
public class BaseBody {
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * data 的JSON文本；字符串直接取其值
     */
    public String getDataText() {
        // A missing data key and an explicit JSON null both give "".
        if (data == null || data.isJsonNull()) return "";
        // A JSON string comes back unquoted, e.g. "abc" gives abc; numbers, booleans, objects and
        // arrays fall through to their JSON text, e.g. {"a":1}.
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) return data.getAsString();
        return data.toString();
    }
}
