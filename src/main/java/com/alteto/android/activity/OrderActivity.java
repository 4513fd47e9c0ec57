/*
 * Runs the order screen for one service category. The "title" extra picks the category code sent
 * to the server, the remark hint and whether a photo is required. getdata loads the selectable
 * options and the user's car into an OrderAdapter. A background thread parses a bundled plist into
 * province, city and county lists for the region picker. Up to three photos come from the camera
 * or the gallery, are compressed with Luban, rotated by their EXIF angle and kept in slot lists.
 * save checks the inputs, then submit uploads the photos, joins the selected options and sends the
 * order. Both server replies come back through the getOption and save handlers.
 */
package com.alteto.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alteto.android.R;
import com.alteto.android.adapter.OrderAdapter;
import com.alteto.android.bean.MyCarBean;
import com.alteto.android.bean.OrderDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.ShopAddress;
import com.alteto.android.dialog.PicDialog;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.inter.OnThreeStringSelectListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.MyOSSUtils;
import com.alteto.android.utils.PermissionHelper;
import com.alteto.android.utils.PermissionInterface;
import com.alteto.android.utils.PictureUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.MyListView;
import com.alteto.android.view.NullMenuEditText;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.XMLPropertyListParser;
import com.shehuan.niv.NiceImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 	闪修--提交订单
 */
public class OrderActivity extends BaseActivity
        implements View.OnClickListener, PermissionInterface {
    private ImageView btn_left;//返回
    private TextView tv_title;
    private TextView tv_message;//下单公告
    /**
     * Holds the activity itself as a Context, so toasts, dialogs, API calls and the adapter can
     * use it from inside anonymous classes.
     */
    private Context context = this;
    private TextView tv_car_name;//我的车库名称
    private RelativeLayout rl_replace_car;//更换车辆
    private LinearLayout ll_baoyang_replace;//小保养 大保养布局
    private TextView tv_xiaobaoyang;//小保养
    private TextView tv_dabaoyang;//大保养
    private MyListView listView;//item
    private OrderAdapter adapter;
    private NullMenuEditText et_remarks;//备注信息
    private TextView tv_contentnum;//文字个数
    private RelativeLayout rl_addr;//选择区域
    private TextView tv_addr;//所在地区
    private RelativeLayout rl_img_one;//图片
    private RelativeLayout rl_img_two;//图片
    private RelativeLayout rl_img_three;//图片
    private NiceImageView img_view_one;//图片背景
    private NiceImageView img_view_two;//图片背景
    private NiceImageView img_view_three;//图片背景
    private ImageView img_pic_one;//图片
    private ImageView img_pic_two;//图片
    private ImageView img_pic_three;//图片
    private TextView tv_pic_num;//已传图片张数
    private TextView tv_pic_submun;//图片总张数
    private TextView tv_shop_submit;//提交订单

    /**
     * The car returned by MyGarageActivity under the "result" extra; only set after the user
     * changes car.
     */
    private MyCarBean.DataBean result;

    /**
     * This same list instance is handed to OrderAdapter, so edits made here show after
     * notifyDataSetChanged. An option's ifdefault "1" marks it selected, and nums is its quantity.
     */
    private List<OrderDataBean.DataBean.OptionBean> dataList = new ArrayList<>();

    private OrderDataBean orderDataBean;

    private String title = "";//上个页面点击的title

    /**
     * Sent both when loading options and when placing the order, so it must match the option list
     * currently shown. The two maintenance buttons switch it between "1" and "2".
     */
    private String type = "1";//保养小保养1，大保养2，轮胎换轮胎3 维修4 钣金喷漆5 装饰6 电器7 汽车玻璃8 免费车辆检测9 机动车年检10 洗车11

    /**
     * Exactly one of this flag and dabaoyang is true. stateReplace reads them to style the two
     * buttons, and onClick uses them to skip a reload when the active button is tapped again.
     */
    private boolean xiaobaoyang = true;//当前保养为小保养

    private boolean dabaoyang = false;//当前保养为大保养

    /**
     * Index-aligned with cityList and areaList: cityList.get(p) holds the cities of province p,
     * and areaList.get(p).get(c) holds the counties of city c in that province. All three are
     * filled together on the main thread.
     */
    private ArrayList<String> provinceList = new ArrayList<>();

    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();

    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();

    /**
     * Set by the ShopAddress callback. All three stay "" until a region is chosen, and save tests
     * that case.
     */
    private String province = "";//省

    private String city = "";//市

    private String county = "";//县

    /**
     * Set to 1, 2 or 3 by the picture slot that was tapped. compress stores the result at index
     * picPostion - 1 of bitmaps and paths.
     */
    private int picPostion = -1;//当前点击+号的位置

    /**
     * Always holds exactly three entries, one per slot. The number of non-null entries is the
     * picture count shown on screen and checked in submit.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();//存贮每个空格的位图

    /**
     * Parallel to bitmaps. submit uploads only the non-null entries, so a slot whose bitmap was
     * set without a path is counted but never uploaded.
     */
    private List<String> paths = new ArrayList<>();//压缩后文件路径

    /**
     * Request code for the gallery pick, handled in onActivityResult.
     */
    protected static final int CHOOSE_PICTURE = 3;

    private Bitmap bitmap_one = null;

    private Bitmap bitmap_two = null;

    private Bitmap bitmap_three = null;

    /**
     * Together with camera, this tells requestPermissionsSuccess which picker to open after
     * permission is granted. It is cleared when the gallery result arrives or when the dialog is
     * cancelled.
     */
    private boolean location = false;//从相册获取为true

    private boolean camera = false;//是否是拍照获取

    private PicDialog picDialog;//选择拍照或相册

    private SharedPreferenceutils sharedPreferenceutils;

    private File compressImageFile;//压缩图片文件夹

    private File compressFile = null;//压缩后的文件

    private String compressPath = "";//最后传到OSS文件路径

    private Bitmap bitmap = null;//最终压缩完成图片

    /**
     * Request code for the camera capture. onActivityResult then compresses the file in the field
     * below.
     */
    protected static final int TAKE_PICTURE = 2;

    /**
     * Created by cameraImage before the camera starts. The camera writes into it, and the
     * TAKE_PICTURE result compresses it.
     */
    private File file;//拍照保存的图片文件

    private String mCurrentPhotoPath = "";//镜头拍摄路径

    private Uri imageUri;//图片地址

    private File imageFile;//拍照图片所在的文件夹

    private Dialog mWeiboDialog;//加载动画

    /**
     * Starts as the car from the option response and is replaced by any car chosen in
     * MyGarageActivity. It is sent unchanged with the order.
     */
    private String carId = "";//所选车辆ID

    private PermissionHelper mPermissionHelper;//权限

    /**
     * Only when this is true does submit refuse an order that has zero pictures. initData sets it
     * false for most titles.
     */
    private boolean If_need_tu = true;//是否需要传图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before initData, because initData changes views found there. getdata
        // has to run after initData, because it sends the type that initData chose.
        // initAddressData runs in parallel with the option request.
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);

        // The "account" preferences give the user id that is signed on every request.
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");

        initView();

        initData();

        getdata();//获取接口数据

        initAddressData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        btn_left = findViewById(R.id.btn_left);
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        tv_car_name = findViewById(R.id.tv_car_name);
        rl_replace_car = findViewById(R.id.rl_replace_car);
        ll_baoyang_replace = findViewById(R.id.ll_baoyang_replace);
        tv_xiaobaoyang = findViewById(R.id.tv_xiaobaoyang);
        tv_dabaoyang = findViewById(R.id.tv_dabaoyang);
        listView = findViewById(R.id.listView);
        et_remarks = findViewById(R.id.et_remarks);
        tv_contentnum = findViewById(R.id.tv_contentnum);
        rl_addr = findViewById(R.id.rl_addr);
        tv_addr = findViewById(R.id.tv_addr);
        rl_img_one = findViewById(R.id.rl_img_one);
        rl_img_two = findViewById(R.id.rl_img_two);
        rl_img_three = findViewById(R.id.rl_img_three);
        img_view_one = findViewById(R.id.img_view_one);
        img_view_two = findViewById(R.id.img_view_two);
        img_view_three = findViewById(R.id.img_view_three);
        img_pic_one = findViewById(R.id.img_pic_one);
        img_pic_two = findViewById(R.id.img_pic_two);
        img_pic_three = findViewById(R.id.img_pic_three);
        tv_pic_num = findViewById(R.id.tv_pic_num);
        tv_pic_submun = findViewById(R.id.tv_pic_submun);
        tv_shop_submit = findViewById(R.id.tv_shop_submit);

        //监听事件
        btn_left.setOnClickListener(this);
        rl_replace_car.setOnClickListener(this);
        tv_xiaobaoyang.setOnClickListener(this);
        tv_dabaoyang.setOnClickListener(this);
        rl_addr.setOnClickListener(this);
        rl_img_one.setOnClickListener(this);
        rl_img_two.setOnClickListener(this);
        rl_img_three.setOnClickListener(this);
        tv_shop_submit.setOnClickListener(this);

        // Caps the remark at 200 characters and keeps the counter label in step.
        et_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With 201 characters the counter first shows 201. The text is then cut to 200,
                // and setText calls this method again, which brings the counter back to 200.
                tv_contentnum.setText(et_remarks.getText().length() + "");
                if (et_remarks.getText().length() > 200) {
                    String strNew = et_remarks.getText().toString().substring(0, 200);
                    et_remarks.setText(strNew);
                    // The cursor is moved to the end because setText resets the selection.
                    et_remarks.setSelection(et_remarks.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A missing extra becomes "" so that the string switch below cannot get a null.
        title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "";
        }
        // The three null slots have to exist before the switch, because the 轮胎 case writes slot 0.
        bitmaps.add(null);
        bitmaps.add(null);
        bitmaps.add(null);

        paths.add(null);
        paths.add(null);
        paths.add(null);

        // A title not listed here keeps the defaults: type "1", a notice and picker layout as set
        // in the layout file, and a photo required.
        switch (title) {
            case "保养":
                type = "1";
                tv_message.setVisibility(View.GONE);
                ll_baoyang_replace.setVisibility(View.VISIBLE);
                et_remarks.setHint("请填写具体要求，以便修配厂准确报价");
                If_need_tu = false;//不需要传图
                break;
            case "轮胎":
                type = "3";
                tv_message.setVisibility(View.GONE);
                ll_baoyang_replace.setVisibility(View.GONE);
                // For 轮胎 the first slot shows a fixed picture and is disabled, so only slots two
                // and three can take photos.
                rl_img_one.setBackground(getResources().getDrawable(R.mipmap.img_order_luntai));
                rl_img_one.setEnabled(false);
                tv_pic_submun.setText("/3");
                // The same drawable is decoded into bitmaps[0] so that the count starts at 1.
                // paths[0] stays null, so this picture is counted but never uploaded.
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.img_order_luntai);
                bitmaps.set(0, b);
                int numm = 0;
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (bitmaps.get(i) != null) {
                        numm = numm + 1;
                    }
                }
                tv_pic_num.setText(String.valueOf(numm));
                et_remarks.setHint("换胎请备注轮胎型号，修复、更换轮毂请上传图片");
                If_need_tu = false;//不需要传图
                break;
            case "维修":
                type = "4";
                tv_message.setVisibility(View.GONE);
                ll_baoyang_replace.setVisibility(View.GONE);
                et_remarks.setHint("请详细描述您的车辆故障，以便修配厂进行判断");
                If_need_tu = false;//不需要传图
                break;
            case "钣金喷漆":
                type = "5";
                tv_message.setVisibility(View.GONE);
                ll_baoyang_replace.setVisibility(View.GONE);
                et_remarks.setHint("请详细描述问题并上传图片");
                break;
            case "装饰":
                type = "6";
                tv_message.setVisibility(View.GONE);
                ll_baoyang_replace.setVisibility(View.GONE);
                et_remarks.setHint("如有特殊需求，请留言描述");
                If_need_tu = false;//不需要传图
                break;
            case "电器":
                type = "7";
                tv_message.setVisibility(View.GONE);
                ll_baoyang_replace.setVisibility(View.GONE);
                et_remarks.setHint("请详细描述问题或上传图片");
                If_need_tu = false;//不需要传图
                break;
            case "汽车玻璃":
                type = "8";
                tv_message.setVisibility(View.GONE);
                ll_baoyang_replace.setVisibility(View.GONE);
                et_remarks.setHint("描述不清损坏部位请拍图片");
                If_need_tu = false;//不需要传图
                break;
            case "免费车辆检测":
                type = "9";
                tv_message.setVisibility(View.VISIBLE);
                ll_baoyang_replace.setVisibility(View.GONE);
                If_need_tu = false;//不需要传图
                break;
            case "机动车年检":
                type = "10";
                tv_message.setVisibility(View.GONE);
                ll_baoyang_replace.setVisibility(View.GONE);
                break;
            case "洗车":
                type = "11";
                tv_message.setVisibility(View.GONE);
                ll_baoyang_replace.setVisibility(View.GONE);
                et_remarks.setHint("如有特殊需求，请留言描述");
                If_need_tu = false;//不需要传图
                break;
        }

        tv_title.setText(title);
    }

    /**
     * 从服务器获取数据
     */
    private void getdata() {
        // The loading dialog is closed by one of the getOption handler branches.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");

        String userid = sharedPreferenceutils.getUserId();//用户ID
        // The signature is an MD5 of the user id joined with utils.getDate(), then passed through
        // utils.subMD5. The same steps are repeated in submit.
        String sign = utils.MD5(userid + utils.getDate());//签名sign
        String md5sign = utils.subMD5(sign);//截取后的签名sign

        // The response arrives later as a message to the getOption handler.
        Api.getOption(context, userid, md5sign, type, getOption);
    }

    /**
     * 获取选项
     */
    @SuppressLint("HandlerLeak")
    public Handler getOption = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 1 carries the response JSON in obj, 2 carries an error text, and 3 is
            // sent by initAddressData once the region lists are ready.
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;

                    // On success the dialog is closed here only if the region lists are already
                    // filled. Otherwise the message 3 posted by the address loader closes it.
                    if (provinceList.size() > 0 && cityList.size() > 0 && areaList.size() > 0) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                    orderDataBean = GsonUtil.parseJsonWithGson(result, OrderDataBean.class);
                    // Code "00" means success. Any other code shows the server's message and
                    // leaves the list unchanged.
                    if (orderDataBean.getCode().equals("00")) {
                        if (orderDataBean.getData().getCar() != null){
                            carId = orderDataBean.getData().getCar().getId();//车库ID
                            tv_car_name.setText(orderDataBean.getData().getCar().getBrand() + " "
                                    + orderDataBean.getData().getCar().getCarVehicle() + " " + orderDataBean.getData().getCar().getCarmodel());
                        }

                        // Every option starts with quantity 1, so the minus button cannot drop
                        // below 1 and submit sends at least 1 for each selected option.
                        for (int i = 0; i < orderDataBean.getData().getOption().size(); i++) {
                            orderDataBean.getData().getOption().get(i).setNums(1);
                        }
                        dataList.clear();
                        dataList.addAll(orderDataBean.getData().getOption());
                        // A fresh adapter is built for each response. adapterOnclick has to run
                        // right after it, because its listeners attach to this new instance.
                        adapter = new OrderAdapter(context, dataList, type);
                        listView.setAdapter(adapter);
                        adapterOnclick();
                    } else {
                        Toast.makeText(context, orderDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String result_erro = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, result_erro, Toast.LENGTH_SHORT).show();
                    break;
                // Sent by the address loader once the lists are published. It closes the dialog if
                // the option response came first.
                case 3:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    break;
            }
        }
    };

    /**
     * 初始化地址三级联动
     */
    private void initAddressData() {

        //解析原始 XML 文档，在子线程中执行
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lists are built in locals off the main thread and only copied into the
                // fields through the handler. This way the UI never sees lists that are half
                // filled.
                final ArrayList<String> provinceList = new ArrayList<>();
                final ArrayList<ArrayList<String>> cityList = new ArrayList<>();
                final ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
                try {
                    //获取到本地的 XML 文档
                    InputStream is = context.getAssets().open("CityPropertyList.plist");
                    //解析原始 XML 文档
                    NSDictionary rootDict;
                    try {
                        // The stream is closed in finally, so it is released whether or not
                        // parsing throws.
                        rootDict = (NSDictionary) XMLPropertyListParser.parse(is);
                    } finally {
                        is.close();
                    }
                    // Expected structure: a root "province" array of dicts, each with "name" and a
                    // "city" array. Each city dict has "name" and a "county" array of dicts that
                    // hold "name". A different shape raises a ClassCastException or a
                    // NullPointerException, and these catch blocks do not handle those.
                    NSArray province = (NSArray) rootDict.objectForKey("province");
                    for (int j = 0; j < province.count(); j++) {
                        NSDictionary pro = (NSDictionary) province.objectAtIndex(j);
                        NSObject name = pro.get("name");
                        provinceList.add(name.toString());//获取省
                        NSArray city = (NSArray) pro.objectForKey("city");
                        ArrayList<String> cityList_i = new ArrayList<>();//该省的城市列表（第二级）
                        ArrayList<ArrayList<String>> area_i = new ArrayList<>();//该省的所有地区列表（第三级）
                        for (int k = 0; k < city.count(); k++) {
                            NSDictionary citys = (NSDictionary) city.objectAtIndex(k);
                            NSObject name2 = citys.get("name");
                            cityList_i.add(name2.toString());
                            NSArray area = (NSArray) citys.objectForKey("county");

                            ////该城市的所有地区列表
                            ArrayList<String> city_area = new ArrayList<>();
                            for (int i = 0; i < area.count(); i++) {
                                NSDictionary a = (NSDictionary) area.objectAtIndex(i);
                                NSObject name3 = a.get("name");
                                city_area.add(name3.toString());
                            }
                            area_i.add(city_area);
                        }
                        cityList.add(cityList_i);

                        ///添加地区数据
                        areaList.add(area_i);
                    }
                    // Posting through the getOption handler runs the copy on the main thread, in
                    // order, before message 3 is handled.
                    getOption.post(new Runnable() {
                        @Override
                        public void run() {
                            OrderActivity.this.provinceList.addAll(provinceList);
                            OrderActivity.this.cityList.addAll(cityList);
                            OrderActivity.this.areaList.addAll(areaList);
                            getOption.sendEmptyMessage(3);
                        }
                    });
                } catch (IOException e1) {
                    // On any of these failures nothing is posted, so the three region lists stay
                    // empty.
                    e1.printStackTrace();
                } catch (PropertyListFormatException e1) {
                    e1.printStackTrace();
                } catch (ParseException e1) {
                    e1.printStackTrace();
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        utils.pickKey(context, v);
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.rl_replace_car://更换车辆
                // Request code 1 is handled in onActivityResult, which expects resultCode 1
                // together with a "result" parcelable.
                startActivityForResult(new Intent(context, MyGarageActivity.class), 1);
                break;
            case R.id.tv_xiaobaoyang://小保养
                // The button is styled first, then type changes, then the options reload for the
                // new type. The new response replaces dataList, which drops any earlier
                // selections.
                if (!xiaobaoyang) {
                    xiaobaoyang = true;
                    dabaoyang = false;
                    stateReplace();
                    type = "1";
                    getdata();
                }
                break;
            case R.id.tv_dabaoyang://大保养
                if (!dabaoyang) {
                    xiaobaoyang = false;
                    dabaoyang = true;
                    stateReplace();
                    type = "2";
                    getdata();
                }
                break;
            case R.id.rl_addr://选择区域
                initAddress();
                break;
            case R.id.rl_img_one:
                // addPic asks for permissions first. The chosen slot number survives until
                // compress stores the image.
                picPostion = 1;
                addPic();
                break;
            case R.id.rl_img_two:
                picPostion = 2;
                addPic();
                break;
            case R.id.rl_img_three:
                picPostion = 3;
                addPic();
                break;
            case R.id.tv_shop_submit://提交闪修下单
                save();
                break;
        }
    }

    /**
     * 提交订单
     */
    private void save() {
        // Disabled to block a double tap while the request is pending. Every check that fails
        // below enables it again, and the save handler enables it after any reply.
        tv_shop_submit.setEnabled(false);
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String remarks = et_remarks.getText().toString().trim();

        // Counts the selected options. submit relies on this being above zero when it strips the
        // trailing separator.
        int it = 0;//是否选择检查项目
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getIfdefault().equals("1")) {
                it++;
            }
        }

        int num = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            if (bitmaps.get(i) != null) {
                num = num + 1;
            }
        }

        if (it == 0){
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            tv_shop_submit.setEnabled(true);
            Toast.makeText(context, "请选择一项商品", Toast.LENGTH_SHORT).show();
        } else if (province.equals("") && city.equals("") && county.equals("")) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            tv_shop_submit.setEnabled(true);
            Toast.makeText(context, "请选择区域", Toast.LENGTH_SHORT).show();
        } else if (title.equals("维修")) {
            if (remarks.equals("")) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                tv_shop_submit.setEnabled(true);
                Toast.makeText(context, "请详细描述您的车辆故障，以便修配厂进行判断", Toast.LENGTH_SHORT).show();
            }else {//有备注，可以提交订单
                submit(num, remarks);
            }
        } else if (title.equals("电器")) {
            // For electrical work a remark is required only if the option whose value is "电器维修" is
            // selected. For example, selecting just a fault-code check sends the order with no
            // remark.
            String state = "0";//是否选择电器维修：否0，是1
            for (int i = 0; i < dataList.size(); i++) {
                OrderDataBean.DataBean.OptionBean optionBean = dataList.get(i);
                String value = optionBean.getValue();
                if (value.equals("电器维修") && optionBean.getIfdefault().equals("1")) {
                    state = "1";
                    break;
                }
            }

            if (state.equals("1") && remarks.equals("")) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                tv_shop_submit.setEnabled(true);
                Toast.makeText(context, "请详细描述您的车辆故障，以便修配厂进行判断", Toast.LENGTH_SHORT).show();
            }else {//可以提交订单
                submit(num, remarks);
            }
        }else {
            submit(num, remarks);
        }
    }

    /**
     * 提交订单
     * @param num 已添加图片张数
     * @param remarks 备注信息
     */
    private void submit(int num, String remarks) {
        // When a photo is required the count comes from bitmaps, so the preset 轮胎 image would
        // count, although that title sets If_need_tu false.
        if (If_need_tu) {
            if (num == 0) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                tv_shop_submit.setEnabled(true);
                Toast.makeText(context, "至少添加一张照片", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        //所有图片路径
        StringBuffer img_path = new StringBuffer();
        // getOSs is called before uploadImage on the same shared instance, which prepares it for
        // the loop.
        MyOSSUtils myOSSUtils = MyOSSUtils.getInstance();
        myOSSUtils.getOSs(context);
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i) != null) {
                //上传至阿里云oss
                String url = myOSSUtils.uploadImage(paths.get(i));
                // Each URL gets a '#' after it. Two photos give "u1#u2#", and the trailing '#' is
                // removed below, leaving "u1#u2".
                img_path.append(url + "#");
            }
        }

        //返回所有图片字符串并去除最后一个#号
        String pic = "";
        // With no photos the buffer is empty, so pic stays "" rather than running substring on a
        // length of -1.
        if (!img_path.toString().equals("")) {
            pic = img_path.toString().substring(0, img_path.toString().length() - 1);
        }

        String userid = sharedPreferenceutils.getUserId();//用户ID
        String sign = utils.MD5(userid + utils.getDate());//签名sign
        String md5sign = utils.subMD5(sign);//截取后的签名sign

        // Built in step, so the n-th value name lines up with the n-th quantity. Two options, "A"
        // ×1 and "B" ×3, give "A#B" and "1#3".
        StringBuffer valueNum = new StringBuffer();//项目字符串
        StringBuffer valueNums = new StringBuffer();//项目数量
        for (int i = 0; i < dataList.size(); i++) {
            OrderDataBean.DataBean.OptionBean optionBean = dataList.get(i);
            if (optionBean.getIfdefault().equals("1")) {
                valueNum.append(optionBean.getValue());
                valueNums.append(optionBean.getNums());

                valueNum.append("#");
                valueNums.append("#");
            }

        }

        //字符串去除最后一个#号
        String value_num = valueNum.toString().substring(0, valueNum.length() - 1);
        String values = valueNums.toString().substring(0, valueNums.length() - 1);

        String remark = remarks;//备注信息
        String img = pic;//图片地址1#图片地址2#图片地址3
        // The reply is handled by the save handler. The region parts go as three separate fields.
        Api.subOrder(context, userid, md5sign, value_num, values, province, city, county, remark, type, carId, img, save);
    }

    /**
     * 提交订单
     */
    @SuppressLint("HandlerLeak")
    public Handler save = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 carries the response JSON and code 2 an error text. Both close the dialog and
            // enable the button again.
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    tv_shop_submit.setEnabled(true);
                    StateData stateData = GsonUtil.parseJsonWithGson(result, StateData.class);
                    // Code "00" closes the screen. Any other code keeps the form filled so the
                    // user can retry.
                    if (stateData.getCode().equals("00")) {
                        Toast.makeText(context, "下单成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(context, stateData.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String result_erro = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    tv_shop_submit.setEnabled(true);
                    Toast.makeText(context, result_erro, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 初始化地区
     */
    private void initAddress() {
        // The picker gets the current list objects. If the plist has not finished loading, they
        // are still empty.
        ShopAddress orderAddress = new ShopAddress(context, provinceList, cityList, areaList);
        orderAddress.setOnThreeStringSelectListener(new OnThreeStringSelectListener() {
            @Override
            public void onOptionsSelect(String provinces, String citys, String countys) {
                province = provinces;//省
                city = citys;//市
                county = countys;//县
                // The label shows the three parts joined with '-', for example "省-市-县".
                tv_addr.setText(province + "-" + city + "-" + countys);
            }
        });

    }

    /**
     * 保养状态切换
     */
    private void stateReplace() {
        // Styles the active button white on its checked background and the other one grey on its
        // normal background.
        if (xiaobaoyang) {
            tv_xiaobaoyang.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_xiaobaoyang_checked));
            tv_xiaobaoyang.setTextColor(Color.rgb(255, 255, 255));

            tv_dabaoyang.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dabaoyang_normal));
            tv_dabaoyang.setTextColor(Color.rgb(175, 178, 183));
        } else if (dabaoyang) {
            tv_xiaobaoyang.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_xiaobaoyang_normal));
            tv_xiaobaoyang.setTextColor(Color.rgb(175, 178, 183));

            tv_dabaoyang.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dabaoyang_checked));
            tv_dabaoyang.setTextColor(Color.rgb(255, 255, 255));
        }
    }


    //item点击事件
    private void adapterOnclick() {
        // The minus button stops at 1, so a quantity never reaches zero.
        adapter.setOnSubClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                OrderDataBean.DataBean.OptionBean itemObject = (OrderDataBean.DataBean.OptionBean) adapter.getItem(position);

                if (itemObject.getNums() > 1){
                    itemObject.setNums((itemObject.getNums()) - 1);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The plus button works only on a selected option. Unselected ones show a prompt and keep
        // their quantity.
        adapter.setOnAddClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                OrderDataBean.DataBean.OptionBean itemObject = (OrderDataBean.DataBean.OptionBean) adapter.getItem(position);

                if (itemObject.getIfdefault().equals("0")) {
                    Toast.makeText(OrderActivity.this, "请勾选项目类别", Toast.LENGTH_SHORT).show();
                    return;
                }
                itemObject.setNums((itemObject.getNums()) + 1);
                adapter.notifyDataSetChanged();
            }
        });
        // The row tap toggles selection. For some types it first clears a conflicting option by
        // fixed position, so the server's option order has to match these indices.
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                if (type.equals("2")) {//大保养，前刹和后刹
                    // In major maintenance, positions 6 and 7 exclude each other. Tapping 6 while
                    // 7 is selected clears 7, and then 6 is toggled on.
                    if (position == 6 || position == 7) {
                        if (position == 6) {//前刹
                            OrderDataBean.DataBean.OptionBean itemObject = (OrderDataBean.DataBean.OptionBean) adapter.getItem(position + 1);
                            if (itemObject.getIfdefault().equals("1")) {//后刹已勾选
                                itemObject.setIfdefault("0");
                            }
                        } else if (position == 7) {//后刹
                            OrderDataBean.DataBean.OptionBean itemObject = (OrderDataBean.DataBean.OptionBean) adapter.getItem(position - 1);
                            if (itemObject.getIfdefault().equals("1")) {//前刹已勾选
                                itemObject.setIfdefault("0");
                            }
                        }
                    }
                } else if (type.equals("7")) {//电器点击事件
                    // In electrical work, positions 0 and 1 both exclude position 2. Tapping 2
                    // clears 0 and 1 if they are set.
                    if (position == 0 || position == 1) {
                        OrderDataBean.DataBean.OptionBean itemObject = (OrderDataBean.DataBean.OptionBean) adapter.getItem(2);
                        if (itemObject.getIfdefault().equals("1")) {//故障代码已勾选
                            itemObject.setIfdefault("0");
                        }
                    } else if (position == 2) {
                        OrderDataBean.DataBean.OptionBean itemObject = (OrderDataBean.DataBean.OptionBean) adapter.getItem(0);
                        if (itemObject.getIfdefault().equals("1")) {//总开关能否导通已勾选
                            itemObject.setIfdefault("0");
                        }
                        itemObject = (OrderDataBean.DataBean.OptionBean) adapter.getItem(1);
                        if (itemObject.getIfdefault().equals("1")) {//全车线路是否完好已勾选
                            itemObject.setIfdefault("0");
                        }
                    }
                }

                // The conflicting items are cleared first, so the toggle here sees this item's own
                // previous state.
                OrderDataBean.DataBean.OptionBean itemObject = (OrderDataBean.DataBean.OptionBean) adapter.getItem(position);
                if (itemObject.getIfdefault().equals("1")) {
                    itemObject.setIfdefault("0");
                } else {
                    itemObject.setIfdefault("1");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    //选择相册或相机
    private void addPic() {
        picDialog = new PicDialog(context);
        picDialog.show();
        picDialog.setOnClickLitener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_camera://拍照
                        camera = true;
                        // A new helper is made for each request. The result comes back through
                        // requestPermissionsSuccess or requestPermissionsFail.
                        mPermissionHelper = new PermissionHelper(OrderActivity.this, OrderActivity.this);
                        mPermissionHelper.requestPermissions();
                        break;
                    case R.id.tv_location://相册
                        location = true;
                        mPermissionHelper = new PermissionHelper(OrderActivity.this, OrderActivity.this);
                        mPermissionHelper.requestPermissions();

                        break;
                    case R.id.tv_clean://取消
                        // Cancelling clears both flags, so a later permission grant opens no
                        // picker.
                        location = false;
                        camera = false;
                        break;
                }
                picDialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1://我的车库
                // MyGarageActivity reports a chosen car with resultCode 1, not RESULT_OK.
                if (resultCode == 1){
                    if (data != null){
                        result = data.getExtras().getParcelable("result");
                        carId = result.getId();
                        // The check needs every link in the chain, because the options reply may
                        // not have arrived or may have had no car.
                        if (orderDataBean != null && orderDataBean.getData() != null && orderDataBean.getData().getCar() != null) {
                            orderDataBean.getData().getCar().setIfrz(result.getIfrz());
                        }
                        tv_car_name.setText(result.getBrand() + " " + result.getCarVehicle() + " " + result.getCarmodel());
                    }
                }
                break;
            case TAKE_PICTURE:
                // The flag is cleared even when the capture is cancelled, so a later grant does
                // not reopen the camera.
                camera = false;
                if (resultCode != RESULT_OK) {
                    break;
                }
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");

                // The folder is created on demand, because Luban writes into it.
                compressImageFile = new File(Environment.getExternalStorageDirectory() + "/test/compress");
                //判断文件夹是否存在,如果不存在则创建文件夹
                if (!compressImageFile.exists()) {
                    compressImageFile.mkdirs();
                }

                // Uses the file made in cameraImage, which the camera has written to through
                // EXTRA_OUTPUT.
                compress(file, compressImageFile.getAbsolutePath());
                break;
            case CHOOSE_PICTURE:
                location = false;
                if (data != null) {
                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                    //根据图片路径显示图片
                    String picturePath = PictureUtils.getPath_above19(context, data.getData());
                    if (picturePath == null) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        break;
                    }
                    // imageUri is set for the chosen file, but compression below reads picturePath
                    // directly.
                    if (Build.VERSION.SDK_INT >= 24) {
                        if (picturePath != null) {
                            if (!picturePath.equals("")) {
                                imageUri = FileProvider.getUriForFile(this, "com.alteto.android.FileProvider", new File(picturePath));//通过FileProvider创建一个content类型的Uri
                            }
                        }
                    } else {
                        if (picturePath != null) {
                            if (!picturePath.equals("")) {
                                imageUri = Uri.fromFile(new File(picturePath));
                            }
                        }
                    }

                    compressImageFile = new File(Environment.getExternalStorageDirectory() + "/test/compress");
                    //判断文件夹是否存在,如果不存在则创建文件夹
                    if (!compressImageFile.exists()) {
                        compressImageFile.mkdirs();
                    }

                    compress(new File(picturePath), compressImageFile.getAbsolutePath());
                } else {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
        }
    }

    /**
     * 图片压缩
     *
     * @param file 原图片文件
     * @param compressImage 压缩后存放的文件夹
     */
    private void compress(File file, String compressImage) {
        // Compression runs asynchronously. The listener's callbacks close the loading dialog
        // opened in onActivityResult.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(compressImage)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are not compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        // The compressed file's path is what submit uploads later.
                        compressFile = file;
                        //根据压缩路径显示图片
                        compressPath = compressFile.getAbsolutePath();
                        Uri uriPath = Uri.fromFile(compressFile);

                        //根据图片路径得到图片度数
                        int bitmapDree = getBitmapDegree(compressFile.getAbsolutePath());

                        try {
                            Bitmap sourceBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uriPath);

                            bitmap = rotateBitmapByDegree(sourceBitmap, bitmapDree);
                            if (bitmap != null) {
                                // picPostion 1 to 3 fills index 0 to 2. Picking again for the same
                                // slot replaces the earlier image and path.
                                switch (picPostion) {
                                    case 1:
                                        bitmap_one = bitmap;
                                        bitmaps.set(0, bitmap_one);
                                        paths.set(0, compressPath);
                                        if (bitmap_one != null) {
                                            img_pic_one.setVisibility(View.GONE);
                                        }
                                        img_view_one.setImageBitmap(bitmap);//设置封面
                                        break;
                                    case 2:
                                        bitmap_two = bitmap;
                                        bitmaps.set(1, bitmap_two);
                                        paths.set(1, compressPath);
                                        if (bitmap_two != null) {
                                            img_pic_two.setVisibility(View.GONE);
                                        }
                                        img_view_two.setImageBitmap(bitmap);//设置封面
                                        break;
                                    case 3:
                                        bitmap_three = bitmap;
                                        bitmaps.set(2, bitmap_three);
                                        paths.set(2, compressPath);
                                        if (bitmap_three != null) {
                                            img_pic_three.setVisibility(View.GONE);
                                        }
                                        img_view_three.setImageBitmap(bitmap);//设置封面
                                        break;
                                }

                                // The count is worked out again from all slots, so replacing a
                                // picture leaves the total unchanged.
                                int num = 0;
                                for (int i = 0; i < bitmaps.size(); i++) {
                                    if (bitmaps.get(i) != null) {
                                        num = num + 1;
                                    }
                                }
                                tv_pic_num.setText(String.valueOf(num));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                })

                .launch();    //启动压缩
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call in onCreate.
        AtyContainer.getInstance().removeActivity(this);
    }

    // 启动系统相机
    private void cameraImage() {
        // The capture is only started when some camera app can resolve the intent.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            //判断android版本
            if (Build.VERSION.SDK_INT >= 24) {
                file = createTakePhotoFile7();
                imageUri = FileProvider.getUriForFile(context, "com.alteto.android.FileProvider", file);//通过FileProvider创建一个content类型的Uri
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                file = createTakePhotoFile5();
                imageUri = Uri.fromFile(file);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(takePictureIntent, TAKE_PICTURE);
        }
    }

    // 打开相册
    private void openAlbum() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The result comes back under CHOOSE_PICTURE with the image URI in data.getData().
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    /**
     * 创建存放拍照后的照片文件
     */
    @NonNull
    private File createTakePhotoFile7() {
        // 创建图片文件夹的路径
        // 生成图片的名称
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());//获取当前时间
        // Photos go to DCIM/Camera on external storage, named IMG_ plus a second-precision
        // timestamp. Two shots in the same second share a name.
        String file_path = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        imageFile = new File(file_path);
        if (!imageFile.exists()) {//若图片文件夹路径不存在则创建文件夹
            imageFile.mkdirs();//创建文件夹
        }

        File mediaFile = new File(imageFile, "IMG_" + timestamp + ".jpg");

        mCurrentPhotoPath = mediaFile.getPath();//获取照片路径

        return mediaFile;
    }

    /**
     * 创建存放拍照后的照片文件
     */
    @NonNull
    private File createTakePhotoFile5() {
        // 创建图片文件夹的路径
        // 生成图片的名称
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());//获取当前时间
        String file_path = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        // On this path the folder is zorder/pic under external storage root.
        imageFile = new File(Environment.getExternalStorageDirectory() + "/zorder/pic");
        if (!imageFile.exists()) {
            imageFile.mkdirs();

        }
        File mediaFile = new File(imageFile, "IMG_" + timestamp + ".jpg");
        mCurrentPhotoPath = mediaFile.getPath();//获取照片路径
        return mediaFile;
    }

    /**
     * Maps the EXIF orientation to degrees: ROTATE_90, ROTATE_180 and ROTATE_270 give 90, 180 and
     * 270. Any other value, including flips, gives 0, and so does an unreadable file.
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片按照指定的角度进行旋转
     *
     * @param bitmap 需要旋转的图片
     * @param degree 指定的旋转角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // Returns the rotated copy, or the input itself if createBitmap runs out of memory.
        Bitmap returnBm = null;

        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (returnBm == null) {
            returnBm = bitmap;
        }
        // The source is recycled only when a separate copy was returned, so the caller must not
        // use the input bitmap afterwards.
        if (bitmap != returnBm) {
            bitmap.recycle();
        }
        return returnBm;
    }


    @Override
    public String[] getPermissions() {
        // Camera and storage are requested together for both pickers.
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        // Both flags are checked independently. Whichever picker is flagged opens.
        if (location) {
            openAlbum();
        }
        if (camera) {
            cameraImage();
        }
    }

    @Override
    public void requestPermissionsFail() {
        // A denial shows a dialog that can ask for the permissions again.
        permissionDialog();
    }

    /**
     * 提示没有权限
     */
    private void permissionDialog() {
        // The button labelled 取消 is the positive button and the re-request button is the negative
        // one.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("需要开启权限才能使用此功能")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setNegativeButton("去允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionHelper = new PermissionHelper(OrderActivity.this, OrderActivity.this);
                        mPermissionHelper.requestPermissions();
                    }
                }).show();

        // The listener is replaced after show(), so the positive button just cancels the dialog.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code that PermissionHelper uses to match the permission result.
        return 100;
    }

}
