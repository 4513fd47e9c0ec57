/*
 * Adds a header and a footer in holder layouts and drives both from touch events and a few flags.
 * A pull-down at the top takes over the gesture and grows the header's layout height by half the
 * finger movement. On release, the header either snaps to its full height and starts a refresh, or
 * collapses. The footer starts loading on a tap or on an upward drag that ends with the last row
 * visible. The stop methods clear each state, and the enable setters stop a disabled action.
 */
package com.alteto.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more. Pulling down at the top opens a header; released
 * past its full height it calls onRefresh and stays open until stopRefresh. While load-more is
 * enabled a footer shows; tapping it, or dragging up with the footer in sight, calls onLoadMore,
 * and stopLoadMore ends the loading state.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    /**
     * Its layout-params height is the header's current pull height, read and written by
     * headerHeight and setHeaderHeight.
     */
    private final LinearLayout headerContent = new LinearLayout(getContext());
    private final TextView headerHint = new TextView(getContext());
    private final TextView headerTime = new TextView(getContext());
    private final TextView footer = new TextView(getContext());
    /**
     * Pull distance, 60 dp in pixels, past which a release starts a refresh and at which the open
     * header is held.
     */
    private final int headerFull;
    private final int touchSlop;
    /**
     * pulling is true only while the current gesture is resizing the header; it is reset on every
     * ACTION_DOWN.
     */
    private boolean refreshEnable = true, loadEnable, refreshing, loading, pulling;
    private float downY, lastY;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerFull = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Each part sits in a wrap-content holder, so a zero-height or gone part takes no room.
        headerContent.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity keeps the texts at the lower edge, so they come into view first as the
        // header grows.
        headerContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        headerContent.setPadding(0, 0, 0, (int) (10 * density));
        headerHint.setText("下拉刷新");
        headerTime.setTextSize(12);
        headerTime.setTextColor(Color.GRAY);
        headerContent.addView(headerHint);
        headerContent.addView(headerTime);
        LinearLayout headerHolder = new LinearLayout(context);
        // Zero height keeps the header closed until pulled.
        headerHolder.addView(headerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so taps on the header are not list item clicks.
        addHeaderView(headerHolder, null, false);

        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight((int) (48 * density));
        footer.setText("查看更多");
        // Hidden until setPullLoadEnable(true).
        footer.setVisibility(GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        LinearLayout footerHolder = new LinearLayout(context);
        footerHolder.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footerHolder, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
        if (!enable) {
            // Turning refresh off also closes a header that is open.
            stopRefresh();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
        if (!enable) {
            // Turning load-more off also ends any load in progress.
            stopLoadMore();
        }
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
        headerHint.setText("下拉刷新");
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    public void setRefreshTime(String time) {
        headerTime.setText("上次更新：" + time);
    }

    private int headerHeight() {
        return headerContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        // The height never goes below 0, so pushing up past closed stops at closed.
        headerContent.getLayoutParams().height = Math.max(0, height);
        headerContent.requestLayout();
    }

    private void startLoadMore() {
        // Guards against repeat calls while a load is still running.
        if (loadEnable && !loading) {
            loading = true;
            footer.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded here too, because when a child takes the press the DOWN may not reach
            // onTouchEvent.
            downY = lastY = ev.getRawY();
            pulling = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getRawY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Takes over only once the list is at its first position and the finger has moved
                // down more than the touch slop since DOWN, with refresh on and not already
                // running.
                if (!pulling && refreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && lastY - downY > touchSlop) {
                    // From here this gesture pulls the header; the list itself stops tracking it.
                    pulling = true;
                    // A copied event with ACTION_CANCEL ends the ListView's own scroll or press,
                    // so it does not also move the rows.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    // The header moves half as far as the finger. For dy = 15, step is 7 and lastY
                    // is pulled back by 1, so the leftover pixel counts toward the next move.
                    int step = (int) (dy / 2);
                    lastY -= dy - step * 2;
                    setHeaderHeight(headerHeight() + step);
                    headerHint.setText(headerHeight() > headerFull ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Past full height, the header stays open at exactly headerFull until
                    // stopRefresh.
                    if (headerHeight() > headerFull) {
                        refreshing = true;
                        setHeaderHeight(headerFull);
                        headerHint.setText("正在刷新...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                // Load-more on release needs an upward drag beyond the slop and the last position
                // visible; getCount includes the footer holder.
                if (ev.getAction() == MotionEvent.ACTION_UP && downY - ev.getRawY() > touchSlop
                        && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
