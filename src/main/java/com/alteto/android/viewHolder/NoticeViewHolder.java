/*
 * Shows notice titles in a ViewFlipper that rotates every 2000 ms with left-in and left-out
 * animations. setData rebuilds one inflated item_viewflipper view per notice and starts flipping.
 * It then registers the holder with HomeFragment, which can pause or resume the rotation through
 * onNoticeHiddenChanged.
 */
package com.alteto.android.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.HomeBean;
import com.alteto.android.fragment.HomeFragment;
import com.alteto.android.inter.NoticeChangedInterFace;

import java.util.List;

public class NoticeViewHolder extends RecyclerView.ViewHolder implements NoticeChangedInterFace {

    private ViewFlipper viewflipper;
    private TextView tv_content;
    private Context mContext;
    private Animation InAnimation;
    private Animation OutAnimation;
    /**
     * Same list object the caller passed in; setData may add to it.
     */
    private List<HomeBean.DataBean.NoticeBean> noticeBeanList;
    private HomeFragment instance;

    public NoticeViewHolder(View itemView, Context context, List<HomeBean.DataBean.NoticeBean> dataList, HomeFragment homeFragment) {
        super(itemView);
        mContext = context;
        noticeBeanList = dataList;
        instance = homeFragment;
        viewflipper = itemView.findViewById(R.id.viewflipper);
    }

    public void setData(){
        InAnimation = AnimationUtils.loadAnimation(mContext, R.anim.left_in);
        OutAnimation = AnimationUtils.loadAnimation(mContext,R.anim.left_out);
        viewflipper.setInAnimation(InAnimation);
        viewflipper.setOutAnimation(OutAnimation);

        // With a single notice, its entry is added a second time so the flipper has two children
        // to animate between. The list now holds two entries, so later calls do not add again. An
        // empty list adds no children.
        if (noticeBeanList.size() == 1)
            noticeBeanList.add(noticeBeanList.get(0));
        // Clearing the old children first keeps repeated setData calls from stacking duplicate
        // views.
        viewflipper.removeAllViews();
        for (int i=0;i<noticeBeanList.size();i++){
            View view = view(noticeBeanList.get(i));
            viewflipper.addView(view);
        }
        viewflipper.setFlipInterval(2000);
        viewflipper.startFlipping();
        // Registering here means the fragment can call onNoticeHiddenChanged only after setData
        // has run at least once.
        instance.setNoticeChangedInterFace(this);
    }

    private View view(HomeBean.DataBean.NoticeBean noticeBean){
        View view = View.inflate(mContext, R.layout.item_viewflipper, null);
        // The field is overwritten on every call and ends up pointing at the last inflated view's
        // text.
        tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(noticeBean.getTitle());
        return view;
    }

    @Override
    public void onNoticeHiddenChanged(boolean hidden) {
        // A hidden flag stops the rotation; any other call restarts it.
        if (hidden)
            viewflipper.stopFlipping();
        else viewflipper.startFlipping();
    }
}
