/*
 * Hosts the bottom tab bar and swaps fragments in one container as tabs are tapped. The tabs
 * depend on the shop type read from SharedPreferenceutils: type "1" gets five fragments, and types
 * "2", "3" and "5" get four with the order tab hidden, so checkRadio and shopCheckRadio each take
 * positions matching their own list. Server calls made through Api reply on the Handler fields
 * below: what 1 carries a JSON string and what 2 carries a text to toast. The user-info reply
 * stores account fields and the shop type, rebuilds the fragment list and selects the first tab,
 * so the first fragment appears only after that reply.
 */
package com.alteto.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alteto.android.R;
import com.alteto.android.bean.MessageDataBean;
import com.alteto.android.bean.MyInfoBean;
import com.alteto.android.bean.ShopMsgBean;
import com.alteto.android.dialog.ShopJoinInDialog;
import com.alteto.android.dialog.ShopSettledInDialog;
import com.alteto.android.fragment.BaseFragment;
import com.alteto.android.fragment.HomeFragment;
import com.alteto.android.fragment.MessageFragment;
import com.alteto.android.fragment.MineFragment;
import com.alteto.android.fragment.OrderFragment;
import com.alteto.android.fragment.ShareFragment;
import com.alteto.android.permission.MPermission;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.CustomDialog;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.PermissionHelper;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so the five tab containers share one onClick that routes
 * by view id and shop type.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout ll_main, ll_home, ll_order, ll_share, ll_message, ll_mine;
    private ImageView img_home, img_order, img_share, img_message, img_mine;
    private TextView tv_tag, tv_home, tv_order, tv_share, tv_message, tv_mine;
    private View view_centre;

    /**
     * Public static reference, assigned to the newest MainActivity in onCreate.
     */
    public static Activity instance;

    /**
     * The fragment shown now. switchFragment compares the target with it and hides it before
     * showing another. It is null until the first tab is selected.
     */
    private BaseFragment context;

    /**
     * Built by initfragment in tab order. Its indexes are the positions passed to checkRadio or
     * shopCheckRadio.
     */
    private List<BaseFragment> fragments;

    /**
     * Read from preferences in onCreate and replaced by the getMyInfo reply. Every branch compares
     * it with "1", or with "2", "3" and "5". Any other value, including the empty default, matches
     * neither, so no tab logic runs.
     */
    private String shopType = "";


    // 动态申请权限
    private void requestBasicPermission() {
        // Runs from onCreate. The request code and permission array are final instance fields, set
        // when the activity is constructed, so they are ready here even though they are declared
        // below.
        MPermission.with(MainActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    private static String BACK_LOCATION_PERMISSION = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
    /**
     * Requested together in requestBasicPermission under request code 110.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            BACK_LOCATION_PERMISSION
    };
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;
    private PermissionHelper mPermissionHelper;


    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AtyContainer.getInstance().addActivity(this);
        instance = MainActivity.this;
        // The "account" preferences supply the user id, username, shop type and the ad-dialog flag
        // used throughout this activity.
        sharedPreferenceutils = new SharedPreferenceutils(MainActivity.this, "account");
        // Shop type cached from an earlier session. If it matches no known type, initfragment
        // below builds an empty list until the user-info reply arrives.
        shopType = sharedPreferenceutils.getShopType();
        requestBasicPermission();
        // initView must run before initfragment, which hides ll_order and renames tv_order in the
        // four-tab layout.
        initView();
        // No tab is selected here. The first fragment is shown only when getMyInfo succeeds and
        // calls checkRadio(0) or shopCheckRadio(0).
        initfragment();
        // Asks for the unread counts that getIndexData turns into the tv_tag badge.
        getMessageNum();
        //获取用户信息
        String userid = sharedPreferenceutils.getUserId();
        // Request key: the user id joined with utils.getDate(), hashed by utils.MD5 and passed
        // through utils.subMD5. onResume and getMessageNum repeat the same steps.
        String MD5key = utils.subMD5(utils.MD5(userid + utils.getDate()));
        // The reply goes to the getMyInfo Handler, which stores account data and rebuilds the
        // tabs.
        Api.getMyInfo(MainActivity.this, userid,
                MD5key, getMyInfo);
        //阿里推送 绑定账号
        PushServiceFactory.getCloudPushService().bindAccount(sharedPreferenceutils.getUsername(), new CommonCallback() {
            // Both callbacks are empty, so binding the username as the push account does not
            // change anything on screen, whether it succeeds or fails.
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });

        // Scheduled only while the stored flag is empty. Both dialog buttons store "11", so once
        // either button is pressed the dialog is not scheduled on later launches.
        if (sharedPreferenceutils.gethuodongDialog().isEmpty()) {
            // This Handler is created on the main thread, so run executes there 4 seconds later.
            // By then the activity may be closing, hence the early return.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            // isDestroyed needs API 17, which the @RequiresApi on onCreate covers.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            //显示广告
                            CustomDialog customDialog = new CustomDialog(MainActivity.this);
                            customDialog.setCancel(new CustomDialog.IOnCancelListener() {
                                @Override
                                public void onCancel(CustomDialog dialog) {
                                    sharedPreferenceutils.sethuodongDialog("11");
                                }
                            });
                            // Confirm opens the share tab: position 2 in the five-tab list and
                            // position 1 in the four-tab list. shopType is read when the button is
                            // pressed, so it reflects the getMyInfo reply if that has already
                            // arrived.
                            customDialog.setConfirm(new CustomDialog.IOnConfirmListener() {
                                @Override
                                public void onConfirm(CustomDialog dialog) {
                                    // 跳转到活动
                                    if (shopType.equals("1")) {
                                        checkRadio(2);
                                    } else if (shopType.equals("2") || shopType.equals("3") || shopType.equals("5")) {
                                        shopCheckRadio(1);
                                    }
                                    sharedPreferenceutils.sethuodongDialog("11");
                                }
                            });
                            customDialog.show();
                        }
                    },
                    4 * 1000);// 4秒后执行Runnable中的run方法
        }
    }

    /**
     * @function 防止应用重启时, fragment任务栈的错乱
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super has written its state. It puts null under the support library's
        // fragment key, so no saved fragments are restored and onCreate builds the tabs again.
        outState.putParcelable("android:support:fragments", null);
    }


    @Override
    protected void onResume() {
        // Runs on every resume, including the one right after onCreate. Both shop-message checks
        // therefore repeat whenever the activity returns to the foreground, and their dialogs can
        // show again.
        super.onResume();
        String userid = sharedPreferenceutils.getUserId();
        String MD5key = utils.subMD5(utils.MD5(userid + utils.getDate()));
        // Type "1" replies to getMsg, which may open ShopSettledInDialog. Type "2" replies to
        // getJoinMsg, which may open ShopJoinInDialog.
        Api.getOnceMeg(MainActivity.this, userid,
                MD5key, "1", getMsg);
        Api.getOnceMeg(MainActivity.this, userid,
                MD5key, "2", getJoinMsg);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addActivity call in onCreate.
        super.onDestroy();
        // 将 Activity 从管理容器中移除
        AtyContainer.getInstance().removeActivity(this);
    }

    /**
     * Looks up the tab views and makes this activity the click listener of all five tab
     * containers.
     */
    private void initView() {
        ll_main = findViewById(R.id.ll_main);
        ll_home = findViewById(R.id.ll_home);
        ll_order = findViewById(R.id.ll_order);
        ll_share = findViewById(R.id.ll_share);
        ll_message = findViewById(R.id.ll_message);
        ll_mine = findViewById(R.id.ll_mine);
        img_home = findViewById(R.id.img_home);
        img_order = findViewById(R.id.img_order);
        img_share = findViewById(R.id.img_share);
        img_message = findViewById(R.id.img_message);
        img_mine = findViewById(R.id.img_mine);
        tv_home = findViewById(R.id.tv_home);
        tv_order = findViewById(R.id.tv_order);
        tv_share = findViewById(R.id.tv_share);
        tv_message = findViewById(R.id.tv_message);
        tv_mine = findViewById(R.id.tv_mine);
        // Unread badge, shown, hidden and filled by getIndexData.
        tv_tag = findViewById(R.id.tv_tag);
        ll_home.setOnClickListener(this);
        ll_order.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_mine.setOnClickListener(this);
    }

    /**
     * 获取消息数量
     */
    public void getMessageNum() {
        // Same key steps as onCreate. The count arrives in getIndexData, which sets tv_tag.
        String userid = sharedPreferenceutils.getUserId();
        String MD5key = utils.subMD5(utils.MD5(userid + utils.getDate()));
        Api.getIndexData(MainActivity.this, userid,
                MD5key, getIndexData);
    }

    private void initfragment() {
        // Makes a new list on each call. When getMyInfo calls this again, fragments from the old
        // list stay in the FragmentManager, and the one held in context is hidden by the next
        // switchFragment.
        fragments = new ArrayList<BaseFragment>();
        if (shopType.equals("1")) {
            fragments.add(new HomeFragment());
            OrderFragment orderFragment = new OrderFragment();
            // Only the five-tab layout has an OrderFragment, so only shop type "1" passes the
            // intent extras on as fragment arguments.
            orderFragment.setArguments(getIntent().getExtras());//推送进入时切换到对应的订单列表
            fragments.add(orderFragment);
            fragments.add(new ShareFragment());
            fragments.add(new MessageFragment());
            fragments.add(new MineFragment());
        } else if (shopType.equals("2") || shopType.equals("3") || shopType.equals("5")) {
            // Four-tab layout: the order container is hidden and positions become 0 home, 1 share,
            // 2 message, 3 mine.
            ll_order.setVisibility(View.GONE);
            tv_order.setText("分享");
            fragments.add(new HomeFragment());
            fragments.add(new ShareFragment());
            fragments.add(new MessageFragment());
            fragments.add(new MineFragment());

        }

        // Made visible for every shop type, even when neither branch ran and the list is empty.
        ll_main.setVisibility(View.VISIBLE);
    }

    public class CheckPermissionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("checkPermission")) {
            }
        }
    }

    private CheckPermissionReceiver checkPermissionReceiver;

    /**
     * The two-argument call inside resolves to Context.registerReceiver, not to this method. The
     * filter matches "checkPermission" and "installApk", and the highest priority only affects
     * ordered broadcasts.
     */
    public void registerReceiver() {
        checkPermissionReceiver = new CheckPermissionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("checkPermission");
        intentFilter.addAction("installApk");
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(checkPermissionReceiver, intentFilter);
    }


    /**
     * Five-tab selector for shop type "1". It greys all labels, sets each icon to normal except
     * the chosen one, highlights that label and shows the matching fragment. Position must index
     * the list built by initfragment, or fragments.get throws.
     */
    public void checkRadio(int position) {
        initTextColor();
        switch (position) {
            case 0:
                utils.initTitleBar(this);
                img_home.setImageDrawable(getResources().getDrawable(R.drawable.img_home_selected));
                img_order.setImageDrawable(getResources().getDrawable(R.drawable.img_order_normal));
                img_share.setImageDrawable(getResources().getDrawable(R.mipmap.huodong_hui_icon));
                img_message.setImageDrawable(getResources().getDrawable(R.drawable.img_message_normal));
                img_mine.setImageDrawable(getResources().getDrawable(R.drawable.img_mine_normal));
                tv_home.setTextColor(Color.parseColor("#3865F6"));
                break;
            case 1:
                utils.initTitleBar(this);
                img_home.setImageDrawable(getResources().getDrawable(R.drawable.img_home_normal));
                img_order.setImageDrawable(getResources().getDrawable(R.drawable.img_order_select));
                img_share.setImageDrawable(getResources().getDrawable(R.mipmap.huodong_hui_icon));
                img_message.setImageDrawable(getResources().getDrawable(R.drawable.img_message_normal));
                img_mine.setImageDrawable(getResources().getDrawable(R.drawable.img_mine_normal));
                tv_order.setTextColor(Color.parseColor("#3865F6"));
                break;
            case 2:
                utils.initTitleBar(this);
                img_home.setImageDrawable(getResources().getDrawable(R.drawable.img_home_normal));
                img_order.setImageDrawable(getResources().getDrawable(R.drawable.img_order_normal));
                img_message.setImageDrawable(getResources().getDrawable(R.drawable.img_message_normal));
                img_share.setImageDrawable(getResources().getDrawable(R.mipmap.huodong_lan_icon));
                img_mine.setImageDrawable(getResources().getDrawable(R.drawable.img_mine_normal));
                tv_share.setTextColor(Color.parseColor("#3865F6"));
                break;
            case 3:
                utils.initTitleBar(this);
                img_home.setImageDrawable(getResources().getDrawable(R.drawable.img_home_normal));
                img_order.setImageDrawable(getResources().getDrawable(R.drawable.img_order_normal));
                img_share.setImageDrawable(getResources().getDrawable(R.mipmap.huodong_hui_icon));
                img_message.setImageDrawable(getResources().getDrawable(R.drawable.img_message_selected));
                img_mine.setImageDrawable(getResources().getDrawable(R.drawable.img_mine_normal));
                tv_message.setTextColor(Color.parseColor("#3865F6"));
                break;
            case 4:

                // The mine tab alone uses initLightTitleBar. Every other tab, in both selectors,
                // uses initTitleBar.
                utils.initLightTitleBar(this);
                img_home.setImageDrawable(getResources().getDrawable(R.drawable.img_home_normal));
                img_order.setImageDrawable(getResources().getDrawable(R.drawable.img_order_normal));
                img_share.setImageDrawable(getResources().getDrawable(R.mipmap.huodong_hui_icon));
                img_message.setImageDrawable(getResources().getDrawable(R.drawable.img_message_normal));
                img_mine.setImageDrawable(getResources().getDrawable(R.drawable.img_mine_select));
                tv_mine.setTextColor(Color.parseColor("#3865F6"));
                break;
        }
        // context still holds the fragment shown until now, so it is passed as the one to hide.
        BaseFragment fromFragment = getFragment(position);
        switchFragment(context, fromFragment);
    }

    /**
     * Four-tab selector for shop types "2", "3" and "5": 0 home, 1 share, 2 message, 3 mine. Here
     * img_order shows share icons. Position 1 shows both img_order and img_share as selected and
     * highlights tv_share.
     */
    public void shopCheckRadio(int position) {
        initTextColor();
        switch (position) {
            case 0:
                utils.initTitleBar(this);
                img_home.setImageDrawable(getResources().getDrawable(R.drawable.img_home_selected));
                img_order.setImageDrawable(getResources().getDrawable(R.drawable.img_share_normal));
                img_share.setImageDrawable(getResources().getDrawable(R.mipmap.huodong_hui_icon));
                img_message.setImageDrawable(getResources().getDrawable(R.drawable.img_message_normal));
                img_mine.setImageDrawable(getResources().getDrawable(R.drawable.img_mine_normal));
                tv_home.setTextColor(Color.parseColor("#3865F6"));
                break;
            case 1:
                utils.initTitleBar(this);
                img_home.setImageDrawable(getResources().getDrawable(R.drawable.img_home_normal));
                img_order.setImageDrawable(getResources().getDrawable(R.drawable.img_share_selected));
                img_share.setImageDrawable(getResources().getDrawable(R.mipmap.huodong_lan_icon));
                img_message.setImageDrawable(getResources().getDrawable(R.drawable.img_message_normal));
                img_mine.setImageDrawable(getResources().getDrawable(R.drawable.img_mine_normal));
                tv_share.setTextColor(Color.parseColor("#3865F6"));
                break;

            case 2:
                utils.initTitleBar(this);
                img_home.setImageDrawable(getResources().getDrawable(R.drawable.img_home_normal));
                img_order.setImageDrawable(getResources().getDrawable(R.drawable.img_share_normal));
                img_share.setImageDrawable(getResources().getDrawable(R.mipmap.huodong_hui_icon));
                img_message.setImageDrawable(getResources().getDrawable(R.drawable.img_message_selected));
                img_mine.setImageDrawable(getResources().getDrawable(R.drawable.img_mine_normal));
                tv_message.setTextColor(Color.parseColor("#3865F6"));
                break;
            case 3:

                utils.initLightTitleBar(this);
                img_home.setImageDrawable(getResources().getDrawable(R.drawable.img_home_normal));
                img_order.setImageDrawable(getResources().getDrawable(R.drawable.img_share_normal));
                img_message.setImageDrawable(getResources().getDrawable(R.drawable.img_message_normal));
                img_share.setImageDrawable(getResources().getDrawable(R.mipmap.huodong_hui_icon));
                img_mine.setImageDrawable(getResources().getDrawable(R.drawable.img_mine_select));
                tv_mine.setTextColor(Color.parseColor("#3865F6"));
                break;
        }
        BaseFragment fromFragment = getFragment(position);
        switchFragment(context, fromFragment);
    }

    @Override
    public void onClick(View v) {
        // Maps each container to a position in the current shop type's layout. In the four-tab
        // layout the order and share containers both open position 1. For shop types other than
        // "1", "2", "3" and "5", a click changes nothing.
        switch (v.getId()) {
            case R.id.ll_home:
                if (shopType.equals("1")) {
                    checkRadio(0);
                } else if (shopType.equals("2") || shopType.equals("3") || shopType.equals("5")) {
                    shopCheckRadio(0);
                }
                break;
            case R.id.ll_order:
                if (shopType.equals("1")) {
                    checkRadio(1);
                } else if (shopType.equals("2") || shopType.equals("3") || shopType.equals("5")) {
                    shopCheckRadio(1);
                }
                break;
            case R.id.ll_share:
                if (shopType.equals("1")) {
                    checkRadio(2);
                } else if (shopType.equals("2") || shopType.equals("3") || shopType.equals("5")) {
                    shopCheckRadio(1);
                }
                break;
            case R.id.ll_message:
                if (shopType.equals("1")) {
                    checkRadio(3);
                } else if (shopType.equals("2") || shopType.equals("3") || shopType.equals("5")) {
                    shopCheckRadio(2);
                }
                break;
            case R.id.ll_mine:
                if (shopType.equals("1")) {
                    checkRadio(4);
                } else if (shopType.equals("2") || shopType.equals("3") || shopType.equals("5")) {
                    shopCheckRadio(3);
                }
                break;
        }
    }

    /**
     * Returns null when the list is missing or empty, as when shopType matched no branch in
     * initfragment. Otherwise position must be below the list size, or get throws.
     */
    private BaseFragment getFragment(int position) {
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        }
        return null;
    }

    // @param from 刚显示的 Fragment
    // @param to   马上要切换到的 Fragment，一会要显示

    private void switchFragment(Fragment from, BaseFragment to) {
        // Tapping the tab already shown does nothing. context is set before the null check, so a
        // null target clears context without changing the screen.
        if (this.context != to) {
            this.context = to;
            if (to != null) {
                // Example: home is shown and share is tapped for the first time, so home is hidden
                // and share is added to R.id.frameLayout. Tapping home next hides share and shows
                // home, which is already added. Each path commits its own transaction.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                //先判断是否被add过
                if (!to.isAdded()) {
                    // 隐藏当前的fragment,add下一个到Activity中
                    if (from != null) {
                        transaction.hide(from);
                    }
                    transaction.add(R.id.frameLayout, to).commit();
                } else {
                    // 隐藏当前的fragment,显示下一个
                    if (from != null) {
                        transaction.hide(from);
                    }
                    transaction.show(to).commit();
                }
            }
        }
    }

    /**
     * Greys all five labels, so each selector only has to highlight the chosen one.
     */
    private void initTextColor() {
        tv_home.setTextColor(Color.parseColor("#666666"));
        tv_message.setTextColor(Color.parseColor("#666666"));
        tv_order.setTextColor(Color.parseColor("#666666"));
        tv_share.setTextColor(Color.parseColor("#666666"));
        tv_mine.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exiting needs two back presses within 2000 ms. Example: a first press at 10000 ms finds
        // 10000 - 0 > 2000, so it toasts and stores 10000. A press at 11500 gives 1500, not above
        // 2000, so the activity finishes and the process exits; a gap of exactly 2000 also exits.
        // Returning true consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 获取用户信息
    @SuppressLint("HandlerLeak")
    public Handler getMyInfo = new Handler() {
        @Override
        public void handleMessage(Message msg1) {
            // what 1 carries the reply JSON: code "00" is the success branch, and any other code
            // toasts the server's msg. what 2 carries a text that is toasted as is. The other
            // Handlers below follow the same pattern.
            switch (msg1.what) {
                case 1:
                    String content = (String) msg1.obj;
                    MyInfoBean myInfoBean = GsonUtil.parseJsonWithGson(content, MyInfoBean.class);
                    if (myInfoBean.getCode().equals("00")) {
                        sharedPreferenceutils.setShopType(myInfoBean.getData().getShopType());
                        sharedPreferenceutils.setShopType2(myInfoBean.getData().getShopType2());
                        sharedPreferenceutils.setStaffid(myInfoBean.getData().getStaffid());
                        sharedPreferenceutils.setOppenid(myInfoBean.getData().getOpenid_app());
                        sharedPreferenceutils.setShopid(myInfoBean.getData().getShopid());
                        sharedPreferenceutils.setIfCar(myInfoBean.getData().getIfcar());
                        // Shop-in state stays "1" only when status is "1"; any other status stores
                        // "0". Join state becomes "1" only when hzstatus is "2", otherwise "0".
                        if (myInfoBean.getData().getStatus().equals("1")) {
                            sharedPreferenceutils.setShopinState(myInfoBean.getData().getStatus());
                        } else {
                            sharedPreferenceutils.setShopinState("0");
                        }
                        if (myInfoBean.getData().getHzstatus().equals("2")) {
                            sharedPreferenceutils.setJoinState("1");
                        } else {
                            sharedPreferenceutils.setJoinState("0");
                        }
                        shopType = myInfoBean.getData().getShopType();
                        sharedPreferenceutils.setShopType(shopType);
                        // Rebuilds the list for the shop type just received, then selects the
                        // first tab. The fragment shown so far is still in context, so that switch
                        // hides it.
                        initfragment();
                        if (shopType.equals("1")) {
                            checkRadio(0);
                        } else if (shopType.equals("2") || shopType.equals("3") || shopType.equals("5")) {
                            shopCheckRadio(0);
                        }

                    } else {
                        Toast.makeText(MainActivity.this, myInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    String what = (String) msg1.obj;
                    Toast.makeText(MainActivity.this, what, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    // 获取开户信息
    @SuppressLint("HandlerLeak")
    public Handler getMsg = new Handler() {
        @Override
        public void handleMessage(Message msgw) {
            switch (msgw.what) {
                case 1:
                    String content = (String) msgw.obj;
                    ShopMsgBean shopMsgBean = GsonUtil.parseJsonWithGson(content, ShopMsgBean.class);
                    if (shopMsgBean.getCode().equals("00")) {
                        if (shopMsgBean.getData().size() == 0) {//没有历史消息
                            return;
                        } else {
                            // Only the first entry's res decides. "1" opens ShopSettledInDialog
                            // with the whole bean, "0" returns at once, and any other value shows
                            // nothing. An empty data list returns before get(0) is reached.
                            if (shopMsgBean.getData().get(0).getRes().equals("0")) {//不显示弹框
                                return;
                            } else if (shopMsgBean.getData().get(0).getRes().equals("1")) {//显示弹框
                                ShopSettledInDialog shopSettledInDialog = new ShopSettledInDialog(MainActivity.this, shopMsgBean);
                                shopSettledInDialog.show();
                            } else if (shopMsgBean.getData().get(0).getRes().equals("2")) {//不显示弹框

                            }
                        }
                    } else {
                        Toast.makeText(MainActivity.this, shopMsgBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String what = (String) msgw.obj;
                    Toast.makeText(MainActivity.this, what, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    // 获取入住消息
    @SuppressLint("HandlerLeak")
    public Handler getJoinMsg = new Handler() {
        @Override
        public void handleMessage(Message msgw) {
            switch (msgw.what) {
                case 1:
                    String content = (String) msgw.obj;
                    ShopMsgBean shopMsgBean = GsonUtil.parseJsonWithGson(content, ShopMsgBean.class);
                    if (shopMsgBean.getCode().equals("00")) {
                        if (shopMsgBean.getData().size() == 0) {//没有历史消息
                            return;
                        } else {
                            // Same rules as getMsg, except that res "1" opens ShopJoinInDialog.
                            if (shopMsgBean.getData().get(0).getRes().equals("0")) {//不显示弹框
                                return;
                            } else if (shopMsgBean.getData().get(0).getRes().equals("1")) {//显示弹框
                                ShopJoinInDialog shopJoinInDialog = new ShopJoinInDialog(MainActivity.this, shopMsgBean);
                                shopJoinInDialog.show();
                            } else if (shopMsgBean.getData().get(0).getRes().equals("2")) {//不显示弹框

                            }
                        }
                    } else {
                        Toast.makeText(MainActivity.this, shopMsgBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String what = (String) msgw.obj;
                    Toast.makeText(MainActivity.this, what, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    // 消息确认
    @SuppressLint("HandlerLeak")
    public Handler getMsgConfirm = new Handler() {
        @Override
        public void handleMessage(Message msgw) {
            // A what 1 reply leaves the screen unchanged. A what 2 text is toasted.
            switch (msgw.what) {
                case 1:
                    String content = (String) msgw.obj;
                    break;
                case 2:
                    String what = (String) msgw.obj;
                    Toast.makeText(MainActivity.this, what, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    // 获取首页消息数量
    @SuppressLint("HandlerLeak")
    public Handler getIndexData = new Handler() {
        @Override
        public void handleMessage(Message msg1) {
            switch (msg1.what) {
                case 1:
                    String content = (String) msg1.obj;
                    MessageDataBean messageDataBean = GsonUtil.parseJsonWithGson(content, MessageDataBean.class);
                    if (messageDataBean.getCode().equals("00")) {
                        // Sums nums over all entries, and each must be an integer string or
                        // parseInt throws. Example: "3" and "120" total 123, shown as "99+"; "4"
                        // and "5" show "9". A total of 0 or less, including an empty list, hides
                        // the badge.
                        int countnum = 0;
                        for (int i = 0; i < messageDataBean.getData().size(); i++) {
                            countnum = countnum + Integer.parseInt(messageDataBean.getData().get(i).getNums());
                        }
                        if (countnum > 0) {
                            tv_tag.setVisibility(View.VISIBLE);
                            if (countnum > 99) {
                                tv_tag.setText("99+");
                            } else {
                                tv_tag.setText(String.valueOf(countnum));
                            }
                        } else {
                            tv_tag.setVisibility(View.GONE);
                        }

                    } else {
                        Toast.makeText(MainActivity.this, messageDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    String what = (String) msg1.obj;
                    Toast.makeText(MainActivity.this, what, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

}
