/*
 * Join application screen. onCreate asks the server for join types: shop types when the stored
 * shop type is "2", otherwise the general join list. Both replies arrive in getDsJoinTypes, which
 * fills the single-choice type list. Picking a type records its id in jdtype and rebinds the
 * multiple-choice service list with that type's items. submit(), overriding the inherited hook,
 * joins the checked items with '#' and checks the required fields in order. It then sends the
 * application with the inherited picture URLs and the inherited save handler.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.bean.MyInfoBean;
import com.alteto.android.bean.ShopTypesBean;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要加盟：选加盟类型（jdtype）和接单项目（jdstr，#分隔），联系人，身份证、营业执照（选图上传见 ShopPicActivity）
 */
public class JoinInActivity extends ShopPicActivity {
    private EditText et_connect_name;
    private ListView lv_type, lv_service;
    private ShopTypesBean shopTypesBean;
    /**
     * Empty means no type has been picked yet; submit refuses in that case.
     */
    private String jdtype = "";
    /**
     * Must be the same list bound to lv_service, because submit reads it by checked position.
     */
    private List<String> serviceList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_connect_name = findViewById(R.id.et_connect_name);
        lv_type = findViewById(R.id.lv_type);
        lv_service = findViewById(R.id.lv_service);
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //换类型后重选项目
                ShopTypesBean.DataBean dataBean = shopTypesBean.getData().get(position);
                jdtype = dataBean.getId();
                // A type with no items gets an empty list, so nothing can be checked and submit
                // asks for a service item.
                serviceList = dataBean.getData() == null ? new ArrayList<String>() : dataBean.getData();
                lv_service.clearChoices();
                lv_service.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, serviceList));
            }
        });
        String uid = sharedPreferenceutils.getUserId();
        // Request sign: subMD5 of the MD5 of the user id plus utils.getDate(); submit builds it
        // the same way.
        String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));
        if (sharedPreferenceutils.getShopType().equals("2")) {//汽修养护按店铺类型加盟，接单项目是服务项目（见ShopReceiptActivity）
            Api.getShopTypes(context, uid, sign, getDsJoinTypes);
        } else {
            Api.getDsJoinType(context, uid, sign, getDsJoinTypes);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler getDsJoinTypes = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the JSON body and what 2 an error text, which is shown as is.
            switch (msg.what) {
                case 1:
                    shopTypesBean = GsonUtil.parseJsonWithGson((String) msg.obj, ShopTypesBean.class);
                    // Code "00" means success; otherwise the server message is shown and the type
                    // list stays empty.
                    if (shopTypesBean.getCode().equals("00")) {
                        List<String> names = new ArrayList<>();
                        for (ShopTypesBean.DataBean dataBean : shopTypesBean.getData()) {
                            names.add(dataBean.getName());
                        }
                        lv_type.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
                    } else {
                        Toast.makeText(context, shopTypesBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void setInfo(MyInfoBean.DataBean data) {
        super.setInfo(data);
        // Only fills the field when the profile has a contact name, so an empty profile value does
        // not overwrite what is there.
        if (!TextUtils.isEmpty(data.getConnectName())) {
            et_connect_name.setText(data.getConnectName());
        }
    }

    @Override
    protected void submit() {
        String connectName = et_connect_name.getText().toString().trim();
        StringBuilder jdstr = new StringBuilder();
        // For items A, B, C with positions 0 and 2 checked, jdstr becomes "A#C". A null result is
        // treated as nothing checked.
        SparseBooleanArray checked = lv_service.getCheckedItemPositions();
        for (int i = 0; i < serviceList.size(); i++) {
            if (checked != null && checked.get(i)) {
                jdstr.append(jdstr.length() == 0 ? "" : "#").append(serviceList.get(i));
            }
        }
        // Stops at the first missing field, so only one toast is shown per tap.
        if (TextUtils.isEmpty(connectName)) {
            ShowToast("请填写联系人");
        } else if (jdtype.equals("")) {
            ShowToast("请选择加盟类型");
        } else if (jdstr.length() == 0) {
            ShowToast("请选择接单项目");
        } else if (sfz_z.equals("") || sfz_f.equals("")) {
            ShowToast("请上传身份证正反面");
        } else if (zzurl.equals("")) {
            ShowToast("请上传营业执照");
        } else {
            // The loading dialog is kept in the inherited mWeiboDialog field.
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
            String uid = sharedPreferenceutils.getUserId();
            Api.doJoinApply(context, uid, utils.subMD5(utils.MD5(uid + utils.getDate())), zzurl, sfz_z, sfz_f,
                    connectName, jdtype, jdstr.toString(), save);
        }
    }
}
