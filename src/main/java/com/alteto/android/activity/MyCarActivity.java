/*
 * Shows the signed-in user's cars as a swipeable carousel with an editable detail form, and keeps
 * the server copy in step with every edit. Api.getMyCar fills dataList, and one of two Handlers
 * then rebuilds the pages or only reselects one; setData copies the chosen car into shared string
 * fields, which update sends back whole through Api.getCarUp. A photo goes through addPic, the
 * permission callback, camera or album, onActivityResult, compress, an OSS upload and a
 * recognition request, whose Handler then calls Api.getCarUp. picPostion picks which photo slot a
 * new image fills, and Tag decides whether onResume reloads the list.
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
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.alteto.android.R;
import com.alteto.android.adapter.ViewPagerAdapter;
import com.alteto.android.bean.DiscernBean;
import com.alteto.android.bean.MyCarBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.PicDialog;
import com.alteto.android.fragment.BaseFragment;
import com.alteto.android.fragment.MyCarFragment;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.KeyboardVisibleEvent;
import com.alteto.android.utils.MyOSSUtils;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.PermissionHelper;
import com.alteto.android.utils.PermissionInterface;
import com.alteto.android.utils.PictureUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.CircleImageDrawable;
import com.alteto.android.view.NullMenuEditText;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Handles clicks for the header buttons and form rows itself, supplies the page scaling for the
 * ViewPager, and receives PermissionHelper's grant and denial callbacks.
 */
public  class MyCarActivity extends BaseActivity implements View.OnClickListener, ViewPager.PageTransformer, PermissionInterface {
    /**
     * Holds the activity itself, so the anonymous Handlers and listeners below can reach toasts,
     * dialogs and resources without qualifying this.
     */
    private Context context = this;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;
    //ViewPager的声明
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Parallel to fragments: index i in both lists describes the same car, and initData rebuilds
     * fragments from this list in the same order.
     */
    private List<MyCarBean.DataBean> dataList = new ArrayList<MyCarBean.DataBean>();
    private ViewPagerAdapter viewPagerAdapter;
    private ImageView btn_left;
    private TextView btn_right;
    private LinearLayout layout_nocar;
    private ScrollView scrollView;
    private ViewPager viewPager;
    private RelativeLayout rl_driving_license,rl_driver,rl_check_car_time,rl_insurance_time;
    private CircleImageDrawable circle_driving_license,circle_driver;
    private ImageView img_driving_license_pic,img_driver_pic;
    private NullMenuEditText et_km;
    private TextView tv_carcode,tv_check_car_time,tv_insurance_time,tv_add_car;
    /**
     * Mirror of the selected car's fields. setData fills them, pickers and recognition results
     * overwrite single values, and update sends every one of them, so a field left stale here is
     * written back to the server as it stands.
     */
    private String carid = "",carurl= "",carfonturl ="",km ="",license="",checktime="",bxtime="",isdefault = "",fdjcode = "",carcode = "",brandcode = "";
    /**
     * viewPagerPosition is -1 while no page has been chosen by swiping. picPostion is 1 for the
     * driving-license photo (stored as carurl) and 2 for the front photo (stored as carfonturl);
     * compress reads it to decide where an upload goes.
     */
    private int viewPagerPosition = -1,picPostion = -1;
    /**
     * Car handed back by the garage screen. initData and PagerData use it to find its page by id
     * while viewPagerPosition is -1.
     */
    private MyCarBean.DataBean result;

    private PermissionHelper mPermissionHelper;
    private File imageFile;//新建照片文件
    private PicDialog picDialog;
    private Uri imageUri;
    /**
     * Which source the user picked in PicDialog. requestPermissionsSuccess reads both flags to
     * open the album or the camera.
     */
    private boolean location = false,camera = false;
    /**
     * file is the camera output created in cameraImage and passed to compress when TAKE_PICTURE
     * returns; compressFile and compressPath hold the latest compressed result.
     */
    private File file,compressFile = null,compressImageFile;
    private String compressPath = "";
    /**
     * Request codes for startActivityForResult. The garage screen uses the literal 1, so these
     * must stay distinct from it.
     */
    protected static final int TAKE_PICTURE = 2;//拍照
    protected static final int CHOOSE_PICTURE = 3;//从相册选择照片
    private Bitmap bitmap = null;
    private String mCurrentPhotoPath = "";
    /**
     * Gets the path of each compressed image appended in compress, so it grows by one entry per
     * successful photo.
     */
    private List<String> paths = new ArrayList<String>();
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_love_car;
    }

    /**
     * Records which result came back last: -1 none yet, 1 garage, 2 camera, 3 album. onResume
     * reloads the car list only for -1 or 1, so returning from a photo pick does not replace the
     * form while an upload is under way.
     */
    private int Tag = -1;
    /**
     * The car currently shown in the form. It is null until the first setData, and the rl_driver
     * click does nothing while it is null.
     */
    private MyCarBean.DataBean dataBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opens the "account" preferences, which supply the user id for every request signed in
        // this class.
        super.onCreate(savedInstanceState);
        sharedPreferenceutils = new SharedPreferenceutils(context,"account");
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        // Needed for onEventMainThread to receive keyboard events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initView must run first because initViewpager reads the viewPager field it assigns.
        initView();
        initViewpager();
        // Shows a loading dialog and requests the list. On first start onResume also requests it
        // because Tag is still -1, and both replies go to the getMyCar handler.
        getData();
    }

    private void initView() {
        btn_left = findViewById(R.id.btn_left);
        btn_right = findViewById(R.id.btn_right);
        layout_nocar = findViewById(R.id.layout_nocar);
        scrollView = findViewById(R.id.scrollView);
        viewPager = findViewById(R.id.viewPager);
        rl_driving_license = findViewById(R.id.rl_driving_license);
        rl_driver = findViewById(R.id.rl_driver);
        circle_driving_license = findViewById(R.id.circle_driving_license);
        circle_driver = findViewById(R.id.circle_driver);
        img_driving_license_pic = findViewById(R.id.img_driving_license_pic);
        img_driver_pic = findViewById(R.id.img_driver_pic);
        et_km = findViewById(R.id.et_km);
        tv_carcode = findViewById(R.id.tv_carcode);
        rl_check_car_time = findViewById(R.id.rl_check_car_time);
        tv_check_car_time = findViewById(R.id.tv_check_car_time);
        rl_insurance_time = findViewById(R.id.rl_insurance_time);
        tv_insurance_time = findViewById(R.id.tv_insurance_time);
        tv_add_car = findViewById(R.id.tv_add_car);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        rl_driving_license.setOnClickListener(this);
        rl_driver.setOnClickListener(this);
        rl_check_car_time.setOnClickListener(this);
        rl_insurance_time.setOnClickListener(this);
        tv_add_car.setOnClickListener(this);
    }


    /**
     * Narrows the ViewPager so neighbouring cards stay visible at the sides. Its width is the
     * screen width divided by 1.2; a 1080 px wide screen gives 900 px.
     */
    private void initViewpager() {
        // 通过DisplayMetrics来获取屏幕的尺寸信息
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = 1.2F;
        int pixels = (int) (dm.widthPixels / density);
        ViewGroup.LayoutParams attContentParams = viewPager.getLayoutParams();
        if (attContentParams == null) {
            attContentParams = new ViewGroup.LayoutParams(pixels, ViewGroup.LayoutParams.MATCH_PARENT);
        } else { attContentParams.width = pixels; }
        viewPager.setLayoutParams(attContentParams);
        // Leaves a 40 px gap between pages, which transformPage then scales.
        viewPager.setPageMargin(40);
        // Passing true reverses the drawing order of the pages, and this activity supplies the
        // transform.
        viewPager.setPageTransformer(true,this);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // Each page change records the new index and asks the server for the list again; that
        // reply goes to getOnPaperMyCar, which reselects the page without rebuilding fragments.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPagerPosition = position;
                OnPapergetData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Rebuilds one MyCarFragment per car, each carrying its brand image, brand and model, then
     * selects a page and fills the form. It reads dataList.get(0) or get(viewPagerPosition), so
     * the list must hold at least one car; the empty case is handled in the Handlers before this
     * is called.
     */
    private void initData() {
        fragments.clear();
        // Drops the old page views before the adapter is told the fragment list changed.
        viewPager.removeAllViewsInLayout();
        for (int i = 0; i < dataList.size(); i++){
            MyCarBean.DataBean dataBean = dataList.get(i);
            Bundle bundle = new Bundle();
            bundle.putString("brandimg",dataBean.getBrandimg());
            bundle.putString("brand",dataBean.getBrand());
            bundle.putString("carmodel",dataBean.getCarmodel());
            MyCarFragment myCarFragment = new MyCarFragment();
            myCarFragment.setArguments(bundle);
            fragments.add(myCarFragment);
        }
        viewPagerAdapter.notifyDataSetChanged();
        // With no garage result, the swiped page is kept, or page 0 is used if none was swiped.
        // Example: three cars with the user on index 2 shows index 2 again after a reload.
        if (result == null){
            if (viewPagerPosition != -1){
                viewPager.setCurrentItem(viewPagerPosition);
                setData(dataList.get(viewPagerPosition));
            }else {
                viewPager.setCurrentItem(0);
                setData(dataList.get(0));
            }
        }else{
            // After a garage pick, onActivityResult has reset the position to -1, so the page is
            // found by matching ids. If no id matches, no page is set and the form keeps its
            // earlier values.
            if (viewPagerPosition == -1){
                for (int i = 0; i < dataList.size(); i++){
                    MyCarBean.DataBean dataBean = dataList.get(i);
                    if (result.getId().equals(dataBean.getId())){
                        viewPager.setCurrentItem(i);
                        setData(result);
                        return;
                    }
                }
            }else {
                viewPager.setCurrentItem(viewPagerPosition);
                setData(dataList.get(viewPagerPosition));
            }

        }

    }
    /**
     * Same page-selection rules as initData, but without rebuilding fragments; it is used after
     * the reload that follows a swipe.
     */
    private void PagerData() {
        if (result == null){
            if (viewPagerPosition != -1){
                viewPager.setCurrentItem(viewPagerPosition);
                setData(dataList.get(viewPagerPosition));
            }else {
                viewPager.setCurrentItem(0);
                setData(dataList.get(0));
            }
        }else{
            if (viewPagerPosition == -1){
                for (int i = 0; i < dataList.size(); i++){
                    MyCarBean.DataBean dataBean = dataList.get(i);
                    if (result.getId().equals(dataBean.getId())){
                        viewPager.setCurrentItem(i);
                        setData(result);
                        return;
                    }
                }
            }else {
                viewPager.setCurrentItem(viewPagerPosition);
                setData(dataList.get(viewPagerPosition));
            }

        }
    }
    /**
     * When the soft keyboard closes, the form is saved. This is the only path that sends an edited
     * mileage, since update reads et_km at that moment. The handler runs on the main thread, so it
     * may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onEventMainThread(KeyboardVisibleEvent event) {
        if (!event.isVisible){
            update();
        }
    }
    /**
     * Copies every field of the chosen car into the mirror strings that update sends. brandcode
     * takes getBrand. It also stores the bean for the rl_driver check, then shows the text values
     * and loads both photos.
     */
    private void setData(MyCarBean.DataBean dataBean) {
        this.dataBean = dataBean;
        carid = dataBean.getId();
        license = dataBean.getLicense();
        km = dataBean.getKm();
        checktime = dataBean.getChecktime();
        bxtime = dataBean.getBxtime();
        isdefault = dataBean.getIsdefault();
        carurl = dataBean.getCarurl();
        carfonturl = dataBean.getCarfonturl();
        fdjcode = dataBean.getFdjcode();
        carcode = dataBean.getCarcode();
        brandcode = dataBean.getBrand();

        tv_carcode.setText(license);
        et_km.setText(km);
        tv_check_car_time.setText(checktime);
        tv_insurance_time.setText(bxtime);

        // Loads only when a stored path exists, prefixed with OkgoUtils.URL_IMAGEPATH. A failed
        // load shows the blank placeholder and the hint icon; a successful one rounds the corners
        // and hides the hint. Returning false lets Glide apply its normal result to the view.
        if (!dataBean.getCarurl().equals("")){
            DrawableTypeRequest<String> driveRequest = Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + dataBean.getCarurl());
            driveRequest.asBitmap().skipMemoryCache(true);
            driveRequest.listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    circle_driving_license.setImageBitmap(nullBit());
                    img_driving_license_pic.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                    circle_driving_license.setType(1);
                    circle_driving_license.setBorderRadius(20);
                    img_driving_license_pic.setVisibility(View.GONE);
                    return false;
                }
            }).into(circle_driving_license);
        }else {
            circle_driving_license.setImageBitmap(nullBit());
            img_driving_license_pic.setVisibility(View.VISIBLE);
        }
        // Same loading rules as above, applied to the front photo slot and its hint icon.
        if (!dataBean.getCarfonturl().equals("")){
            DrawableTypeRequest<String> driveRequest = Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + dataBean.getCarfonturl());
            driveRequest.asBitmap().skipMemoryCache(true);
            driveRequest.listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    circle_driver.setImageBitmap(nullBit());
                    img_driver_pic.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                    circle_driver.setType(1);
                    circle_driver.setBorderRadius(20);
                    img_driver_pic.setVisibility(View.GONE);
                    return false;
                }
            }).into(circle_driver);
        }else {
            circle_driver.setImageBitmap(nullBit());
            img_driver_pic.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds the placeholder by cropping the top-left 20×20 pixels of a mipmap resource.
     * Bitmap.createBitmap throws if that resource is smaller than 20 pixels on either side.
     */
    private Bitmap nullBit() {
        Bitmap nullBit = BitmapFactory.decodeResource(context.getResources(), R.mipmap.transtion);
        return Bitmap.createBitmap(nullBit, 0, 0, 20, 20);
    }

    /**
     * One switch handles every clickable view registered in initView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // Opens the garage with request code 1; the chosen car comes back in
                // onActivityResult case 1.
                startActivityForResult(new Intent(context, MyGarageActivity.class), 1);
                break;
            case R.id.rl_driving_license:
                // Marks the upload for the driving-license slot, so compress uploads it as carurl
                // and requests license recognition.
                picPostion = 1;
                addPic();
                break;
            case R.id.rl_driver:
                // The front photo is allowed only after the current car has a driving-license
                // photo; otherwise a toast asks for the license first. It checks the bean, which
                // xszDiscern updates after a successful recognition, so no reload is needed before
                // this opens.
                if (dataBean != null){
                    if (dataBean.getCarurl().equals("")){
                        Toast.makeText(context,"请先上传行驶证",Toast.LENGTH_SHORT).show();
                    }else {
                        picPostion = 2;
                        addPic();
                    }
                }
                break;
            // The chosen date is formatted by utils.dataTotime, shown, and saved straight away
            // through update. Tapping outside the picker closes it without a save.
            case R.id.rl_check_car_time:
                //时间选择器
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        checktime = utils.dataTotime(date.getTime());
                        tv_check_car_time.setText(checktime);
                        update();
                    }
                })
                    .setOutSideCancelable(true)
                    //滚轮
                    .setContentTextSize(15)//滚轮文字大小
                    .setSubCalSize(13)//确定和取消文字大小
                    .build();
                pvTime.show();
                break;
            // Same flow for the insurance date, stored in bxtime.
            case R.id.rl_insurance_time:
                //时间选择器
                TimePickerView pvTimes = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        bxtime = utils.dataTotime(date.getTime());
                        tv_insurance_time.setText(bxtime);
                        update();
                    }
                })
                    .setOutSideCancelable(true)
                    //滚轮
                    .setContentTextSize(15)//滚轮文字大小
                    .setSubCalSize(13)//确定和取消文字大小
                    .build();
                pvTimes.show();
                break;
            case R.id.tv_add_car:
                // Opens the add-car screen with type "1". onResume reloads the list on return only
                // while Tag is still -1 or 1.
                Bundle bundle = new Bundle();
                bundle.putString("type","1");
                startActivity(new Intent(context, AddMyCarActivity.class).putExtras(bundle));
                break;

        }
    }

    /**
     * Handles the garage pick, the camera capture and the album pick, told apart by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1://界面回调
                // The garage reports a pick with result code 1 and a parcelable "result". Tag 1
                // keeps onResume reloading, and resetting the position makes initData find the
                // picked car by id. Any other outcome clears result, so the previously swiped page
                // is kept.
                if(resultCode == 1 ){
                    if (data != null){
                        Tag = 1;
                        viewPagerPosition = -1;
                        result = data.getExtras().getParcelable("result");
                    }else {
                        result = null;
                    }
                }else {
                    result = null;
                }
                break;
            case TAKE_PICTURE:
                // Tag 2 stops onResume from reloading the list. A cancelled capture only clears
                // the camera flag.
                Tag = 2;
                if (resultCode != RESULT_OK) {
                    camera = false;
                    break;
                }
                //创建等待框
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                camera = false;
                // Compressed copies go to test/compress under external storage, and the directory
                // is created on first use.
                compressImageFile = new File( Environment.getExternalStorageDirectory()
                    + "/test/compress");
                if (!compressImageFile.exists()) {
                    compressImageFile.mkdirs();
                }
                // file is the path cameraImage passed as EXTRA_OUTPUT, which the camera wrote to.
                compress(file, compressImageFile.getAbsolutePath());
                break;
            case CHOOSE_PICTURE:
                Tag = 3;
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                // The album flag is cleared whether or not an image came back.
                location = false;
                if (data != null){
                    // Turns the picked content Uri into a filesystem path. Compression works from
                    // this path; the imageUri built below is not passed on from here.
                    String newUri = PictureUtils.getPath_above19(context, data.getData());
                    //7.0及以上需要利用FileProvider
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (newUri != null && !newUri.equals(""))
                            imageUri = FileProvider.getUriForFile(this, "com.alteto.android.FileProvider", new File(newUri));
                    } else {
                        if (newUri != null && !newUri.equals(""))
                            imageUri = Uri.fromFile(new File(newUri));
                    }
                    compressImageFile = new File( Environment.getExternalStorageDirectory()
                        + "/test/compress");
                    if (!compressImageFile.exists()) {
                        compressImageFile.mkdirs();
                    }
                    // When no path could be resolved, the loading dialog is closed and nothing is
                    // uploaded.
                    if (newUri == null || newUri.equals("")) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        break;
                    }
                    compress(new File(newUri), compressImageFile.getAbsolutePath());
                }else {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
        }
    }

    /**
     * Reloads the list on the first resume and after returning from the garage (Tag -1 or 1), and
     * not after a photo pick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Tag == -1 || Tag == 1){
            String uid = sharedPreferenceutils.getUserId();
            // Every request in this class is signed the same way: utils.MD5 of the user id joined
            // with utils.getDate(), shortened by utils.subMD5.
            String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));
            Api.getMyCar(context,uid,sign,getMyCar);
        }

    }

    /**
     * Shows a loading dialog before requesting the list; the getMyCar handler closes it.
     */
    private void getData() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String uid = sharedPreferenceutils.getUserId();
        String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));
        Api.getMyCar(context,uid,sign,getMyCar);
    }
    /**
     * Reloads without creating a dialog. Its handler still closes mWeiboDialog, which is whatever
     * dialog was created last.
     */
    private void OnPapergetData() {
        String uid = sharedPreferenceutils.getUserId();
        String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));
        Api.getMyCar(context,uid,sign,getOnPaperMyCar);
    }
    /**
     * Reply to a list request. what 1 carries the JSON body and what 2 carries an error text shown
     * as a toast. Only code "00" is acted on; any other code closes the dialog and changes
     * nothing.
     */
    @SuppressLint("HandlerLeak")
    public  Handler getMyCar = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String rs = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    MyCarBean myCarBean = GsonUtil.parseJsonWithGson(rs, MyCarBean.class);
                    if (myCarBean.getCode().equals("00")) {
                        //车数
                        int carNum = myCarBean.getData().size();
                        // No cars: hide the garage button and the form, show the empty layout, and
                        // clear the mirror fields so no earlier car's values remain.
                        if (carNum == 0){
                            viewPagerPosition = -1;
                            dataList.clear();
                            fragments.clear();
                            btn_right.setVisibility(View.GONE);
                            layout_nocar.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                            carid = "";
                            carurl = "";
                            carfonturl = "";
                            km = "";
                            license = "";
                            checktime = "";
                            bxtime = "";
                            isdefault = "";
                        }else {
                            btn_right.setVisibility(View.VISIBLE);
                            layout_nocar.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            // The list is replaced in full before initData rebuilds the pages from
                            // it.
                            dataList.clear();
                            dataList.addAll(myCarBean.getData());
                            initData();
                        }

                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String results = (String) msg.obj;
                    Toast.makeText(context, results, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };
    /**
     * Same as getMyCar except that a non-empty list goes to PagerData, so swiping reselects a page
     * without recreating fragments.
     */
    @SuppressLint("HandlerLeak")
    public  Handler getOnPaperMyCar = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String rs = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    MyCarBean myCarBean = GsonUtil.parseJsonWithGson(rs, MyCarBean.class);
                    if (myCarBean.getCode().equals("00")) {
                        //车数
                        int carNum = myCarBean.getData().size();
                        if (carNum == 0){
                            viewPagerPosition = -1;
                            dataList.clear();
                            fragments.clear();
                            btn_right.setVisibility(View.GONE);
                            layout_nocar.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                            carid = "";
                            carurl = "";
                            carfonturl = "";
                            km = "";
                            license = "";
                            checktime = "";
                            bxtime = "";
                            isdefault = "";
                        }else {
                            btn_right.setVisibility(View.VISIBLE);
                            layout_nocar.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            dataList.clear();
                            dataList.addAll(myCarBean.getData());
                            PagerData();
                        }

                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String results = (String) msg.obj;
                    Toast.makeText(context, results, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * Reply to the driving-license recognition. On code "00" it takes the plate, engine code, car
     * code and brand from the result, reads the current mileage, and saves the whole car with the
     * new carurl. Any other code restores the placeholder and shows the server's message.
     */
    @SuppressLint("HandlerLeak")
    public  Handler xszDiscern = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String rs = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    DiscernBean discernBean = GsonUtil.parseJsonWithGson(rs, DiscernBean.class);
                    if (discernBean.getCode().equals("00")) {
                        license = discernBean.getData().getLicense();
                        tv_carcode.setText(license);
                        String uid = sharedPreferenceutils.getUserId();
                        String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));
                        km = et_km.getText().toString();
                        fdjcode = discernBean.getData().getFdjcode();
                        carcode = discernBean.getData().getCarcode();
                        brandcode = discernBean.getData().getBrand();
                        // Keeps the in-memory car in step with the upload, so the rl_driver check
                        // passes without waiting for a list reload.
                        dataBean.setCarurl(carurl);
                        Api.getCarUp(context,uid,sign,carid ,carurl ,carfonturl ,km ,license ,checktime ,bxtime ,isdefault,fdjcode,carcode,brandcode,getCarUp);
                    }else {
                        circle_driving_license.setImageBitmap(nullBit());
                        img_driving_license_pic.setVisibility(View.VISIBLE);
                        Toast.makeText(context, discernBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String results = (String) msg.obj;
                    Toast.makeText(context, results, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * Reply to the front-photo recognition. It saves only when the recognised plate equals the
     * license field already held for this car; a mismatch or a failed code restores the
     * placeholder and shows a mismatch toast.
     */
    @SuppressLint("HandlerLeak")
    public  Handler Discern = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String rs = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    DiscernBean discernBean = GsonUtil.parseJsonWithGson(rs, DiscernBean.class);
                    if (discernBean.getCode().equals("00")) {
                        // Example: with license "X" and a recognised plate "Y", the else branch
                        // runs and no update is sent.
                        if (license.equals(discernBean.getData().getLicense())){
                            license = discernBean.getData().getLicense();
                            tv_carcode.setText(license);
                            String uid = sharedPreferenceutils.getUserId();
                            String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));
                            km = et_km.getText().toString();
                            fdjcode = discernBean.getData().getFdjcode();
                            carcode = discernBean.getData().getCarcode();
                            brandcode = discernBean.getData().getBrand();
                            Api.getCarUp(context,uid,sign,carid ,carurl ,carfonturl ,km ,license ,checktime ,bxtime ,isdefault,fdjcode,carcode,brandcode,getCarUp);
                        }else {
                            circle_driver.setImageBitmap(nullBit());
                            img_driver_pic.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "行驶证与车辆不匹配", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        circle_driver.setImageBitmap(nullBit());
                        img_driver_pic.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "行驶证与车辆不匹配", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String results = (String) msg.obj;
                    Toast.makeText(context, results, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * Reply to a car update. Success only closes the loading dialog, and the body is not parsed;
     * failure also shows the error text.
     */
    @SuppressLint("HandlerLeak")
    public  Handler getCarUp = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String rs = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String results = (String) msg.obj;
                    Toast.makeText(context, results, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };
    /**
     * Undoes the container and EventBus registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
    }
    /**
     * Sends every mirror field. km is taken from et_km at call time; all other values come from
     * setData, the date pickers or a recognition reply.
     */
    private void update() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String uid = sharedPreferenceutils.getUserId();
        String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));
        km = et_km.getText().toString();
        Api.getCarUp(context,uid,sign,carid ,carurl ,carfonturl ,km ,license ,checktime ,bxtime ,isdefault,fdjcode,carcode,brandcode,getCarUp);
    }
    /**
     * On code "00" this shows a success toast and closes the screen; any other code shows the
     * server's message.
     */
    @SuppressLint("HandlerLeak")
    public  Handler save = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String rs = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData stateData = GsonUtil.parseJsonWithGson(rs, StateData.class);
                    if (stateData.getCode().equals("00")) {
                        Toast.makeText(context, "下单成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(context,stateData.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String results = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    //获取数据失败
                    Toast.makeText(context, results, Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };
    /**
     * position is the page's offset from the centre, in page widths. Between -1 and 1 the height
     * scales linearly from 0.9 to 1.0 and back; beyond that it stays at 0.9. Examples: -0.5 gives
     * 0.95 and 0.3 gives 0.97.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1) {
            page.setScaleY(0.9f );
        } else if (position < 0) {
            page.setScaleY((1 + position * 0.1f ));
        } else if (position < 1) {
            page.setScaleY((1 - position * 0.1f ));
        } else  {
            page.setScaleY(0.9f );
        }

    }
    /**
     * Shows the source chooser. Camera or album sets its flag and starts a permission request, and
     * the grant callback opens that source. The cancel option clears both flags.
     */
    private void addPic() {
        picDialog = new PicDialog(context);
        picDialog.show();
        picDialog.setOnClickLitener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    //拍照
                    case R.id.tv_camera:
                        camera = true;
                        mPermissionHelper = new PermissionHelper(MyCarActivity.this, MyCarActivity.this);
                        mPermissionHelper.requestPermissions();
                        break;
                    //相册选取
                    case R.id.tv_location:
                        location = true;
                        mPermissionHelper = new PermissionHelper(MyCarActivity.this, MyCarActivity.this);
                        mPermissionHelper.requestPermissions();
                        break;
                    case R.id.tv_clean:
                        location = false;
                        camera = false;
                        break;
                }
                // The chooser closes after any click, including one on a view the switch does not
                // handle.
                picDialog.dismiss();
            }
        });
    }
    /**
     * 鲁班压缩
     */
    private void compress(File file,String path) {
        // Luban compresses the image into path; with ignoreBy(100), files up to about 100 KB are
        // left as they are. The filter keeps GIFs and empty paths out of compression. The listener
        // then rotates, uploads and starts recognition according to picPostion.
        Luban.with(this)
            .load(file)
            .ignoreBy(100)
            .setTargetDir(path)
            .filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // True means "compress this path"; a .gif path in any letter case returns
                    // false.
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                }
            })
            .setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }
                @Override
                public void onSuccess(File file) {
                    // Closes the dialog opened in onActivityResult. A fresh one is opened below
                    // for the upload and recognition.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    //压缩地址
                    compressFile = file;
                    compressPath = file.getAbsolutePath();
                    Uri uri = Uri.fromFile(file);
                    // The EXIF orientation is read from the compressed file, and the decoded
                    // bitmap is rotated by that angle.
                    int selectedDegress = getBitmapDegree(file.getAbsolutePath());
                    try {
                        Bitmap bitmapbefore = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        bitmap = rotateBitmapByDegree(bitmapbefore, selectedDegress);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        // Only a non-null bitmap leads to an upload. Any picPostion other than 1
                        // or 2 uploads nothing.
                        if (bitmap != null) {
                            //整理路径
                            MyOSSUtils myOSSUtils = MyOSSUtils.getInstance();
                            myOSSUtils.getOSs(context);
                            paths.add(compressPath);
                            switch (picPostion){
                                case 1://行驶证
                                    circle_driving_license.setVisibility(View.VISIBLE);
                                    img_driving_license_pic.setVisibility(View.GONE);
                                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                                    // The string returned by uploadImage becomes carurl; it is
                                    // used both as the display path and as the input to
                                    // recognition.
                                    carurl = myOSSUtils.uploadImage(compressPath);
                                    DrawableTypeRequest<String> driveRequest = Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + carurl);
                                    driveRequest.asBitmap().skipMemoryCache(true);
                                    driveRequest.listener(new RequestListener<String, GlideDrawable>() {
                                        @Override
                                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                                            circle_driving_license.setImageBitmap(nullBit());
                                            img_driving_license_pic.setVisibility(View.VISIBLE);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GlideDrawable resource, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                                            circle_driving_license.setType(1);
                                            circle_driving_license.setBorderRadius(20);
                                            img_driving_license_pic.setVisibility(View.GONE);
                                            return false;
                                        }
                                    }).into(circle_driving_license);
                                    String uid = sharedPreferenceutils.getUserId();
                                    String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));
                                    // The xszDiscern handler receives the reply and closes the
                                    // dialog opened above.
                                    Api.getCarDiscernXsz(context,uid,sign,carurl,xszDiscern);
                                    break;
                                case 2://行驶证正面照
                                    circle_driver.setVisibility(View.VISIBLE);
                                    img_driver_pic.setVisibility(View.GONE);
                                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                                    // The returned path becomes carfonturl, which the Discern
                                    // reply saves only when the recognised plate matches.
                                    carfonturl = myOSSUtils.uploadImage(compressPath);
                                    DrawableTypeRequest<String> driverRequest = Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + carfonturl);
                                    driverRequest.asBitmap().skipMemoryCache(true);
                                    driverRequest.listener(new RequestListener<String, GlideDrawable>() {
                                        @Override
                                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                                            circle_driver.setImageBitmap(nullBit());
                                            img_driver_pic.setVisibility(View.VISIBLE);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GlideDrawable resource, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                                            circle_driver.setType(1);
                                            circle_driver.setBorderRadius(20);
                                            img_driver_pic.setVisibility(View.GONE);
                                            return false;
                                        }
                                    }).into(circle_driver);
                                    uid = sharedPreferenceutils.getUserId();
                                    sign = utils.subMD5(utils.MD5(uid + utils.getDate()));
                                    Api.getCarDiscernFront(context,uid,sign,carfonturl,Discern);
                                    break;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // A compression failure closes the loading dialog and shows a toast. Nothing is
                // uploaded.
                @Override
                public void onError(Throwable e) {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, "图片压缩失败", Toast.LENGTH_SHORT).show();
                }
            }).launch();
    }
    /**
     * Starts a capture only if some app can handle it. The camera writes the full image to file
     * through EXTRA_OUTPUT, and onActivityResult reads that file back.
     */
    private void cameraImage() {
        //初始化一个跳转到相机的Intent
        Intent openCameraIntent = new Intent(
            MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有可处理拍照的应用
        if (openCameraIntent.resolveActivity(getPackageManager()) != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                file = createTakePhotoFile7();
                imageUri = FileProvider.getUriForFile(context, "com.alteto.android.FileProvider", file);
                openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                file = createTakePhotoFile5();
                imageUri = Uri.fromFile(file);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        }
    }
    /**
     * Asks for a single image through the PICK action; the result arrives as CHOOSE_PICTURE.
     */
    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
    }
    @NonNull
    private File createTakePhotoFile7() {
        // The file name carries a timestamp to the second, so two captures within the same second
        // get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        String path = android.os.Environment.getExternalStorageDirectory() +
            File.separator + Environment.DIRECTORY_DCIM +
            File.separator + "Camera" + File.separator;
        // Creates DCIM/Camera under external storage if it is missing, and records the chosen path
        // in mCurrentPhotoPath.
        imageFile = new File(path);
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        File mediaFile = new File(imageFile, imageFileName);
        mCurrentPhotoPath = mediaFile.getPath();
        return mediaFile;
    }
    @NonNull
    private File createTakePhotoFile5() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        String path = android.os.Environment.getExternalStorageDirectory() +
            File.separator + Environment.DIRECTORY_DCIM +
            File.separator + "Camera" + File.separator;
        // Older releases write into zorder/pic under external storage, which is created if
        // missing.
        imageFile = new File(Environment.getExternalStorageDirectory() + "/zorder/pic");
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        File mediaFile = new File(imageFile, imageFileName);
        mCurrentPhotoPath = mediaFile.getPath();
        return mediaFile;
    }
    /**
     * Maps the EXIF orientation to a clockwise angle of 0, 90, 180 or 270. Flipped or undefined
     * orientations, and any read error, give 0.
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
     * Returns a rotated copy made with bitmap filtering. If memory runs out, the input is returned
     * unchanged. When a new bitmap is made, the input is recycled, so callers must use only the
     * returned bitmap.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Bitmap returnBm = null;
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        // For an angle of 0, createBitmap can hand back the same instance; this check keeps that
        // bitmap from being recycled while still in use.
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * The camera and external-storage permissions PermissionHelper requests before either photo
     * source opens.
     */
    @Override
    public String[] getPermissions() {
        String[] permissions = { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };
        return permissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // Each flag is checked on its own; addPic normally sets only one of them before requesting
        // permissions.
        if (location) {
            // 相册
            openAlbum();
        }
        if (camera) {
            // 拍照
            cameraImage();
        }
    }

    /**
     * A refusal shows a dialog that can request the permissions again.
     */
    @Override
    public void requestPermissionsFail() {
        permissionDialog();
    }

    private void permissionDialog() {
        // The positive button is labelled as cancel and only closes the dialog; the negative
        // button, labelled as allow, requests the permissions again.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
            .setMessage("需要开启权限才能使用此功能")
            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setNegativeButton("去允许", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPermissionHelper = new PermissionHelper(MyCarActivity.this, MyCarActivity.this);
                    mPermissionHelper.requestPermissions();
                }
            }).show();
        // AlertDialog.getButton returns a button only after show(), so its listener is replaced
        // here, after the dialog is shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
    }

    /**
     * Request code PermissionHelper uses to recognise the result of this activity's permission
     * request.
     */
    @Override
    public int getPermissionsRequestCode() {
        return 100;
    }
}
