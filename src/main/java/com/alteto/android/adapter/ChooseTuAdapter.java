/*
 * Fills a RecyclerView grid of posters from a list of GetPicByTypeBean.DataBean; each cell shows
 * the picture, a zoom mark and a check box. onBindViewHolder loads the picture with Glide, copies
 * the bean's selected flag into the check box, and sends the bound position to one of two
 * listeners depending on what was tapped. The adapter never changes a selection itself. To move
 * the check, the host changes the flags and the cells are bound again.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.GetPicByTypeBean;
import com.alteto.android.inter.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Poster grid: a tap on a poster chooses it, the zoom mark opens it large. The check mark follows
 * the bean's selected flag, which the host sets.
 */
public class ChooseTuAdapter extends RecyclerView.Adapter<ChooseTuAdapter.ViewHolder> {
    private Context context;
    private List<GetPicByTypeBean.DataBean> list;
    /**
     * Both listeners are called with no null check, so the host must set both before a cell can be
     * tapped.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemZoomClickListener;

    public ChooseTuAdapter(Context context, List<GetPicByTypeBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemZoomClickListener(OnItemClickListener onItemZoomClickListener) {
        this.onItemZoomClickListener = onItemZoomClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_choose_tu, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        GetPicByTypeBean.DataBean dataBean = list.get(position);
        // picurl is a full address, as the poster address sent on with the activity.
        Glide.with(context.getApplicationContext()).load(dataBean.getPicurl()).into(holder.iv_tu);
        // The check box is set on every bind, so a recycled holder does not keep the previous
        // poster's check.
        holder.cb_selected.setChecked(dataBean.isSelected());
        holder.iv_tu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; the host reads the matching bean
                // from its own list.
                onItemClickListener.onClick(holder.iv_tu, position);
            }
        });
        holder.iv_zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the zoom mark goes only to the zoom listener and does not count as
                // choosing the poster.
                onItemZoomClickListener.onClick(holder.iv_zoom, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_tu;
        ImageView iv_zoom;
        CheckBox cb_selected;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_tu = itemView.findViewById(R.id.iv_tu);
            iv_zoom = itemView.findViewById(R.id.iv_zoom);
            cb_selected = itemView.findViewById(R.id.cb_selected);
        }
    }
}
