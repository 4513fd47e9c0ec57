/*
 * Shows header views above the rows of a wrapped adapter by shifting positions. setAdapter puts a
 * HeaderAdapter in front of the given adapter. The wrapper counts headers plus inner rows, gives
 * each header its own view type, and hands every other position to the inner adapter after taking
 * away the header count. Change notices from the inner adapter are passed on with the same shift,
 * so row animations land on the right positions.
 */
package com.alteto.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows header views above the rows of its adapter. setAdapter wraps the
 * adapter, so getAdapter returns the wrapper; a change notified on either one redraws the list.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * List order is display order: header i is adapter position i.
     */
    private final List<View> headers = new ArrayList<>();

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            // Headers without params get full width and their content's height.
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.add(view);
        // getAdapter returns the wrapper, so this refresh makes the new header appear.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Null is passed through unwrapped, which clears the adapter.
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    private class HeaderAdapter extends Adapter<ViewHolder> {

        // Header i has view type HEADER + i, below any type an adapter normally uses.
        private static final int HEADER = Integer.MIN_VALUE;
        private final Adapter inner;

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            // Forwards inner changes with positions moved down by the header count: an insert at 2
            // behind 3 headers becomes an insert at 5.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + headers.size(), toPosition + headers.size());
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers.size() ? HEADER + position : inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type below HEADER + headers.size() is a header, and its index is viewType -
            // HEADER.
            if (viewType < HEADER + headers.size()) {
                // ViewHolder is abstract, hence the empty anonymous subclass wrapping the header
                // view.
                return new ViewHolder(headers.get(viewType - HEADER)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header views come ready-made, so only inner rows are bound, at their unshifted
            // position.
            if (position >= headers.size()) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }

        @Override
        public int getItemCount() {
            // Headers are counted in front of the inner adapter's rows.
            return headers.size() + inner.getItemCount();
        }
    }
}
