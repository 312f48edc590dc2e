/*
 * Starts activities with an Intent, optionally carrying extras under the keys "data_key1" to
 * "data_key3", or starts them for a result. getInstance saves the given context in static fields
 * and casts it to Activity, so it must be given an Activity, and it must be called just before
 * each start. Plain starts go through the stored context, and result starts go through the stored
 * Activity, which then receives the result.
 */
package com.talmefen.deliver.mode.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 跳转到新的activity
 */
public class SkipUtil {
    private static volatile SkipUtil skipUtil =null;
    private static Context context=null;
    private static Activity activity;

    private SkipUtil(){
    }

    public static SkipUtil getInstance(Context context) {
        SkipUtil.context=context;
        // The cast fails with ClassCastException for any context that is not an Activity, such as
        // the application context.
        activity= (Activity) context;
        if (skipUtil == null){
            synchronized (SkipUtil.class){
                if (skipUtil == null){
                    skipUtil = new SkipUtil();
                }
            }
        }
        return skipUtil;
    }


    public void startNewActivity(Class<?> cls){
        context.startActivity(new Intent(context,cls));
    }

    public void startNewActivityWithParcelableData(Class<?> cls,Object data){
        Intent intent = new Intent(context,cls);
        // data must implement Parcelable, or this cast throws. A null value passes the cast.
        intent.putExtra("data_key1",(Parcelable) data);
        context.startActivity(intent);
    }

    public void startNewActivityWithOneData(Class<?> cls,Object data){
        Intent intent = new Intent(context,cls);
        // data must implement Serializable. This rule also holds for every extra in the methods
        // below.
        intent.putExtra("data_key1",(Serializable) data);
        context.startActivity(intent);
    }

    public void startNewActivityWithTwoData(Class<?> cls,Object data,Object data2){
        Intent intent = new Intent(context,cls);
        intent.putExtra("data_key1",(Serializable) data);
        intent.putExtra("data_key2",(Serializable) data2);
        context.startActivity(intent);
    }

    /**
     * This method puts two extras, not three, and starts the target for a result under the given
     * requestCode.
     */
    public void startNewActivityWithThreeData(Class<?> cls,Object data,Object data2,int requestCode){
        Intent intent = new Intent(context,cls);
        intent.putExtra("data_key1",(Serializable) data);
        intent.putExtra("data_key2",(Serializable) data2);
        activity.startActivityForResult(intent,requestCode);
    }

    public void startNewActivityWithFourData(Class<?> cls,Object data,Object data2,Object data3){
        Intent intent = new Intent(context,cls);
        intent.putExtra("data_key1",(Serializable) data);
        intent.putExtra("data_key2",(Serializable) data2);
        intent.putExtra("data_key3",(Serializable) data3);
        context.startActivity(intent);
    }


    public void startNewActivityForResult(Class<?> cls,int requestCode){
        Intent intent = new Intent(context,cls);
        activity.startActivityForResult(intent,requestCode);
    }

    public void startNewActivityWithDataForResult(Class<?> cls,Object data,int requestCode){
        Intent intent = new Intent(context,cls);
        intent.putExtra("data_key1",(Serializable) data);
        activity.startActivityForResult(intent,requestCode);
    }
}
