/*
 * Touch handling and row wrapping share state through touchView and state. Every ACTION_DOWN
 * reaches down(), which records the start point and picks the touched row; each ACTION_MOVE asks
 * swiping() to classify the gesture. After a SWIPE verdict the list takes the rest of the gesture,
 * onTouchEvent scrolls the row by the drag distance, and the lift settles it. setAdapter wraps the
 * caller's adapter so every data row is a SwipeMenuLayout, with buttons from the creator.
 */
package com.alteto.android.xlistviewswipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alteto.android.view.XListView;
import com.alteto.android.xlistviewswipemenu.swipemenu.bean.SwipeMenu;
import com.alteto.android.xlistviewswipemenu.swipemenu.bean.SwipeMenuItem;
import com.alteto.android.xlistviewswipemenu.swipemenu.interfaces.OnMenuItemClickListener;
import com.alteto.android.xlistviewswipemenu.swipemenu.interfaces.SwipeMenuCreator;

/**
 * An XListView whose rows slide left under a horizontal drag to show the buttons that the menu
 * creator adds. A row left open more than halfway stays open; touching another row closes it.
 * Tapping a button closes the row and reports the row's adapter position and the button's index.
 */
public class XListViewSwipeMenu extends XListView {

    /**
     * A gesture starts UNDECIDED, and swiping() only changes it from UNDECIDED, so SWIPE or
     * VERTICAL holds until the next down() or, for SWIPE, until the finger lifts.
     */
    private static final int UNDECIDED = 0, SWIPE = 1, VERTICAL = 2;
    private SwipeMenuCreator creator;
    private OnMenuItemClickListener menuListener;
    /**
     * Null when the last down landed on no SwipeMenuLayout, such as a header or empty space;
     * swiping() then never chooses SWIPE.
     */
    private SwipeMenuLayout touchView;
    private float downX, downY;
    private int state;
    private final int touchSlop;

    public XListViewSwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    /** The row touched last, or null. */
    public SwipeMenuLayout getTouchView() {
        return touchView;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        state = UNDECIDED;
        // Subtracting the first visible position turns the adapter position into a child index:
        // first visible 5, touched position 7, child 2. Off any row the index goes negative and
        // getChildAt gives null.
        View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
        SwipeMenuLayout view = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        // Touching the same row leaves it open so the drag can resume; touching any other row or
        // empty space closes the previous one.
        if (touchView != null && touchView != view) {
            touchView.smoothCloseMenu();
        }
        touchView = view;
        if (view != null) {
            // Lets a drag continue from the row's current offset: open at 300, a 50 px drag to the
            // right gives swipe(-50) and an offset of 250.
            view.startScroll = view.getScrollX();
        }
    }

    /** Decides once per gesture, after the finger has moved, whether it swipes a row. */
    private boolean swiping(MotionEvent ev) {
        if (state == UNDECIDED && touchView != null) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            // With a slop of 16: dx 20, dy 10 gives SWIPE; dx 20, dy 25 gives VERTICAL; dx 12, dy
            // 12 stays UNDECIDED for the next move.
            if (dx > touchSlop && dx > dy) {
                state = SWIPE;
                // The list forgets this gesture, so it makes no click or long press of it.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            } else if (dy > touchSlop) {
                // From here the list scrolls the rest of the gesture and no later sideways motion
                // opens the row.
                state = VERTICAL;
            }
        }
        return state == SWIPE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN is caught here because a clickable child that consumes it keeps it from
        // onTouchEvent; when both methods see it, the second down() finds the same row and changes
        // nothing.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && swiping(ev)) {
            // Returning true takes the gesture from the child and sends the later events to
            // onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping(ev)) {
                    // A finger moving left makes downX - x positive, which scrolls the content
                    // left and shows the menu.
                    touchView.swipe((int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == SWIPE) {
                    state = UNDECIDED;
                    touchView.settle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A list row: the adapter's view, with the menu buttons laid out just past its right edge. */
    public class SwipeMenuLayout extends ViewGroup {

        private final SwipeMenu menu;
        /**
         * Horizontal strip of one button per item, laid out past the row's right edge and shown
         * only by scrolling.
         */
        private final LinearLayout menuView;
        private View content;
        /**
         * Rewritten by MenuAdapter.getView on every bind, so a click reports the position of the
         * row's latest bind.
         */
        private int position;
        private int startScroll;

        SwipeMenuLayout(Context context, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new LinearLayout(context);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                button.setText(item.getTitle());
                button.setTextSize(item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smoothCloseMenu();
                        if (menuListener != null) {
                            menuListener.onMenuItemClick(position, SwipeMenuLayout.this.menu, index);
                        }
                    }
                });
                // Each button takes its item's width and the strip's full height; the summed
                // widths set how far a row can open.
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        private void setContent(View view) {
            // The same view back from the inner adapter stays in place; a different one replaces
            // the old content at child index 0.
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view, 0);
            }
        }

        public boolean isOpen() {
            return getScrollX() > 0;
        }

        public void smoothCloseMenu() {
            scrollTo(0, 0);
        }

        private void swipe(int dx) {
            // Clamped to 0..menu width: with a 300 px menu and startScroll 0, dx 120 gives 120, dx
            // 400 gives 300 and dx -50 gives 0.
            scrollTo(Math.max(0, Math.min(menuView.getWidth(), startScroll + dx)), 0);
        }

        /** Opens the row fully if it is more than half open, else closes it. */
        private void settle() {
            // Integer half of a 300 px menu is 150, so an offset of 151 opens to 300 and 150
            // closes to 0.
            scrollTo(getScrollX() > menuView.getWidth() / 2 ? menuView.getWidth() : 0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Needs content set first, which MenuAdapter.getView does before returning the row;
            // content without layout params is measured as WRAP_CONTENT.
            LayoutParams lp = content.getLayoutParams();
            content.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            // The strip takes its natural width but exactly the content's height, and the row
            // takes the content's size, so the strip adds no width.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            setMeasuredDimension(content.getMeasuredWidth(), content.getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            content.layout(0, 0, w, h);
            // On a 1080 px row with a 300 px menu the strip spans 1080 to 1380, fully in view at
            // scroll 300.
            menuView.layout(w, 0, w + menuView.getMeasuredWidth(), h);
        }
    }

    /** Hands every call on to the caller's adapter, wrapping each row view in a SwipeMenuLayout. */
    private class MenuAdapter implements ListAdapter {

        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row = (SwipeMenuLayout) convertView;
            if (row == null) {
                // The creator runs once per new row, not per bind, so a recycled row keeps the
                // buttons it was built with.
                SwipeMenu menu = new SwipeMenu();
                if (creator != null) {
                    creator.create(menu);
                }
                row = new SwipeMenuLayout(getContext(), menu);
            }
            // The old content goes back as convertView so the inner adapter can reuse it.
            row.setContent(inner.getView(position, row.content, row));
            row.position = position;
            // Closes the row so a recycled row never appears open at its new position.
            row.smoothCloseMenu();
            return row;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Forwarding the view types keeps recycling per inner type, so the content handed back
            // as convertView is of the type the inner adapter expects.
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return inner.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }
    }
}
