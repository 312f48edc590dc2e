// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib.config.PictureConfig).
// Not the library; a small replacement written from the app's call sites: the selection modes and
// the request code the app passes (188).
package com.luck.picture.lib.config;

public final class PictureConfig {

    private PictureConfig() {
    }

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
