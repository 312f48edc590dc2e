/*
 * Loads images into ImageViews with Glide, and every request uses MyApplication.getContext(). Each
 * public method picks one of four RequestOptions builders, which set a placeholder and error
 * drawable and can add a circle crop. The rounded variants first apply a corner-rounding bitmap
 * transform. Methods that take an Object send the value through getUrl, which joins a relative
 * path to the base image URL. The String "X" variants pass the string to Glide unchanged.
 */
package com.talmefen.deliver.presenter.impl;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmefen.deliver.MyApplication;
import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.base.BaseApi;
import com.talmefen.deliver.presenter.myInterface.ImageLoadInter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide图片加载实现
 */

public class GlideLoaderImpl implements ImageLoadInter {
    @Override
    public void loadDefault(Object url, ImageView iv) {
        // Both the placeholder and the error image come from getDefaultOptions, and no crop or
        // transform is applied.
        Glide.with(MyApplication.getContext()).load(getUrl(url)).apply(getDefaultOptions()).into(iv);
    }

    @Override
    public void loadDefault(Object url, ImageView iv, int defaultImg) {
        Glide.with(MyApplication.getContext()).load(getUrl(url)).apply(getDefaultOptions(defaultImg)).into(iv);
    }

    @Override
    public void loadCircle(Object url, ImageView iv) {
        // circleCrop, set in getCircleOptions, crops the loaded bitmap to a circle.
        Glide.with(MyApplication.getContext()).load(getUrl(url)).apply(getCircleOptions()).into(iv);
    }

    @Override
    public void loadCircle(Object url, ImageView iv, int defaultImg) {
        Glide.with(MyApplication.getContext()).load(getUrl(url)).apply(getCircleOptions(defaultImg)).into(iv);
    }

    @Override
    public void loadCircleX(String url, ImageView iv) {
        // Unlike loadCircle, this method skips getUrl, so a relative path is not joined to the
        // base image URL.
        Glide.with(MyApplication.getContext()).load(url).apply(getCircleOptions()).into(iv);
    }

    @Override
    public void loadCircleX(String url, ImageView iv, int defaultImg) {
        Glide.with(MyApplication.getContext()).load(url).apply(getCircleOptions(defaultImg)).into(iv);
    }

    @Override
    public void loadRound(Object url, ImageView iv) {
        // The two apply calls merge their options: the first adds the rounded-corner transform and
        // the second adds the drawables. getDefaultOptions sets no transformation, so the rounding
        // is kept.
        Glide.with(MyApplication.getContext()).load(getUrl(url)).apply(RequestOptions.bitmapTransform(getRound())).apply(getDefaultOptions()).into(iv);
    }

    @Override
    public void loadRound(Object url, ImageView iv, int defaultImg) {
        Glide.with(MyApplication.getContext()).load(getUrl(url)).apply(RequestOptions.bitmapTransform(getRound())).apply(getDefaultOptions(defaultImg)).into(iv);
    }

    @Override
    public void loadRoundX(String url, ImageView iv) {
        // This is the same as loadRound, except that the string bypasses getUrl and goes to Glide
        // as given.
        Glide.with(MyApplication.getContext()).load(url).apply(RequestOptions.bitmapTransform(getRound())).apply(getDefaultOptions()).into(iv);
    }

    @Override
    public void loadRoundX(String url, ImageView iv, int defaultImg) {
        Glide.with(MyApplication.getContext()).load(url).apply(RequestOptions.bitmapTransform(getRound())).apply(getDefaultOptions(defaultImg)).into(iv);
    }

    /**
     * 四个角都应用半径为10的圆角
     */
    private RoundedCornersTransformation getRound() {
        // The second argument is the margin; at 0 the rounding starts at the bitmap's edge.
        return new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL);
    }

    @SuppressLint("CheckResult")
    private RequestOptions getCircleOptions() {
        RequestOptions options = new RequestOptions();
        // The builder calls change this options object in place, so their return value is dropped,
        // and CheckResult is suppressed for that reason.
        options.placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default)
                .circleCrop();
        return options;
    }

    @SuppressLint("CheckResult")
    private RequestOptions getCircleOptions(int defaultImg) {
        RequestOptions options = new RequestOptions();
        // defaultImg is a drawable resource id, used as both the placeholder and the error image.
        options.placeholder(defaultImg)
                .error(defaultImg)
                .circleCrop();
        return options;
    }

    @SuppressLint("CheckResult")
    private RequestOptions getDefaultOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default);
        return options;
    }

    @SuppressLint("CheckResult")
    private RequestOptions getDefaultOptions(int defaultImg) {
        RequestOptions options = new RequestOptions();
        options.placeholder(defaultImg)
                .error(defaultImg);
        return options;
    }

    /**
     * If the value's text contains "http" anywhere, that text is used unchanged. Otherwise it is
     * appended to the base image URL. For example, "a/b.png" becomes base + "a/b.png", and null
     * becomes base + "null".
     */
    private String getUrl(Object url) {
        String imgUrl;
        if (String.valueOf(url).contains("http")) {
            imgUrl = String.valueOf(url);
        } else {
            // Concatenating the raw Object uses its string form, and no slash is added between the
            // base URL and the path.
            imgUrl = BaseApi.getBaseImageUrl() + url;
        }
        return imgUrl;
    }
}
