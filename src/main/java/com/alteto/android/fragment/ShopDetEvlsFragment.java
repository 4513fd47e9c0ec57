/*
 * Shows a shop's evaluations below a header of star ratings and four filter tabs: all, level "1",
 * level "2" and level "3". onCreateView builds the header, then the list with that header
 * attached, and registers the layout with the hosting ShopDetailActivity at position 1. onRefresh
 * fills dataList with every evaluation from the arguments and copies it into checkdataList, the
 * list the adapter displays. Each tab click rebuilds checkdataList from dataList by level and
 * calls evlBtn to highlight that tab.
 */
package com.alteto.android.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alteto.android.R;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.adapter.ShopDetEvlAdapter;
import com.alteto.android.bean.ShopDetailDataBean;
import com.alteto.android.view.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopDetEvlsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated separately and attached as the list's header, so the star and tab views live inside
     * the list rather than in viewLayout.
     */
    private View headView;
    private LinearLayout ll_head;
    private TextView tv_shop_star, tv_hj_star, tv_td_star, tv_jn_star;

    private TextView tv_evl_all;
    private LinearLayout ll_evl_good, ll_evl_secondary, ll_evl_difference;
    private TextView tv_evl_good, tv_evl_secondary, tv_evl_difference;
    private TextView tv_evl_good_num, tv_evl_secondary_num, tv_evl_difference_num;

    private XRecyclerView recyclerView;
    private ShopDetEvlAdapter adapter;
    /**
     * All evaluations from the last onRefresh; it is never filtered, so every tab filters from it.
     */
    private List<ShopDetailDataBean.DataBean.EvlBean.InfoBeanX> dataList = new ArrayList<>();
    /**
     * The rows currently shown. The adapter holds this same list, so it is cleared and refilled in
     * place, followed by a notify.
     */
    private List<ShopDetailDataBean.DataBean.EvlBean.InfoBeanX> checkdataList = new ArrayList<>();
    /**
     * Read from the "evls" and "star" argument Parcelables in onRefresh.
     */
    private ShopDetailDataBean.DataBean.EvlBean evlBean;
    private ShopDetailDataBean.DataBean.StarBean starBean;

    /**
     * Holds the empty view; it is made visible only when onRefresh finds no evaluations.
     */
    private NestedScrollView nestedScrollView;
    private View viewLayout;

    private Context context;

    /**
     * Counts per level, reset to zero at the start of each onRefresh and shown in brackets on the
     * tabs.
     */
    private int evl_good_num = 0;
    private int evl_secondary_num = 0;
    private int evl_difference_num = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewLayout = inflater.inflate(R.layout.fragment_shop_det_evls, container, false);
        // context is kept for building the adapter and for reading colours and drawables in
        // evlBtn. The host activity must be a ShopDetailActivity, since the layout is handed to it
        // through a cast after setup.
        context = getActivity();
        // initHeadView must come first, because initView adds headView to the list and sets
        // listeners on its tab views.
        initHeadView();
        initView();
        ((ShopDetailActivity) getActivity()).setChildObjectForPosition(viewLayout, 1);
        return viewLayout;
    }

    /**
     * Loads the evaluations and star ratings from the fragment arguments, counts evaluations per
     * level, and shows either the list or the empty view. It must run after onCreateView because
     * it writes to views created there. It resets the lists and counters first, so a second call
     * replaces the rows and counts rather than doubling them.
     */
    public void onRefresh() {
        // Without arguments the call does nothing.
        if (getArguments() != null) {
            Bundle bundle = getArguments(); //获取传递过来的值
            evlBean = bundle.getParcelable("evls");
            starBean = bundle.getParcelable("star");
            // A missing star bean leaves the star texts as they were, and the evaluations are
            // still loaded.
            if (starBean != null){
                tv_shop_star.setText(String.valueOf(starBean.getShopStar()));
                tv_hj_star.setText(String.valueOf(starBean.getServerStar()));
                tv_td_star.setText(String.valueOf(starBean.getAttitudeStar()));
                tv_jn_star.setText(String.valueOf(starBean.getWorkerStar()));
            }
            dataList.clear();
            checkdataList.clear();
            evl_good_num = 0;
            evl_secondary_num = 0;
            evl_difference_num = 0;
            dataList.addAll(evlBean.getInfo());
            checkdataList.addAll(evlBean.getInfo());
            // Levels are compared as strings, so a level outside "1" to "3" counts toward no tab
            // but still appears under all. Example: levels "1", "1", "3", "4" give (2), (0), (1)
            // and four rows.
            for (int i = 0; i < dataList.size(); i++) {
                ShopDetailDataBean.DataBean.EvlBean.InfoBeanX bean = dataList.get(i);
                if (bean.getLevel().equals("1")) {
                    evl_good_num++;
                }
                if (bean.getLevel().equals("2")) {
                    evl_secondary_num++;
                }
                if (bean.getLevel().equals("3")) {
                    evl_difference_num++;
                }
            }
            tv_evl_good_num.setText("(" + evl_good_num + ")");
            tv_evl_secondary_num.setText("(" + evl_secondary_num + ")");
            tv_evl_difference_num.setText("(" + evl_difference_num + ")");

            // At this point checkdataList equals dataList, so this choice reflects whether any
            // evaluation exists at all, not the current tab.
            if (checkdataList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The bundle should carry the "evls" and "star" Parcelables that onRefresh reads; it is set as
     * the arguments of a fresh instance.
     */
    public static ShopDetEvlsFragment newInstance(Bundle arg) {
        ShopDetEvlsFragment yourFragment = new ShopDetEvlsFragment();
        yourFragment.setArguments(arg);
        return yourFragment;
    }


    private void initHeadView() {
        // Inflated without a parent because XRecyclerView adds it as a header in initView.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_shop_evl_head, null);

        ll_head = (LinearLayout) headView.findViewById(R.id.ll_head);
        tv_shop_star = (TextView) headView.findViewById(R.id.tv_shop_star);
        tv_hj_star = (TextView) headView.findViewById(R.id.tv_hj_star);
        tv_td_star = (TextView) headView.findViewById(R.id.tv_td_star);
        tv_jn_star = (TextView) headView.findViewById(R.id.tv_jn_star);
        tv_evl_all = (TextView) headView.findViewById(R.id.tv_evl_all);
        ll_evl_good = (LinearLayout) headView.findViewById(R.id.ll_evl_good);
        ll_evl_secondary = (LinearLayout) headView.findViewById(R.id.ll_evl_secondary);
        ll_evl_difference = (LinearLayout) headView.findViewById(R.id.ll_evl_difference);
        tv_evl_good = (TextView) headView.findViewById(R.id.tv_evl_good);
        tv_evl_secondary = (TextView) headView.findViewById(R.id.tv_evl_secondary);
        tv_evl_difference = (TextView) headView.findViewById(R.id.tv_evl_difference);
        tv_evl_good_num = (TextView) headView.findViewById(R.id.tv_evl_good_num);
        tv_evl_secondary_num = (TextView) headView.findViewById(R.id.tv_evl_secondary_num);
        tv_evl_difference_num = (TextView) headView.findViewById(R.id.tv_evl_difference_num);
    }


    private void initView() {
        recyclerView = (XRecyclerView) viewLayout.findViewById(R.id.recyclerView);
        nestedScrollView = (NestedScrollView) viewLayout.findViewById(R.id.nestedScrollView);

        recyclerView.addHeaderView(headView);

        adapter = new ShopDetEvlAdapter(context, checkdataList);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The all tab is a TextView, and the other three are whole LinearLayouts, so a tap on
        // either a label or its count selects the tab.
        tv_evl_all.setOnClickListener(this);
        ll_evl_good.setOnClickListener(this);
        ll_evl_secondary.setOnClickListener(this);
        ll_evl_difference.setOnClickListener(this);
    }

    /**
     * Each tab highlights itself through evlBtn, then rebuilds checkdataList from dataList. The
     * empty view is not toggled here, so a level with no rows shows only the header.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_evl_all:
                evlBtn(0);
                checkdataList.clear();
                checkdataList.addAll(dataList);
                // The all tab restores every evaluation, in the order received.
                recyclerView.getAdapter().notifyDataSetChanged();
                break;
            case R.id.ll_evl_good:
                evlBtn(1);
                checkdataList.clear();
                // Keeps the original order of dataList. Example: levels "2", "1", "1" give the two
                // level "1" rows.
                for (int i = 0; i < dataList.size(); i++) {
                    ShopDetailDataBean.DataBean.EvlBean.InfoBeanX bean = dataList.get(i);
                    if (bean.getLevel().equals("1")) {
                        checkdataList.add(bean);
                    }
                }
                recyclerView.getAdapter().notifyDataSetChanged();
                break;
            case R.id.ll_evl_secondary:
                evlBtn(2);
                checkdataList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    ShopDetailDataBean.DataBean.EvlBean.InfoBeanX bean = dataList.get(i);
                    if (bean.getLevel().equals("2")) {
                        checkdataList.add(bean);
                    }
                }
                recyclerView.getAdapter().notifyDataSetChanged();
                break;
            case R.id.ll_evl_difference:
                evlBtn(3);
                checkdataList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    ShopDetailDataBean.DataBean.EvlBean.InfoBeanX bean = dataList.get(i);
                    if (bean.getLevel().equals("3")) {
                        checkdataList.add(bean);
                    }
                }
                recyclerView.getAdapter().notifyDataSetChanged();
                break;
        }
    }

    /**
     * index 0 to 3 matches all, level "1", "2" and "3". The chosen tab gets darkBlue text and the
     * check background, and the rest get the fixed RGB colour and the normal background. Any other
     * value changes nothing.
     */
    private void evlBtn(int index) {

        switch (index) {
            case 0:
                // The all tab has no count view, so only its text and background change.
                tv_evl_all.setTextColor(context.getResources().getColor(R.color.darkBlue));
                tv_evl_all.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_check));

                tv_evl_good.setTextColor(Color.rgb(175, 178, 183));
                tv_evl_good_num.setTextColor(Color.rgb(175, 178, 183));
                ll_evl_good.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_normal));

                tv_evl_secondary.setTextColor(Color.rgb(175, 178, 183));
                tv_evl_secondary_num.setTextColor(Color.rgb(175, 178, 183));
                ll_evl_secondary.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_normal));

                tv_evl_difference.setTextColor(Color.rgb(175, 178, 183));
                tv_evl_difference_num.setTextColor(Color.rgb(175, 178, 183));
                ll_evl_difference.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_normal));
                break;
            case 1:
                tv_evl_all.setTextColor(Color.rgb(175, 178, 183));
                tv_evl_all.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_normal));

                tv_evl_good.setTextColor(context.getResources().getColor(R.color.darkBlue));
                tv_evl_good_num.setTextColor(context.getResources().getColor(R.color.darkBlue));
                ll_evl_good.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_check));

                tv_evl_secondary.setTextColor(Color.rgb(175, 178, 183));
                tv_evl_secondary_num.setTextColor(Color.rgb(175, 178, 183));
                ll_evl_secondary.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_normal));

                tv_evl_difference.setTextColor(Color.rgb(175, 178, 183));
                tv_evl_difference_num.setTextColor(Color.rgb(175, 178, 183));
                ll_evl_difference.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_normal));
                break;
            case 2:
                tv_evl_all.setTextColor(Color.rgb(175, 178, 183));
                tv_evl_all.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_normal));

                tv_evl_good.setTextColor(Color.rgb(175, 178, 183));
                tv_evl_good_num.setTextColor(Color.rgb(175, 178, 183));
                ll_evl_good.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_normal));

                tv_evl_secondary.setTextColor(context.getResources().getColor(R.color.darkBlue));
                tv_evl_secondary_num.setTextColor(context.getResources().getColor(R.color.darkBlue));
                ll_evl_secondary.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_check));

                tv_evl_difference.setTextColor(Color.rgb(175, 178, 183));
                tv_evl_difference_num.setTextColor(Color.rgb(175, 178, 183));
                ll_evl_difference.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_normal));
                break;
            case 3:
                tv_evl_all.setTextColor(Color.rgb(175, 178, 183));
                tv_evl_all.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_normal));

                tv_evl_good.setTextColor(Color.rgb(175, 178, 183));
                tv_evl_good_num.setTextColor(Color.rgb(175, 178, 183));
                ll_evl_good.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_normal));

                tv_evl_secondary.setTextColor(Color.rgb(175, 178, 183));
                tv_evl_secondary_num.setTextColor(Color.rgb(175, 178, 183));
                ll_evl_secondary.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_normal));

                tv_evl_difference.setTextColor(context.getResources().getColor(R.color.darkBlue));
                tv_evl_difference_num.setTextColor(context.getResources().getColor(R.color.darkBlue));
                ll_evl_difference.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shop_detail_evl_check));
                break;
        }
    }
}
