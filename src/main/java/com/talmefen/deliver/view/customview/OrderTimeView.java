package com.talmefen.deliver.view.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.utils.OrderUtil;

/**
 * Shows the time left to deliver an order, whose deadline is its pay time plus 30 minutes, as
 * "剩余N分钟", or the time past it as "超时N分钟" in red. It redraws every second while it is
 * attached to a window.
 */
@SuppressLint({"SetTextI18n", "AppCompatCustomView"})
public class OrderTimeView extends TextView {
    /**
     * Time allowed from payment to delivery.
     */
    public static final long DELIVERY_TIME = 30 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Deadline in ms; 0 while no pay time is set, which stops the count.
     */
    private long deadline;
    private int normalColor;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTime();
            handler.postDelayed(this, 1000);
        }
    };

    public OrderTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = getCurrentTextColor();
    }

    /**
     * Starts counting to payTime + 30 minutes; an empty time clears the text and stops the count.
     */
    public void setPayTime(String payTime) {
        handler.removeCallbacks(tick);
        if (TextUtils.isEmpty(payTime)) {
            deadline = 0;
            setText("");
            return;
        }
        deadline = OrderUtil.getTimeByString(payTime) + DELIVERY_TIME;
        tick.run();
    }

    private void showTime() {
        long left = deadline - System.currentTimeMillis();
        if (left > 0) {
            setTextColor(normalColor);
            setText("剩余" + OrderUtil.timeTransform(left));
        } else {
            setTextColor(getResources().getColor(R.color.red));
            setText("超时" + OrderUtil.timeTransform(-left));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A recycled list row comes back here after a detach, so the count starts again.
        handler.removeCallbacks(tick);
        if (deadline > 0) tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
