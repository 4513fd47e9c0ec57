/*
 * Shows a banner carousel above a grid of categories, filtered by the province and city passed in
 * the arguments. onCreateView binds the views first, then sets up the banner, then sends the
 * banner request with type "103". When that request succeeds, getBanner fills the banner and then
 * asks for the category types. getDstypes takes the group at index 1 of that response to fill the
 * grid and set the title. Both handlers and the grid adapter share the field lists, and those
 * lists are changed in place.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alteto.android.R;
import com.alteto.android.activity.QipeiScreenActivity;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.adapter.QipeiPartsAdapter;
import com.alteto.android.bean.QipeiBannerDataBean;
import com.alteto.android.bean.ShopDstypeBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.MyGridView;
import com.bumptech.glide.Glide;
import com.lw.banner.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class QipeiCardecorateFragment extends BaseFragment {

    /**
     * Root of the inflated layout; initView looks up every child view from it, so it must be
     * assigned before initView runs.
     */
    private View view;
    private SharedPreferenceutils sharedPreferenceutils;
    private Context context;
    /**
     * These defaults are overwritten in onCreateView, where Bundle.getString returns null for a
     * missing key, so the request may receive null rather than "".
     */
    private String province = "";
    private String city = "";
    /**
     * Kept as a field because setData reads the same parsed response after the handler stores it.
     */
    private ShopDstypeBean shopDstypeBean;
    private QipeiPartsAdapter adapter;
    private MyGridView gridView;
    private BGABanner homeBanner;
    private TextView tv_title;
    /**
     * Stays parallel to list: entry i here supplies image URL i there, so a banner click position
     * indexes straight into this list.
     */
    private List<QipeiBannerDataBean.DataBean> bannerList = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place, never
     * reassigned; otherwise notifyDataSetChanged would show stale items.
     */
    private ArrayList<ShopDstypeBean.DataBeanX.DataBean> shopDSTypeList = new ArrayList<>();

    public QipeiCardecorateFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qipei_special, container, false);
        context = getActivity();
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        // Without arguments the bare layout is returned: no views are bound, no banner is set up
        // and no request is sent.
        if (getArguments() != null) {
            province = getArguments().getString("province");
            city = getArguments().getString("city");
            // The order matters: initBanner uses homeBanner, which initView assigns.
            initView();
            initBanner();
            getdata();
        }

        return view;
    }

    public static QipeiCardecorateFragment newInstance(Bundle bundle) {
        QipeiCardecorateFragment fragment = new QipeiCardecorateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        gridView = view.findViewById(R.id.gridView);
        // The adapter is given the list while it is still empty; it fills after getDstypes handles
        // the response.
        adapter = new QipeiPartsAdapter(context, shopDSTypeList);
        homeBanner = view.findViewById(R.id.banner);
        tv_title = view.findViewById(R.id.tv_title);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The clicked position indexes the shared list, which matches what the adapter is
                // showing.
                ShopDstypeBean.DataBeanX.DataBean dstypeBean = shopDSTypeList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("data", dstypeBean.getName());
                bundle.putInt("index", 1);
                startActivity(new Intent(context, QipeiScreenActivity.class).putExtras(bundle));
            }
        });
    }

    private void getdata() {
        String userId = sharedPreferenceutils.getUserId();
        // The sign is rebuilt for each request from userId joined with utils.getDate(), hashed by
        // MD5 and then passed through subMD5.
        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
        // Api delivers the outcome to the getBanner handler.
        Api.getBannerByType(context, userId, sign, province, city, "103", getBanner);//车装饰
    }

    @SuppressLint("HandlerLeak")
    public Handler getBanner = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            QipeiBannerDataBean bannerDataBean;
            switch (msg.what) {
                case 1:
                    bannerDataBean = GsonUtil.parseJsonWithGson((String) msg.obj, QipeiBannerDataBean.class);
                    if (bannerDataBean.getCode().equals("00")) {
                        // Both lists are cleared before refilling, because setBanner only appends;
                        // a repeated response would otherwise duplicate the slides.
                        bannerList.clear();
                        bannerList.addAll(bannerDataBean.getData());
                        list.clear();
                        setBanner();
                        String userId = sharedPreferenceutils.getUserId();
                        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
                        // The category request is chained here, so it runs only after a banner
                        // reply with code "00". A banner error leaves the grid empty.
                        Api.getDstypes(context, userId, sign, getDstypes);
                    } else {
                        Toast.makeText(context, bannerDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String error = (String) msg.obj;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void setBanner() {
        // Each URL is OkgoUtils.URL_IMAGEPATH followed by the item's imgUrl, so three banner items
        // give three URLs in the same order.
        for (int i = 0; i < bannerList.size(); i++) {
            list.add(OkgoUtils.URL_IMAGEPATH + bannerList.get(i).getImgUrl());
        }
        homeBanner.setData(list, null);
    }

    @SuppressLint("HandlerLeak")
    public Handler getDstypes = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    shopDstypeBean = GsonUtil.parseJsonWithGson(result, ShopDstypeBean.class);
                    if (shopDstypeBean.getCode().equals("00")) {
                        shopDSTypeList.clear();
                        // Only the nested data of the group at index 1 is used. The response must
                        // contain at least two groups, or get(1) throws.
                        shopDSTypeList.addAll(shopDstypeBean.getData().get(1).getData());
                        setData();
                    } else {
                        Toast.makeText(context, shopDstypeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String error = (String) msg.obj;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void setData() {
        // Reads the same group index as getDstypes, so the title and the grid always describe one
        // group.
        tv_title.setText(shopDstypeBean.getData().get(1).getName());
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        homeBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // model is one of the URL strings from list; the application context is passed to
                // Glide for loading.
                Glide.with(context.getApplicationContext()).load((String) model).into((ImageView) itemView);
            }
        });
        //banner点击事件
        homeBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                QipeiBannerDataBean.DataBean bannerbean = bannerList.get(position);
                // A banner with an empty shopid only displays; it does not open a shop.
                if (!bannerbean.getShopid().equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", bannerbean.getShopid());
                    startActivity(new Intent(context, ShopDetailActivity.class).putExtras(bundle));
                }
            }
        });
    }

    /**
     * Loads any model into a newly created ImageView with centre cropping, through Glide and the
     * application context.
     */
    public class GlideImageLoader implements ImageLoaderInterface<ImageView> {
        @Override
        public void displayImage(Context context, Object o, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context.getApplicationContext()).load(o).into(imageView);
        }
        @Override
        public ImageView createImageView(Context context) {
            return new ImageView(context);
        }
    }
}
