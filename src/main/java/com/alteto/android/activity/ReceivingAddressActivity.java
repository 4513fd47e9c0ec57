/*
 * Lists the delivery addresses for the user id kept in the account preferences, and lets the user
 * add, edit, delete or toggle the default flag of each. Every load goes through getdata, which
 * onResume calls, so the list is fetched on first show and again each time the user comes back
 * from the add/edit screen. The three row actions are wired to adapter listeners in initView. Edit
 * opens AddReceivingAddressActivity with type 2, and the address text view opens it with type 1.
 * Default toggle and delete call the server and, on a 00 reply, call getdata again.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.ReceivingAddressAdapter;
import com.alteto.android.bean.ReceivingListDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

public class ReceivingAddressActivity extends BaseActivity implements View.OnClickListener {

    private Context context=this;
    private ImageView btn_left;
    private TextView tv_address;
    private ListView listView;

    /**
     * Holds whichever loading dialog was created last. Each request creates a new one here, and
     * the reply handler closes the one stored at that moment.
     */
    private Dialog mWeiboDialog;
    private SharedPreferenceutils sharedPreferenceutils;
    private ReceivingAddressAdapter addressAdapter;

    /**
     * Backs the adapter; it is replaced in place only when the list request returns code 00.
     */
    private List<ReceivingListDataBean.DataBean> dataList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receiving_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        utils.initTitleBar(this);
        sharedPreferenceutils=new SharedPreferenceutils(context,"account");
        initView();
    }

    private void initView(){
        btn_left=(ImageView)findViewById(R.id.btn_left);
        listView=(ListView)findViewById(R.id.listView);
        tv_address=(TextView)findViewById(R.id.tv_address);
        btn_left.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        addressAdapter=new ReceivingAddressAdapter(context,dataList);
        listView.setAdapter(addressAdapter);
        // Row positions are turned back into beans through the adapter's getItem, so these
        // listeners read the same rows the list shows.
        addressAdapter.setDefaultOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ReceivingListDataBean.DataBean bean=(ReceivingListDataBean.DataBean) addressAdapter.getItem(position);
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                String userId=sharedPreferenceutils.getUserId();
                String sign= utils.subMD5(utils.MD5(userId+utils.getDate()));
                // A current value of 1 becomes 0; any other value, including 0, becomes 1.
                String ifdefault;
                if(bean.getIfdefault().equals("1")){   //默认值取反
                    ifdefault="0";
                }else{
                    ifdefault="1";
                }
                // Every other field of the row is resent unchanged so that only the default flag
                // differs. The reply goes to UpDataDefault.
                Api.UpAddr(context,userId,sign,bean.getId(),bean.getProvince(),bean.getCity(),bean.getArea(),bean.getAddr(),bean.getName(),bean.getPhone(),ifdefault,UpDataDefault);
            }
        });
        addressAdapter.setUpdataOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ReceivingListDataBean.DataBean bean=(ReceivingListDataBean.DataBean) addressAdapter.getItem(position);
                Bundle bundle=new Bundle();
                // type 2 with the id asks the add screen to edit this address, while onClick sends
                // type 1 for a new one.
                bundle.putInt("type",2);
                bundle.putString("id",bean.getId());
                startActivity(new Intent(context, AddReceivingAddressActivity.class).putExtras(bundle));
            }
        });
        addressAdapter.setDeleteOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ReceivingListDataBean.DataBean bean=(ReceivingListDataBean.DataBean)addressAdapter.getItem(position);
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                String userId=sharedPreferenceutils.getUserId();
                String sign= utils.subMD5(utils.MD5(userId+utils.getDate()));
                // The reply goes to the DelAddr handler, which reloads the whole list on success
                // instead of removing the row locally.
                Api.DelAddr(context,userId,sign,bean.getId(),DelAddr);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }

    @SuppressLint("HandlerLeak")
    public Handler getAll = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 1:
                    String bodyStr=(String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ReceivingListDataBean data= GsonUtil.parseJsonWithGson(bodyStr, ReceivingListDataBean.class);
                    // On any code other than 00 the previous rows stay on screen and the server
                    // message is toasted.
                    if(data.getCode().equals("00")){
                        dataList.clear();
                        dataList.addAll(data.getData());
                        addressAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(context,data.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String errStr=(String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,errStr,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler UpDataDefault = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 1:
                    String bodyStr=(String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData data= GsonUtil.parseJsonWithGson(bodyStr, StateData.class);
                    if(data.getCode().equals("00")){
                        // The dialog must be closed above before this call, because getdata
                        // overwrites mWeiboDialog with a new one. Reversing the order would close
                        // the new dialog and leave the old one open.
                        getdata();
                    }else{
                        Toast.makeText(context,data.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String errStr=(String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,errStr,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler DelAddr = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 1:
                    String bodyStr=(String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData data= GsonUtil.parseJsonWithGson(bodyStr, StateData.class);
                    if(data.getCode().equals("00")){
                        // A successful delete triggers a full reload, so the removed row
                        // disappears only once the server's list comes back.
                        getdata();
                    }else{
                        Toast.makeText(context,data.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String errStr=(String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,errStr,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_address:
                // type 1 tells the add screen to create a new address; onResume reloads the list
                // on return.
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                startActivity(new Intent(context, AddReceivingAddressActivity.class).putExtras(bundle));
                break;
        }
    }

    /**
     * Every call creates a new loading dialog, signs the user id with the current date via MD5 and
     * subMD5, and requests all addresses into the getAll handler.
     */
    private void getdata(){
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId=sharedPreferenceutils.getUserId();
        String sign= utils.subMD5(utils.MD5(userId+utils.getDate()));
        Api.getAddrAll(context,userId,sign,getAll);
    }
}
