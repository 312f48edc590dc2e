// Stand-in for lib_zxing (com.uuzuche.lib_zxing.activity.CodeUtils).
// Not the library; a small replacement written from the app's call sites (QRScanActivity): the
// fragment's custom layout argument, the light switch (recorded only: there is no camera) and the
// result callback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {

    /** Fragment argument: the layout the CaptureFragment inflates. */
    public static final String LAYOUT_ID = "layout_id";

    private static boolean lightOn;

    /** Makes the fragment inflate this layout instead of its plain default view. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Switches the flash light on or off; recorded only (see isLightOn()). */
    public static void isLightEnable(boolean isEnable) {
        lightOn = isEnable;
    }

    /** The last state passed to isLightEnable. */
    public static boolean isLightOn() {
        return lightOn;
    }

    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
