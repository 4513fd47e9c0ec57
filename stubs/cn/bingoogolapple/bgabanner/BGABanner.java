// Stand-in for BGABanner: a ViewPager of ImageViews showing local drawables or models filled by the Adapter;
// item taps go to the Delegate. In guide use the enter view (looked up in the window by id) shows on the
// last page and the skip view on the others; both call the GuideDelegate.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's BGABanner by default turns pages on a timer and shows page indicator points; this
 * stub never moves pages by itself and draws no indicator.
 */
public class BGABanner extends RelativeLayout {
    private final ViewPager mViewPager;
    private final List<ImageView> mViews = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    private Adapter mAdapter;
    private Delegate mDelegate;
    private View mEnterView;
    private View mSkipView;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateEnterSkip();
            }
        });
    }

    public void setEnterSkipViewIdAndDelegate(int enterViewId, int skipViewId, final GuideDelegate delegate) {
        View root = getRootView();
        mEnterView = root.findViewById(enterViewId);
        mSkipView = root.findViewById(skipViewId);
        OnClickListener listener = v -> delegate.onClickEnterOrSkip();
        if (mEnterView != null) mEnterView.setOnClickListener(listener);
        if (mSkipView != null) mSkipView.setOnClickListener(listener);
        updateEnterSkip();
    }

    public void setData(BGALocalImageSize size, ImageView.ScaleType scaleType, int... drawableResIds) {
        mModels = new ArrayList<>();
        mViews.clear();
        for (int id : drawableResIds) {
            ImageView view = newItem();
            view.setScaleType(scaleType);
            Bitmap bitmap = decode(size, id);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageResource(id);
            }
        }
        refresh();
    }

    /**
     * The tips argument is ignored here, whereas the library's banner shows each tip as text under
     * its page.
     */
    public void setData(List<?> models, List<String> tips) {
        mModels = models;
        mViews.clear();
        for (int i = 0; i < models.size(); i++) newItem().setScaleType(ImageView.ScaleType.CENTER_CROP);
        fill();
        refresh();
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        fill();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    private ImageView newItem() {
        final ImageView view = new ImageView(getContext());
        final int position = mViews.size();
        view.setOnClickListener(v -> {
            if (mDelegate != null) mDelegate.onBannerItemClick(this, view, position < mModels.size() ? mModels.get(position) : null, position);
        });
        mViews.add(view);
        return view;
    }

    private void fill() {
        if (mAdapter == null) return;
        for (int i = 0; i < mModels.size(); i++) mAdapter.fillBannerItem(this, mViews.get(i), mModels.get(i), i);
    }

    private Bitmap decode(BGALocalImageSize size, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        int sample = 1;
        while ((options.outWidth / sample > size.maxWidth || options.outHeight / sample > size.maxHeight)
                && options.outWidth / (sample * 2) >= size.minWidth && options.outHeight / (sample * 2) >= size.minHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    private void refresh() {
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
        updateEnterSkip();
    }

    private void updateEnterSkip() {
        boolean last = mViewPager.getCurrentItem() >= mViews.size() - 1;
        if (mEnterView != null) mEnterView.setVisibility(last ? VISIBLE : GONE);
        if (mSkipView != null) mSkipView.setVisibility(last ? GONE : VISIBLE);
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, @Nullable M model, int position);
    }
}
