/*
 * Binds one cell of a horizontally scrolling menu grid on the transformerslayout Holder. initView
 * caches the icon and label views once, and onBind fills them for each position.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alteto.android.R;
import com.alteto.android.bean.HomeMenuBean;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

//横向滑动的网格布局方式
public class HorizontalGridViewAdapter1 extends Holder<HomeMenuBean.Menu> {

    private ImageView img_title;
    private TextView tv_content;

    public HorizontalGridViewAdapter1(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View view) {
        img_title = ((ImageView) view.findViewById(R.id.img_title));
        tv_content = ((TextView) view.findViewById(R.id.tv_content));
    }

    @Override
    public void onBind(Context context, List<HomeMenuBean.Menu> data, HomeMenuBean.Menu menu, int position) {

        // Takes the entry from data by position instead of using the menu argument. A null entry
        // leaves the cell's earlier icon and text unchanged.
        HomeMenuBean.Menu menu1 = data.get(position);
        if (menu1 != null) {
            tv_content.setText(menu1.getName());
            // getImgage is used as a drawable resource id.
            img_title.setImageDrawable(context.getResources().getDrawable(menu1.getImgage()));
        }
    }

}
