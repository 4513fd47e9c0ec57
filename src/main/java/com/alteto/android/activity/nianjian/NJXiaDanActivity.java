/*
 * Order screen that collects a region, a car and two licence photos, then uploads the photos and
 * submits the order. onCreate starts two loads in parallel: Api.getOption fills the car name and
 * carId through the getOption handler, and a background thread parses the region plist, then
 * signals getShopTypes with message 3. The loading dialog mWeiboDialog is shared by both loads and
 * by every later step, and each step closes the dialog it opened. A photo flows from PicDialog to
 * a permission request, the camera or album, Luban compression, and EXIF rotation, then into slot
 * picPostion of paths and bitmaps. checkData reads both slots and sends Api.subOrder2, whose reply
 * arrives in the save handler.
 */
package com.alteto.android.activity.nianjian;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.activity.MyGarageActivity;
import com.alteto.android.bean.MyCarBean;
import com.alteto.android.bean.OrderDataBean;
import com.alteto.android.bean.ShopTypesBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.PicDialog;
import com.alteto.android.dialog.XiaDanAddress;
import com.alteto.android.inter.OnClickListener;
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
 * Implements PermissionInterface so that PermissionHelper can read the request code and permission
 * list here, and can call back requestPermissionsSuccess or requestPermissionsFail.
 */
public class NJXiaDanActivity extends BaseActivity implements PermissionInterface {
    @BindView(R.id.img_pic_one)
    ImageView img_pic_one;
    @BindView(R.id.img_view_one)
    NiceImageView imgViewOne;
    @BindView(R.id.img_pic_two)
    ImageView img_pic_two;
    @BindView(R.id.img_view_two)
    NiceImageView imgViewTwo;
    /**
     * Opened on the "account" store in onCreate; its user id is the input for every request
     * signature built here.
     */
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Holds the last getOption reply; onActivityResult writes the chosen car's ifrz into it only
     * when the reply and its car exist.
     */
    private OrderDataBean orderDataBean;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    private PicDialog picDialog;
    /**
     * Stays empty unless the getOption reply carries a car or the garage screen returns one, and
     * it is sent as it stands with the order.
     */
    private String carId = "";

    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    /**
     * Set only by the region picker; checkData refuses to submit while it is empty.
     */
    private String province; //省
    private String city; //市
    /**
     * provinceList, cityList and areaList are parallel by index: cityList.get(i) holds the cities
     * of province i, and areaList.get(i).get(j) holds the counties of city j in that province.
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    private ShopTypesBean shopTypesBean;
    private ArrayList<ShopTypesBean.DataBean> vocationList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    /**
     * Written by the parsing thread only after all three lists are filled, so the volatile read on
     * the main thread also makes those list contents visible.
     */
    private volatile boolean addressLoaded = false;

    @BindView(R.id.tv_xiadan_submit)
    TextView tv_xiadan_submit;


    private Dialog mWeiboDialog;
    private PermissionHelper mPermissionHelper;
    /**
     * location and camera record which button the user pressed, because the action itself runs
     * later, in requestPermissionsSuccess.
     */
    private boolean location = false;
    private boolean camera = false;
    private String mCurrentPhotoPath = "";
    private File imageFile;
    /**
     * TAKE_PICTURE and CHOOSE_PICTURE are request codes for onActivityResult; request code 1 is
     * used for the garage screen.
     */
    protected static final int TAKE_PICTURE = 2;
    protected static final int CHOOSE_PICTURE = 3;
    private Uri imageUri;
    /**
     * Camera output file, created in cameraImage and read back in the TAKE_PICTURE branch.
     */
    private File file;
    private File compressImageFile;
    private MyCarBean.DataBean result;
    /**
     * Either 1 or 2 and selects the photo slot; while it is still 0 the switch in onSuccess
     * matches no case and the compressed image is dropped.
     */
    private int picPostion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nj_xiadan_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(NJXiaDanActivity.this);
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");

        // Seeds two null slots so that the set(0)/set(1) calls in onSuccess and the get(0)/get(1)
        // calls in checkData never go out of range before any photo exists.
        bitmaps.add(null);
        bitmaps.add(null);
        paths.add(null);
        paths.add(null);

        // Both loads start together; the dialog opened in getdata is closed by whichever handler
        // message finds its condition met.
        getdata();
        initAddressData();
    }

    @OnClick({R.id.btn_left, R.id.tv_xiadan_submit, R.id.ll_address, R.id.rl_replace_car, R.id.rl_img_one, R.id.rl_img_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // Closes the screen without submitting.
                NJXiaDanActivity.this.finish();
                break;
            case R.id.ll_address:
                initAddress();
                break;
            case R.id.rl_replace_car:
                Intent intent = new Intent(NJXiaDanActivity.this, MyGarageActivity.class);
                // Request code 1 pairs with the branch in onActivityResult that expects result
                // code 1 and a "result" parcelable.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_img_one:
                // The slot is recorded before the dialog opens because compression finishes
                // asynchronously and reads picPostion only then.
                picPostion = 1;
                addPic();
                break;
            case R.id.rl_img_two:
                picPostion = 2;
                addPic();
                break;
            case R.id.tv_xiadan_submit:
                checkData();
                break;
        }
    }

    private void getdata() {
        // The request is signed by taking the MD5 of the user id joined with utils.getDate() and
        // passing it through utils.subMD5; checkData repeats the same steps.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(NJXiaDanActivity.this, "请稍后...");
        String uid = sharedPreferenceutils.getUserId();
        String str = uid + utils.getDate();
        String md5 = utils.MD5(str);
        String sign = utils.subMD5(md5);

        Api.getOption(NJXiaDanActivity.this, uid, sign, "10", getOption);
    }

    /**
     * Message 1 carries the JSON reply, message 2 an error text, and message 3 only closes the
     * dialog.
     */
    @SuppressLint("HandlerLeak")
    public Handler getOption = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String xmldata = (String) msg.obj;
                    // Closes the dialog only when the plist has already been parsed; otherwise the
                    // parsing thread's message 3 closes it later.
                    if (addressLoaded) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                    orderDataBean = GsonUtil.parseJsonWithGson(xmldata, OrderDataBean.class);
                    // "00" is the success code; any other code shows the server's message instead.
                    if (orderDataBean.getCode().equals("00")) {
                        // With no car in the reply, carId stays empty and the name field keeps its
                        // layout text until a car is picked from the garage.
                        if (orderDataBean.getData().getCar() != null) {
                            carId = orderDataBean.getData().getCar().getId();
                            // Displayed as brand, vehicle, a space, then model.
                            tvCarName.setText(orderDataBean.getData().getCar().getBrand() + orderDataBean.getData().getCar().getCarVehicle() + " " + orderDataBean.getData().getCar().getCarmodel());
                        }
                    } else {
                        ShowToast(orderDataBean.getMsg());
                    }

                    break;
                case 2:
                    String err = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ShowToast(err);
                    break;
                case 3:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    break;
            }
        }
    };


    /**
     * Reply handler for the order submission; it closes the dialog and enables the submit button
     * on both success and error.
     */
    @SuppressLint("HandlerLeak")
    public Handler save = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String res = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);

                    tv_xiadan_submit.setEnabled(true);

                    StateData stateData = GsonUtil.parseJsonWithGson(res, StateData.class);
                    // Only code "00" ends the screen; on any other code the user stays with all
                    // inputs kept, so they can retry.
                    if (stateData.getCode().equals("00")) {
                        ShowToast("下单成功");
                        NJXiaDanActivity.this.finish();

                    } else {
                        ShowToast(stateData.getMsg());
                    }

                    break;
                case 2:
                    String err = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    tv_xiadan_submit.setEnabled(true);

                    ShowToast(err);
                    break;
            }
        }
    };


    //意向区域
    private void initAddress() {
        // The picker needs the parsed lists, so it is refused until the background parse has set
        // addressLoaded.
        if (!addressLoaded) {
            ShowToast("请稍后...");
            return;
        }
        // Only the province and city lists are passed, so the listener's third string is not used.
        XiaDanAddress zefangAddress = new XiaDanAddress(NJXiaDanActivity.this, provinceList, cityList);
        zefangAddress.setOnThreeStringSelectListener(new OnThreeStringSelectListener() {
            @Override
            public void onOptionsSelect(String string1, String string2, String string3) {
                province = string1;
                city = string2;
                // Shown as "province-city", while province and city are kept separately for the
                // order request.
                tvShopAddress.setText(string1 + "-" + string2);
            }

        });

    }

    /**
     * Parses the asset on a worker thread: the root key "province" holds dictionaries with "name"
     * and a "city" array, and each city has "name" and a "county" array of named dictionaries.
     */
    private void initAddressData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream inputStream = getAssets().open("CityPropertyList.plist")) {
                    NSDictionary rootDict = (NSDictionary) XMLPropertyListParser.parse(inputStream);
                    NSArray nsArray = ((NSArray) rootDict.objectForKey("province"));
                    for (int i = 0; i < nsArray.count(); i++) {
                        NSDictionary dictionary = (NSDictionary) nsArray.objectAtIndex(i);
                        NSObject objName1 = dictionary.get("name");
                        provinceList.add(objName1.toString());
                        NSArray array = (NSArray) dictionary.objectForKey("city");
                        ArrayList<String> prov = new ArrayList<>();//二级数组,市
                        ArrayList<ArrayList<String>> pr = new ArrayList<>();//三级数组,区
                        for (int j = 0; j < array.count(); j++) {
                            NSDictionary nsDictionary2 = (NSDictionary) array.objectAtIndex(j);
                            NSObject objName2 = nsDictionary2.get("name");
                            prov.add(objName2.toString());

                            NSArray array2 = (NSArray) nsDictionary2.objectForKey("county");
                            // This local name shadows the field only inside the city loop; the
                            // areaList.add(pr) call further down refers to the field again.
                            ArrayList<String> areaList = new ArrayList<>();//三级数组,区
                            for (int k = 0; k < array2.count(); k++) {
                                NSDictionary nsDictionary3 = (NSDictionary) array2.objectAtIndex(k);
                                NSObject objName3 = nsDictionary3.get("name");
                                areaList.add(objName3.toString());
                            }
                            pr.add(areaList);
                        }
                        cityList.add(prov);
                        areaList.add(pr);
                    }
                    // Set last, after all lists are complete, so a reader that sees true also sees
                    // the full data.
                    addressLoaded = true;
                    // Handler messages run on the main thread, so the dialog is closed there
                    // through case 3 rather than from this worker thread.
                    getShopTypes.sendEmptyMessage(3);
                } catch (IOException e) {
                    // On any parse failure addressLoaded stays false, so the region picker keeps
                    // showing the wait toast.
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

    /**
     * Message 1 rebuilds vocationList from a JSON reply, message 2 shows an error text, and
     * message 3 is sent by the parsing thread to close the dialog.
     */
    @SuppressLint("HandlerLeak")
    public Handler getShopTypes = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String xmldata = (String) msg.obj;
                    shopTypesBean = GsonUtil.parseJsonWithGson(xmldata, ShopTypesBean.class);
                    if (shopTypesBean.getCode().equals("00")) {
                        // A fresh list replaces the old one, so a repeated reply does not
                        // duplicate entries.
                        vocationList = new ArrayList<>();
                        for (int i = 0; i < shopTypesBean.getData().size(); i++) {
                            ShopTypesBean.DataBean dataBeanZF = shopTypesBean.getData().get(i);
                            vocationList.add(dataBeanZF);
                            // The check sits inside the loop, so the dialog is closed here only
                            // when the reply has at least one entry.
                            if (addressLoaded) {
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                            }
                        }
                    } else {
                        ShowToast(shopTypesBean.getMsg());
                    }
                    break;
                case 2:
                    String err = (String) msg.obj;
                    ShowToast(err);
                    break;
                case 3:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    break;
            }
        }
    };


    /**
     * The flag is set before permissions are requested because the success callback reads it to
     * pick camera or album; the dialog is dismissed after any of the three buttons.
     */
    private void addPic() {
        picDialog = new PicDialog(NJXiaDanActivity.this);
        picDialog.show();
        picDialog.setOnClickLitener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_camera:
                        camera = true;

                        mPermissionHelper = new PermissionHelper(NJXiaDanActivity.this, NJXiaDanActivity.this);
                        mPermissionHelper.requestPermissions();
                        break;
                    case R.id.tv_location:
                        location = true;

                        mPermissionHelper = new PermissionHelper(NJXiaDanActivity.this, NJXiaDanActivity.this);
                        mPermissionHelper.requestPermissions();
                        break;
                    case R.id.tv_clean:
                        // Cancel clears both flags so that a later permission grant triggers
                        // neither action.
                        location = false;
                        camera = false;
                        break;
                }
                picDialog.dismiss();
            }
        });
    }

    /**
     * compressFile and compressPath hold the latest Luban output; bitmap_one and bitmap_two mirror
     * slots 0 and 1 of bitmaps.
     */
    private File compressFile = null;
    private String compressPath = "";
    private Bitmap bitmap = null;
    private Bitmap bitmap_one = null;
    private Bitmap bitmap_two = null;
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Compressed file paths for slot 0 and slot 1; null means that photo has not been chosen yet.
     */
    private List<String> paths = new ArrayList<>();


    //检查输入数据
    private void checkData() {
        if (TextUtils.isEmpty(province)) {
            ShowToast("请选择意向区域");
        } else if (paths.get(0) == null || paths.get(1) == null) {
            ShowToast("请选择行驶证照片");
        } else {
            String uid = sharedPreferenceutils.getUserId();
            String str = uid + utils.getDate();
            String md5 = utils.MD5(str);
            String sign = utils.subMD5(md5);

            // The strings returned by uploadImage for each local path are what the order request
            // sends as the two image URLs.
            MyOSSUtils myOSSUtils = MyOSSUtils.getInstance();
            myOSSUtils.getOSs(NJXiaDanActivity.this);
            String url1 = "";
            String url2 = "";
            url1 = myOSSUtils.uploadImage(paths.get(0));
            url2 = myOSSUtils.uploadImage(paths.get(1));

            // The dialog opens after both uploadImage calls return, and the save handler closes
            // it.
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(NJXiaDanActivity.this, "请稍后..");
            Api.subOrder2(NJXiaDanActivity.this, uid, sign, url1, url2,
                    province, city, carId, "10", save);
        }
    }


    /**
     * Dispatches three requests: the garage pick (1), the camera photo (TAKE_PICTURE) and the
     * album pick (CHOOSE_PICTURE).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Expects result code 1 from the garage screen, not RESULT_OK, so any other result
                // leaves the current car unchanged.
                if (resultCode == 1) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        result = bundle.getParcelable("result");
                        carId = result.getId();
                        // The null checks let a car be chosen even when getOption failed or
                        // returned no car.
                        if (orderDataBean != null && orderDataBean.getData() != null && orderDataBean.getData().getCar() != null) {
                            orderDataBean.getData().getCar().setIfrz(result.getIfrz());
                        }
                        // Joined without the space used in getOption, so brand "A", vehicle "B"
                        // and model "C" show as "ABC" here but as "AB C" there.
                        tvCarName.setText(result.getBrand() + result.getCarVehicle() + result.getCarmodel());
                    }
                }
                break;

            case TAKE_PICTURE:
                // When the user cancels the camera, only the flag is reset and no dialog is
                // opened.
                if (resultCode != RESULT_OK) {
                    camera = false;
                    break;
                }
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(NJXiaDanActivity.this, "请稍后...");
                camera = false;
                // Luban writes its output into this directory, which is created on first use.
                compressImageFile = new File(Environment.getExternalStorageDirectory() + "/test/compress");
                if (!compressImageFile.exists()) {
                    compressImageFile.mkdirs();
                }
                // Compresses the file the camera was told to write through EXTRA_OUTPUT; the
                // intent data itself is not read.
                compress(file, compressImageFile.getAbsolutePath());
                break;
            case CHOOSE_PICTURE:
                // The flag is cleared first so that a later permission grant does not reopen the
                // album.
                location = false;
                if (data != null) {
                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(NJXiaDanActivity.this, "请稍后...");
                    // Converts the picked content URI into a file path; compression needs a File.
                    String uriStr = PictureUtils.getPath_above19(this, data.getData());
                    if (Build.VERSION.SDK_INT >= 24) {
                        if (uriStr != null && !uriStr.equals("")) {
                            imageUri = FileProvider.getUriForFile(NJXiaDanActivity.this, "com.alteto.android.FileProvider", new File(uriStr));
                        }
                    } else {
                        if (uriStr != null && !uriStr.equals("")) {
                            imageUri = Uri.fromFile(new File(uriStr));
                        }
                    }
                    compressImageFile = new File(Environment.getExternalStorageDirectory() + "/test/compress");
                    if (!compressImageFile.exists()) {
                        compressImageFile.mkdirs();
                    }
                    // When the path cannot be resolved, the dialog is closed and the pick ends
                    // without changing either slot.
                    if (uriStr == null || uriStr.equals("")) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        break;
                    }
                    compress(new File(uriStr), compressImageFile.getAbsolutePath());
                } else {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
        }
    }

    /**
     * Luban's ignoreBy takes kilobytes, so files of 100 KB or less are not recompressed; the
     * filter also leaves empty paths and ".gif" files uncompressed.
     */
    private void compress(File f, String absolutePath) {
        Luban.with(this)
                .load(f)
                .ignoreBy(100)
                .setTargetDir(absolutePath)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Every outcome closes the dialog opened by onActivityResult, whether
                        // success or onError.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        compressFile = file;
                        compressPath = file.getAbsolutePath();
                        Uri compressUri = Uri.fromFile(file);
                        // The orientation is read from the output file, then the decoded bitmap is
                        // turned upright before it is shown.
                        int photoDegree = getBitmapDegree(file.getAbsolutePath());
                        Bitmap aBitmap = null;
                        try {
                            aBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), compressUri);
                            bitmap = rotateBitmapByDegree(aBitmap, photoDegree);
                            if (bitmap != null) {
                                // Stores the result in the slot chosen before the dialog opened;
                                // picking again for the same slot replaces the earlier photo and
                                // path.
                                switch (picPostion) {
                                    case 1:
                                        bitmap_one = bitmap;

                                        bitmaps.set(0, bitmap_one);
                                        paths.set(0, compressPath);

                                        if (bitmap_one != null) {
                                            // Hides the placeholder icon so that the preview shows
                                            // in its place.
                                            img_pic_one.setVisibility(View.GONE);
                                        }
                                        imgViewOne.setImageBitmap(bitmap);
                                        break;
                                    case 2:
                                        bitmap_two = bitmap;

                                        bitmaps.set(1, bitmap_two);
                                        paths.set(1, compressPath);

                                        if (bitmap_two != null) {
                                            img_pic_two.setVisibility(View.GONE);
                                        }
                                        imgViewTwo.setImageBitmap(bitmap);
                                        break;
                                }

                            }
                        } catch (IOException e) {
                            // If decoding fails, the slot keeps its previous value, so checkData
                            // still treats it as filled or empty as before.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a compression failure both slots keep their previous contents.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        ShowToast("图片压缩失败");
                    }
                }).launch();
    }

    @Override
    public int getPermissionsRequestCode() {
        // The request code PermissionHelper uses; it just needs to differ from the activity-result
        // codes used here.
        return 100;
    }

    @Override
    public String[] getPermissions() {
        // Camera and storage permissions are requested together for both buttons, so the album
        // also waits on camera permission.
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }


    @Override
    public void requestPermissionsSuccess() {
        // Both checks run independently; if both flags are somehow set, the album opens first and
        // then the camera.
        if (location) {
            openAlbum();
        }

        if (camera) {
            cameraImage();
        }
    }

    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    private void cameraImage() {
        // 用于保存调用相机拍照后所生成的文件
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can handle the capture intent, and the camera flag was already
        // cleared by the permission flow only in the cancel case.
        if (intent.resolveActivity(getPackageManager()) != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                file = createTakePhotoFile7();
                imageUri = FileProvider.getUriForFile(NJXiaDanActivity.this, "com.alteto.android.FileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                file = createTakePhotoFile5();
                imageUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            startActivityForResult(intent, TAKE_PICTURE);
        }
    }

    /**
     * 根据图片的路径，获取图片文件的旋转角度
     *
     * @param filePath 图片文件的路径
     * @return 图片文件的旋转角度。
     */
    public static int getBitmapDegree(String filePath) {
        // Maps EXIF orientation to 0, 90, 180 or 270; mirrored orientations, a missing tag and
        // read errors all return 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            // 获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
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
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片按照某个角度进行旋转
     *
     * @param bm     需要旋转的图片
     * @param degree 旋转角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        // With degree 0 the matrix is identity; if createBitmap then hands back the same object,
        // returnBm == bm and nothing is recycled.
        Bitmap returnBm = null;

        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

        } catch (OutOfMemoryError e) {
            // 内存不足时沿用原图

        }
        // After an OutOfMemoryError the original bitmap is returned unrotated rather than null.
        if (returnBm == null) {
            returnBm = bm;
        }
        // The source is recycled only when a new rotated copy replaced it, because the caller
        // keeps only the returned bitmap.
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }


    @Override
    public void requestPermissionsFail() {
        // A denial does not end the flow; permissionDialog offers to request the permissions
        // again.
        permissionDialog();
    }

    @NonNull
    private File createTakePhotoFile7() {
        // Names the file IMG_ followed by the time to the second under DCIM/Camera, so two shots
        // in the same second get the same name.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        //照片目录
        String dir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        String name = "IMG_" + time + ".jpg";
        imageFile = new File(dir);

        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }

        //生成照片文件
        File filePhoto = new File(imageFile, name);

        // mCurrentPhotoPath mirrors the path of the file returned, which cameraImage also stores
        // in file.
        mCurrentPhotoPath = filePhoto.getPath();

        return filePhoto;
    }

    @NonNull
    private File createTakePhotoFile5() {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        //照片目录
        String dir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        String name = "IMG_" + time + ".jpg";
        // Below API 24 the photo goes under zorder/pic on external storage instead of the DCIM
        // path.
        imageFile = new File(Environment.getExternalStorageDirectory() + "/zorder" + "/pic");

        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }

        //生成照片文件
        File filePhoto = new File(imageFile, name);

        mCurrentPhotoPath = filePhoto.getPath();

        return filePhoto;
    }


    private void permissionDialog() {

        // The positive button is labelled as cancel and the negative button as allow; "去允许" builds
        // a new PermissionHelper and requests again, so the camera/location flag is kept.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("需要开启权限才能使用此功能")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("去允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        mPermissionHelper = new PermissionHelper(NJXiaDanActivity.this, NJXiaDanActivity.this);
                        mPermissionHelper.requestPermissions();
                    }
                })
                .show();

        // The listener is replaced after show() because getButton returns the button only once the
        // dialog is shown; pressing it just cancels the dialog.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.cancel();
            }
        });

    }

}
