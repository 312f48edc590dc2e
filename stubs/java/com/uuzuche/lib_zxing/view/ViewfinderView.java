// Stand-in for lib_zxing (com.uuzuche.lib_zxing.view.ViewfinderView).
// Not the library; a small replacement written from the app's layout (my_scan_camera): a plain
// View that dims the screen around a centred square frame with orange corners.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        cornerPaint.setColor(0xFFFF6A00);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int size = Math.min(width, height) * 2 / 3;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        int right = left + size;
        int bottom = top + size;
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, width, bottom, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
        float density = getResources().getDisplayMetrics().density;
        int thick = (int) (4 * density);
        int len = (int) (20 * density);
        canvas.drawRect(left, top, left + len, top + thick, cornerPaint);
        canvas.drawRect(left, top, left + thick, top + len, cornerPaint);
        canvas.drawRect(right - len, top, right, top + thick, cornerPaint);
        canvas.drawRect(right - thick, top, right, top + len, cornerPaint);
        canvas.drawRect(left, bottom - thick, left + len, bottom, cornerPaint);
        canvas.drawRect(left, bottom - len, left + thick, bottom, cornerPaint);
        canvas.drawRect(right - len, bottom - thick, right, bottom, cornerPaint);
        canvas.drawRect(right - thick, bottom - len, right, bottom, cornerPaint);
    }
}
