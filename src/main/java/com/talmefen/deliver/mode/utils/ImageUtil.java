/*
 * Routes image loading through one shared GlideLoaderImpl and turns image-picker results into file
 * paths.
 */
package com.talmefen.deliver.mode.utils;

import android.content.Intent;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talmefen.deliver.presenter.impl.GlideLoaderImpl;
import com.talmefen.deliver.presenter.myInterface.ImageLoadInter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片工具
 */
public class ImageUtil {
    /**
     * Created once when the class loads and shared by getInstance and loadImageByStringRes.
     */
    private static final ImageLoadInter imageLoader = new GlideLoaderImpl();

    public static ImageLoadInter getInstance() {
        return imageLoader;
    }

    /**
     * 图片选择结果转为文件路径
     */
    public static List<String> getImageListByIntent(Intent data) {
        List<String> paths = new ArrayList<>();
        // One path per selected item, kept in the picker's order; an empty selection gives an
        // empty list.
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            paths.add(media.getPath());
        }
        return paths;
    }

    public static void loadImageByStringRes(String url, ImageView imageView) {
        // Delegates to the shared loader's default loading, so it behaves exactly like
        // getInstance().loadDefault.
        imageLoader.loadDefault(url, imageView);
    }
}
