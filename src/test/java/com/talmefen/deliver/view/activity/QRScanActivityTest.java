/*
 * Robolectric tests of the QR scanner that draw a QR code with ZXing into a bitmap and pass it to
 * the CaptureFragment's analyzeBitmap, so decoding runs as it would on a camera frame. A handover
 * code for an order rider2 holds finishes the screen with RESULT_OK and sets the order to status
 * 2. A code for an order rider2 does not hold keeps the screen open and the status unchanged. Any
 * other text opens the result screen with that text, and a blank frame gives a failure toast.
 */
package com.talmefen.deliver.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talmefen.deliver.ServerTestBase;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QRScanActivityTest extends ServerTestBase {
    private QRScanActivity activity;

    /** rider2 shows the scanner a frame with the given QR text (null: a blank frame). */
    private void scan(String text) throws Exception {
        signIn("rider2");
        activity = Robolectric.buildActivity(QRScanActivity.class).setup().get();
        // 200 x 200 = 40000 ARGB pixels in row-major order, all white to start.
        int[] px = new int[200 * 200];
        java.util.Arrays.fill(px, Color.WHITE);
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            // Pixel i sits at column i % 200 and row i / 200, the x, y order that BitMatrix.get
            // takes; for example i = 401 is x 1, y 2.
            for (int i = 0; i < px.length; i++) if (m.get(i % 200, i / 200)) px[i] = Color.BLACK;
        }
        // The capture fragment is taken as the activity's first fragment.
        CaptureFragment capture = (CaptureFragment) activity.getSupportFragmentManager().getFragments().get(0);
        capture.analyzeBitmap(Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888));
    }

    private String sn(int order) {
        return server.order(order).get("order_sn").getAsString();
    }

    @Test
    public void handoverCodeOfHeldOrderHandsItOver() throws Exception {
        scan("disubang_=" + sn(108));
        waitForToast("交接成功");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, server.order(108).get("order_status").getAsInt());
    }

    @Test
    public void handoverCodeOfOrderNotHeldIsRefused() throws Exception {
        scan("disubang_=" + sn(110));
        waitForToast("订单不存在或不属于您");
        assertFalse(activity.isFinishing());
        assertEquals(1, server.order(110).get("order_status").getAsInt());
    }

    @Test
    public void otherTextOpensResultAndBlankFrameIsReported() throws Exception {
        scan("https://example.com/shop?id=7");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/shop?id=7", next.getStringExtra("data_key1"));
        // The second scan builds a new activity, so the last assertion checks that this new one
        // started nothing.
        scan(null);
        assertEquals("扫描失败请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
