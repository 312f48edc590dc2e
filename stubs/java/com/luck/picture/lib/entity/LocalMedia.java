// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib.entity.LocalMedia).
// Not the library; a small replacement written from the app's call sites: one picked image as a
// file path (this stand-in does not compress, so the compressed path is the same file).
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String compressPath;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
        this.compressPath = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
