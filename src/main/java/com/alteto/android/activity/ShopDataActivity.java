/*
 * Shows a shop's statistics: a default date range, a ring chart of order counts by stage, a bar
 * chart of monthly amounts and a short list of entries that can be expanded. On create it reads
 * the user ID and sends a signed shop-data request whose reply goes to the getData handler. On
 * success that handler chains an order-data request for the current range to getOrderData, which
 * fills the screen with setData and then setMonthData, so both beans must be loaded first. Picking
 * a new range in the time dialog sends only an order request to getOrder, which redraws the counts
 * and ring through setOrderData.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.ShopDataAdapter;
import com.alteto.android.bean.ShopDataBean;
import com.alteto.android.bean.ShopOrderDataBean;
import com.alteto.android.dialog.ShopDataTimeDialog;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.MyListView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.razerdp.widget.animatedpieview.AnimatedPieView;
import com.razerdp.widget.animatedpieview.AnimatedPieViewConfig;
import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ShopDataActivity
 * @Description: 店铺数据统计
 */

public class ShopDataActivity extends BaseActivity implements View.OnClickListener {

    private BarChart chart;
    private Context context = this;
    private LinearLayout ll_lBarChartView;
    private AnimatedPieView animatedPieView;
    private AnimatedPieViewConfig config;
    private MyListView listView;
    private ShopDataAdapter adapter;
    private ImageView btn_left;//返回键
    private LinearLayout ll_amount_month;//最近30天的流水总额
    private LinearLayout ll_list_month;//最近30天的订单数量
    private TextView tv_amount_month;
    private TextView tv_list_month;
    private LinearLayout ll_time_screen;//选择时间段查询
    private TextView tv_begDay;//起始日期
    private TextView tv_endDay;//结束日期
    /**
     * Date range sent with each order request; init sets the default and the time dialog callback
     * overwrites it.
     */
    private String begDay = "";
    private String endDay = "";
    private LinearLayout ll_amount;//总流水
    private TextView tv_amount;//总流水值
    private TextView tv_listNum;//订单总量
    private TextView tv_list_push;//推送订单
    private TextView tv_list_report;//报价订单
    private TextView tv_list_deal;//成交订单
    private TextView tv_dealPercent;//转化率
    private LinearLayout ll_servicePoint;//服务分数
    private TextView tv_servicePoint;
    private TextView tv_badEvaluate;//差评
    private TextView tv_complaint;//投诉数量
    /**
     * Hex colors without "#", indexed by slice position: 0 for pushed, 1 for quoted and 2 for
     * closed orders, matching the order in which values are added in setData and setOrderData.
     */
    private List<String> colors = new ArrayList<>();
    /**
     * Backing list shared by the adapter and the "view all" click, so changing it and calling
     * notifyDataSetChanged updates the visible rows.
     */
    private List<ShopDataBean.DataBeanX.TjrBean.TjrarrBean> list = new ArrayList<>();
    private TextView tv_more;//查看全部
    /**
     * Parsed shop-level reply from getData; setData, setMonthData and the tv_more click read it,
     * so it must be set before any of them runs.
     */
    private ShopDataBean shopDataBean;
    /**
     * Parsed order reply; both getOrderData and getOrder overwrite it, so it always holds the most
     * recent range.
     */
    private ShopOrderDataBean shopOrderDataBean;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;//进度对话框

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initLightTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        // The "account" preferences file supplies the user ID that every request and its sign are
        // built from.
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        // Views are bound first because init writes the date views and the handlers started by
        // getdata fill every view; getdata runs last so the colors and chart exist before any
        // reply can arrive.
        initView();
        init();
        initBarChart();
        getdata();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        btn_left = (ImageView) findViewById(R.id.btn_left);
        ll_amount_month = (LinearLayout) findViewById(R.id.ll_amount_month);
        ll_list_month = (LinearLayout) findViewById(R.id.ll_list_month);
        tv_amount_month = (TextView) findViewById(R.id.tv_amount_month);
        ll_list_month = (LinearLayout) findViewById(R.id.ll_list_month);
        tv_list_month = (TextView) findViewById(R.id.tv_list_month);
        ll_time_screen = (LinearLayout) findViewById(R.id.ll_time_screen);
        tv_begDay = (TextView) findViewById(R.id.tv_begDay);
        tv_endDay = (TextView) findViewById(R.id.tv_endDay);
        ll_amount = (LinearLayout) findViewById(R.id.ll_amount);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        animatedPieView = (AnimatedPieView) findViewById(R.id.animatedPieView);
        tv_listNum = (TextView) findViewById(R.id.tv_listNum);
        tv_list_push = (TextView) findViewById(R.id.tv_list_push);
        tv_list_report = (TextView) findViewById(R.id.tv_list_report);
        tv_list_deal = (TextView) findViewById(R.id.tv_list_deal);
        tv_dealPercent = (TextView) findViewById(R.id.tv_dealPercent);
        ll_servicePoint = (LinearLayout) findViewById(R.id.ll_servicePoint);
        tv_servicePoint = (TextView) findViewById(R.id.tv_servicePoint);
        tv_badEvaluate = (TextView) findViewById(R.id.tv_badEvaluate);
        tv_complaint = (TextView) findViewById(R.id.tv_complaint);
        ll_lBarChartView = (LinearLayout) findViewById(R.id.ll_lBarChartView);
        listView = (MyListView) findViewById(R.id.listView);
        tv_more = (TextView) findViewById(R.id.tv_more);

        btn_left.setOnClickListener(this);
        ll_time_screen.setOnClickListener(this);
        tv_more.setOnClickListener(this);
    }

    /**
     * 动态生成Color，支持透明度
     *
     * @param color color
     * @return color int
     */
    private int getColor(String color) {
        // Empty or null input falls back to black; otherwise a missing "#" is added, so "F69215"
        // becomes "#F69215", and Color.parseColor also accepts the 8-digit #AARRGGBB form for
        // alpha, throwing IllegalArgumentException on text it cannot read.
        if (TextUtils.isEmpty(color)) return Color.BLACK;
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    private float parseCount(String value) {
        // Turns a server count into a float, treating null or "" as 0; "12" gives 12f, while
        // non-numeric text makes Float.parseFloat throw NumberFormatException.
        return TextUtils.isEmpty(value) ? 0f : Float.parseFloat(value);
    }

    private void init() {
        // The default range comes from utils.getMonthFirstDay and utils.getDate and is shown in
        // both date views before any request is sent.
        begDay = utils.getMonthFirstDay();
        endDay = utils.getDate();
        tv_begDay.setText(begDay);
        tv_endDay.setText(endDay);
        colors.add("DADBDC");
        colors.add("F69215");
        colors.add("65A7FE");
    }

    /**
     * 设置圆环样式
     */
    private void initAnimatedPieViewConfig() {
        // A fresh config is built on every redraw because addData appends slices; reusing the old
        // object would stack the new slices on top of those from the previous range.
        config = new AnimatedPieViewConfig();
        config.
                startAngle(-90).// 起始角度
                animOnTouch(false).// 设置成false无法通过滑动来选中
                canTouch(false).// 是否可触摸
                strokeMode(true).// 环宽模式
                strokeWidth(20).// 环宽
                duration(1000);// 绘制动画时间

    }

    /**
     * 初始化柱状图
     */
    private void initBarChart() {
        chart = (BarChart) findViewById(R.id.barchart);
        // 不显示右下角文字描述
        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.setDrawBarShadow(false);
        // 设置内部网格是否可见
        chart.setDrawGridBackground(false);
        // 允许拖动图表
        chart.setDragEnabled(true);
        // 取消横向缩放
        chart.setScaleXEnabled(false);
        // 取消纵向缩放
        chart.setScaleYEnabled(false);
        // 设置不能通过手势缩放图表
        chart.setPinchZoom(false);
        // 设置点击事件是否可用
        chart.setTouchEnabled(true);
        XAxis xAxis = chart.getXAxis();
        //横坐标最小值，-0.5向右移动0.5，整个都向右移动0.5个步进距离，否则就超出显示范围了
        xAxis.setAxisMinimum(-0.5f);
        // 设置x轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置x轴网格可见
        xAxis.setDrawGridLines(true);
        // Edge labels are allowed to clip; the half-step padding on both ends of the x range keeps
        // the first and last labels away from the edges.
        xAxis.setAvoidFirstLastClipping(false);
        // 设置x轴标签字是否显示
        xAxis.setDrawLabels(true);
        // 设置x轴文字大小
        xAxis.setTextSize(10f);
        //设置x轴汉字文字大小颜色
        xAxis.setTextColor(getResources().getColor(R.color.blue));
        // 启用x轴粒度
        xAxis.setGranularityEnabled(true);
        // 右侧Y轴从0开始
        chart.getAxisRight().setStartAtZero(true);
        YAxis axisLeft = chart.getAxisLeft();
        // Y轴坐标值开始从0开始
        axisLeft.setStartAtZero(true);
        // Y轴网格不可见
        axisLeft.setDrawGridLines(false);
        axisLeft.setTextSize(10f);
        axisLeft.setTextColor(getResources().getColor(R.color.blue));
        // With the right axis disabled, only the left axis draws value labels, and its formatter
        // is set in setMonthData.
        chart.getAxisRight().setEnabled(false);
        // X grid lines stay enabled above but are drawn in the transparent color, so no vertical
        // lines show.
        xAxis.setGridColor(getResources().getColor(R.color.transparent));
        axisLeft.setDrawGridLines(false);
        // 设置图表数据显示动画
        chart.animateXY(1000, 1000);
        // 不显示图例
        chart.getLegend().setEnabled(false);
    }

    /**
     * 获取数据
     */
    private void getdata() {
        // The loading dialog stays up until getData or getOrderData closes it on either outcome.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        // The sign is utils.MD5 of the user ID joined with utils.getDate(), passed through
        // utils.subMD5; every request site repeats this recipe, so a change to it must be made at
        // each one.
        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
        // The reply is delivered to the getData handler, which starts the order request only if
        // this one succeeds.
        Api.getBussnessData(context, userId, sign, getData);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_left:        //返回键
                finish();
                break;
            case R.id.ll_time_screen:  //时间筛选
                ShopDataTimeDialog dialog = new ShopDataTimeDialog(context);
                dialog.show();
                // The callback stores the chosen range in the fields, shows it, and requests only
                // order data, so the monthly bar chart, the list and the shop-level fields keep
                // their first values.
                dialog.returnData(new ShopDataTimeDialog.Result() {
                    @Override
                    public void returnData(String begDay, String endDay) {
                        ShopDataActivity.this.begDay = begDay;
                        ShopDataActivity.this.endDay = endDay;

                        tv_begDay.setText(ShopDataActivity.this.begDay);
                        tv_endDay.setText(ShopDataActivity.this.endDay);

                        String userId = sharedPreferenceutils.getUserId();
                        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
                        // No loading dialog is created for this request; getOrder still calls
                        // closeDialog on the dialog left over from getdata.
                        Api.getOrderData(context, userId, sign, ShopDataActivity.this.begDay, ShopDataActivity.this.endDay, getOrder);
                    }
                });
                break;
            case R.id.tv_more:         //查看全部
                // Replaces the three-item preview with the full array and hides the link; adapter
                // is only created in setData when getTjr() is non-null, so this branch relies on
                // setData having run.
                if (shopDataBean.getData().getTjr() != null){
                    list.clear();
                    list.addAll(shopDataBean.getData().getTjr().getTjrarr());
                    adapter.notifyDataSetChanged();
                    tv_more.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills every section from both beans; it is only called from getOrderData, after getData has
     * stored shopDataBean.
     */
    private void setData() {

        // An empty string from the server hides the whole row rather than showing an empty value;
        // the same rule applies to the amount and service-score rows.
        if (!shopDataBean.getData().getAmount_month().equals("")) {
            tv_amount_month.setText(shopDataBean.getData().getAmount_month());
            ll_amount_month.setVisibility(View.VISIBLE);
        } else {
            ll_amount_month.setVisibility(View.GONE);
        }
        if (!shopDataBean.getData().getList_month().equals("")) {
            tv_list_month.setText(shopDataBean.getData().getList_month());
            ll_list_month.setVisibility(View.VISIBLE);
        } else {
            ll_list_month.setVisibility(View.GONE);
        }

        if (!shopOrderDataBean.getData().getAmount().equals("")) {
            tv_amount.setText(shopOrderDataBean.getData().getAmount());
            ll_amount.setVisibility(View.VISIBLE);
        } else {
            ll_amount.setVisibility(View.GONE);
        }
        if (!shopOrderDataBean.getData().getListNum().equals("")) {
            // An empty total leaves the view's existing text unchanged, unlike the three stage
            // counts below, which fall back to 0.
            tv_listNum.setText(shopOrderDataBean.getData().getListNum() + "单");
        }
        if (!shopOrderDataBean.getData().getList_push().equals("")) {
            tv_list_push.setText("推送订单：" + shopOrderDataBean.getData().getList_push() + "单");
        } else {
            tv_list_push.setText("推送订单：" + "0" + "单");
        }
        if (!shopOrderDataBean.getData().getList_report().equals("")) {
            tv_list_report.setText("报价订单：" + shopOrderDataBean.getData().getList_report() + "单");
        } else {
            tv_list_report.setText("报价订单：" + "0" + "单");
        }
        if (!shopOrderDataBean.getData().getList_deal().equals("")) {
            tv_list_deal.setText("成交订单：" + shopOrderDataBean.getData().getList_deal() + "单");
        } else {
            tv_list_deal.setText("成交订单：" + "0" + "单");
        }
        // Ring proportions are each count over the sum of the three stages; pushed 6, quoted 3 and
        // closed 1 give a sum of 10 and slices of 0.6, 0.3 and 0.1.
        float sum = parseCount(shopOrderDataBean.getData().getList_push())
                + parseCount(shopOrderDataBean.getData().getList_report())
                + parseCount(shopOrderDataBean.getData().getList_deal());
        List<Float> values = new ArrayList<>();
        // 设置圆弧的值
        values.clear();
        values.add((parseCount(shopOrderDataBean.getData().getList_push())));
        values.add(parseCount(shopOrderDataBean.getData().getList_report()));
        values.add(parseCount(shopOrderDataBean.getData().getList_deal()));
        initAnimatedPieViewConfig();
        for (int i = 0; i < values.size(); i++) {
            // A zero sum gives every slice 0 instead of dividing 0 by 0, which would yield NaN in
            // float arithmetic.
            float percentage = sum == 0 ? 0f : values.get(i) / sum;
            SimplePieInfo simplePieInfo = new SimplePieInfo(percentage, getColor(colors.get(i)), "");
            config.addData(simplePieInfo, false);
        }
        animatedPieView.start(config);

        // The conversion rate is shown as sent by the server with "%" appended and is not derived
        // from the counts above.
        if (!shopOrderDataBean.getData().getDealPercent().equals("")) {
            tv_dealPercent.setText(shopOrderDataBean.getData().getDealPercent() + "%");
        }
        if (!shopDataBean.getData().getServicePoint().equals("")) {
            tv_servicePoint.setText(shopDataBean.getData().getServicePoint());
            ll_servicePoint.setVisibility(View.VISIBLE);
        } else {
            ll_servicePoint.setVisibility(View.GONE);
        }
        // Bad reviews and complaints are set without an empty check, so an empty string simply
        // shows as blank.
        tv_badEvaluate.setText(shopDataBean.getData().getBadEvaluate());
        tv_complaint.setText(shopDataBean.getData().getComplaint());
        if (shopDataBean.getData().getTjr() != null) {
            // Shows at most three entries; with 5 entries the first three are added and tv_more
            // becomes visible, while with 3 or fewer all are added and the link is hidden.
            if (shopDataBean.getData().getTjr().getTjrarr().size() <= 3) {
                list.addAll(shopDataBean.getData().getTjr().getTjrarr());
                tv_more.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < 3; i++) {
                    list.add(shopDataBean.getData().getTjr().getTjrarr().get(i));
                }
                tv_more.setVisibility(View.VISIBLE);
            }
            // A new adapter is built over the shared list each time, and the tv_more click later
            // updates it in place.
            adapter = new ShopDataAdapter(context, list);
            listView.setAdapter(adapter);
        }
    }

    private void setMonthData() {
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        List<BarEntry> yValues = new ArrayList<>();

        // Holds up to ten month labels; unused slots stay null and the x formatter turns them into
        // empty labels.
        final String[] days = new String[10];

        for (int i = 0; i < shopDataBean.getData().getAmount_month_5().getData().size(); i++) {
            days[i] = shopDataBean.getData().getAmount_month_5().getData().get(i).getMonth();
        }
        for (int i = 0; i < shopDataBean.getData().getAmount_month_5().getData().size(); i++) {
            ShopDataBean.DataBeanX.AmountMonth5Bean.DataBean data = shopDataBean.getData().getAmount_month_5().getData().get(i);
            // Each bar sits at x equal to its index, so the x formatter can map the axis value
            // straight back into days.
            yValues.add(new BarEntry(i, parseCount(data.getAmount())));
        }
        BarDataSet set1 = new BarDataSet(yValues, "");
        set1.setColor(getResources().getColor(R.color.blue));
        set1.setDrawValues(true);
        set1.setValueTextSize(10f);
        set1.setValueTextColor(getResources().getColor(R.color.blue));


        chart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Left-axis values are truncated to int, so 1500.7 shows as "1500", and the zero
                // tick is replaced by the unit caption "金额(元)".
                int val = (int) value;
                if (val == 0) {
                    return "金额(元)";
                } else {
                    return String.valueOf(val);
                }
            }
        });



        XAxis xAxis = chart.getXAxis();

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                // Axis values outside the filled part of days, or on a null slot, get an empty
                // label instead of an index error.
                return index >= 0 && index < days.length && days[index] != null ? days[index] : "";
            }
        });
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        // Bars take half of each one-unit slot, leaving gaps between neighbouring months.
        data.setBarWidth(0.5f);

        xAxis.setGranularity(1f);
        // Together with the minimum of -0.5 set in initBarChart, 5 months give a range of -0.5 to
        // 4.5, so each bar is centered in a full slot.
        xAxis.setAxisMaximum(yValues.size() - 1 + 0.5f);
        //设置在窗口显示的柱子数量 配合setScaleXEnabled使用
        chart.setVisibleXRangeMaximum(5);
        chart.setData(data);

        chart.invalidate();

    }

    /**
     * 获取店铺信息
     */
    @SuppressLint("HandlerLeak")
    public Handler getData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the raw JSON reply in obj and what 2 carries error text; both close
            // the loading dialog and any other value is ignored.
            switch (msg.what) {
                case 1://成功
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    shopDataBean = GsonUtil.parseJsonWithGson(data, ShopDataBean.class);
                    // Only code "00" counts as success; any other code shows the server's msg and
                    // the order request is never sent, so the screen stays unfilled.
                    if (shopDataBean.getCode().equals("00")) {
                        String userId = sharedPreferenceutils.getUserId();
                        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
                        Api.getOrderData(context, userId, sign, begDay, endDay, getOrderData);
                    } else {
                        Toast.makeText(context, shopDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2://失败
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String error = (String) msg.obj;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 获取订单信息
     */
    @SuppressLint("HandlerLeak")
    public Handler getOrderData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reached only from getData's success path, so shopDataBean is already set when
            // setData and setMonthData read it.
            switch (msg.what) {
                case 1://成功
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    shopOrderDataBean = GsonUtil.parseJsonWithGson(data, ShopOrderDataBean.class);
                    if (shopOrderDataBean.getCode().equals("00")) {
                        // setData runs before setMonthData; both read the beans, and only
                        // setMonthData touches the bar chart.
                        setData();
                        setMonthData();
                    } else {
                        Toast.makeText(context, shopOrderDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2://失败
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String error = (String) msg.obj;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Handles order replies for a newly picked range; on success only the stage counts, ring and
     * conversion rate are redrawn.
     */
    @SuppressLint("HandlerLeak")
    public Handler getOrder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://成功
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    shopOrderDataBean = GsonUtil.parseJsonWithGson(data, ShopOrderDataBean.class);
                    // A non-"00" code keeps the old display and only shows the server's msg.
                    if (shopOrderDataBean.getCode().equals("00")) {
                        setOrderData();
                    } else {
                        Toast.makeText(context, shopOrderDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2://失败
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String error = (String) msg.obj;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Repeats the order part of setData without the total amount and order total, so tv_amount and
     * tv_listNum keep the values from the first range.
     */
    private void setOrderData() {

        if (!shopOrderDataBean.getData().getList_push().equals("")) {
            tv_list_push.setText("推送订单：" + shopOrderDataBean.getData().getList_push() + "单");
        } else {
            tv_list_push.setText("推送订单：" + "0" + "单");
        }
        if (!shopOrderDataBean.getData().getList_report().equals("")) {
            tv_list_report.setText("报价订单：" + shopOrderDataBean.getData().getList_report() + "单");
        } else {
            tv_list_report.setText("报价订单：" + "0" + "单");
        }
        if (!shopOrderDataBean.getData().getList_deal().equals("")) {
            tv_list_deal.setText("成交订单：" + shopOrderDataBean.getData().getList_deal() + "单");
        } else {
            tv_list_deal.setText("成交订单：" + "0" + "单");
        }
        float sum = parseCount(shopOrderDataBean.getData().getList_push())
                + parseCount(shopOrderDataBean.getData().getList_report())
                + parseCount(shopOrderDataBean.getData().getList_deal());
        List<Float> values = new ArrayList<>();
        // 设置圆弧的值
        values.clear();
        values.add((parseCount(shopOrderDataBean.getData().getList_push())));
        values.add(parseCount(shopOrderDataBean.getData().getList_report()));
        values.add(parseCount(shopOrderDataBean.getData().getList_deal()));
        // Rebuilt here for the same reason as in setData: addData appends to the config's slices.
        initAnimatedPieViewConfig();
        for (int i = 0; i < values.size(); i++) {
            float percentage = sum == 0 ? 0f : values.get(i) / sum;
            SimplePieInfo simplePieInfo = new SimplePieInfo(percentage, getColor(colors.get(i)), "");
            config.addData(simplePieInfo, false);
        }
        animatedPieView.start(config);

        if (!shopOrderDataBean.getData().getDealPercent().equals("")) {
            tv_dealPercent.setText(shopOrderDataBean.getData().getDealPercent() + "%");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call in onCreate so the container does not keep a reference to
        // this destroyed activity.
        AtyContainer.getInstance().removeActivity(this);
    }
}
