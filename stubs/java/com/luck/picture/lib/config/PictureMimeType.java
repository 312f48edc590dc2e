// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib.config.PictureMimeType): not the library.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    /** The media kind "images". */
    public static int ofImage() { return 1; }
}
