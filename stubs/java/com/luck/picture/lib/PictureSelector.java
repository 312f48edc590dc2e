// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib.PictureSelector): not the library.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Opens the system image picker (or camera) for a result and turns the result Intent into LocalMedia file paths. */
public final class PictureSelector {
    /** Application context for obtainMultipleResult, which gets only the Intent. */
    private static Context appContext;
    /** The maxSelectNum of the last request; results beyond it are dropped. */
    static int maxNum = Integer.MAX_VALUE;
    final WeakReference<Activity> activity;
    final WeakReference<Fragment> fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
        if (activity != null) appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) { return new PictureSelector(activity, null); }
    public static PictureSelector create(Fragment fragment) { return new PictureSelector(fragment.getActivity(), fragment); }
    /** Intent.ACTION_GET_CONTENT, image/*. */
    public PictureSelectionModel openGallery(int mimeType) { return new PictureSelectionModel(this, false); }
    /** MediaStore.ACTION_IMAGE_CAPTURE; the result carries a thumbnail. */
    public PictureSelectionModel openCamera(int mimeType) { return new PictureSelectionModel(this, true); }
    /** file: Uris give their path, content: Uris are copied into the cache dir, a camera thumbnail is saved there as PNG. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        for (Uri uri : uris) {
            String path = result.size() < maxNum ? toFile(uri, result.size()) : null;
            if (path != null) result.add(new LocalMedia(path));
        }
        Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
        if (result.isEmpty() && thumb instanceof Bitmap && appContext != null) {
            File file = new File(appContext.getCacheDir(), System.currentTimeMillis() + "_camera.png");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) thumb).compress(Bitmap.CompressFormat.PNG, 100, out);
                result.add(new LocalMedia(file.getAbsolutePath()));
            } catch (Exception ignored) {
                // not saved: no result
            }
        }
        return result;
    }

    private static String toFile(Uri uri, int index) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        if (appContext == null) return null;
        ContentResolver resolver = appContext.getContentResolver();
        String ext = null;
        try {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        } catch (RuntimeException e) {
            // no provider tells the type: keep jpg
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            File file = new File(appContext.getCacheDir(), System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
