// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib.entity.LocalMedia): not the library.
package com.luck.picture.lib.entity;

/** One picked image as a file path. */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) { this.path = path; }
    public String getPath() { return path; }
}
