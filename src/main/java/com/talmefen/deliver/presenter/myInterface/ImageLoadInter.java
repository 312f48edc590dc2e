package com.talmefen.deliver.presenter.myInterface;

import android.widget.ImageView;

/**
 * ImageLoadInter
 */
public interface ImageLoadInter {

    /**
     * 默认加载图片
     */
    void loadDefault(Object url, ImageView iv);

    /**
     * 加载图片
     */
    void loadDefault(Object url, ImageView iv, int defaultImg);

    /**
     * 圆形:加载网络图片
     */
    void loadCircle(Object url, ImageView iv);

    /**
     * 圆形:加载网络图片
     */
    void loadCircle(Object url, ImageView iv, int defaultImg);

    /**
     * 圆形:加载图片
     */
    void loadCircleX(String url, ImageView iv);

    /**
     * 圆形:加载图片
     */
    void loadCircleX(String url, ImageView iv, int defaultImg);

    /**
     * 圆角:加载网络图片
     */
    void loadRound(Object url, ImageView iv);

    /**
     * 圆角:加载网络图片
     */
    void loadRound(Object url, ImageView iv, int defaultImg);

    /**
     * 圆角:加载图片
     */
    void loadRoundX(String url, ImageView iv);

    /**
     * 圆角:加载图片
     */
    void loadRoundX(String url, ImageView iv, int defaultImg);

}
