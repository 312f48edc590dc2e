/*
 * Opens the PictureSelector gallery or camera with a fixed set of image options. Every getInstance
 * call stores a new PictureSelector, bound to the given Activity or Fragment, in a static field
 * and then returns one shared instance. openGallery and openCamera act through whichever selector
 * was stored last, so getInstance must be called with the current screen just before each open.
 * Both methods start the picker for a result with request code 188, which is delivered to that
 * screen's onActivityResult.
 */
package com.talmefen.deliver.mode.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorUtil {
    /**
     * The field is volatile so that the double-checked creation in getInstance publishes a fully
     * built instance. The instance itself holds no fields.
     */
    private static volatile PictureSelectorUtil pictureSelectorUtil=null;
    /**
     * This static field carries all the state. It is reassigned on every getInstance call, so the
     * last caller's context is the one used.
     */
    private static PictureSelector pictureSelector=null;

    private PictureSelectorUtil(){
    }

    public static PictureSelectorUtil getInstance(Activity context) {
        // The selector is rebound before the singleton check, so even calls made after the
        // instance exists switch to the new Activity.
        pictureSelector= PictureSelector.create(context);
        if (pictureSelectorUtil == null){
            synchronized (PictureSelectorUtil.class){
                if (pictureSelectorUtil == null){
                    pictureSelectorUtil = new PictureSelectorUtil();
                }
            }
        }
        return pictureSelectorUtil;
    }

    /**
     * This overload takes the support-library Fragment and binds the selector to it in the same
     * way as the Activity version.
     */
    public static PictureSelectorUtil getInstance(Fragment context) {
        pictureSelector= PictureSelector.create(context);
        if (pictureSelectorUtil == null){
            synchronized (PictureSelectorUtil.class){
                if (pictureSelectorUtil == null){
                    pictureSelectorUtil = new PictureSelectorUtil();
                }
            }
        }
        return pictureSelectorUtil;
    }


    /**
     *         打开相册选择图片
     * @param maxNum 表示最大选择数量
     * @param isCrop 表示是否需要裁剪
     */
    public void openGallery(int maxNum ,boolean isCrop){
        // Multiple selection (mode 2) allows between 1 and maxNum images. Cropping to a 1:1 ratio
        // applies only when isCrop is true, and compression is always on. The video settings are
        // passed along even though ofImage limits the picker to images. Callers must check for
        // request code 188 in their result handler.
        pictureSelector.openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)// 多选
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(isCrop)
                .compress(true)
                .glideOverride(100, 100)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(true)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true)
                .scaleEnabled(true)
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .recordVideoSecond(60)//录制视频秒数 默认60s
                .isDragFrame(false)
                .forResult(188);
    }

    /**
     *         设置调用相机的命令
     */
    public void openCamera(){
        // The camera is opened in single-selection mode with cropping off. It returns under the
        // same request code 188 as the gallery, so the code alone does not tell the two results
        // apart.
        pictureSelector.openCamera(PictureMimeType.ofImage())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)// 单选
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .glideOverride(100, 100)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .circleDimmedLayer(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(true)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true)
                .scaleEnabled(true)
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .recordVideoSecond(60)//录制视频秒数 默认60s
                .isDragFrame(false)
                .forResult(188);
    }

}
