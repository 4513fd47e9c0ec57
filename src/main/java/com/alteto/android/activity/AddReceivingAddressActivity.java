/*
 * Form for adding a receiving address, or for editing one, chosen by the int extra "type": 1 adds,
 * and any other value edits the address with the "id" extra. onCreate shows a loading dialog and
 * wires the views. In edit mode it requests the stored address through Api.SelAddr, whose reply
 * fills the form. It also starts a thread that parses CityPropertyList.plist into parallel
 * province, city and county lists. Tapping the address field opens a ShopAddress picker over those
 * lists, which sets province, city and county. Saving sends Api.InsAddr or Api.UpAddr, both
 * answered by the save handler. Every request is signed with the user id plus utils.getDate(),
 * passed through utils.MD5 and then utils.subMD5.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.bean.ReceivingDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.ShopAddress;
import com.alteto.android.inter.OnThreeStringSelectListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.XMLPropertyListParser;
import com.hyb.library.PreventKeyboardBlockUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class AddReceivingAddressActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    //背景
    private LinearLayout ll_bg;
    //返回
    private ImageView btn_left;
    //标题
    private TextView tv_title;
    //收件人姓名
    private NullMenuEditText et_name;
    //手机号
    private NullMenuEditText et_phone;
    //收货地址
    private NullMenuEditText et_address;
    //详细地址
    private NullMenuEditText et_address_detail;
    //保存
    private TextView tv_save;

    /**
     * Reads the logged-in user id from the "account" preferences file for every signed request.
     */
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Holds the dialog that is currently showing. It is reassigned when save or updata opens a new
     * one, and the handlers close whichever one it then refers to.
     */
    private Dialog mWeiboDialog;
    /**
     * Created on the main thread by initHandler. The plist thread posts what 0 to it when parsing
     * is done, so the dialog is closed on the UI thread.
     */
    private Handler handler;


    //省数据
    private ArrayList<String> provinceList = new ArrayList<>();
    //市数据
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    //区数据
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    //地址数据是否加载完成
    private volatile boolean addressLoaded = false;

    //省
    private String province = "";
    //市
    private String city = "";
    //县级市
    private String county = "";
    //地址
    private String addr = "";

    //1：添加   2：修改
    private int type = 1;
    //地址id
    private String id = "";
    //是否默认
    private String ifDefault = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        utils.initTitleBar(this);
        sharedPreferenceutils = new SharedPreferenceutils(context,"account");
        // This first dialog is closed by handler when the plist finishes loading, or by SelAddr
        // when the edit-mode reply arrives.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        initView();
        init();
        // initHandler must run before initAddressData, because the parsing thread calls
        // handler.sendEmptyMessage when it finishes.
        initHandler();
        initAddressData();
    }

    private void initView() {
        btn_left = (ImageView)findViewById(R.id.btn_left);
        ll_bg = (LinearLayout)findViewById(R.id.ll_bg);
        tv_title = (TextView)findViewById(R.id.tv_title);

        et_name = (NullMenuEditText)findViewById(R.id.et_name);
        et_phone = (NullMenuEditText)findViewById(R.id.et_phone);
        et_address = (NullMenuEditText)findViewById(R.id.et_address);
        et_address_detail = (NullMenuEditText)findViewById(R.id.et_address_detail);
        tv_save = (TextView)findViewById(R.id.tv_save);

        ll_bg.setOnClickListener(this);
        // With touch focus disabled, a tap on the address field reaches onClick and opens the
        // picker instead of the keyboard.
        et_address.setFocusableInTouchMode(false);
        btn_left.setOnClickListener(this);
        et_address.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    private void init() {
        // A missing extra means add mode, so no SelAddr request is made.
        type = getIntent().getIntExtra("type",1);
        id = getIntent().getStringExtra("id");
        if (id==null) {
            id = "";
        }
        // Any type other than 1 counts as edit mode. The stored address is fetched by id, and an
        // empty id is sent if the extra was missing.
        if (type!=1) {
            String userId = sharedPreferenceutils.getUserId();
            String time = utils.getDate();
            String sign_tmp = userId + time;
            String sign = utils.MD5(sign_tmp);
            String carVehicle_tmp = utils.subMD5(sign);
            Api.SelAddr(context,userId,carVehicle_tmp,id,SelAddr);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The registration is paired with unRegister in onPause, so the utility is only active
        // while the screen is in front.
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(et_address_detail).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }

    @Override
    public void onClick(View v) {
        utils.pickKey(context,v);
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.et_address:
                initAddress();
                break;
            case R.id.tv_save:
                // Only add mode runs the field checks in save; edit mode sends the current values
                // through updata as they are.
                if (type==1) {
                    save();
                } else {
                    updata();
                }
                break;
            case R.id.ll_bg:
                utils.pickKey(context,ll_bg);
                break;
            default:
                break;
        }
    }

    //初始化地址数据
    private void initAddressData() {
        // The asset is parsed on a worker thread. The three lists are written only here, before
        // addressLoaded is set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream originalFile = context.getAssets().open("CityPropertyList.plist");
                    NSDictionary rootDict;
                    try {
                        rootDict = (NSDictionary) XMLPropertyListParser.parse(originalFile);
                    } finally {
                        originalFile.close();
                    }
                    // The plist root holds a "province" array of dictionaries, each with "name"
                    // and a "city" array; each city has "name" and a "county" array of named
                    // dictionaries. Index i in provinceList matches cityList.get(i) and
                    // areaList.get(i), and areaList.get(i).get(j) lists the counties of city j of
                    // province i.
                    NSArray province = (NSArray) rootDict.objectForKey("province");
                    for (int i = 0; i < province.count(); i++) {
                        NSDictionary p = (NSDictionary) province.objectAtIndex(i);
                        NSObject pName = p.get("name");
                        provinceList.add(pName.toString());
                        NSArray city = (NSArray) p.objectForKey("city");
                        ArrayList<String> city_item = new ArrayList<>();       //市
                        ArrayList<ArrayList<String>> city_area_item = new ArrayList<>();  //区域
                        for (int j = 0; j < city.count(); j++) {
                            NSDictionary c = (NSDictionary) city.objectAtIndex(j);
                            NSObject cName = c.get("name");
                            city_item.add(cName.toString());
                            NSArray area = (NSArray) c.objectForKey("county");
                            ArrayList<String> c_item = new ArrayList<>();
                            for (int p1 = 0; p1 < area.count(); p1++) {
                                NSDictionary a = (NSDictionary) area.objectAtIndex(p1);
                                NSObject aName = a.get("name");
                                c_item.add(aName.toString());
                            }
                            city_area_item.add(c_item);
                        }
                        cityList.add(city_item);
                        areaList.add(city_area_item);
                    }
                    // Because the flag is volatile and is written after all the lists are built, a
                    // main-thread read that sees true also sees the filled lists.
                    addressLoaded = true;
                    // If one of the caught exceptions is thrown, this message is never sent and
                    // addressLoaded stays false, so initAddress does nothing.
                    handler.sendEmptyMessage(0);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (PropertyListFormatException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what 0, the plist-loaded signal, closes the dialog here.
                if (msg.what == 0) {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
            }
        };
    }


    private void initAddress() {
        // Until parsing has finished and every list is non-empty, tapping the address field does
        // nothing.
        if (addressLoaded&&provinceList.size()!=0&&cityList.size()!=0&&areaList.size()!=0) {
            ShopAddress pop = new ShopAddress(this,provinceList,cityList,areaList);
            pop.setOnThreeStringSelectListener(new OnThreeStringSelectListener() {
                @Override
                public void onOptionsSelect(String province1, String city1, String area) {
                    province = province1;
                    city = city1;
                    county = area;
                    // The selection is shown joined with "-", e.g. province P, city C and county X
                    // give "P-C-X".
                    et_address.setText(province+"-"+city+"-"+county);
                }
            });
        }
    }


    private void save() {
        String userId = sharedPreferenceutils.getUserId();
        String time = utils.getDate();
        String sign_tmp = userId + time;
        String sign = utils.MD5(sign_tmp);
        String carVehicle_tmp = utils.subMD5(sign);

        addr = et_address_detail.getText().toString();
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();

        // The checks run in order, and only the first failure is shown. A phone number under 11
        // characters is rejected, so 10 digits fail while 11 or more pass. The region check fails
        // only when province, city and county are all empty.
        if (name.isEmpty()) {
            Toast.makeText(context,"请输入收件人姓名",Toast.LENGTH_SHORT).show();
        } else if (phone.isEmpty()) {
            Toast.makeText(context,"请输入手机号码",Toast.LENGTH_SHORT).show();
        } else if (phone.length()<11){
            Toast.makeText(context,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
        } else if (province.equals("")&&city.equals("")&&county.equals("")) {
            Toast.makeText(context,"请选择地址",Toast.LENGTH_SHORT).show();
        } else if (addr.equals("")) {
            Toast.makeText(context,"请输入详细地址",Toast.LENGTH_SHORT).show();
        } else {
            // A new dialog is opened only when every check passes, and the save handler closes it
            // on both outcomes.
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
            Api.InsAddr(context,userId,carVehicle_tmp,province,city,county,addr,name,phone,save);
        }
    }


    /**
     * No fields are checked here. The id and the ifDefault value loaded by SelAddr are sent back
     * with the edited fields.
     */
    private void updata() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        String time = utils.getDate();
        String sign_tmp = userId + time;
        String sign = utils.MD5(sign_tmp);
        String carVehicle_tmp = utils.subMD5(sign);

        addr = et_address_detail.getText().toString();
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        // The update reply goes to the same save handler as an insert, which tells the two apart
        // by type.
        Api.UpAddr(context,userId,carVehicle_tmp,id,province,city,county,addr,name,phone,ifDefault,save);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_receiving_address;
    }

    //添加或修改回调
    @SuppressLint("HandlerLeak")
    public Handler save = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData data = GsonUtil.parseJsonWithGson(result, StateData.class);
                    // On code "00" the toast reports an add or an edit depending on type, then the
                    // screen finishes. Any other code keeps the form open and shows the server's
                    // msg.
                    if (data.getCode().equals("00")) {
                        if (type==1) {
                            Toast.makeText(context,"添加成功",Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    } else {
                        Toast.makeText(context,data.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String tip = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,tip,Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    //获取进入修改地址数据回调
    @SuppressLint("HandlerLeak")
    public Handler SelAddr = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ReceivingDataBean receivingDataBean = GsonUtil.parseJsonWithGson(result, ReceivingDataBean.class);
                    // On code "00" the province, city and county fields are set from the reply, so
                    // updata resends them even if the picker is never opened.
                    if (receivingDataBean.getCode().equals("00")) {
                        et_name.setText(receivingDataBean.getData().getName());
                        et_phone.setText(receivingDataBean.getData().getPhone());
                        et_address.setText(receivingDataBean.getData().getPhone());
                        province = receivingDataBean.getData().getProvince();
                        city = receivingDataBean.getData().getCity();
                        county = receivingDataBean.getData().getArea();
                        et_address.setText(province+"-"+city+"-"+county);
                        et_address_detail.setText(receivingDataBean.getData().getAddr());
                        // Kept only so that updata can send the default flag back unchanged.
                        ifDefault = receivingDataBean.getData().getIfdefault();
                    } else {
                        Toast.makeText(context,receivingDataBean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String tip = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,tip,Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}
