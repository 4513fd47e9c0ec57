/*
 * Shows and edits the signed-in user's staff list. onCreate wires the swipe-menu list to
 * YuanGongAdapter over dataBeanList and requests the list, and the Login handler refills
 * dataBeanList from the response and toggles the empty-state image. Adding goes from tv_add
 * through HuoDongDialog to addYuangong. Deleting goes from an adapter item click or the swipe
 * delete item through a confirm dialog to deleterY. Both show a loading dialog, and their handlers
 * close it and reload the list through getData when the code is "00".
 */
package com.alteto.android.activity.huodong;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.adapter.YuanGongAdapter;
import com.alteto.android.bean.GetStaffListBean;
import com.alteto.android.bean.YuanGongBean;
import com.alteto.android.dialog.HuoDongDialog;
import com.alteto.android.inter.AddYuanGongClickListener;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.XListView;
import com.alteto.android.xlistviewswipemenu.XListViewSwipeMenu;
import com.alteto.android.xlistviewswipemenu.swipemenu.bean.SwipeMenu;
import com.alteto.android.xlistviewswipemenu.swipemenu.bean.SwipeMenuItem;
import com.alteto.android.xlistviewswipemenu.swipemenu.interfaces.OnMenuItemClickListener;
import com.alteto.android.xlistviewswipemenu.swipemenu.interfaces.SwipeMenuCreator;

import java.util.ArrayList;
import java.util.List;

public class YuanGongManageActivity extends BaseActivity
        implements View.OnClickListener, XListView.IXListViewListener {

    private ImageView btn_left, iv_noyuangong;
    private TextView tv_add;
    /**
     * Static, so it is shared by every instance and reassigned each time onCreate runs; getData,
     * addYuangong and deleterY all read the user id from it.
     */
    private static SharedPreferenceutils sharedPreferenceutils;
    private XListViewSwipeMenu listView;
    private YuanGongAdapter adapter;
    /**
     * The adapter holds this same list, so the Login handler clears and refills it in place rather
     * than replacing it.
     */
    private List<GetStaffListBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Loading dialog opened by addYuangong and deleterY, and closed by the add and dele handlers
     * and by the error case of Login.
     */
    private Dialog mWeiboDialog;
    /**
     * Written by the swipe-menu listener; the delete itself uses the index captured by
     * commonDialog.
     */
    private int pos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yuangong_manage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        utils.initTitleBar(this);

        sharedPreferenceutils = new SharedPreferenceutils(this, "account");

        btn_left = (ImageView) findViewById(R.id.btn_left);
        listView = (XListViewSwipeMenu) findViewById(R.id.listView);
        iv_noyuangong = (ImageView) findViewById(R.id.iv_noyuangong);
        tv_add = (TextView) findViewById(R.id.tv_add);

        // Load-more is turned off, which is why onLoadMore is empty; pulling down still reaches
        // onRefresh through this listener.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new YuanGongAdapter(this, dataBeanList);
        listView.setAdapter(adapter);

        btn_left.setOnClickListener(this);
        tv_add.setOnClickListener(this);

        getData();

        // Stays hidden until the Login handler has a response; only an empty list then makes it
        // visible.
        iv_noyuangong.setVisibility(View.GONE);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, final int pos) {
                commonDialog(pos);
            }
        });

        // Every row gets one red delete item, so the menu click listener only has to handle index
        // 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                deleteItem.setWidth(utils.dp2px(getApplicationContext(), utils.Two_words));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(14);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        pos = position;
                        commonDialog(position);
                        break;
                }
            }
        });
    }

    private void getData() {
        String user_id = sharedPreferenceutils.getUserId();
        // The token after the user id is the user id joined with utils.getDate(), run through
        // utils.MD5 and then utils.subMD5; addYuangong and deleterY build the same value. The
        // response is delivered to the Login handler.
        Api.getStaffList(this, user_id, utils.subMD5(utils.MD5(user_id + utils.getDate())), Login);
    }

    /**
     * Handles the staff list response.
     */
    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 1 carries the JSON response string, and a what of 2 carries an error
            // message string that is shown as a toast.
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    GetStaffListBean getStaffListBean = GsonUtil.parseJsonWithGson(str, GetStaffListBean.class);
                    // Code "00" is the only success case; any other code shows the server's msg
                    // and leaves the current list untouched.
                    if (getStaffListBean.getCode().equals("00")) {
                        dataBeanList.clear();
                        dataBeanList.addAll(getStaffListBean.getData());
                        if (dataBeanList.size() == 0) {
                            iv_noyuangong.setVisibility(View.VISIBLE);
                        } else {
                            iv_noyuangong.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(YuanGongManageActivity.this, getStaffListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String str2 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(YuanGongManageActivity.this, str2, Toast.LENGTH_SHORT).show();
                    break;
            }
            // Runs after either case, so the pull-to-refresh header stops whether the load
            // succeeded or failed.
            listView.stopRefresh();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_add:
                // The dialog collects a YuanGongBean with a name, phone and password, and its
                // listener forwards it to addYuangong.
                HuoDongDialog addDialog = new HuoDongDialog(this);
                addDialog.show();
                addDialog.setOnItemClickListener(new AddYuanGongClickListener() {
                    @Override
                    public void onClick(View view, YuanGongBean yuanGongBean) {
                        addYuangong(yuanGongBean);
                    }
                });
                break;
        }
    }

    private void addYuangong(YuanGongBean yuanGongBean) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        String user_id = sharedPreferenceutils.getUserId();
        Api.createstaff(this, user_id, utils.subMD5(utils.MD5(user_id + utils.getDate())),
                yuanGongBean.getName(), yuanGongBean.getPhone(), yuanGongBean.getPws(), add);
    }

    /**
     * Handles the add-staff response and reloads the list on success.
     */
    @SuppressLint("HandlerLeak")
    public Handler add = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    // The add response is parsed as GetStaffListBean, but only its code and msg
                    // are used here.
                    GetStaffListBean getStaffListBean = GsonUtil.parseJsonWithGson(str, GetStaffListBean.class);
                    if (getStaffListBean.getCode().equals("00")) {
                        // On success the whole list is fetched again instead of inserting the new
                        // staff member locally.
                        getData();
                    } else {
                        Toast.makeText(YuanGongManageActivity.this, getStaffListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String str2 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(YuanGongManageActivity.this, str2, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * The negative button only dismisses; only the positive button calls deleterY with the
     * captured position.
     */
    private void commonDialog(final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除员工");
        builder.setMessage("确定删除员工吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleterY(pos);
            }
        });
        builder.create().show();
    }

    private void deleterY(int position) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(YuanGongManageActivity.this, "加载中...");
        String user_id = sharedPreferenceutils.getUserId();
        // The position is resolved against dataBeanList when the user confirms, so it must still
        // index the current list; the request sends that entry's id.
        Api.delStaff(this, user_id, utils.subMD5(utils.MD5(user_id + utils.getDate())),
                dataBeanList.get(position).getId(), dele);
    }

    /**
     * Handles the delete-staff response and reloads the list on success.
     */
    @SuppressLint("HandlerLeak")
    public Handler dele = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    GetStaffListBean getStaffListBean = GsonUtil.parseJsonWithGson(str, GetStaffListBean.class);
                    if (getStaffListBean.getCode().equals("00")) {
                        // Reloading after success lets the Login handler rebuild the list and
                        // reset the empty-state image.
                        getData();
                    } else {
                        Toast.makeText(YuanGongManageActivity.this, getStaffListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String str2 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(YuanGongManageActivity.this, str2, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so AtyContainer no longer lists this activity once
        // it is destroyed.
        AtyContainer.getInstance().removeActivity(this);
    }

}
