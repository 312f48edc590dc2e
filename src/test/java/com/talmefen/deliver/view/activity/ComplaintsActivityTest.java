/*
 * Tests the complaint form as rider1 against the test server. A type from the first grid and a
 * text are both required. Picked photos upload, and their returned paths appear in the photo grid
 * and in the sent complaint. The photo grid holds at most six cells, with the add cell last.
 * Helpers tap cells by position, feed picker results and idle the main looper so that replies and
 * layout have finished before checks run.
 */
package com.talmefen.deliver.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.talmefen.deliver.R;
import com.talmefen.deliver.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComplaintsActivityTest extends ServerTestBase {
    private ComplaintsActivity activity;

    private void start() throws Exception {
        signIn("rider1");
        activity = Robolectric.buildActivity(ComplaintsActivity.class).setup().get();
    }

    private GridView grid(int id) {
        // Idling first lets pending replies and layout finish, so the grid's children exist.
        shadowOf(getMainLooper()).idle();
        return activity.findViewById(id);
    }

    private void submit(int type, String text) {
        // A negative type skips choosing one.
        if (type >= 0) grid(R.id.gv_data).getChildAt(type).performClick();
        ((EditText) activity.findViewById(R.id.edit_content)).setText(text);
        activity.findViewById(R.id.bt_submit).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the add cell and returns n PNG files from the picker. */
    private void pick(int n) throws Exception {
        GridView photos = grid(R.id.gv_image);
        // The add cell is the last child while fewer than six photos are shown.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.img_photo).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The form must start the picker with request code 188.
        assertEquals(188, asked.requestCode);
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File file = new File(activity.getCacheDir(), "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A real 4x4 PNG is written so the upload has a file to read.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first item creates the clip and later ones are added to it; an n of 0 would
            // leave the clip null.
            if (clip == null) clip = new ClipData("", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void missingTypeOrShortTextIsRefused() throws Exception {
        start();
        submit(-1, "配送途中商家出餐太慢导致超时很多次了");
        assertEquals("请选择投诉意见类型", ShadowToast.getTextOfLatestToast());
        // This 14-character text is refused as too short even though a type is chosen.
        submit(1, "商家出餐太慢导致超时很多次了");
        assertEquals("请填写大于15字的详细描述", ShadowToast.getTextOfLatestToast());
        GridView types = grid(R.id.gv_data);
        // Only the tapped type, index 1, stays activated after both refusals.
        for (int i = 0; i < types.getChildCount(); i++) assertEquals(i == 1, types.getChildAt(i).isActivated());
        assertEquals(0, server.complaints().size());
    }

    @Test
    public void pickedImagesUploadAndCompleteComplaintIsSent() throws Exception {
        start();
        pick(2);
        // Two photos plus the add cell make three items.
        waitFor(() -> grid(R.id.gv_image).getCount() == 3);
        String text = "商家出餐太慢导致超时很多次了！";
        submit(2, text);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject sent = server.complaints().get(0).getAsJsonObject();
        // The third type cell is sent as type 5.
        assertEquals(5, sent.get("type").getAsInt());
        assertEquals(text, sent.get("content").getAsString());
        assertEquals(2, sent.getAsJsonArray("images").size());
        for (int i = 0; i < 2; i++) {
            String path = sent.getAsJsonArray("images").get(i).getAsString();
            assertEquals(path, grid(R.id.gv_image).getAdapter().getItem(i));
            // Each returned path, without its first 8 characters, names a file that the server
            // stored in its upload directory.
            assertTrue(server.uploadDir().resolve(path.substring(8)).toFile().isFile());
        }
    }

    @Test
    public void sixPhotosHideAddCellAndDeleteBringsItBack() throws Exception {
        start();
        pick(5);
        // Five photos plus the add cell make six items.
        waitFor(() -> grid(R.id.gv_image).getCount() == 6);
        grid(R.id.gv_image).getChildAt(0).findViewById(R.id.img_delete).performClick();
        // Deleting one photo leaves four photos and the add cell.
        assertEquals(5, grid(R.id.gv_image).getCount());
        pick(2);
        // Six photos fill the grid, so the last item is a path, not the empty add cell.
        waitFor(() -> grid(R.id.gv_image).getCount() == 6 && !"".equals(grid(R.id.gv_image).getAdapter().getItem(5)));
        assertEquals(6, grid(R.id.gv_image).getChildCount());
        assertTrue(grid(R.id.gv_image).getChildAt(5).findViewById(R.id.img_delete).isShown());
        grid(R.id.gv_image).getChildAt(0).findViewById(R.id.img_delete).performClick();
        // Deleting a photo from a full grid brings the add cell back as the empty last item, so
        // the grid still has six items.
        assertEquals("", grid(R.id.gv_image).getAdapter().getItem(5));
        assertEquals(6, grid(R.id.gv_image).getCount());
    }
}
