// Stand-in for lib_zxing (com.uuzuche.lib_zxing.activity.CodeUtils): not the library.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {
    /** Fragment argument: the layout the CaptureFragment inflates. */
    public static final String LAYOUT_ID = "layout_id";
    private static boolean lightOn;

    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Switches the flash light; recorded only (there is no camera), see isLightOn(). */
    public static void isLightEnable(boolean isEnable) { lightOn = isEnable; }
    public static boolean isLightOn() { return lightOn; }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
