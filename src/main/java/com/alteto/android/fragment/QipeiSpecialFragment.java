/*
 * Shows a parts page made of a banner carousel, a title and a grid of shop categories, loaded from
 * two chained network requests. onCreateView binds the views and sets up the banner, then asks for
 * banner data with the user id, a signature and the province and city from the arguments. The
 * getBanner handler fills the banner and only then requests the category groups, which getDstypes
 * hands to the grid. Tapping a banner image opens a shop's detail page, and tapping a grid cell
 * opens the screening activity for that category name.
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

public class QipeiSpecialFragment extends BaseFragment{
    private View view;
    private TextView tv_title;
    private BGABanner homeBanner;
    private MyGridView gridView;
    private QipeiPartsAdapter adapter;
    private Context context;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Empty by default; replaced by the argument values, which Bundle.getString returns as null
     * when the key is absent.
     */
    private String province = "";
    private String city = "";
    /**
     * Kept in the same order as the image URL list so that a banner click position can index
     * straight into it.
     */
    private List<QipeiBannerDataBean.DataBean> bannerList = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    private ShopDstypeBean shopDstypeBean;
    /**
     * The same list object is handed to the adapter and is only ever cleared and refilled, never
     * reassigned, so notifyDataSetChanged sees the new rows.
     */
    private ArrayList<ShopDstypeBean.DataBeanX.DataBean> shopDSTypeList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qipei_special, container, false);
        context = getActivity();

        sharedPreferenceutils = new SharedPreferenceutils(context, "account");

        // Without arguments nothing is bound and no request is made, so the fragment shows just
        // the inflated layout.
        if (getArguments() != null){
            province = getArguments().getString("province");
            city = getArguments().getString("city");

            // Order matters: initView assigns homeBanner and tv_title, which initBanner and the
            // later handlers dereference.
            initView();
            initBanner();
            getdata();
        }

        return view;
    }

    public static QipeiSpecialFragment newInstance(Bundle bundle){
        QipeiSpecialFragment fragment = new QipeiSpecialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(){
        gridView = (MyGridView)view.findViewById(R.id.gridView);
        adapter = new QipeiPartsAdapter(context, shopDSTypeList);
        homeBanner = (BGABanner)view.findViewById(R.id.banner);
        tv_title = (TextView)view.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        gridView.setAdapter(adapter);
        // The clicked position indexes shopDSTypeList; the category name is passed on with a fixed
        // index of 1.
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int postion) {
                ShopDstypeBean.DataBeanX.DataBean dataBean = shopDSTypeList.get(postion);

                Bundle bundle = new Bundle();
                bundle.putString("data", dataBean.getName());
                bundle.putInt("index", 1);
                startActivity(new Intent(context, QipeiScreenActivity.class).putExtras(bundle));
            }
        });
    }

    private void getdata(){//获取轮播数据
        String uid = sharedPreferenceutils.getUserId();//用户id
        // The signature is the MD5 of the user id joined with utils.getDate(), then shortened by
        // utils.subMD5; the same recipe is repeated before the second request.
        String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));//加密
        Api.getBannerByType(context, uid, sign, province, city, "102", getBanner);
    }

    @SuppressLint("HandlerLeak")
    public Handler getBanner = new Handler(){
        // The handler treats what 1 as a JSON body and what 2 as a failure message to show as a
        // toast.
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String jsonData = (String) msg.obj;
                    QipeiBannerDataBean qipeiBannerDataBean = GsonUtil.parseJsonWithGson(jsonData, QipeiBannerDataBean.class);
                    // Only code "00" counts as success; any other code shows the server's msg
                    // instead.
                    if (qipeiBannerDataBean.getCode().equals("00")) {
                        bannerList.clear();
                        bannerList.addAll(qipeiBannerDataBean.getData());

                        // Cleared because setBanner appends, so a repeated response would
                        // otherwise duplicate every image.
                        list.clear();
                        setBanner();

                        String uid = sharedPreferenceutils.getUserId();//用户id
                        String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));//加密
                        // The category request is sent only after a successful banner response, so
                        // if the banner load fails the grid stays empty.
                        Api.getDstypes(context, uid, sign, getDstypes);

                    }else {
                        String failcode = qipeiBannerDataBean.getMsg();
                        Toast.makeText(context, failcode, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String failjson = (String) msg.obj;

                    Toast.makeText(context, failjson, Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    private void setBanner(){
        // For example, image URLs "a.png" and "b.png" become URL_IMAGEPATH + "a.png" and
        // URL_IMAGEPATH + "b.png", at the same indices as in bannerList.
        for (int i = 0; i < bannerList.size(); i++) {
            list.add(OkgoUtils.URL_IMAGEPATH + bannerList.get(i).getImgUrl());
        }
        homeBanner.setData(list, null);
    }

    @SuppressLint("HandlerLeak")
    public Handler getDstypes = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String jsonData = (String) msg.obj;
                    // Stored in a field because setData reads the parsed response again.
                    shopDstypeBean = GsonUtil.parseJsonWithGson(jsonData, ShopDstypeBean.class);
                    if (shopDstypeBean.getCode().equals("00")) {
                        shopDSTypeList.clear();
                        // Only the first group of the response is used; both its rows and its name
                        // come from element 0.
                        ShopDstypeBean.DataBeanX dataBeanX = shopDstypeBean.getData().get(0);
                        shopDSTypeList.addAll(dataBeanX.getData());

                        setData();

                    }else {
                        String failcode = shopDstypeBean.getMsg();
                        Toast.makeText(context, failcode, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String failjson = (String) msg.obj;

                    Toast.makeText(context, failjson, Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    private void setData(){
        ShopDstypeBean.DataBeanX dataBeanX = shopDstypeBean.getData().get(0);
        // The page title is the name of that first group.
        tv_title.setText(dataBeanX.getName());

        adapter.notifyDataSetChanged();
    }

    private void initBanner() {
        homeBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                // Glide loads the URL with the application context, so the request is not bound to
                // this fragment's activity.
                Glide.with(context.getApplicationContext()).load(model)
                        .into(itemView);
            }
        });
        homeBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // The position matches bannerList because setBanner builds the URL list in the
                // same order.
                QipeiBannerDataBean.DataBean detailBean = bannerList.get(position);
                // A banner with an empty shop id does nothing when tapped.
                if (!detailBean.getShopid().equals("")){//关联Id不能为空

                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", detailBean.getShopid());
                        startActivity(new Intent(context, ShopDetailActivity.class).putExtras(bundle));

                }
            }
        });
    }

    /**
     * Image loader for the com.lw.banner library that center-crops each image and loads it through
     * Glide.
     */
    public class GlideImageLoader implements ImageLoaderInterface<ImageView> {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            return imageView;
        }
    }
}
