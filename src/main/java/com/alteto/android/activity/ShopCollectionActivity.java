/*
 * Shows the logged-in user's saved shops in a list and lets the user open or remove one. onCreate
 * loads the list from the server, and the getCollections handler fills dataList, which the adapter
 * shows. Tapping a row opens the shop's detail screen. A long press records the row in pos and
 * shows a floating menu at the touch point that dispatchTouchEvent saved in mPoint. Choosing a
 * menu item sends a delete request, and the delCollection handler then drops that row from
 * dataList.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.ShopCollectionAdapter;
import com.alteto.android.bean.ShopCollcetionDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.xlistviewswipemenu.swipemenu.bean.SwipeMenu;
import com.alteto.android.xlistviewswipemenu.swipemenu.bean.SwipeMenuItem;
import com.alteto.android.xlistviewswipemenu.swipemenu.interfaces.SwipeMenuCreator;
import com.github.jokar.floatmenu.FloatMenu;
import com.github.jokar.floatmenu.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺收藏
 */

public class ShopCollectionActivity  extends BaseActivity implements View.OnClickListener {
    /**
     * Kept as a field because inside the anonymous listeners and handlers "this" is the listener,
     * not the activity.
     */
    private Context context = this;

    private ListView listView;
    private ImageView btn_left;               //返回按钮
    private ShopCollectionAdapter adapter;
    private List<ShopCollcetionDataBean.DataBean> dataList = new ArrayList<ShopCollcetionDataBean.DataBean>();
    private SharedPreferenceutils sharedPreferenceutils;        //读取储存的信息类
    private Dialog mWeiboDialog;                                //加载页面
    private FloatMenu mFloatMenu;
    /**
     * Raw screen coordinates of the last finger-down, written by dispatchTouchEvent and read when
     * the long-press menu is shown.
     */
    private Point mPoint;                   //点击点坐标
    /**
     * Index of the row last long-pressed; -1 means no row, and the delete handler removes nothing
     * then.
     */
    private int pos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_collection;
    }

    /**
     * The "account" preferences must exist before getdata reads the user id, and initView must run
     * first so the adapter exists when the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        initView();
        getdata();
    }

    private void initView() {
        mFloatMenu = new FloatMenu(this);
        mPoint = new Point();
        mFloatMenu.inflate(R.menu.menu_chat);
        btn_left = (ImageView) findViewById(R.id.btn_left);
        listView = (ListView) findViewById(R.id.listView);

        // The adapter wraps dataList itself, so the handlers change that list in place and call
        // notifyDataSetChanged.
        adapter = new ShopCollectionAdapter(context, dataList);
        listView.setAdapter(adapter);

        mFloatMenu.setMOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(MenuItem item) {
                // Any menu item leads to a delete; the row comes from pos, set by the long-press
                // listener.
                ShopCollcetionDataBean.DataBean bean = (ShopCollcetionDataBean.DataBean) adapter.getItem(pos);
                String userid = sharedPreferenceutils.getUserId();
                // Signature is MD5 of the user id joined with utils.getDate(), passed through
                // subMD5; getdata builds it the same way.
                String str = utils.MD5(userid + utils.getDate());
                String sign = utils.subMD5(str);
                // The server reply is handled by the delCollection handler.
                Api.delCollection(context, userid, sign, bean.getId(), "1", delCollection);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Saved here because the menu callback receives no row position.
                pos = position;
                mFloatMenu.show(view, mPoint.x, mPoint.y);
                // Returning true consumes the long press, so the row's click listener does not
                // also open the detail screen.
                return true;
            }
        });

        btn_left.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopCollcetionDataBean.DataBean bean = dataList.get(position);
                Bundle bundle = new Bundle();
                // ShopDetailActivity receives the shop id under the "shopId" extra.
                bundle.putString("shopId", bean.getId());
                context.startActivity(new Intent(context, ShopDetailActivity.class).putExtras(bundle));
            }
        });

        // Builds one red "删除" swipe item whose width is utils.Two_words converted from dp to
        // pixels; the creator is only held in this local.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        context.getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.RED));
                openItem.setWidth(utils.dp2px(context, utils.Two_words));
                openItem.setTitle("删除");
                openItem.setTitleSize(14);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
    }

    /**
     * 获取收藏链表
     */
    private void getdata() {
        // Kept in a field so whichever handler branch runs can close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userid = sharedPreferenceutils.getUserId();
        String str = utils.MD5(userid + utils.getDate());
        String sign = utils.subMD5(str);
        Api.getCollections(context, userid, sign, getCollections);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler getCollections = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ShopCollcetionDataBean data = GsonUtil.parseJsonWithGson(result, ShopCollcetionDataBean.class);
                    // Code "00" means success; any other code shows the server's msg as a toast
                    // and leaves the list as it was.
                    if (data.getCode().equals("00")) {
                        // Clearing first makes a reload replace the rows instead of appending
                        // duplicates.
                        dataList.clear();
                        dataList.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String mag = (String) msg.obj;
                    Toast.makeText(context, mag, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 清空页面关闭activity
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters from the shared AtyContainer list that onCreate added it to.
        AtyContainer.getInstance().removeActivity(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN comes before the long press fires, so touching at (300, 900) makes the menu
        // open at 300, 900.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//按下时保存点击点坐标
            mPoint.x = (int) ev.getRawX();
            mPoint.y = (int) ev.getRawY();
        }
        // Passed on unchanged, so the list still gets clicks and long presses.
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("HandlerLeak")
    public Handler delCollection = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData data = GsonUtil.parseJsonWithGson(str, StateData.class);
                    if (data.getCode().equals("00")) {
                        if (pos != -1) {
                        // Removes by index, so the row at pos must still be the one that was
                        // long-pressed when the reply arrives.
                        dataList.remove(pos);       //把删除的店铺收藏删除
                        adapter.notifyDataSetChanged();
                        Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // On a rejected delete the selection is cleared.
                        pos = -1;
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String mag = (String) msg.obj;
                    Toast.makeText(context, mag, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
