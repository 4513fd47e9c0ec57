// Stand-in for BannerViewPager 3.x's BaseViewHolder: holds one page view and binds its data.
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data, int position, int pageSize);

    protected <V extends View> V findView(int id) {
        return itemView.findViewById(id);
    }
}
