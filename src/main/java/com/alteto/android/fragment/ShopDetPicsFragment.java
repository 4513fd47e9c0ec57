/*
 * Shows a shop's pictures in a four-column grid, or an empty-state scroll view when there are
 * none. onCreateView inflates the layout, wires the grid and click handling in initView, then
 * registers the root view with the hosting ShopDetailActivity at position 0. The grid is filled
 * only when something calls onRefresh, which reads the "pics" parcelable from the arguments and
 * flattens each entry's '#'-joined image string into dataList, the list the adapter shows.
 * onRefresh must run after onCreateView, because it uses recyclerView, nestedScrollView and
 * adapter.
 */
package com.alteto.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.activity.PicPreviewActivity;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.adapter.ShopDetPicGridViewAdapter;
import com.alteto.android.bean.ShopDetailDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.OkgoUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopDetPicsFragment extends BaseFragment {

    private View viewLayout;
    private Context context;
    private RecyclerView recyclerView;
    private NestedScrollView nestedScrollView;//空页面
    private ShopDetPicGridViewAdapter adapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced; a new list would not reach the adapter.
     */
    private List<String> dataList = new ArrayList<>();
    private ShopDetailDataBean.DataBean.PicBean picBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewLayout = inflater.inflate(R.layout.fragment_shop_det_pics, container, false);
        context = getActivity();
        initView();
        ((ShopDetailActivity) getActivity()).setChildObjectForPosition(viewLayout, 0);
        return viewLayout;
    }

    /**
     * Does nothing when no arguments were set; otherwise it rebuilds dataList from scratch, so
     * repeated calls do not duplicate pictures.
     */
    public void onRefresh() {
        if (getArguments() != null) {
            picBean = getArguments().getParcelable("pics");
            dataList.clear();
            for (int i = 0; i < picBean.getInfo().size(); i++) {
                ShopDetailDataBean.DataBean.PicBean.InfoBean itemBean = picBean.getInfo().get(i);
                String mImgs = itemBean.getEndimgs();
                // A '#' anywhere after the first character splits the string, so "a.jpg#b.jpg"
                // adds two cells; a string with no '#', or with '#' only at index 0, is added
                // whole as one cell.
                if (mImgs.indexOf("#") > 0) {
                    String[] imgsitem = itemBean.getEndimgs().split("#");
                    for (int j = 0; j < imgsitem.length; j++) {
                        dataList.add(imgsitem[j]);
                    }
                } else {
                    dataList.add(itemBean.getEndimgs());
                }
            }
            // An empty list hides the grid and shows the empty page instead.
            if (dataList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public static ShopDetPicsFragment newInstance(Bundle bundle) {
        ShopDetPicsFragment fragment = new ShopDetPicsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        recyclerView = viewLayout.findViewById(R.id.recyclerView);
        nestedScrollView = viewLayout.findViewById(R.id.nestedScrollView);
        adapter = new ShopDetPicGridViewAdapter(context, dataList);
        // Four cells per row, laid out top to bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Sets the initial visibility from the list's current contents, which stay empty until
        // onRefresh fills them.
        if (dataList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
        }

        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                String pic = (String) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // The cell holds a relative path, which is appended to the image base URL to build
                // the full address that the preview screen loads.
                bundle.putString("uri", OkgoUtils.URL_IMAGEPATH + pic);
                startActivity(new Intent(context, PicPreviewActivity.class).putExtras(bundle));
            }

        });
    }

}
