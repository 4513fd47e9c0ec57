/*
 * Shows a location-filtered banner carousel with a grid of categories under it, and sends its
 * banner request with type "104". onCreateView reads province and city, binds the views, sets up
 * the banner and starts the request. A successful reply to getBanner fills the slides and then
 * fetches the category types. getDstypes keeps only the group at index 2 for the grid and the
 * title. The adapter and the handlers share the field lists, which are updated in place.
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

public class QipeiCartoolFragment extends BaseFragment {

    /**
     * Inflated root that initView searches for the grid, banner and title.
     */
    private View view;
    private SharedPreferenceutils sharedPreferenceutils;
    private Context context;
    /**
     * These may become null after onCreateView if the arguments lack the keys, because that is
     * what getString returns for a missing key.
     */
    private String province = "";
    private String city = "";
    /**
     * Stored so that setData can read the group name from the same parsed reply.
     */
    private ShopDstypeBean shopDstypeBean;
    private QipeiPartsAdapter adapter;
    private MyGridView gridView;
    private BGABanner homeBanner;
    private TextView tv_title;
    /**
     * Index-aligned with list, so the position reported by a banner click selects the matching
     * shop entry here.
     */
    private List<QipeiBannerDataBean.DataBean> bannerList = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    /**
     * Shared by reference with the adapter, so only clear/addAll are used on it.
     */
    private ArrayList<ShopDstypeBean.DataBeanX.DataBean> shopDSTypeList = new ArrayList<>();

    public QipeiCartoolFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qipei_special, container, false);
        context = getActivity();
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        // With no arguments nothing is wired or requested, and the empty layout is shown.
        if (getArguments() != null) {
            province = getArguments().getString("province");
            city = getArguments().getString("city");
            // homeBanner is assigned here and is needed by initBanner on the next line.
            initView();
            initBanner();
            getdata();
        }

        return view;
    }

    public static QipeiCartoolFragment newInstance(Bundle bundle) {
        QipeiCartoolFragment fragment = new QipeiCartoolFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        gridView = view.findViewById(R.id.gridView);
        adapter = new QipeiPartsAdapter(context, shopDSTypeList);
        homeBanner = view.findViewById(R.id.banner);
        tv_title = view.findViewById(R.id.tv_title);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Grid positions map one-to-one onto the shared list the adapter renders.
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
        // Recomputed per call: MD5 of userId concatenated with utils.getDate(), then subMD5 of
        // that hash.
        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
        // The reply arrives in getBanner as msg.what 1 (JSON) or 2 (error text).
        Api.getBannerByType(context, userId, sign, province, city, "104", getBanner);
    }

    @SuppressLint("HandlerLeak")
    public Handler getBanner = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            QipeiBannerDataBean bannerDataBean;
            switch (msg.what) {
                case 1:
                    bannerDataBean = GsonUtil.parseJsonWithGson((String) msg.obj, QipeiBannerDataBean.class);
                    // Only code "00" counts as success; any other code toasts the server's msg and
                    // stops the chain.
                    if (bannerDataBean.getCode().equals("00")) {
                        bannerList.clear();
                        bannerList.addAll(bannerDataBean.getData());
                        // list is emptied here because setBanner appends to it and never clears
                        // it.
                        list.clear();
                        setBanner();
                        String userId = sharedPreferenceutils.getUserId();
                        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
                        // The categories load only after a successful banner reply, so a banner
                        // failure also leaves the grid empty.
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
        for (int i = 0; i < bannerList.size(); i++) {
            list.add(OkgoUtils.URL_IMAGEPATH + bannerList.get(i).getImgUrl());
        }
        // The second argument, null, is passed in place of captions.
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
                        // Takes the group at index 2, so the response needs at least three groups
                        // or get(2) throws.
                        shopDSTypeList.addAll(shopDstypeBean.getData().get(2).getData());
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
        // This index must match the one in getDstypes, or the title would name a different group
        // from the grid.
        tv_title.setText(shopDstypeBean.getData().get(2).getName());
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        homeBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                Glide.with(context.getApplicationContext()).load((String) model).into((ImageView) itemView);
            }
        });
        //banner点击事件
        homeBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // bannerList and list share their order, so this is the entry behind the clicked
                // image.
                QipeiBannerDataBean.DataBean bannerbean = bannerList.get(position);
                // An empty shopid leaves the banner non-clickable in effect.
                if (!bannerbean.getShopid().equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", bannerbean.getShopid());
                    startActivity(new Intent(context, ShopDetailActivity.class).putExtras(bundle));
                }
            }
        });
    }

    /**
     * Creates plain ImageViews and loads the given model into them, centre-cropped, via Glide and
     * the application context.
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
