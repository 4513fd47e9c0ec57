// Stand-in for XBanner 1.2.x: a ViewPager of ImageViews, each filled by the XBannerAdapter; auto-play turns the
// page every 5 s while attached; a tap goes to the OnItemClickListener. Tips are not shown.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    private static final int DELAY = 5000;
    private final ViewPager mViewPager;
    private final List<View> mViews = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<?> mModels = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mListener;
    private boolean mPlaying;
    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            // From the last page this jumps straight back to page 0 (with 3 pages: 0, 1, 2, 0),
            // while XBanner loops through a pager that holds many more items than models.
            if (mViews.size() > 1) mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size());
            mHandler.postDelayed(this, DELAY);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<?> models, List<String> tips) {
        mModels = models;
        build();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        build();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void startAutoPlay() {
        mPlaying = true;
        mHandler.removeCallbacks(mTask);
        mHandler.postDelayed(mTask, DELAY);
    }

    private void build() {
        mViews.clear();
        for (int i = 0; i < mModels.size(); i++) {
            ImageView view = new ImageView(getContext());
            final int position = i;
            view.setOnClickListener(v -> {
                if (mListener != null) mListener.onItemClick(this, position);
            });
            // Here each view is filled once, when the data or the adapter is set, while XBanner
            // calls loadBanner each time a page is instantiated.
            if (mAdapter != null) mAdapter.loadBanner(this, mModels.get(i), view, i);
            mViews.add(view);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTask);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }
}
