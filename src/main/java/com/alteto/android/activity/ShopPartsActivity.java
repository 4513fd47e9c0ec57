/*
 * Lets the user tick or untick the entries of one category and sends the full set of choices back
 * to the calling screen. initData reads the category ("datas") and the previous choices
 * ("checkCarList") from the intent, copies the category's entries into dataList and presets each
 * tick by matching entry name to brand. Grid taps flip an entry's flag through the adapter
 * callback. The right-hand button builds one brand/check pair per entry and returns the list under
 * "result" with result code 1.
 */
package com.alteto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.adapter.ShopPartsAdapter;
import com.alteto.android.bean.ShopCarCheckBean;
import com.alteto.android.bean.ShopDstypeBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

public class ShopPartsActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private GridView gridView;
    private ImageView btn_left;
    private TextView btn_right;
    private TextView tv_title, tv_addtitle;
    private ShopPartsAdapter adapter;
    /**
     * Backs the grid adapter directly, so changes to its items show after notifyDataSetChanged.
     */
    private List<ShopDstypeBean.DataBeanX.DataBean> dataList = new ArrayList<>();
    private ArrayList<ShopCarCheckBean.DataBeanXX.DataBeanX> checkCarList = new ArrayList<>();
    /**
     * Collects the brand/check pairs that are returned to the caller.
     */
    private ArrayList<ShopCarCheckBean.DataBeanXX.DataBeanX> isCheckCarList = new ArrayList<>();
    private ShopDstypeBean.DataBeanX dataBeanX;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_parts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        utils.initTitleBar(this);
        initView();
        initData();
    }

    private void initView() {
        btn_left = findViewById(R.id.btn_left);
        tv_addtitle = findViewById(R.id.tv_addtitle);
        btn_right = findViewById(R.id.btn_right);
        tv_title = findViewById(R.id.tv_title);
        gridView = findViewById(R.id.gridView);
        adapter = new ShopPartsAdapter(context, dataList);

        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        gridView.setAdapter(adapter);

        // A tap flips the entry's flag, and the redraw shows the new state.
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                ShopDstypeBean.DataBeanX.DataBean dataBean = dataList.get(pos);
                if (dataBean.isCheck()) {
                    dataBean.setCheck(false);
                } else {
                    dataBean.setCheck(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        dataBeanX = getIntent().getParcelableExtra("datas");
        checkCarList = getIntent().getParcelableArrayListExtra("checkCarList");
        // Both extras are needed. If either is missing, the grid stays empty and the titles keep
        // their layout text.
        if (checkCarList != null && dataBeanX != null) {
            tv_addtitle.setText("添加" + dataBeanX.getName());
            tv_title.setText(dataBeanX.getName());
            dataList.addAll(dataBeanX.getData());

            for (int i = 0; i < dataList.size(); i++) {
                ShopDstypeBean.DataBeanX.DataBean dataBean = dataList.get(i);
                // Every previous choice whose brand equals the entry name sets the flag, so with
                // duplicates the last match wins. Entries with no match keep the flag they arrived
                // with.
                for (int j = 0; j < checkCarList.size(); j++) {
                    ShopCarCheckBean.DataBeanXX.DataBeanX checkCarBean = checkCarList.get(j);
                    if (dataBean.getName().equals(checkCarBean.getBrand())) {
                        dataBean.setCheck(checkCarBean.isCheck());
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left://返回
                finish();
                break;

            case R.id.btn_right:
                // Unchecked entries are added too, with check false, so the caller receives the
                // state of every entry rather than only the ticked ones.
                for (int i = 0; i < dataList.size(); i++) {
                    ShopCarCheckBean.DataBeanXX.DataBeanX isCheckCar = new ShopCarCheckBean.DataBeanXX.DataBeanX();

                    ShopDstypeBean.DataBeanX.DataBean dataBean = dataList.get(i);
                    isCheckCar.setBrand(dataBean.getName());
                    isCheckCar.setCheck(dataBean.isCheck());

                    isCheckCarList.add(isCheckCar);
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("result", isCheckCarList);
                //把返回数据存入Intent
                intent.putExtras(bundle);
                //设置返回数据
                setResult(1, intent);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }
}
