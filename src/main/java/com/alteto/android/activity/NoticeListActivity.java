/*
 * Shows one category of notifications as a paged list with pull-to-refresh, load-more and
 * swipe-to-delete. The category comes from the launching intent's "type" extra. Each request is
 * signed with the stored user id and a hashed date, then sent through Api, whose replies arrive on
 * one of three Handlers. getList replaces or appends pages depending on isRefresh, delMsg removes
 * the single row remembered in pos, and delMsgType empties the whole list after the clear-all
 * dialog is confirmed. Each Handler treats what == 1 as a JSON reply and what == 2 as a text
 * message to toast.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.NoticeListAdapter;
import com.alteto.android.bean.NoticeListDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.MessageDelDialog;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.xlistviewswipemenu.XListViewSwipeMenu;
import com.alteto.android.xlistviewswipemenu.swipemenu.bean.SwipeMenu;
import com.alteto.android.xlistviewswipemenu.swipemenu.bean.SwipeMenuItem;
import com.alteto.android.xlistviewswipemenu.swipemenu.interfaces.OnMenuItemClickListener;
import com.alteto.android.xlistviewswipemenu.swipemenu.interfaces.SwipeMenuCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:系统通知
 */
public class NoticeListActivity extends BaseActivity implements View.OnClickListener, XListViewSwipeMenu.IXListViewListener {
    private Context context = this;
    private ImageView btn_left;//返回
    private TextView tv_title;//标题
    private TextView btn_right;
    private XListViewSwipeMenu listView;

    private NoticeListAdapter adapter;// 适配器
    private String title = "";
    private String type = "";
    /**
     * Marks which list request is in flight, "1" for refresh and "2" for load more; getList uses
     * it to choose between clearing the list and rolling the page number back.
     */
    private String isRefresh = "";
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * 1-based page number sent to the server; onRefresh resets it to 1 and onLoadMore advances it.
     */
    private int mIndex = 1;//页码
    /**
     * Shared with the adapter, so every change to this list is followed by notifyDataSetChanged.
     */
    private List<NoticeListDataBean.DataBean> dataList = new ArrayList<>();
    /**
     * Row index chosen for single deletion, kept so delMsg knows which row to drop when the reply
     * arrives; -1 means no row.
     */
    private int pos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        AtyContainer.getInstance().addActivity(this);
        initView();
        init();
        // init() runs before the first request because getdata sends the type read there;
        // onRefresh is called directly so page 1 loads on open.
        onRefresh();
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_right = (TextView) findViewById(R.id.btn_right);
        listView = (XListViewSwipeMenu) findViewById(R.id.listView);
        adapter = new NoticeListAdapter(context, dataList);
        listView.setAdapter(adapter);
        // Load-more stays off until getList receives a full page of 10 rows.
        listView.setPullLoadEnable(false);

        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        listView.setXListViewListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NoticeListDataBean.DataBean bean = (NoticeListDataBean.DataBean) parent.getAdapter().getItem(position);
                Bundle mBundle = new Bundle();
                mBundle.putString("id", bean.getId());
                // The row is marked read locally and redrawn before the detail screen opens, so
                // the unread state changes without a reload; the detail screen receives only the
                // id.
                bean.setIfread("1");//已读
                adapter.notifyDataSetChanged();
                startActivity(new Intent(context, NoticeDetailActivity.class).putExtras(mBundle));
            }
        });

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // 创建一个删除按钮
                SwipeMenuItem openItem = new SwipeMenuItem(context.getApplicationContext());
                // set item background 设置按钮的背景颜色
                openItem.setBackground(new ColorDrawable(Color.RED));
                // set item width 设置按钮点击区域的宽度
                openItem.setWidth(utils.dp2px(context, utils.Two_words));
                // set item title 设置按钮的标题
                openItem.setTitle("删除");
                // set item title fontsize 设置按钮标题的文字大小
                openItem.setTitleSize(14);
                // set item title font color 设置按钮的标题颜色
                openItem.setTitleColor(Color.WHITE);
                // add to menu 将按钮传递到菜单中
                menu.addMenuItem(openItem);
            }
        };

        // set creator
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The position is saved before the asynchronous delete call because the
                        // delMsg Handler has no other way to know which row to remove.
                        pos = position;
                        NoticeListDataBean.DataBean bean = (NoticeListDataBean.DataBean) adapter.getItem(position);
                        String userid = sharedPreferenceutils.getUserId();
                        // Signature is utils.subMD5 applied to the MD5 of the user id concatenated
                        // with utils.getDate(); the same recipe is used for every request in this
                        // class.
                        String sign = utils.subMD5(utils.MD5(userid + utils.getDate()));
                        //删除单条消息
                        Api.delMsg(context, userid, sign, bean.getId(), delMsg);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void init() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        tv_title.setText(title);
        // Only the "订单消息" title shows the right-hand button that opens the clear-all dialog.
        if (title.equals("订单消息")) {
            btn_right.setVisibility(View.VISIBLE);
        } else {
            btn_right.setVisibility(View.GONE);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler getList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;

                    NoticeListDataBean bean = GsonUtil.parseJsonWithGson(data, NoticeListDataBean.class);
                    // Loading indicators are stopped before the code is checked, so they stop on
                    // both success and server error.
                    onLoad();
                    if (bean.getCode().equals("00")) {

                        // A refresh replaces the list; a load-more page is appended to it.
                        if (isRefresh.equals("1")) {
                            dataList.clear();
                        }

                        // A page of exactly 10 rows means more may follow, so load-more is
                        // enabled; a shorter page, for example 7 rows, is treated as the last and
                        // disables it.
                        if (bean.getData().size() > 0 && bean.getData().size() == 10) {
                            listView.setPullLoadEnable(true);
                        } else {
                            listView.setPullLoadEnable(false);
                        }

                        dataList.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // A failed load-more undoes the increment made in onLoadMore, so the next
                        // attempt asks for the same page; a failed refresh leaves the old rows in
                        // place.
                        if (isRefresh.equals("2")) {
                            mIndex--;
                        }
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    onLoad();
                    // Same page rollback as above, for the what == 2 failure reply.
                    if (isRefresh.equals("2")) {
                        mIndex--;
                    }
                    String data1 = (String) msg.obj;
                    Toast.makeText(context, data1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler delMsg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    StateData stastedata = GsonUtil.parseJsonWithGson(data, StateData.class);
                    if (stastedata.getCode().equals("00")) {
                        // pos stays -1 unless a swipe delete set it, so a success reply without a
                        // chosen row removes nothing.
                        if (pos != -1) {
                            dataList.remove(pos);
                            adapter.notifyDataSetChanged();
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // On a refused delete the remembered row is forgotten and the list is left
                        // unchanged.
                        pos = -1;
                        Toast.makeText(context, stastedata.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String data1 = (String) msg.obj;
                    Toast.makeText(context, data1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Ends both the refresh and the load-more animations and stamps the header with
     * utils.getTime(); called after every getList reply and when onLoadMore finds no further page.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(utils.getTime());
    }

    @Override
    public void onRefresh() {
        isRefresh = "1";
        mIndex = 1;
        getdata(mIndex);
    }

    @Override
    public void onLoadMore() {
        isRefresh = "2";
        // An empty list skips paging entirely.
        if (dataList.size() > 0) {
            // With 10 rows per page, a count divisible by 10 means the last page was full: after
            // pages 1 and 2 give 20 rows, page 3 is requested. A count such as 23 means the last
            // page was short, so loading stops and the footer is disabled.
            if (dataList.size() % 10 == 0) {
                mIndex++;
                getdata(mIndex);
            } else {
                onLoad();
                listView.setPullLoadEnable(false);
            }
        }
    }

    private void getdata(int mIndex) {
        String userid = sharedPreferenceutils.getUserId();
        String sign = utils.subMD5(utils.MD5(userid + utils.getDate()));
        Api.getNoticeList(context, userid, sign, type, mIndex + "", getList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // The dialog's confirm callback calls delMsgType(), which asks the server to
                // delete every message of this category.
                MessageDelDialog dialog = new MessageDelDialog(context);
                dialog.show();
                dialog.setOnClickLitener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //清空所有消息
                        delMsgType();
                    }
                });
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler delMsgType = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String jsonstr = (String) msg.obj;
                    // The loading dialog opened in delMsgType() is closed first in both branches.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData stastedata = GsonUtil.parseJsonWithGson(jsonstr, StateData.class);
                    if (stastedata.getCode().equals("00")) {
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        // With no rows left, load-more is switched off until a later refresh
                        // returns a full page.
                        listView.setPullLoadEnable(false);
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, stastedata.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Loading dialog shown while a clear-all request runs; created in delMsgType() and closed by
     * the delMsgType Handler.
     */
    private Dialog mWeiboDialog;

    private void delMsgType() {
        // The dialog is assigned before the request is sent, because the reply handler closes it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(NoticeListActivity.this, "请稍后...");
        String userid = sharedPreferenceutils.getUserId();
        String sign = utils.subMD5(utils.MD5(userid + utils.getDate()));
        //删除某个分类的消息
        Api.delMsgType(context, userid, sign, type, delMsgType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the AtyContainer registry that onCreate added it to.
        AtyContainer.getInstance().removeActivity(this);
    }
}
