// Stand-in for TransformersLayout: a horizontally scrolling grid of `lines` rows with spanCount columns
// across the width (filled column by column), paging by whole widths in pagingMode, with a scroll bar below.
package com.zaaach.transformerslayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.List;

public class TransformersLayout<T> extends LinearLayout {
    private final RecyclerView mRecyclerView;
    private final View mScrollBar;
    private TransformersOptions mOptions = new TransformersOptions.Builder().build();
    private OnTransformersItemClickListener mListener;

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mScrollBar = new ScrollBar(context);
        addView(mScrollBar, new LayoutParams(0, 0));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                mScrollBar.invalidate();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int width = recyclerView.getWidth();
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !mOptions.pagingMode || width == 0) return;
                int offset = recyclerView.computeHorizontalScrollOffset();
                int max = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
                int target = Math.min(Math.round((float) offset / width) * width, max);
                if (target != offset) recyclerView.smoothScrollBy(target - offset, 0);
            }
        });
    }

    public TransformersLayout<T> apply(TransformersOptions options) {
        if (options != null) mOptions = options;
        return this;
    }

    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public void load(final List<T> data, final TransformersHolderCreator<T> creator) {
        final TransformersOptions options = mOptions;
        LayoutParams params = (LayoutParams) mScrollBar.getLayoutParams();
        params.width = options.scrollBarWidth;
        params.height = options.scrollBarHeight;
        params.topMargin = options.scrollBarTopMargin;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mScrollBar.setLayoutParams(params);
        final GridLayoutManager manager = new GridLayoutManager(getContext(), options.lines, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(new RecyclerView.Adapter<Holder<T>>() {
            @NonNull
            @Override
            public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                int width = manager.getWidth() > 0 ? manager.getWidth() : getResources().getDisplayMetrics().widthPixels;
                itemView.getLayoutParams().width = width / options.spanCount;
                return creator.createHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NonNull final Holder<T> holder, int position) {
                holder.onBind(getContext(), data, data.get(position), position);
                holder.itemView.setOnClickListener(v -> {
                    if (mListener != null) mListener.onItemClick(holder.getAdapterPosition());
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
    }

    private class ScrollBar extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScrollBar(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int range = mRecyclerView.computeHorizontalScrollRange();
            int extent = mRecyclerView.computeHorizontalScrollExtent();
            if (range <= extent) return;
            float radius = mOptions.scrollBarRadius;
            mPaint.setColor(mOptions.scrollBarTrackColor);
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mPaint);
            float thumb = getWidth() * extent / (float) range;
            float left = (getWidth() - thumb) * mRecyclerView.computeHorizontalScrollOffset() / (range - extent);
            mPaint.setColor(mOptions.scrollBarThumbColor);
            canvas.drawRoundRect(left, 0, left + thumb, getHeight(), radius, radius, mPaint);
        }
    }
}
