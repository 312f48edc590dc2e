// Stand-in for czy1121 LoadingLayout (ezy.ui.layout.LoadingLayout).
// Not the library; a small replacement written from the app's call sites: a FrameLayout with
// loading / content / empty states around its first child (the content). It starts in the loading
// state once inflated.
package ezy.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_CONTENT = 1;
    public static final int STATE_EMPTY = 2;

    private View contentView;
    private View loadingView;
    private View emptyView;
    private int state = STATE_LOADING;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        showLoading();
    }

    /** Inflates this layout as the view shown by showEmpty(). */
    public LoadingLayout setEmpty(@LayoutRes int id) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = LayoutInflater.from(getContext()).inflate(id, this, false);
        addView(emptyView);
        show(state);
        return this;
    }

    public void showLoading() {
        show(STATE_LOADING);
    }

    public void showContent() {
        show(STATE_CONTENT);
    }

    public void showEmpty() {
        show(STATE_EMPTY);
    }

    /** STATE_LOADING, STATE_CONTENT or STATE_EMPTY. */
    public int getState() {
        return state;
    }

    public View getEmptyView() {
        return emptyView;
    }

    private void show(int newState) {
        state = newState;
        if (newState == STATE_LOADING && loadingView == null) {
            ProgressBar bar = new ProgressBar(getContext());
            loadingView = bar;
            addView(bar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
        if (newState == STATE_EMPTY && emptyView == null) {
            TextView text = new TextView(getContext());
            text.setText("暂无数据");
            text.setTextColor(Color.GRAY);
            emptyView = text;
            addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
        if (contentView != null) {
            contentView.setVisibility(newState == STATE_CONTENT ? VISIBLE : GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(newState == STATE_EMPTY ? VISIBLE : GONE);
        }
    }
}
