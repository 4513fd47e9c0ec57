/*
 * Shows a free vehicle-check order using the parent order-detail screen. It overrides only the
 * item list, the finish-work call and the cancel action. showGoods fills testList and binds it to
 * a check adapter, and taps toggle each item's checked flag in place. finishWork later reads the
 * same list to build the check string, so it needs showGoods to have run first. The refund button
 * is relabelled and opens a cancel dialog in place of a refund.
 */
package com.alteto.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.adapter.OrderOfferTestAdapter;
import com.alteto.android.bean.OrderOfferDetailDataBean;
import com.alteto.android.dialog.OrderCancelDialog;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.inter.OnThreeStringSelectListener;
import com.alteto.android.utils.Api;

import java.util.ArrayList;
import java.util.List;

/*
 *免费车辆检测订单详情（type 9）：页面与流程同 OrderDetailActivity，
 *检测项目代替报价商品，商家完工时勾选已检项目，车主不退款而直接取消订单
 */
public class OrderTestingActivity extends OrderDetailActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this screen, so a
     * newer copy is never nulled.
     */
    public static Activity instance;
    /**
     * Shared by the click handler, which flips flags, and finishWork, which reads them; finishWork
     * iterates it, so showGoods must have run first.
     */
    private List<OrderOfferDetailDataBean.DataBean.ListGoodsBean.InfoBeanX> testList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        ((TextView) findViewById(R.id.tv_refund)).setText("取消订单");
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /*
     检测项目，商家待完成时可勾选
     */
    @Override
    protected void showGoods() {
        testList = bean.getData().getListGoods().getInfo();
        OrderOfferTestAdapter adapter = new OrderOfferTestAdapter(context, testList, type, identity);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                OrderOfferDetailDataBean.DataBean.ListGoodsBean.InfoBeanX item = testList.get(position);
                // Any value other than "1", null included, becomes "1"; for example null turns to
                // "1" and "1" turns to "0".
                item.setChecked("1".equals(item.getChecked()) ? "0" : "1");
            }
        });
        listView.setAdapter(adapter);
        // Only the merchant side (user false) on a pending order gets the editable note field.
        if (is("待完成") && !user) {
            show(R.id.et_msg);
            et_msg.setHint("检测说明");
        }
    }

    /*
     完成检测：checkid 按行 1 已检 / 0 未检，以#连接
     */
    @Override
    protected void finishWork() {
        List<String> checks = new ArrayList<>();
        for (OrderOfferDetailDataBean.DataBean.ListGoodsBean.InfoBeanX item : testList) {
            // One entry per row in list order; rows checked, unchecked, checked join to "1#0#1",
            // and an empty list sends "".
            checks.add("1".equals(item.getChecked()) ? "1" : "0");
        }
        okMsg = "完成检测";
        loading();
        Api.testEndWork(context, userid(), datakey(), id, upload(), TextUtils.join("#", checks), et_msg.getText().toString(), doState);
    }

    /*
     取消订单
     */
    @Override
    protected void refund() {
        final OrderCancelDialog orderCancelDialog = new OrderCancelDialog(context);
        orderCancelDialog.show();
        orderCancelDialog.setOnThreeStringSelectListener(new OnThreeStringSelectListener() {
            @Override
            public void onOptionsSelect(String option1, String option2, String option3) {
                // The dialog closes before the request; only the first two options are sent, and
                // doState handles the reply.
                orderCancelDialog.dismiss();
                okMsg = "取消成功";
                loading();
                Api.doCancelList(context, userid(), datakey(), id, option1, option2, doState);
            }
        });
    }
}
