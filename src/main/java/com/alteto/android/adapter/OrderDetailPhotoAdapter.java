/*
 * Shows a grid of photos whose names are kept in a list, loading each one with Glide from the
 * shared image base path. Rows are inflated only when no recycled view is given. Every bind sets a
 * new tap listener, so the position it reports belongs to the photo currently shown.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alteto.android.R;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.OkgoUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of photos by name, each under the image base path; a tap reports the photo's position.
 */
public class OrderDetailPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public OrderDetailPhotoAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, because the image and its listener are both set again
        // below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_detail_photo, null);
        }
        final ImageView img_photo = convertView.findViewById(R.id.img_photo);
        // The full address is the base path followed by the stored name, for example the base path
        // plus "a.jpg". Loading through the application context ties the request to the app's
        // lifecycle rather than to an Activity's.
        Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + list.get(position)).into(img_photo);
        img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on the ImageView itself rather than the row, together with the position
                // captured for this bind.
                onItemClickListener.onClick(img_photo, position);
            }
        });
        return convertView;
    }
}
