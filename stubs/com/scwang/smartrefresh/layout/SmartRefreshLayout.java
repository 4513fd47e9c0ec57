// Stand-in for SmartRefreshLayout 1.x: wraps one content view; pulling it down past the header height (or
// autoRefresh) calls onRefresh and holds the content down with a ring shown until finishRefresh.
// The pull starts only when the content child itself cannot scroll up.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private final float mHeaderHeight;
    private OnRefreshListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private float mDownY;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = 60 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.GRAY);
        setWillNotDraw(false);
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        // Nothing here reads this flag, and this stub has no pull-up loading, which
        // SmartRefreshLayout offers while it is on.
        mEnableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void autoRefresh() {
        if (mEnableRefresh && !mRefreshing) startRefresh();
    }

    /**
     * Here the content snaps straight back, while SmartRefreshLayout animates it back to rest.
     */
    public void finishRefresh() {
        mRefreshing = false;
        setOffset(0);
    }

    private void startRefresh() {
        mRefreshing = true;
        setOffset(mHeaderHeight);
        if (mListener != null) mListener.onRefresh(this);
    }

    private void setOffset(float offset) {
        mOffset = offset;
        if (getChildCount() > 0) getChildAt(0).setTranslationY(offset);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnableRefresh || mRefreshing || getChildCount() == 0) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return event.getY() - mDownY > mTouchSlop && !getChildAt(0).canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnableRefresh || mRefreshing) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                setOffset(Math.max(0, (event.getY() - mDownY) / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOffset >= mHeaderHeight) {
                    startRefresh();
                } else {
                    setOffset(0);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mOffset <= 0) return;
        float r = mHeaderHeight / 6;
        float cx = getWidth() / 2f, cy = Math.min(mOffset, mHeaderHeight) / 2;
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, mRefreshing ? 360 : 360 * Math.min(1, mOffset / mHeaderHeight), false, mPaint);
    }
}
