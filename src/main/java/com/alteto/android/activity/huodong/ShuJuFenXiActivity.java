/*
 * Shows the statistics of one event chosen from the shop's event list. onCreate asks for the list
 * with status "1"; that first response keeps only entries with status 2, 4 or 5 and then triggers
 * a second request with status "2", whose entries are appended unfiltered. The first combined
 * entry is then shown and its statistics are requested through getData. The statistics response
 * fills the text views, the staff reward list, a horizontal bar chart of used against unused, and
 * an arc showing level-1 users as a percentage of level-1 plus level-2 users. Results come back
 * through two Handlers (HuoLogin for lists, Login for statistics), where msg.what 1 carries JSON
 * and 2 an error text.
 */
package com.alteto.android.activity.huodong;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.ArcProgress.ArcProgress;
import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.adapter.JiLiDetailViewAdapter;
import com.alteto.android.bean.GetActDataBean;
import com.alteto.android.bean.GetActListBean;
import com.alteto.android.dialog.JoinShopType;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.BigDecimalUtils;
import com.alteto.android.utils.CustomerValueFormatter;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShuJuFenXiActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_shijian,tv_mingcheng,tv_goumailv,tv_liulanrenshu,tv_goumairenshu,tv_zhanyoulv,tv_yijiyonghu,tv_erjiyonghu;
    private RelativeLayout rl_huodong;
    private ArcProgress mProgress;
    private HorizontalBarChart chart;
    private SharedPreferenceutils sharedPreferenceutils;
    private String actid;
    private ImageView btn_left;
    /**
     * Counts from the latest statistics response kept as strings; setMonthData parses them, so
     * solveJson must set them before it calls that method.
     */
    private String unused,used;
    private RecyclerView recyclerView;
    private JiLiDetailViewAdapter adapter;
    /**
     * Events gathered from both list requests in arrival order; a picker position indexes both
     * this list and list.
     */
    private List<GetActListBean.DataBean> getBean = new ArrayList<>();
    /**
     * 0 until the first list response has been handled and 1 afterwards; solveHuoJson uses it to
     * tell the filtered first response from the second.
     */
    private int status = 0;
    /**
     * Backing list of the reward adapter; solveJson rebuilds it on every statistics response.
     */
    private List<GetActDataBean.DataBean.StaffRewardBean> staffReward = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        utils.initTitleBar(this);
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        actid = getIntent().getStringExtra("actid");
        initView();
        // Starts the chain: status "1" list, then status "2" list, then statistics for the first
        // event kept.
        getHuoData("1");
    }
    /**
     * Event names built by initJoinType in the same order as getBean.
     */
    private List<String> list;

    private void getData(String actid){
        String user_id = sharedPreferenceutils.getUserId();
        // The token sent with the user id is the MD5 of the user id followed by utils.getDate(),
        // cut down by utils.subMD5; replies go to the Login handler.
        Api.getActData(this, user_id, utils.subMD5(utils.MD5(user_id + utils.getDate())),actid, Login);
    }

    private void getHuoData(String status) {
        String user_id = sharedPreferenceutils.getUserId();
        String shopid = sharedPreferenceutils.getShopid();
        // Uses the same token scheme plus the shop id; replies go to HuoLogin, and status selects
        // which event list comes back.
        Api.getactlist(this, user_id, utils.subMD5(utils.MD5(user_id + utils.getDate())),status,shopid, HuoLogin);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rl_huodong = (RelativeLayout) findViewById(R.id.rl_huodong);
        btn_left = (ImageView) findViewById(R.id.btn_left);
        tv_shijian = (TextView) findViewById(R.id.tv_shijian);
        tv_mingcheng = (TextView) findViewById(R.id.tv_mingcheng);
        tv_goumailv = (TextView) findViewById(R.id.tv_goumailv);
        tv_liulanrenshu = (TextView) findViewById(R.id.tv_liulanrenshu);
        tv_goumairenshu = (TextView) findViewById(R.id.tv_goumairenshu);
        tv_zhanyoulv = (TextView) findViewById(R.id.tv_zhanyoulv);
        tv_yijiyonghu = (TextView) findViewById(R.id.tv_yijiyonghu);
        tv_erjiyonghu = (TextView) findViewById(R.id.tv_erjiyonghu);
        chart = (HorizontalBarChart) findViewById(R.id.barchart);
        rl_huodong.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        adapter = new JiLiDetailViewAdapter(this, staffReward);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mProgress = (ArcProgress) findViewById(R.id.myProgress02);
        mProgress.setWidth(utils.dip2px(180));
        mProgress.setOnCenterDraw(new ArcProgress.OnCenterDraw() {
            @Override
            public void draw(Canvas canvas, RectF oval, float arcRadius, float x, float y, int progress) {
                Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setTextSize(utils.dip2px(30));
                mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mPaint.setColor(Color.rgb(101, 167, 254));
                String text = progress + "%";
                // Subtracting half the measured width centres the text on x; ascent is negative,
                // so descent + ascent is usually negative and subtracting half of it moves the
                // baseline down. For ascent -28 and descent 7 the sum is -21, giving a baseline at
                // y + 10.5 that centres the text on y.
                float posXForText = x - mPaint.measureText(text)/2;
                float lineHeight = (mPaint.descent() + mPaint.ascent());
                float posYForProText = y - lineHeight/2;
                canvas.drawText(text, posXForText, posYForProText, mPaint);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.rl_huodong:
                initJoinType();
                break;
        }
    }

    private void initBarChart() {
        chart.getDescription().setEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setTouchEnabled(true);
        //x轴
        XAxis xAxis = chart.getXAxis();
        // Starting the axis at -0.5 leaves room for the first bar at x = 0, which is 0.3 wide, so
        // it is not cut off at the axis edge.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);//设置x轴上的间距线
        xAxis.setAvoidFirstLastClipping(false);//设置第一个位置和最后一个位置的字体是否避免裁剪
        xAxis.setDrawLabels(true);//设置是否绘制线旁边的文本Values
        xAxis.setTextSize(10);//设置文字大小
        xAxis.setTextColor(getResources().getColor(R.color.blue));
        xAxis.setGranularityEnabled(true);//设置缩放级别是否可以超过计算的最小值
        //右边的y轴
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);//设置右边的y轴上的间距线
        rightAxis.setTextColor(getResources().getColor(R.color.blue));
        rightAxis.setStartAtZero(true);//启动坐标轴起点为0
        //左边的y周
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setStartAtZero(true);//启动坐标轴起点为0
        leftAxis.setDrawGridLines(false);//设置左边y轴上的间距线
        leftAxis.setTextSize(10); //设置文字大小
        leftAxis.setTextColor(getResources().getColor(R.color.blue));
        xAxis.setGridColor(getResources().getColor(R.color.transparent));
        leftAxis.setDrawGridLines(false);
        // initBarChart runs on every statistics response, so this 1-second animation plays again
        // each time another event is loaded.
        chart.animateXY(1000, 1000);
        //设置图标注解
        Legend l = chart.getLegend();
        l.setEnabled(false);
        //设置x轴显示的位置
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getAxisLeft().setEnabled(false);//左侧的y轴不显示
    }

    private void setMonthData() {
        List<IBarDataSet> sets = new ArrayList<IBarDataSet>();//柱子内容
        List<BarEntry> entries = new ArrayList<BarEntry>();//柱子内容
        List<BarEntry> entries2 = new ArrayList<BarEntry>();//柱子内容
        // Index 0 labels the used bar placed at x = 0, and index 1 labels the unused bar at x = 1.
        final String[] labels = new String[]{"已使用", "未使用"};
        entries.add(new BarEntry(0, Float.parseFloat(used)));
        entries2.add(new BarEntry(1, Float.parseFloat(unused)));
        BarDataSet set;
        set = new BarDataSet(entries, "");
        set.setColor(getResources().getColor(R.color.color_65A7FE));//设置数据线的颜色
        set.setValueTextColor(getResources().getColor(R.color.black));//设置顶部文本字的颜色
        set.setValueTextSize(10);//设置顶部文字的大小
        set.setValueFormatter(new CustomerValueFormatter());
        BarDataSet set2 = new BarDataSet(entries2, "");
        set2.setColor(getResources().getColor(R.color.color_FF444D));//设置数据线的颜色
        set2.setValueTextColor(getResources().getColor(R.color.color_FF444D));//设置顶部文本字的颜色
        set2.setValueTextColor(getResources().getColor(R.color.black));//设置顶部文本字的颜色
        set2.setValueFormatter(new CustomerValueFormatter());
        set2.setValueTextSize(10);//设置顶部文字的大小
        sets.add(set);
        sets.add(set2);
        //设置Y轴提示信息
        chart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Falls back to the library's default number formatting for the right axis labels.
                return super.getFormattedValue(value);

            }
        });
        //设置X轴显示的文本内容
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float is cast to int before the modulo: 0 gives "已使用", 1 gives "未使用", 2
                // wraps back to "已使用", and -0.5 casts to 0.
                return labels[(int) value % labels.length];
            }
        });
        //创建数据集
        BarData barData = new BarData(sets);
        // The bars are one x unit apart and 0.3 wide each, which leaves a gap between them.
        barData.setBarWidth(0.3f); // 设置柱子的成都
        chart.setVisibleXRangeMaximum(5);
        chart.setData(barData); // 设置数据
        chart.invalidate();
    }

    private void initJoinType() {
        // With no events there is nothing to pick, and this return also protects list.get(0)
        // below.
        if(getBean.size()==0){
            return;
        }
        list = new ArrayList<>();
        for (int i = 0; i < getBean.size(); i++) {
            list.add(getBean.get(i).getName());
        }
        // The picker gets the names and the first name as its starting choice; a click uses the
        // same position in getBean and list, updates the header and loads that event's statistics.
        JoinShopType mLevelDi = new JoinShopType(this, list,list.get(0));
        mLevelDi.setOnItemDataClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                tv_shijian.setText(getBean.get(position).getBegtime());
                tv_mingcheng.setText(list.get(position));
                getData(getBean.get(position).getId());
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what 1 carries the JSON string to parse; 2 carries a message shown as a toast.
            switch (msg.what) {
                case 1:
                    solveJson((String) msg.obj);
                    break;
                case 2:
                    String str = (String) msg.obj;
                    ShowToast(str);
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler HuoLogin = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    solveHuoJson((String) msg.obj);
                    break;
                case 2:
                    String str = (String) msg.obj;
                    ShowToast(str);
                    break;
            }
        }
    };

    private void solveHuoJson(String msg) {
        Log.e("haiyang","数据---"+msg);
        GetActListBean bean = GsonUtil.parseJsonWithGson(msg, GetActListBean.class);
        // Only code "00" is treated as success; any other code shows the server's msg.
        if(bean.getCode().equals("00")){
            if(status == 0){
                status = 1;
                Iterator i = bean.getData().iterator();
                while (i.hasNext()){
                    GetActListBean.DataBean dataBean = (GetActListBean.DataBean) i.next();
                    // An entry is removed unless its status is "2", "4" or "5"; TextUtils.equals
                    // treats a null status as no match, so such entries are removed too. The
                    // Iterator is used so that entries can be removed while looping over the list.
                    if (!(TextUtils.equals("2",dataBean.getStatus()) || TextUtils.equals("4",dataBean.getStatus()) || TextUtils.equals("5",dataBean.getStatus()))){
                        i.remove();
                    }
                }
                getBean.addAll(bean.getData());
                // The second request is sent only after the first reply has been handled, which
                // keeps the status flag and the reply order matched.
                getHuoData("2");
            }else{
                getBean.addAll(bean.getData());
                // With the combined list non-empty, the first event fills the header and its
                // statistics are fetched; with none at all, the chart is hidden.
                if(getBean.size()!=0){
                    chart.setVisibility(View.VISIBLE);
                    tv_shijian.setText(getBean.get(0).getBegtime());
                    tv_mingcheng.setText(getBean.get(0).getName());
                    getData(getBean.get(0).getId());
                }else{
                    chart.setVisibility(View.GONE);
                }
            }
            adapter.notifyDataSetChanged();
        }else{
            ShowToast(bean.getMsg());
        }
    }

    private void solveJson(String msg) {
        GetActDataBean bean = GsonUtil.parseJsonWithGson(msg,GetActDataBean.class);
        if(bean.getCode().equals("00")){
            tv_goumailv.setText("购买率" + bean.getData().getGmPercent()+"%");
            tv_liulanrenshu.setText(bean.getData().getLlnum());
            tv_goumairenshu.setText(bean.getData().getSellNum());
            tv_zhanyoulv.setText("一级用户占比" + bean.getData().getL1Percent()+"%");
            tv_yijiyonghu.setText("一级用户" + bean.getData().getL1Num()+"人");
            tv_erjiyonghu.setText("二级用户" + bean.getData().getL2Num()+"人");
            // The values are turned into strings by concatenation and stored for setMonthData to
            // parse.
            unused = bean.getData().getUnused()+"";
            used = bean.getData().getUsed()+"";
            staffReward.clear();
            // A blank StaffRewardBean is always placed first, so the list shows one more row than
            // the number of rewards returned.
            GetActDataBean.DataBean.StaffRewardBean jiliBean = new GetActDataBean.DataBean.StaffRewardBean();
            staffReward.add(jiliBean);
            staffReward.addAll(bean.getData().getStaffReward());
            adapter.notifyDataSetChanged();
            initBarChart();
            setMonthData();
            // With no level-1 users the arc shows 0 in gray; this branch also skips the division,
            // which would divide by zero if level-2 were also 0.
            if(bean.getData().getL1Num()==0){
                mProgress.setProgress(0);
                mProgress.setUnmProgressColor(getResources().getColor(R.color.gray));
            }else{
                // Computes level-1 divided by (level-1 + level-2) to 2 decimal places with
                // BigDecimalUtils and scales it by 100. For example, 1 and 3 give a sum of 4, a
                // quotient of 0.25 and a progress of 25.
                String add = BigDecimalUtils.add(bean.getData().getL1Num() + "", bean.getData().getL2Num()+"");//一级加二级
                String div = BigDecimalUtils.div(bean.getData().getL1Num() + "", add, 2);
                String mul = BigDecimalUtils.mul(div, "100");
                // Double.intValue truncates, so any fraction left after the multiplication is
                // dropped rather than rounded.
                int ff = Double.valueOf(mul.trim()).intValue();
                Log.e("haiyang",div);
                mProgress.setProgress(ff);
                mProgress.setProgressColor(getResources().getColor(R.color.color_FF444D));
                mProgress.setUnmProgressColor(getResources().getColor(R.color.color_65A7FE));
            }
        }else{
            ShowToast(bean.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shujufenxi;
    }
}
