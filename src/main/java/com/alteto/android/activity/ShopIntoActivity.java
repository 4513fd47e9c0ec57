/*
 * Collects a shop's details and submits a shop-entry application through the parent's photo-upload
 * screen. A background thread parses a bundled plist into parallel province, city and county
 * lists, which are copied into fields on the UI thread. The area picker reads these lists. The
 * address click stores the chosen names, and submit checks them with the text fields. submit
 * reuses the parent's photo fields and image array and its save handler for the reply. Other
 * clicks and the info loading go to the parent, and setInfo adds the shop type.
 */
package com.alteto.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.MyInfoBean;
import com.alteto.android.dialog.ShopAddress;
import com.alteto.android.inter.OnThreeStringSelectListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.XMLPropertyListParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 店铺入驻申请：店铺资料 + 门店照片、身份证、营业执照（选图上传见 ShopPicActivity）
 * 服务项目、经营范围、技师入驻后在“我的店铺”里修改，这里传空
 */
public class ShopIntoActivity extends ShopPicActivity {
    /**
     * Set on create and cleared on destroy only when it still refers to this screen.
     */
    public static ShopIntoActivity instance;//审核结果弹窗关闭本页
    private RadioButton rb_type3;
    private EditText et_shop_name, et_connect_name, et_connect_phone, et_connect_tel, et_yytime, et_addr, et_introduce;
    private TextView tv_area;
    /**
     * shopType2 holds the server value so it can be sent back unchanged. The three area names stay
     * "" until the picker returns, and submit tests only province to see that an area was chosen.
     */
    private String shopType2 = "", province = "", city = "", county = "";
    /**
     * The three lists are parallel: cityList.get(j) holds the cities of province j, and
     * areaList.get(j).get(k) holds the counties of city k. They stay empty until the background
     * parse posts its result.
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_into;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        rb_type3 = findViewById(R.id.rb_type3);
        et_shop_name = findViewById(R.id.et_shop_name);
        et_connect_name = findViewById(R.id.et_connect_name);
        et_connect_phone = findViewById(R.id.et_connect_phone);
        et_connect_tel = findViewById(R.id.et_connect_tel);
        et_yytime = findViewById(R.id.et_yytime);
        tv_area = findViewById(R.id.tv_area);
        et_addr = findViewById(R.id.et_addr);
        et_introduce = findViewById(R.id.et_introduce);
        tv_area.setOnClickListener(this);
        initAddressData();
    }

    /**
     * 省市区三级数据
     */
    private void initAddressData() {
        // Parsing runs off the main thread into local lists, and only the copy into the fields
        // happens on the UI thread. If parsing throws, the exception is printed and the fields
        // stay empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> provinceList = new ArrayList<>();
                final ArrayList<ArrayList<String>> cityList = new ArrayList<>();
                final ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
                try (InputStream is = getAssets().open("CityPropertyList.plist")) {
                    NSDictionary rootDict = (NSDictionary) XMLPropertyListParser.parse(is);
                    NSArray province = (NSArray) rootDict.objectForKey("province");
                    for (int j = 0; j < province.count(); j++) {
                        NSDictionary pro = (NSDictionary) province.objectAtIndex(j);
                        NSArray city = (NSArray) pro.objectForKey("city");
                        // Each city name and its county list are appended in the same step, so
                        // index k matches in both lists.
                        ArrayList<String> cityList_i = new ArrayList<>();
                        ArrayList<ArrayList<String>> area_i = new ArrayList<>();
                        for (int k = 0; k < city.count(); k++) {
                            NSDictionary citys = (NSDictionary) city.objectAtIndex(k);
                            cityList_i.add(citys.get("name").toString());
                            NSArray area = (NSArray) citys.objectForKey("county");
                            ArrayList<String> city_area = new ArrayList<>();
                            for (int i = 0; i < area.count(); i++) {
                                city_area.add(((NSDictionary) area.objectAtIndex(i)).get("name").toString());
                            }
                            area_i.add(city_area);
                        }
                        // The province is added together with its city and county lists, which
                        // keeps all three outer lists on the same index j.
                        provinceList.add(pro.get("name").toString());
                        cityList.add(cityList_i);
                        areaList.add(area_i);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // addAll into the existing field lists keeps the same list objects, so
                            // a picker created earlier sees the data once it arrives.
                            ShopIntoActivity.this.provinceList.addAll(provinceList);
                            ShopIntoActivity.this.cityList.addAll(cityList);
                            ShopIntoActivity.this.areaList.addAll(areaList);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_area) {
            utils.pickKey(context, v);
            // Built from the field lists on each tap; a tap before the parse finishes gives the
            // picker empty lists.
            ShopAddress shopAddress = new ShopAddress(context, provinceList, cityList, areaList);
            shopAddress.setOnThreeStringSelectListener(new OnThreeStringSelectListener() {
                @Override
                public void onOptionsSelect(String provinces, String citys, String countys) {
                    province = provinces;
                    city = citys;
                    county = countys;
                    // Shown as "province-city-county".
                    tv_area.setText(province + "-" + city + "-" + county);
                }
            });
        } else {
            // Back, submit and the photo slots are handled by the parent.
            super.onClick(v);
        }
    }

    @Override
    protected void setInfo(MyInfoBean.DataBean data) {
        // The parent first fills the photos and papers. A null second shop type is stored as "" so
        // it can be sent as text.
        super.setInfo(data);
        shopType2 = data.getShopType2() == null ? "" : data.getShopType2();
        rb_type3.setChecked("3".equals(data.getShopType()));
    }

    //店铺类型 2汽修养护 3汽配店商
    protected String getShopType() {
        // "3" when rb_type3 is checked, otherwise "2".
        return rb_type3.isChecked() ? "3" : "2";
    }

    @Override
    protected void submit() {
        String shopName = et_shop_name.getText().toString().trim();
        String connectName = et_connect_name.getText().toString().trim();
        String connectPhone = et_connect_phone.getText().toString().trim();
        String addr = et_addr.getText().toString().trim();
        // Checks run in order and stop at the first failure, which shows its toast. The landline,
        // hours and intro are not checked, and storefront photos are optional here.
        if (TextUtils.isEmpty(shopName)) {
            ShowToast("请填写店铺名称");
        } else if (TextUtils.isEmpty(connectName)) {
            ShowToast("请填写联系人");
        } else if (!utils.isPhone(connectPhone)) {
            ShowToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(province)) {
            ShowToast("请选择所在地区");
        } else if (TextUtils.isEmpty(addr)) {
            ShowToast("请填写详细地址");
        } else if (sfz_z.equals("") || sfz_f.equals("")) {
            ShowToast("请上传身份证正反面");
        } else if (zzurl.equals("")) {
            ShowToast("请上传营业执照");
        } else {
            // The sign is subMD5 of MD5(uid + current date), as in the parent. The parent's save
            // handler closes the dialog and closes the screen on code "00".
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
            String uid = sharedPreferenceutils.getUserId();
            String[] img = getImgs();
            // img[0]..img[4] are the five storefront slots from getImgs, with "" for unused ones.
            // The empty strings fill the fields this form does not collect.
            Api.DosetTlXed2(context, uid, utils.subMD5(utils.MD5(uid + utils.getDate())), getShopType(), shopType2,
                    shopName, et_connect_tel.getText().toString().trim(), connectPhone, et_yytime.getText().toString().trim(),
                    province, city, county, addr, "", "", et_introduce.getText().toString().trim(), "",
                    img[0], img[1], img[2], img[3], img[4], zzurl, sfz_z, sfz_f, connectName, save);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, and only if no newer copy has replaced it.
        if (instance == this) {
            instance = null;
        }
    }
}
