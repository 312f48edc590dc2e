/*
 * Receives request outcomes: success and failure each deliver a T with an int tag, alongside
 * error, finish and logout signals.
 */
package com.talmefen.deliver.presenter.myInterface;

/**
 * DataCallBack
 */

public interface DataCallBack<T> {

    void dataBack(T t, int tag);

    void finishBack();

    void failBack(T t, int tag);

    void errorBack(String message);

    void exitLogin();     //意外退出登录

}
