// Stand-in for PullToRefresh's com.jingchen.pulltorefresh.PullToRefreshLayout (the library is not served): drag its Pullable child down to refresh or up to load more.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class PullToRefreshLayout extends RelativeLayout {

    /** Result of refreshFinish/loadmoreFinish. */
    public static final int SUCCEED = 0;

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnPullListener listener;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    private int state = INIT;
    private final float threshold;
    private final int touchSlop;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private View target;
    private float downY;
    private int pullDirection;  // 1 down, -1 up, 0 not pulling
    private float offset;       // how far the content is moved, positive when pulled down

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /** Ends a refresh: the content goes back to its place. */
    public void refreshFinish(int refreshResult) {
        // refreshResult is ignored, and the content springs back at once. The library first shows
        // a success or failure message in its header for a moment.
        reset();
    }

    /** Ends a load more: the content goes back to its place. */
    public void loadmoreFinish(int refreshResult) {
        // loadmoreResult is ignored, and the content springs back at once. The library first shows
        // a success or failure message in its footer for a moment.
        reset();
    }

    private void reset() {
        state = INIT;
        moveTo(0);
    }

    /**
     * The first Pullable child found is used as the content. The library instead takes its three
     * children by position as the header, the content and the footer.
     */
    private Pullable pullable() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                target = getChildAt(i);
                return (Pullable) target;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pullDirection == 0 && state == INIT && Math.abs(dy) > touchSlop) {
                    Pullable pullable = pullable();
                    if (pullable != null && dy > 0 && pullDownEnable && pullable.canPullDown()) {
                        pullDirection = 1;
                    } else if (pullable != null && dy < 0 && pullUpEnable && pullable.canPullUp()) {
                        pullDirection = -1;
                    }
                    if (pullDirection != 0) {
                        // The child stops scrolling or clicking once the pull takes over.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pullDirection != 0) {
                    moveTo(pullDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection != 0) {
                    int direction = pullDirection;
                    pullDirection = 0;
                    release(direction);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A pull past the threshold refreshes (down) or loads more (up); a shorter one springs back. */
    private void release(int direction) {
        if (Math.abs(offset) < threshold) {
            // The content jumps straight back to its place, while the library animates the return.
            moveTo(0);
        } else if (direction > 0) {
            state = REFRESHING;
            moveTo(threshold);
            if (listener != null) listener.onRefresh(this);
        } else {
            state = LOADING;
            moveTo(-threshold);
            if (listener != null) listener.onLoadMore(this);
        }
    }

    private void moveTo(float newOffset) {
        offset = newOffset;
        if (target != null) {
            target.setTranslationY(offset);
        }
        invalidate();
    }

    /** The state text in the gap the pulled content leaves. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        String text;
        if (state == REFRESHING) {
            text = "正在刷新...";
        } else if (state == LOADING) {
            text = "正在加载...";
        } else if (offset > 0) {
            text = offset >= threshold ? "释放立即刷新" : "下拉刷新";
        } else {
            text = -offset >= threshold ? "释放立即加载" : "上拉加载更多";
        }
        float y = offset > 0 ? offset / 2 : getHeight() + offset / 2;
        canvas.drawText(text, getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
