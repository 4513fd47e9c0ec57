/*
 * Shows the shop's receipt options as a checkable list, loads them from the server and saves the
 * checked ones back. On create it requests the user's profile, and the getMyInfo handler picks one
 * of two follow-up requests by shop type. Their handlers rebuild the shared list behind the
 * adapter, through setdata for type "2" or setData otherwise. Checkbox toggles write into that
 * same list, and save joins the checked names with "#" and posts them. A save that returns code
 * "00" calls getMyInfo again, so the rows are rebuilt from what the server now holds.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.ShopReceiptAdapter;
import com.alteto.android.bean.MyInfoBean;
import com.alteto.android.bean.ShopTypesBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.inter.OnCheckChangeListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

public class ShopReceiptActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;
    private MyInfoBean myInfoBean;
    private ShopTypesBean shopTypesBean;
    private ImageView btn_left;
    private ListView listView;
    private TextView tv_shop_submit;
    private ShopReceiptAdapter adapter;
    /**
     * Names parsed from the profile's jdstr field by splitting on "#"; a row whose name appears
     * here is shown checked.
     */
    private List<String> jdList = new ArrayList<>();
    /**
     * Names parsed from the profile's jjType field; only the shop type "2" path reads them,
     * turning each entry into one row.
     */
    private List<String> jjList = new ArrayList<>();
    /**
     * Option names gathered from the matching vocationList entries on the path for other shop
     * types, one row each.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Backing list of the adapter, passed by reference in initView. The setdata methods clear and
     * refill it in place so the adapter keeps seeing it, and save reads the check flags from it.
     */
    private List<ShopTypesBean.DataBean> list = new ArrayList<>();
    private List<ShopTypesBean.DataBean> listfor = new ArrayList<>();
    /**
     * Copy of the entries returned by getDsJoinType; each response with code "00" replaces it with
     * a fresh list before setData reads it.
     */
    private ArrayList<ShopTypesBean.DataBean> vocationList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_receipt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        // initView must run before getdata, because the response handlers end in
        // adapter.notifyDataSetChanged and need the adapter already built.
        initView();
        getdata();
    }

    private void initView() {
        btn_left = (ImageView)findViewById(R.id.btn_left);
        listView = (ListView)findViewById(R.id.listView);
        tv_shop_submit = (TextView)findViewById(R.id.tv_shop_submit);

        btn_left.setOnClickListener(this);
        tv_shop_submit.setOnClickListener(this);

        adapter = new ShopReceiptAdapter(context, list);
        listView.setAdapter(adapter);
        // The adapter reports a row toggle with its position. The flag is stored on the row bean
        // in list so it survives redraws, and it is the value save later reads.
        adapter.setOnCheckChangeListener(new OnCheckChangeListener() {
            @Override
            public void onClick(View v, boolean isChecked, int position) {
                if (isChecked){
                    list.get(position).setIsCheck(true);
                } else {
                    list.get(position).setIsCheck(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getdata() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        // The sign is derived from the user id plus utils.getDate(), so each request recomputes it
        // instead of reusing one value.
        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
        Api.getMyInfo(context, userId, sign, getMyInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_shop_submit:
                save();
                break;
        }
    }

    /**
     * Profile response: what 1 carries the JSON body and what 2 carries a message shown as a
     * toast. On the "00" path the loading dialog stays open, because the handler of the follow-up
     * request closes it.
     */
    @SuppressLint("HandlerLeak")
    public Handler getMyInfo = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String data1 = (String)msg.obj;
                    myInfoBean = GsonUtil.parseJsonWithGson(data1, MyInfoBean.class);
                    if (myInfoBean.getCode().equals("00")){
                        String userId = sharedPreferenceutils.getUserId();
                        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
                        // Shop type "2" builds rows from fields of the profile itself. Any other
                        // type fetches join types whose nested names are filtered by the profile's
                        // jdtype.
                        if (myInfoBean.getData().getShopType().equals("2")){
                            Api.getShopTypes(context,userId,sign, getShopTypes);
                        } else {
                            Api.getDsJoinType(context, userId, sign, getDsJoinTypes);
                        }
                    }else {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(context, myInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String data2 = (String)msg.obj;
                    Toast.makeText(context, data2,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Response for shop type "2". The parsed bean is used only for its code and message, because
     * setdata builds the rows from myInfoBean.
     */
    @SuppressLint("HandlerLeak")
    public Handler getShopTypes = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String data = (String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    shopTypesBean = GsonUtil.parseJsonWithGson(data, ShopTypesBean.class);
                    if (shopTypesBean.getCode().equals("00")){
                        setdata();
                    }else {
                        Toast.makeText(context, shopTypesBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String data2 = (String)msg.obj;
                    Toast.makeText(context, data2,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Response for the other shop types; besides what 1 and 2 it accepts what 3, which only closes
     * the loading dialog.
     */
    @SuppressLint("HandlerLeak")
    public Handler getDsJoinTypes = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String data = (String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    shopTypesBean = GsonUtil.parseJsonWithGson(data, ShopTypesBean.class);
                    if (shopTypesBean.getCode().equals("00")){
                        vocationList = new ArrayList<>();
                        for (int i = 0; i < shopTypesBean.getData().size(); i++) {
                            ShopTypesBean.DataBean dataBean = shopTypesBean.getData().get(i);
                            vocationList.add(dataBean);
                        }
                        setData();
                    }else {
                        Toast.makeText(context, shopTypesBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String data2 = (String)msg.obj;
                    Toast.makeText(context, data2,Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    break;
            }
        }
    };

    /**
     * Rebuilds rows for shop type "2": one row per jjType name, checked when the same name appears
     * in jdstr. Example: jjType "A#B#C" with jdstr "B" gives rows A, B and C with only B checked.
     * A name repeated in jjType yields a repeated row.
     */
    private void setdata() {
        jdList.clear();
        jjList.clear();
        dataList.clear();
        list.clear();

        // String.split always returns at least one element, so an empty field still yields one row
        // with an empty name.
        String[] jj = myInfoBean.getData().getJjType().split("#");
        for (int i = 0; i < jj.length; i++) {
            jjList.add(jj[i]);
        }


        String[] jd = myInfoBean.getData().getJdstr().split("#");
        for (int i = 0; i < jd.length; i++) {
            jdList.add(jd[i]);
        }



        for (int i = 0; i < jjList.size(); i++) {
            ShopTypesBean.DataBean dataBean = new ShopTypesBean.DataBean();
            dataBean.setName(jjList.get(i));
            for (int j = 0; j < jdList.size(); j++) {
                if (jdList.get(j).equals(jjList.get(i))){
                    dataBean.setIsCheck(true);
                }
            }
            list.add(dataBean);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds rows for the other shop types. It collects the names of every vocationList entry
     * whose id equals the profile's jdtype, then checks each name that also appears in jdstr.
     */
    private void setData() {
        jdList.clear();
        dataList.clear();
        list.clear();



        String[] jd = myInfoBean.getData().getJdstr().split("#");
        for (int i = 0; i < jd.length; i++) {
            jdList.add(jd[i]);
        }


        for (int i = 0; i < vocationList.size(); i++) {
            ShopTypesBean.DataBean dataBean = vocationList.get(i);
            // If several entries share the jdtype id, all their names are appended; if none match,
            // list ends up empty and no rows are shown.
            if (myInfoBean.getData().getJdtype().equals(dataBean.getId())){
                for (int j = 0; j < dataBean.getData().size(); j++) {
                    dataList.add(dataBean.getData().get(j));
                }
            }
        }

        for (int i = 0; i < dataList.size(); i++) {
            ShopTypesBean.DataBean dataBean = new ShopTypesBean.DataBean();
            // The name is set inside this loop, and split gives jdList at least one element, so
            // every row gets its name. The break stops later non-matching entries from overwriting
            // a true flag. Example: jdstr "X#Y" with name "X" stops at j=0 with the row checked.
            for (int j = 0; j < jdList.size(); j++) {
                dataBean.setName(dataList.get(i));
                if (jdList.get(j).equals(dataList.get(i))){
                    dataBean.setIsCheck(true);
                    break;
                }else {
                    dataBean.setIsCheck(false);
                }
            }
            list.add(dataBean);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Joins the checked row names with "#" in list order, adding the separator only once a name is
     * already in the buffer, so rows A and C checked give "A#C". With nothing checked, an empty
     * string is sent.
     */
    private void save() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            ShopTypesBean.DataBean dataBean = list.get(i);
            if (dataBean.getIsCheck()){
                if (stringBuffer.length() > 0){
                    stringBuffer.append("#");
                }
                stringBuffer.append(dataBean.getName());
            }
        }

        Api.saveShopReceip(context, userId, sign, stringBuffer.toString(), save);
    }

    /**
     * Save response: on code "00" it shows a toast and re-requests the profile, which reruns the
     * whole load chain so the rows match what the server stored.
     */
    @SuppressLint("HandlerLeak")
    public Handler save = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String data = (String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData stateId = GsonUtil.parseJsonWithGson(data, StateData.class);
                    if (stateId.getCode().equals("00")){
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                        String userId = sharedPreferenceutils.getUserId();
                        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
                        Api.getMyInfo(context, userId, sign, getMyInfo);
                    }else {
                        Toast.makeText(context, stateId.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String data2 = (String)msg.obj;
                    Toast.makeText(context, data2,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate, so the activity container drops this
        // instance.
        AtyContainer.getInstance().removeActivity(this);
    }
}
