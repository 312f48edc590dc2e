// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib.config.PictureMimeType).
// Not the library; a small replacement written from the app's call sites.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The media kind "images". */
    public static int ofImage() {
        return 1;
    }
}
