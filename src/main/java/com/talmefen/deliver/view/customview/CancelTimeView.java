package com.talmefen.deliver.view.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talmefen.deliver.mode.utils.OrderUtil;

/**
 * The cancel button of an order: it counts down the 5-minute window that starts when the rider
 * took the order, as "取消订单(4分59秒)", and once the window is over shows "不可取消" and turns
 * itself off.
 */
@SuppressLint({"SetTextI18n", "AppCompatCustomView"})
public class CancelTimeView extends TextView {
    /**
     * Length of the cancel window, the server's CANCEL window of 300 s.
     */
    public static final long CANCEL_TIME = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * End of the window in ms; 0 while no start time is set.
     */
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - System.currentTimeMillis();
            running = left > 0;
            setEnabled(running);
            if (running) {
                setText("取消订单(" + OrderUtil.timeTransformS(left) + ")");
                handler.postDelayed(this, 1000);
            } else {
                setText("不可取消");
            }
        }
    };

    public CancelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the window at startTime ("yyyy-MM-dd HH:mm:ss"); an empty time means no window.
     */
    public void setStartTime(String startTime) {
        handler.removeCallbacks(tick);
        endTime = TextUtils.isEmpty(startTime) ? 0 : OrderUtil.getTimeByString(startTime) + CANCEL_TIME;
        tick.run();
    }

    /**
     * Whether the cancel window is still open.
     */
    public boolean isRunning() {
        return running && endTime > System.currentTimeMillis();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(tick);
        if (endTime > 0) tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
