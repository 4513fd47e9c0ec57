/*
 * Loads a shop's current service settings, shows them as editable tag lists, and uploads the
 * edited result. onCreate calls getdata, and the getMyInfo response picks one of two chains by
 * shopType. For "2", it requests shop types and then runs initData and sataData to build the
 * repair-service tags. For "3", it chains getDsJoinType, getDstypes and sataManufacturerData to
 * build brand, model and join-service tags. Each Handler is created with the activity, so its
 * responses (what 1 carries a JSON string, what 2 an error string) run on the UI thread. Dialogs
 * and the two child activities (request codes 3 and 4) change the shared lists in place, and save
 * joins those lists with "#" for the upload.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.adapter.JoinShopServiceAdapter;
import com.alteto.android.adapter.ShopRangeCarTagAdapter;
import com.alteto.android.adapter.ShopRangeTagAdapter;
import com.alteto.android.adapter.ShopServiceTagAdapter;
import com.alteto.android.bean.MyInfoBean;
import com.alteto.android.bean.ShopCarCheckBean;
import com.alteto.android.bean.ShopDstypeBean;
import com.alteto.android.bean.ShopServiceBean;
import com.alteto.android.bean.ShopTypesBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.bean.IdentityBean;
import com.alteto.android.dialog.JoinShopServiceDialog;
import com.alteto.android.dialog.ShopRangeAddDialog;
import com.alteto.android.dialog.ShopServiceAddDialog;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.inter.ShopRangeClickListener;
import com.alteto.android.inter.ShopServiceClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.MyLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ShopServiceActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_chongxinxuanze,tv_shop_type,tv_more,tv_shop_submit;
    private RecyclerView recyclerView_repair_service,recyclerView_shop_range_title,recyclerView_shop_range,
                         recyclerView_shop_service;
    private LinearLayout ll_recyclerView_shop_range;
    private RelativeLayout rl_repair_service,rl_shop_range_add,rl_tv_shop_service_add;
    /**
     * Built from identityJson in initData and passed to ShopServiceAddDialog; it stays null unless
     * the shopType "2" chain has completed.
     */
    private IdentityBean identityBean;
    /**
     * Holds the last successful getDsJoinTypes response; initShopService reads its data at index
     * joinShopTYpe, which was computed over vocationList, a list filled from this same response in
     * the same order.
     */
    private ShopTypesBean shopTypesBean;
    /**
     * Set by the getMyInfo handler; initData, sataData, sataManufacturerData and save all read
     * shopType, shopType2, jjType and the other fields from it, so they may only run after that
     * response arrived with code "00".
     */
    private MyInfoBean myInfoBean;
    private LinearLayout ll_repair_service,ll_shop_service,ll_shop_service_title;
    private Context context=ShopServiceActivity.this;
    private ImageView btn_left;
    /**
     * Two identity entries whose pos values "2" and "3" are compared with the shop's shopType; the
     * first entry's empty vocation array is replaced in initData by one entry per fetched shop
     * type.
     */
    private String identityJson="{\"iedntity\": [\n" +
            "        {\n" +
            "            \"name\": \"汽修养护\",\n" +
            "            \"vocation\": [\n" +
            "\n" +
            "            ],\n" +
            "            \"pos\": \"2\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"name\": \"汽配店商\",\n" +
            "            \"pos\": \"3\"\n" +
            "        }\n" +
            "    ]}";
    /**
     * Shop type entries from whichever type request answered: getShopTypes clears and refills it,
     * while getDsJoinTypes replaces it with a new list.
     */
    private ArrayList<ShopTypesBean.DataBean> vocationList=new ArrayList<>();

    private Dialog mWeiboDialog;
    /**
     * Filled only on the shopType "2" path; sataData searches it by id and then by name to build
     * serviceList.
     */
    private List<ShopTypesBean.DataBean>  shopTypes=new ArrayList<>();
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Indexes into identityBean found by initData, or -1 when nothing matched; both are handed to
     * ShopServiceAddDialog so it can preselect.
     */
    public int Typefirstposition = -1;
    public int Typesecondposition = -1;
    /**
     * Index in vocationList of the entry whose id equals the shop's jdtype, set in
     * sataManufacturerData; while it stays -1, initShopService opens no dialog.
     */
    private int joinShopTYpe=-1;
    private String jdType="";

    private ShopServiceTagAdapter shopServiceTagAdapter;
    private JoinShopServiceAdapter joinShopServiceAdapter;
    /**
     * serviceList holds every service title of the selected shop type (all unchecked);
     * serviceCheckList holds the selected titles and is the very list object ShopServiceTagAdapter
     * displays, so it is only changed in place and followed by notifyDataSetChanged.
     */
    private List<ShopServiceBean.DataBean> serviceList=new  ArrayList<>();
    private List<ShopServiceBean.DataBean> serviceCheckList=new  ArrayList<>();

    /**
     * Join-service counterparts of the two lists above; joinserviceCheckList is the list
     * JoinShopServiceAdapter displays and is uploaded by save as jditypes.
     */
    private List<ShopServiceBean.DataBean> joinserviceList=new  ArrayList<>();
    private List<ShopServiceBean.DataBean> joinserviceCheckList=new  ArrayList<>();

    /**
     * Entries offered by ShopRangeAddDialog; getDstypes puts a locally made entry at index 0 ahead
     * of the server entries, which is why initRange treats position 0 differently.
     */
    private ArrayList<ShopDstypeBean.DataBeanX> shopDSTypeList=new ArrayList<>();

    /**
     * Selected brands, each optionally carrying its own list of models; save uploads their brand
     * names as jjtype.
     */
    private ArrayList<ShopCarCheckBean.DataBeanXX.DataBeanX> checkCarList=new ArrayList<>();

    /**
     * Flat list of selected models shown by ShopRangeCarTagAdapter; it is rebuilt from the brands'
     * nested model lists in several places, and save uploads the names as cartype.
     */
    private ArrayList<ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean> checkCarDetailList=new ArrayList<>();

    private ShopRangeTagAdapter shopRangeTagAdapter;
    private ShopRangeCarTagAdapter shopRangeCarTagAdapter;
    private boolean moreType=false;
    /**
     * True until the first onActivityResult call; a request-4 result clears both car lists only
     * while it is still true.
     */
    private boolean is_first=true;

    /**
     * The loading dialog is created before getdata so every handler path has a dialog instance to
     * close; AtyContainer registration is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(ShopServiceActivity.this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils=new SharedPreferenceutils(context,"account");
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");

        initView();
        getdata();
    }

    private void initView() {
        btn_left=findViewById(R.id.btn_left);
        tv_chongxinxuanze=findViewById(R.id.tv_chongxinxuanze);
        tv_shop_type=findViewById(R.id.tv_shop_type);
        ll_repair_service=findViewById(R.id.ll_repair_service);
        rl_repair_service=findViewById(R.id.rl_repair_service);
        recyclerView_repair_service=findViewById(R.id.recyclerView_repair_service);
        ll_shop_service=findViewById(R.id.ll_shop_service);
        rl_shop_range_add=findViewById(R.id.rl_shop_range_add);
        rl_tv_shop_service_add=findViewById(R.id.rl_tv_shop_service_add);
        recyclerView_shop_range_title=findViewById(R.id.recyclerView_shop_range_title);
        ll_recyclerView_shop_range=findViewById(R.id.ll_recyclerView_shop_range);
        recyclerView_shop_range=findViewById(R.id.recyclerView_shop_range);
        ll_shop_service_title=findViewById(R.id.ll_shop_service_title);
        recyclerView_shop_service=findViewById(R.id.recyclerView_shop_service);
        tv_more=findViewById(R.id.tv_more);
        tv_more.setText("更多");
        tv_more.setBackgroundColor(Color.argb(15, 101, 167, 254));
        tv_shop_submit=findViewById(R.id.tv_shop_submit);

        btn_left.setOnClickListener(this);
        rl_repair_service.setOnClickListener(this);
        tv_shop_submit.setOnClickListener(this);
        rl_shop_range_add.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        rl_tv_shop_service_add.setOnClickListener(this);
    }

    /**
     * Every request in this class is signed the same way: the stored user id concatenated with
     * utils.getDate(), passed through utils.MD5 and then utils.subMD5.
     */
    private void getdata() {
        String uid =sharedPreferenceutils.getUserId();
        String tmpsign=uid+ utils.getDate();
        String sign=utils.subMD5( utils.MD5(tmpsign));
        Api.getMyInfo(context,uid,sign,getMyInfo);
    }

    @Override
    public void onClick(View v) {
        // Each registered view maps to one action; the add buttons open dialogs, and
        // tv_shop_submit starts the upload.
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.rl_repair_service:
                initService();
                break;
            case R.id.rl_shop_range_add:
                initRange();
                break;
            case R.id.rl_tv_shop_service_add:
                initShopService();
                break;
            case R.id.tv_shop_submit:
                save();
                break;
        }
    }

    /**
     * Opens the repair-service picker with the full serviceList and the current selection; the
     * callback relies on sataData having already created shopServiceTagAdapter.
     */
    private void initService() {
        ShopServiceAddDialog shopServiceAddDialog=new ShopServiceAddDialog(context,identityBean,Typefirstposition,Typesecondposition,serviceList,serviceCheckList);
        shopServiceAddDialog.show();
        shopServiceAddDialog.setOnItemClickListener(new ShopServiceClickListener() {
            @Override
            public void onClick(View v, List<ShopServiceBean.DataBean> checkList) {
                // clear plus addAll, rather than reassigning the field, keeps the adapter pointing
                // at the list it was given.
                serviceCheckList.clear();
                serviceCheckList.addAll(checkList);
                if(serviceCheckList.size()==0){
                    recyclerView_repair_service.setVisibility(View.GONE);
                }else{
                    recyclerView_repair_service.setVisibility(View.VISIBLE);
                }
                shopServiceTagAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Must run after vocationList and myInfoBean are filled, as getShopTypes does. Each shop type
     * becomes a vocation entry with the name copied and pos set from its id.
     */
    private void initData() {
        identityBean=GsonUtil.parseJsonWithGson(identityJson,IdentityBean.class);

        List<IdentityBean.Identity.VocationBean> vocationBeanList=new ArrayList<>();
        for(int i=0;i<vocationList.size();i++){
            ShopTypesBean.DataBean DataBean=vocationList.get(i);
            IdentityBean.Identity.VocationBean vocationBean=new IdentityBean.Identity.VocationBean();
            vocationBean.setName(DataBean.getName());
            vocationBean.setPos(DataBean.getId());
            vocationBeanList.add(vocationBean);
        }
        identityBean.getIedntity().get(0).setVocation(vocationBeanList);

        // A later match overwrites an earlier one. Example: with shopType "2" and shopType2 equal
        // to the id of the third shop type, Typefirstposition becomes 0 and Typesecondposition
        // becomes 2. The null check skips entries without a vocation list.
        for(int i=0;i<identityBean.getIedntity().size();i++){
            if(identityBean.getIedntity().get(i).getPos().equals(myInfoBean.getData().getShopType())){
                Typefirstposition=i;
            }
            if(identityBean.getIedntity().get(i).getVocation()!=null){
                for (int k = 0; k < identityBean.getIedntity().get(i).getVocation().size(); k++) {
                    if(identityBean.getIedntity().get(i).getVocation().get(k).getPos().equals(myInfoBean.getData().getShopType2())){
                        Typesecondposition=k;
                    }
                }
            }

        }
    }

    /**
     * The dialog returns the tapped position and entry; the two branches start different child
     * activities whose results come back in onActivityResult under codes 3 and 4.
     */
    private void initRange() {
        //添加经营类型
        ShopRangeAddDialog shopRangeAddDialog=new ShopRangeAddDialog(context,shopDSTypeList);
        shopRangeAddDialog.show();
        shopRangeAddDialog.setOnItemClickListener(new ShopRangeClickListener() {
            @Override
            public void onClick(View v, int position, ShopDstypeBean.DataBeanX checkData) {
                //添加经营范围
                if(position==0){
                    Bundle bundle= new Bundle();
                    bundle.putString("type","range");
                    bundle.putParcelableArrayList("checkCarList",checkCarList);
                    startActivityForResult(new Intent(context,AddMyCarActivity.class).putExtras(bundle),3);
                }else{
                    // A category without nested data starts no activity.
                    if(checkData.getData()==null){
                    }else{
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("datas", checkData);
                        bundle.putParcelableArrayList("checkCarList",checkCarList);
                        startActivityForResult(new Intent(context,ShopPartsActivity.class).putExtras(bundle),4);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds joinserviceList from scratch each time, with every title unchecked, so the dialog
     * always offers the full title set of the shop's jdtype entry, while joinserviceCheckList
     * carries the current selection.
     */
    private void initShopService() {
        //添加更多经营类型
        if(joinShopTYpe!=-1) {
            joinserviceList.clear();
            ShopTypesBean.DataBean DataBean=shopTypesBean.getData().get(joinShopTYpe);
            for (int j = 0; j < DataBean.getData().size(); j++) {
                ShopServiceBean.DataBean dataBean=new ShopServiceBean.DataBean();
                dataBean.setTitle(DataBean.getData().get(j));
                dataBean.setCheck(false);
                joinserviceList.add(dataBean);
            }

            JoinShopServiceDialog joinShopServiceDialog=new JoinShopServiceDialog(context,jdType,joinserviceList,joinserviceCheckList);
            joinShopServiceDialog.show();
            joinShopServiceDialog.setOnItemClickListener(new ShopServiceClickListener() {
                @Override
                public void onClick(View v, List<ShopServiceBean.DataBean> checkList) {
                    joinserviceCheckList.clear();
                    joinserviceCheckList.addAll(checkList);
                    if(joinserviceCheckList.size()==0){
                        recyclerView_shop_service.setVisibility(View.GONE);
                    }else{
                        recyclerView_shop_service.setVisibility(View.VISIBLE);
                    }
                    joinShopServiceAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Builds the upload strings from the in-memory selections; the result arrives in the save
     * handler, which closes the dialog.
     */
    private void save() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        StringBuffer jjTypes=new StringBuffer();
        // shopType "2" uploads only the repair-service titles; any other shopType uploads brands,
        // models and join services.
        if(myInfoBean.getData().getShopType().equals("2")){
            for (int i = 0; i < serviceCheckList.size(); i++) {
                ShopServiceBean.DataBean dataBean=serviceCheckList.get(i);
                jjTypes.append(dataBean.getTitle()+"#");
            }
            String jjtype="";
            // Each title is appended with a trailing "#", which is cut off here; for example,
            // titles "X" and "Y" give "X#Y#" and then "X#Y". An empty selection sends an empty
            // string.
            if(!jjTypes.toString().equals("")){
                 jjtype=jjTypes.toString().substring(0,jjTypes.toString().length()-1);
            }
            String uid =sharedPreferenceutils.getUserId();
            String tmpsign=uid+ utils.getDate();
            String sign=utils.subMD5( utils.MD5(tmpsign));
            Api.saveShopService(context,uid,sign,jjtype,save);

        }else{
            // The three lists are joined independently with the same trailing-"#" scheme.
            for (int i = 0; i < checkCarList.size(); i++) {
                ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX=checkCarList.get(i);
                jjTypes.append(dataBeanX.getBrand()+"#");
            }
            StringBuffer cartypes=new StringBuffer();
            for (int i = 0; i < checkCarDetailList.size(); i++) {
                ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean dataBean=checkCarDetailList.get(i);
                cartypes.append(dataBean.getName()+"#");
            }
            StringBuffer jdTypes=new StringBuffer();
            for (int i = 0; i < joinserviceCheckList.size(); i++) {
                ShopServiceBean.DataBean dataBean=joinserviceCheckList.get(i);
                jdTypes.append(dataBean.getTitle()+"#");
            }

            // At least one brand is required; the loading dialog is closed before returning,
            // because no response will arrive to close it.
            if(jjTypes.toString().equals("")){
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ShowToast("请添加经营范围");
                return;
            }

            // Safe to cut the last character here because the check above guarantees the buffer is
            // non-empty.
            String jjtype=jjTypes.toString().substring(0,jjTypes.toString().length()-1);

            String cartype="";
            if(!cartypes.toString().equals("")){
                cartype=cartypes.toString().substring(0,cartypes.toString().length()-1);
            }
            String jditypes="";
            // Join services are sent only when both brands and join services are non-empty;
            // otherwise jditypes stays an empty string.
            if(!jjTypes.toString().equals("")){
                if(!jjTypes.toString().equals("")&&!jdTypes.toString().equals("")){
                    jditypes=jdTypes.toString().substring(0,jdTypes.toString().length()-1);
                }
            }

            String uid =sharedPreferenceutils.getUserId();
            String tmpsign=uid+ utils.getDate();
            String sign=utils.subMD5( utils.MD5(tmpsign));
            Api.saveService(context,uid,sign,jjtype,cartype,jditypes,save);

        }


    }

    /**
     * The first response in every chain. On code "00", the shopType decides which section is
     * visible and which request follows, and the loading dialog stays open for that next handler.
     * Failures close it here.
     */
    @SuppressLint("HandlerLeak")
    public Handler getMyInfo = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    String info = (String)msg.obj;
                    myInfoBean=GsonUtil.parseJsonWithGson(info,MyInfoBean.class);
                    if(myInfoBean.getCode().equals("00")){
                        String uid =sharedPreferenceutils.getUserId();
                        String tmpsign=uid+ utils.getDate();
                        String sign=utils.subMD5( utils.MD5(tmpsign));
                        if(myInfoBean.getData().getShopType().equals("2")){
                            //汽修店
                            ll_repair_service.setVisibility(View.VISIBLE);
                            ll_shop_service.setVisibility(View.GONE);
                            Api.getShopTypes(context,uid,sign,getShopTypes);
                        }else if(myInfoBean.getData().getShopType().equals("3")){
                            //汽配店
                            ll_repair_service.setVisibility(View.GONE);
                            ll_shop_service.setVisibility(View.VISIBLE);
                            // The join-service title row is shown only when ifhz equals "1".
                            if(myInfoBean.getData().getIfhz().equals("1")){
                                ll_shop_service_title.setVisibility(View.VISIBLE);
                            }else{
                                ll_shop_service_title.setVisibility(View.GONE);
                            }
                            Api.getDsJoinType(context,uid,sign,getDsJoinTypes);

                        }
                    }else{
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(context, myInfoBean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String errorInfo = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,errorInfo,Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Last step of the shopType "2" chain; it closes the loading dialog first, whatever the code.
     */
    @SuppressLint("HandlerLeak")
    public Handler getShopTypes = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    String info = (String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ShopTypesBean shopTypesBean=GsonUtil.parseJsonWithGson(info,ShopTypesBean.class);
                    if(shopTypesBean.getCode().equals("00")){
                        // shopTypes and vocationList receive the same entries; initData reads
                        // vocationList and sataData reads shopTypes, and both need myInfoBean from
                        // the previous response.
                        shopTypes.clear();
                        shopTypes.addAll(shopTypesBean.getData());
                        vocationList.clear();
                        for (int i = 0; i < shopTypesBean.getData().size(); i++) {
                            ShopTypesBean.DataBean dataBean=shopTypesBean.getData().get(i);
                            vocationList.add(dataBean);
                        }
                        initData();
                        sataData();
                    }else{
                        Toast.makeText(context, shopTypesBean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String errorInfo = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,errorInfo,Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Middle step of the shopType "3" chain: it keeps the response in the shopTypesBean field for
     * initShopService, then requests getDstypes.
     */
    @SuppressLint("HandlerLeak")
    public Handler getDsJoinTypes = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    String info = (String)msg.obj;
                    shopTypesBean=GsonUtil.parseJsonWithGson(info,ShopTypesBean.class);
                    if(shopTypesBean.getCode().equals("00")){
                        // A fresh list, so vocationList indexes line up with
                        // shopTypesBean.getData(); sataManufacturerData later stores such an index
                        // in joinShopTYpe.
                        vocationList=new ArrayList<>();
                        for (int i = 0; i < shopTypesBean.getData().size(); i++) {
                            ShopTypesBean.DataBean dataBean=shopTypesBean.getData().get(i);
                            vocationList.add(dataBean);
                        }
                        String uid =sharedPreferenceutils.getUserId();
                        String tmpsign=uid+ utils.getDate();
                        String sign=utils.subMD5( utils.MD5(tmpsign));
                        Api.getDstypes(context,uid,sign,getDstypes);
                    }else{
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(context, shopTypesBean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String errorInfo = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,errorInfo,Toast.LENGTH_SHORT).show();
                    break;
                // What 2 and what 3 close the loading dialog here. On success the dialog is left for
                // getDstypes to close.
                case 3:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Last step of the shopType "3" chain; it closes the loading dialog, then builds
     * shopDSTypeList and fills the brand, model and join-service sections.
     */
    @SuppressLint("HandlerLeak")
    public Handler getDstypes = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    String info = (String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ShopDstypeBean shopDstypeBean=GsonUtil.parseJsonWithGson(info,ShopDstypeBean.class);
                    if(shopDstypeBean.getCode().equals("00")){
                        shopDSTypeList=new ArrayList<>();
                        shopDSTypeList.clear();
                        // Locally made first entry, marked checked, which initRange maps to
                        // AddMyCarActivity; the server entries follow from index 1.
                        ShopDstypeBean.DataBeanX dataBeanX=new ShopDstypeBean.DataBeanX();
                        dataBeanX.setCheck(true);
                        dataBeanX.setName("车型选择");
                        shopDSTypeList.add(dataBeanX);
                        for (int i = 0; i < shopDstypeBean.getData().size(); i++) {
                            ShopDstypeBean.DataBeanX data = shopDstypeBean.getData().get(i);
                            shopDSTypeList.add(data);
                        }
                        sataManufacturerData();

                    }else{
                        Toast.makeText(context, shopDstypeBean.getMsg(),Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    String errorInfo = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,errorInfo,Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A save response with code "00" shows the success toast and closes the screen. Other codes
     * show the message from the save response.
     */
    @SuppressLint("HandlerLeak")
    public Handler save = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    String info = (String)msg.obj;
                    StateData stateData=GsonUtil.parseJsonWithGson(info,StateData.class);
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    if(stateData.getCode().equals("00")){
                        Toast.makeText(context,"修改服务项目成功，等待审核",Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(context, stateData.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Network or request failures report the error text and leave the screen open, so
                // the user can submit again.
                case 2:
                    String errorInfo = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,errorInfo,Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fills the repair-service section. The label is first set to the name of the shop type whose
     * id equals shopType2, and then the type whose name equals that label supplies the service
     * titles.
     */
    private void sataData() {

        serviceList.clear();
        serviceCheckList.clear();

        for (int i = 0; i < shopTypes.size(); i++) {
            ShopTypesBean.DataBean data=shopTypes.get(i);
            if(data.getId().equals(myInfoBean.getData().getShopType2())){
                tv_shop_type.setText(data.getName());
            }
        }
        // The match is on the label text just set; if no id matched above, the label keeps its
        // previous text and serviceList only fills if some type's name equals that text.
        for (int i = 0; i < shopTypes.size(); i++) {
            ShopTypesBean.DataBean data=shopTypes.get(i);
            if(data.getName().equals(tv_shop_type.getText().toString())){
                for (int j = 0; j < data.getData().size(); j++) {
                    ShopServiceBean.DataBean dataBean=new ShopServiceBean.DataBean();
                    dataBean.setTitle(data.getData().get(j));
                    dataBean.setCheck(false);
                    serviceList.add(dataBean);
                }
            }
        }

        // The saved jjType is split on "#" into checked tags. An empty jjType yields no tags,
        // since split is skipped for it.
        String[] jjTypes=new String[0];
        // Example: jjType "A#B" gives two checked tags, "A" and "B".
        if(!myInfoBean.getData().getJjType().equals("")){
            jjTypes=myInfoBean.getData().getJjType().split("#");
        }
        for (int i = 0; i < jjTypes.length; i++) {
            ShopServiceBean.DataBean dataBean=new ShopServiceBean.DataBean();
            dataBean.setTitle(jjTypes[i]);
            dataBean.setCheck(true);
            serviceCheckList.add(dataBean);
        }
        if(serviceCheckList.size()>0){
            recyclerView_repair_service.setVisibility(View.VISIBLE);
        }else{
            recyclerView_repair_service.setVisibility(View.GONE);
        }

        // Each section gets its own MyLayoutManager instance, because a layout manager can be
        // attached to only one RecyclerView.
        MyLayoutManager myLayoutManager=new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        recyclerView_repair_service.setLayoutManager(myLayoutManager);
        shopServiceTagAdapter = new ShopServiceTagAdapter(serviceCheckList);
        recyclerView_repair_service.setAdapter(shopServiceTagAdapter);
        shopServiceTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Tapping a tag removes it from the selection; the list is hidden when it becomes
                // empty.
                serviceCheckList.remove(position);
                if(serviceCheckList.size()==0){
                    recyclerView_repair_service.setVisibility(View.GONE);
                }else{
                    recyclerView_repair_service.setVisibility(View.VISIBLE);
                }
                shopServiceTagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills the shopType "3" sections from the saved jjType (brand names), carType (model names),
     * jdtype and jdstr, and wires tag taps so brands and models stay consistent with each other.
     */
    private void sataManufacturerData() {
        tv_shop_type.setText("汽配店商");
        checkCarList.clear();
        checkCarDetailList.clear();
        String[] jojTypes=new String[0];
        String[] carTypes=new String[0];
        if(!myInfoBean.getData().getJjType().equals("")){
            jojTypes=myInfoBean.getData().getJjType().split("#");
        }
        if(!myInfoBean.getData().getCarType().equals("")){
            carTypes=myInfoBean.getData().getCarType().split("#");
        }
        // Brands restored here have only a name and no nested model list, so tapping one later
        // takes the branch where ss is null and leaves the model tags alone.
        for (int i = 0; i < jojTypes.length; i++) {
            ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX=new ShopCarCheckBean.DataBeanXX.DataBeanX();
            dataBeanX.setBrand(jojTypes[i]);
            checkCarList.add(dataBeanX);
        }
        for (int i = 0; i < carTypes.length; i++) {
            ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean dataBean=new ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean();
            dataBean.setName(carTypes[i]);
            checkCarDetailList.add(dataBean);
        }

        if(checkCarList.size()==0){
            recyclerView_shop_range_title.setVisibility(View.GONE);
        }else{
            recyclerView_shop_range_title.setVisibility(View.VISIBLE);
        }
        // With no models, the brand list's bottom margin is set to 5dp (converted with
        // utils.dip2px) and the model container is hidden.
        if(checkCarDetailList.size()==0){
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)recyclerView_shop_range_title.getLayoutParams();
            params.bottomMargin=utils.dip2px(5);
            recyclerView_shop_range_title.setLayoutParams(params);
            ll_recyclerView_shop_range.setVisibility(View.GONE);
        }else{
            ll_recyclerView_shop_range.setVisibility(View.VISIBLE);
        }

        MyLayoutManager myLayoutManager=new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        recyclerView_shop_range_title.setLayoutManager(myLayoutManager);
        shopRangeTagAdapter = new ShopRangeTagAdapter(checkCarList);
        recyclerView_shop_range_title.setAdapter(shopRangeTagAdapter);
        shopRangeTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Removing a brand also removes each of its own models from the flat list. Each
                // model removes at most one matching entry because of the break, and both loops
                // run backwards so that remove does not shift the indexes still to be visited.
                ShopCarCheckBean.DataBeanXX.DataBeanX checkData=checkCarList.get(position);
                List<ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean> ss=checkData.getData();
                if(ss!=null){
                    for(int i=ss.size()-1;i>=0;i--){
                        ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean dataBean=ss.get(i);
                        for (int j = checkCarDetailList.size()-1; j >=0; j--) {
                            ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean dataBean1=checkCarDetailList.get(j);
                            if(dataBean.getName().equals(dataBean1.getName())){
                                ss.remove(i);
                                checkCarDetailList.remove(j);
                                break;
                            }
                        }

                    }
                }
                checkCarList.remove(position);

                // When the removed brand held models, the model list is then rebuilt from the
                // brands that remain, so it cannot keep models of the removed brand.
                if(ss!=null){
                    checkCarDetailList.clear();
                    for(int i=0;i<checkCarList.size();i++){
                        ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX=checkCarList.get(i);
                        if(dataBeanX.getData()!=null){
                            checkCarDetailList.addAll(dataBeanX.getData());
                        }
                    }
                }

                shopRangeTagAdapter.notifyDataSetChanged();
                shopRangeCarTagAdapter.notifyDataSetChanged();
                if(checkCarList.size()==0){
                    recyclerView_shop_range_title.setVisibility(View.GONE);
                }
                if(checkCarDetailList.size()==0){
                    ll_recyclerView_shop_range.setVisibility(View.GONE);
                }
            }
        });

        MyLayoutManager myLayoutManager1=new MyLayoutManager();
        myLayoutManager1.setAutoMeasureEnabled(true);
        recyclerView_shop_range.setLayoutManager(myLayoutManager1);
        shopRangeCarTagAdapter = new ShopRangeCarTagAdapter(checkCarDetailList);
        recyclerView_shop_range.setAdapter(shopRangeCarTagAdapter);
        shopRangeCarTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Removing a model removes every model with the same name from each brand's list.
                // A brand whose list becomes empty is dropped, and brands with a null list are
                // kept. checkCarList is walked backwards so that remove(i) does not skip an entry.
                ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean checkCarItem=checkCarDetailList.get(position);
                for (int i = checkCarList.size()-1; i >=0; i--) {
                    ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX=checkCarList.get(i);
                    if(dataBeanX.getData()!=null){
                        for (int j = dataBeanX.getData().size()-1; j >= 0; j--) {
                            ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean itemDataBean=dataBeanX.getData().get(j);
                            if(itemDataBean.getName().equals(checkCarItem.getName())){
                                dataBeanX.getData().remove(j);
                            }
                        }
                        if(dataBeanX.getData().size()==0){
                            checkCarList.remove(i);
                        }
                    }
                }
                // The tapped entry is removed by position after the brand lists are updated; only
                // the flat list's own entry goes here.
                checkCarDetailList.remove(position);

                shopRangeTagAdapter.notifyDataSetChanged();
                shopRangeCarTagAdapter.notifyDataSetChanged();

                if(checkCarList.size()==0){
                    recyclerView_shop_range_title.setVisibility(View.GONE);
                }
                if(checkCarDetailList.size()==0){
                    ll_recyclerView_shop_range.setVisibility(View.GONE);
                }

            }
        });

        // Finds the shop's jdtype among the fetched types; a match sets joinShopTYpe and jdType
        // and appends that type's titles to joinserviceList.
        for(int i=0;i<vocationList.size();i++){
            ShopTypesBean.DataBean DataBean=vocationList.get(i);
            if(DataBean.getId().equals(myInfoBean.getData().getJdtype())){
                joinShopTYpe=i;
                jdType=DataBean.getName();
                for (int j = 0; j < DataBean.getData().size(); j++) {
                    ShopServiceBean.DataBean dataBean=new ShopServiceBean.DataBean();
                    dataBean.setTitle(DataBean.getData().get(j));
                    joinserviceList.add(dataBean);
                }
            }
        }
        // Each saved piece becomes a checked entry only if it equals an offered title. An empty
        // jdstr splits into one empty piece, which matches only an empty title.
        String[] jdstrs=myInfoBean.getData().getJdstr().split("#");
        for (int i = 0; i < jdstrs.length; i++) {
            for (int j = 0; j < joinserviceList.size(); j++) {
                ShopServiceBean.DataBean DataBean=joinserviceList.get(j);
                if(jdstrs[i].equals(DataBean.getTitle())){
                    ShopServiceBean.DataBean dataBean=new ShopServiceBean.DataBean();
                    dataBean.setTitle(jdstrs[i]);
                    dataBean.setCheck(true);
                    joinserviceCheckList.add(dataBean);
                }
            }
        }
        if(joinserviceCheckList.size()==0){
            recyclerView_shop_service.setVisibility(View.GONE);
        }else{
            recyclerView_shop_service.setVisibility(View.VISIBLE);
        }

        MyLayoutManager myLayoutManager2=new MyLayoutManager();
        myLayoutManager2.setAutoMeasureEnabled(true);
        recyclerView_shop_service.setLayoutManager(myLayoutManager2);
        joinShopServiceAdapter=new JoinShopServiceAdapter(joinserviceCheckList,2);
        recyclerView_shop_service.setAdapter(joinShopServiceAdapter);
        joinShopServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Removes the tapped join service from the selection that save uploads.
                joinserviceCheckList.remove(position);
                joinShopServiceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Code 3 merges brands returned by AddMyCarActivity, and code 4 merges those returned by
     * ShopPartsActivity; both read a "result" list whose entries carry a check flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==3){//车型
            if(data!=null){
                tv_chongxinxuanze.setText("继续添加");
                Bundle bundle=data.getExtras();
                ArrayList<ShopCarCheckBean.DataBeanXX.DataBeanX> shopCarCheckBean=bundle.getParcelableArrayList("result");
                ArrayList<ShopCarCheckBean.DataBeanXX.DataBeanX> tmpcheckCarList=new ArrayList<>();
                // Checked brands are collected in tmpcheckCarList, while an unchecked brand
                // removes any selected brand with the same name.
                for(int i=0;i<shopCarCheckBean.size();i++){
                    ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX=shopCarCheckBean.get(i);
                    if(dataBeanX.isCheck()){
                        tmpcheckCarList.add(dataBeanX);
                    }else{
                        for(int j=0;j<checkCarList.size();j++){
                            ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX1=checkCarList.get(j);
                            if(dataBeanX.getBrand().equals(dataBeanX1.getBrand())){
                                tmpcheckCarList.remove(dataBeanX);
                                checkCarList.remove(dataBeanX1);
                            }
                        }
                    }
                }
                // Returned brands are merged into the selection. A brand name already selected
                // takes the returned model list; any other returned brand is appended unless
                // contains finds it. The loop bound is read on every pass, so appended brands are
                // also visited.
                if(checkCarList.size()==0){
                    checkCarList.addAll(tmpcheckCarList);
                }else{
                    for (int i = 0; i < checkCarList.size(); i++) {
                        ShopCarCheckBean.DataBeanXX.DataBeanX tmpcheckCar=checkCarList.get(i);
                        for (int j = 0; j < tmpcheckCarList.size(); j++) {
                            ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX=tmpcheckCarList.get(j);
                            if(tmpcheckCar.getBrand().equals(dataBeanX.getBrand())){
                                tmpcheckCar.setData(dataBeanX.getData());
                                checkCarList.set(i,tmpcheckCar);
                            }else{
                                if(!checkCarList.contains(dataBeanX)){
                                    checkCarList.add(dataBeanX);
                                }
                            }
                        }
                    }
                }
                // Example: with a selection of brand A holding a1, a result of A checked holding
                // a1 and a2, and B unchecked: B removes nothing, A's models become a1 and a2, and
                // the flat model list is rebuilt as a1, a2.
                checkCarDetailList.clear();
                for(int i=0;i<checkCarList.size();i++){
                    ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX=checkCarList.get(i);
                    if(dataBeanX.getData()!=null) {
                        checkCarDetailList.addAll(dataBeanX.getData());
                    }
                }


                if(checkCarList.size()==0){
                    recyclerView_shop_range_title.setVisibility(View.GONE);
                }else{
                    recyclerView_shop_range_title.setVisibility(View.VISIBLE);
                }
                if(checkCarDetailList.size()==0){
                    recyclerView_shop_range.setVisibility(View.GONE);
                }else{
                    recyclerView_shop_range.setVisibility(View.VISIBLE);
                    ll_recyclerView_shop_range.setVisibility(View.VISIBLE);
                }
                shopRangeTagAdapter.notifyDataSetChanged();
                shopRangeCarTagAdapter.notifyDataSetChanged();
                moreType=false;
            }
        }else if(requestCode==4){//配件
            if(data!=null){
                tv_chongxinxuanze.setText("继续添加");
                Bundle bundle=data.getExtras();
                ArrayList<ShopCarCheckBean.DataBeanXX.DataBeanX> shopCarCheckBean=bundle.getParcelableArrayList("result");
                ArrayList<ShopCarCheckBean.DataBeanXX.DataBeanX> tmpcheckCarList=new ArrayList<>();
                // On the first result since the screen opened, the brands and models restored from
                // the saved strings are discarded, and the returned selection starts from empty.
                if(is_first){
                    checkCarList.clear();
                    checkCarDetailList.clear();
                }
                for(int i=0;i<shopCarCheckBean.size();i++){
                    ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX=shopCarCheckBean.get(i);
                    if(dataBeanX.isCheck()){
                        tmpcheckCarList.add(dataBeanX);
                    }else{
                        for(int j=0;j<checkCarList.size();j++){
                            ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX1=checkCarList.get(j);
                            if(dataBeanX.getBrand().equals(dataBeanX1.getBrand())){
                                tmpcheckCarList.remove(dataBeanX);
                                checkCarList.remove(dataBeanX1);
                            }
                        }
                    }
                }

                if(checkCarList.size()==0){
                    checkCarList.addAll(tmpcheckCarList);
                }else{
                    // Both branches append a returned brand not yet found by contains; unlike code
                    // 3, this path neither replaces model lists nor rebuilds checkCarDetailList.
                    for (int i = 0; i < checkCarList.size(); i++) {
                        ShopCarCheckBean.DataBeanXX.DataBeanX tmpcheckCar=checkCarList.get(i);
                        for (int j = 0; j < tmpcheckCarList.size(); j++) {
                            ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX=tmpcheckCarList.get(j);
                            if(tmpcheckCar.getBrand().equals(dataBeanX.getBrand())){
                                if(!checkCarList.contains(dataBeanX)){
                                    checkCarList.add(dataBeanX);
                                }
                            }else{
                                if(!checkCarList.contains(dataBeanX)){
                                    checkCarList.add(dataBeanX);
                                }
                            }
                        }
                    }
                }

                if(checkCarList.size()==0){
                    recyclerView_shop_range_title.setVisibility(View.GONE);
                }else{
                    recyclerView_shop_range_title.setVisibility(View.VISIBLE);
                }

                shopRangeTagAdapter.notifyDataSetChanged();
                shopRangeCarTagAdapter.notifyDataSetChanged();
            }
        }

        // Set after any result, including a null Intent or another request code, so only the very
        // first return can trigger the clearing above.
        is_first=false;
    }

    /**
     * Mirrors the registration in onCreate so AtyContainer no longer holds this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    /**
     * Supplies the layout to BaseActivity, which the findViewById calls in initView depend on.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_service;
    }
}
