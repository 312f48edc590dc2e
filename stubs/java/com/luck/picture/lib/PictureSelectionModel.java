// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib.PictureSelectionModel): not the library.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/** Only maxSelectNum and selectionMode (1 single, 2 multiple) change what forResult asks of the system; the rest are ignored. */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final boolean camera;
    private int maxSelectNum = 9, selectionMode = 2;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) { this.maxSelectNum = maxSelectNum; return this; }
    public PictureSelectionModel selectionMode(int selectionMode) { this.selectionMode = selectionMode; return this; }
    public PictureSelectionModel minSelectNum(int a) { return this; }
    public PictureSelectionModel imageSpanCount(int a) { return this; }
    public PictureSelectionModel previewImage(boolean a) { return this; }
    public PictureSelectionModel previewVideo(boolean a) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean a) { return this; }
    public PictureSelectionModel isCamera(boolean a) { return this; }
    public PictureSelectionModel imageFormat(String a) { return this; }
    public PictureSelectionModel isZoomAnim(boolean a) { return this; }
    public PictureSelectionModel sizeMultiplier(float a) { return this; }
    public PictureSelectionModel enableCrop(boolean a) { return this; }
    public PictureSelectionModel compress(boolean a) { return this; }
    public PictureSelectionModel glideOverride(int a, int b) { return this; }
    public PictureSelectionModel withAspectRatio(int a, int b) { return this; }
    public PictureSelectionModel hideBottomControls(boolean a) { return this; }
    public PictureSelectionModel isGif(boolean a) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean a) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean a) { return this; }
    public PictureSelectionModel showCropFrame(boolean a) { return this; }
    public PictureSelectionModel showCropGrid(boolean a) { return this; }
    public PictureSelectionModel openClickSound(boolean a) { return this; }
    public PictureSelectionModel previewEggs(boolean a) { return this; }
    public PictureSelectionModel cropCompressQuality(int a) { return this; }
    public PictureSelectionModel minimumCompressSize(int a) { return this; }
    public PictureSelectionModel synOrAsy(boolean a) { return this; }
    public PictureSelectionModel rotateEnabled(boolean a) { return this; }
    public PictureSelectionModel scaleEnabled(boolean a) { return this; }
    public PictureSelectionModel videoQuality(int a) { return this; }
    public PictureSelectionModel videoMaxSecond(int a) { return this; }
    public PictureSelectionModel videoMinSecond(int a) { return this; }
    public PictureSelectionModel recordVideoSecond(int a) { return this; }
    public PictureSelectionModel isDragFrame(boolean a) { return this; }
    /** Starts the system picker or camera through the fragment when there is one (its onActivityResult gets the result), else the activity. */
    public void forResult(int requestCode) {
        boolean multiple = !camera && selectionMode == 2 && maxSelectNum > 1;
        // Launches the platform picker or a camera app instead of the library's own gallery and
        // camera screens, so cropping, compression, previews and the other options have no effect.
        Intent intent = new Intent(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT);
        if (!camera) intent.setType("image/*").addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        // The system picker cannot stop at maxSelectNum the way the library's gallery does, so the
        // cap is kept in a static and applied when obtainMultipleResult reads the result: extra
        // picks are silently dropped, and the last request's cap governs any later result.
        PictureSelector.maxNum = multiple ? maxSelectNum : 1;
        Fragment fragment = selector.fragment.get();
        Activity activity = selector.activity.get();
        try {
            if (fragment != null) fragment.startActivityForResult(intent, requestCode);
            else if (activity != null) activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ignored) {
            // no app picks images here: nothing comes back
        }
    }
}
