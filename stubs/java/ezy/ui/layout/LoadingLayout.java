// Stand-in for czy1121 LoadingLayout (ezy.ui.layout.LoadingLayout): not the library.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Loading / content / empty states around its first child (the content); starts in the loading state once inflated. */
public class LoadingLayout extends FrameLayout {
    public static final int STATE_LOADING = 0, STATE_CONTENT = 1, STATE_EMPTY = 2;
    private View content, loadingView, emptyView;
    private int state;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(loadingView = new ProgressBar(getContext()), new LayoutParams(-2, -2, Gravity.CENTER));
        TextView text = new TextView(getContext());
        text.setText("暂无数据");
        addView(emptyView = text, new LayoutParams(-2, -2, Gravity.CENTER));
        showLoading();
    }

    /** Inflates this layout as the view shown by showEmpty(). */
    public LoadingLayout setEmpty(int id) {
        removeView(emptyView);
        addView(emptyView = LayoutInflater.from(getContext()).inflate(id, this, false));
        show(state);
        return this;
    }

    public void showLoading() { show(STATE_LOADING); }
    public void showContent() { show(STATE_CONTENT); }
    public void showEmpty() { show(STATE_EMPTY); }
    /** STATE_LOADING, STATE_CONTENT or STATE_EMPTY. */
    public int getState() { return state; }

    private void show(int newState) {
        state = newState;
        if (content != null) content.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
    }
}
