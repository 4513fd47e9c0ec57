/*
 * Builds the home screen as a fixed list of six rows, one per section: location, banner, notice,
 * menu, nearby shops and recommended shops. Each section has its own layout and view holder.
 * getItemViewType records the section for a position in currentType, and onCreateViewHolder reads
 * currentType instead of its viewType argument, so the holder it creates matches whichever
 * position's type was requested last. All section data comes in through the constructor from
 * homeBean and homeNearShopDataBean. Binding only calls setData on the matching holder.
 */
package com.alteto.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.HomeBean;
import com.alteto.android.bean.HomeNearShopDataBean;
import com.alteto.android.fragment.HomeFragment;
import com.alteto.android.viewHolder.BannerViewHolder;
import com.alteto.android.viewHolder.LocationViewHolder;
import com.alteto.android.viewHolder.MenuViewHolder;
import com.alteto.android.viewHolder.NearbyViewHolder;
import com.alteto.android.viewHolder.NoticeViewHolder;
import com.alteto.android.viewHolder.RecommendViewHolder;

import java.util.ArrayList;

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 位置
     */
    public static final int Location = 0;
    /**
     * 首页轮播
     */
    public static final int Banner = 1;
    /**
     * 滚动消息
     */
    public static final int Notice = 2;
    /**
     * 菜单
     */
    public static final int Menu = 3;
    /**
     * 附近
     */
    public static final int Nearby = 4;
    /**
     * 推荐
     */
    public static final int Recommend = 5;

    /**
     * Passed to both LocationViewHolder and MenuViewHolder when those rows are created.
     */
    private String province = "";
    private String city = "";
    private Context mContext;
    private HomeBean homeBean;
    private HomeNearShopDataBean homeNearShopDataBean;
    private HomeFragment instance;
    private Activity activity;
    /**
     * Handed unchanged, together with cityList, to LocationViewHolder.
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    /**
     * Only stores references. homeBean.getData() must be non-null, because the location, banner,
     * notice and recommend holders each read from it when they are created.
     */
    public HomeRecyclerViewAdapter(Context mContext, Activity activity, HomeBean homeBean, HomeNearShopDataBean homeNearShopDataBean, String province, String city, ArrayList<String> provinceList, ArrayList<ArrayList<String>> cityList, HomeFragment instance) {
        this.mContext = mContext;
        this.activity = activity;
        this.homeBean = homeBean;
        this.homeNearShopDataBean = homeNearShopDataBean;
        this.province = province;
        this.city = city;
        this.provinceList = provinceList;
        this.cityList = cityList;
        this.instance = instance;
    }

    /**
     * Shared state: getItemViewType writes it and onCreateViewHolder reads it, so the two calls
     * must happen for the same position in that order.
     */
    public int currentType = Nearby;// 初始类型为Nearby

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only if currentType holds no known section. getItemViewType never produces
        // such a value for positions 0 to 5.
        RecyclerView.ViewHolder viewHolder = null;

        if (currentType == Location) {// 位置
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_location, parent, false);
            viewHolder = new LocationViewHolder(view, mContext, province, city, homeBean.getData().getNums(), provinceList, cityList);
        } else if (currentType == Banner) {// 首页轮播
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_banner, parent, false);
            viewHolder = new BannerViewHolder(view, mContext, homeBean.getData().getBannerlist());
        } else if (currentType == Notice) {// 滚动消息
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_notice, parent, false);
            viewHolder = new NoticeViewHolder(view, mContext, homeBean.getData().getNotice(), instance);
        } else if (currentType == Menu) {// 菜单
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_menu, parent, false);
            viewHolder = new MenuViewHolder(view, activity, mContext, province, city);
        } else if (currentType == Nearby) {// 附近
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_nearby, parent, false);
            // The only section fed from homeNearShopDataBean instead of homeBean.
            viewHolder = new NearbyViewHolder(view, mContext, homeNearShopDataBean.getData());
        } else if (currentType == Recommend) {// 推荐
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_recommend, parent, false);
            viewHolder = new RecommendViewHolder(view, mContext, homeBean.getData().getShop());
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Calling getItemViewType here also overwrites currentType. Each cast relies on the holder
        // having been created for the same position's type.
        if (this.getItemViewType(position) == Location) {
            ((LocationViewHolder) holder).setData();
        } else if (this.getItemViewType(position) == Banner) {
            ((BannerViewHolder) holder).setData();
        } else if (this.getItemViewType(position) == Notice) {
            ((NoticeViewHolder) holder).setData();
        } else if (this.getItemViewType(position) == Menu) {
            ((MenuViewHolder) holder).setData();
        } else if (this.getItemViewType(position) == Nearby) {
            ((NearbyViewHolder) holder).setData();
        } else if (this.getItemViewType(position) == Recommend) {
            ((RecommendViewHolder) holder).setData();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is no default case, so a position outside 0 to 5 would return the previous
        // currentType. getItemCount keeps positions within 0 to 5.
        switch (position) {
            case 0:
                currentType = Location;
                break;
            case 1:
                currentType = Banner;
                break;
            case 2:
                currentType = Notice;
                break;
            case 3:
                currentType = Menu;
                break;
            case 4:
                currentType = Nearby;
                break;
            case 5:
                currentType = Recommend;
                break;
        }
        return currentType;
    }

    @Override
    public int getItemCount() {
        // Always six rows, one per section, whatever the size of the data.
        return 6;
    }
}
