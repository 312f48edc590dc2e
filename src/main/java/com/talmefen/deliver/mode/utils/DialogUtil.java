/*
 * Creates one KProgressImpl when the class loads and hands that same instance to every caller as a
 * DialogInter.
 */
package com.talmefen.deliver.mode.utils;

import com.talmefen.deliver.presenter.impl.KProgressImpl;
import com.talmefen.deliver.presenter.myInterface.DialogInter;

/**
 * 加载框：全局一个 KProgressImpl
 */
public class DialogUtil {
    private static final DialogInter dialogInter = new KProgressImpl();

    public static DialogInter getInstance() {
        return dialogInter;
    }
}
