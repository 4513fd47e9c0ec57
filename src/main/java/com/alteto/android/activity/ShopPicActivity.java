/*
 * Lets a shop owner view and replace shop pictures: up to five storefront photos, both sides of an
 * ID card and a business licence. On create it requests the owner's info, and the getMyInfo
 * handler passes it to setInfo, which subclasses extend. A tap on a slot records which slot in
 * picPostion, then asks camera or gallery, requests permissions and starts the matching intent.
 * The result is compressed and uploaded, and the returned URL is stored by slot. Storefront photos
 * are added at once. ID and licence images go to a server check first, and the check handler
 * stores them only if the check passes. submit sends everything, and the save handler closes the
 * screen on success; subclasses reuse it with other submit calls.
 */
package com.alteto.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alteto.android.R;
import com.alteto.android.adapter.ShopPicGridViewAdapter;
import com.alteto.android.bean.MyInfoBean;
import com.alteto.android.bean.ShopPhotoBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.PicDialog;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.MyOSSUtils;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.PermissionHelper;
import com.alteto.android.utils.PermissionInterface;
import com.alteto.android.utils.PictureUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 店铺图片：门店照片（最多5张）、身份证正反面、营业执照
 * 拍照或相册选取 → 鲁班压缩 → 上传阿里云oss；证件照上传后经接口检查
 * 店铺入驻（ShopIntoActivity）和加盟（JoinInActivity）沿用这里的选图上传，只换提交接口
 */
public class ShopPicActivity extends BaseActivity implements View.OnClickListener, PermissionInterface {
    /**
     * Request codes matched in onActivityResult.
     */
    protected static final int TAKE_PICTURE = 2;//拍照
    protected static final int CHOOSE_PICTURE = 3;//从相册选择照片
    protected Context context = this;
    protected SharedPreferenceutils sharedPreferenceutils;
    protected Dialog mWeiboDialog;
    /**
     * Stored paths, not full URLs; "" means none. They are set from loaded info or after a passed
     * check.
     */
    protected String sfz_z = "", sfz_f = "", zzurl = "";//身份证正面、反面、营业执照
    /**
     * Holds the real photos plus one trailing placeholder with an empty path while there are fewer
     * than five.
     */
    protected List<ShopPhotoBean.DataBean> picList = new ArrayList<>();//门店照片，最后一项为添加位
    private ShopPicGridViewAdapter adapter;
    private ImageView iv_sfz_z, iv_sfz_f, iv_zz;
    private PermissionHelper mPermissionHelper;
    /**
     * Chosen in the picker dialog and read after permissions are granted to pick camera or
     * gallery.
     */
    private boolean camera = false;
    /**
     * Created just before the capture intent and read back in onActivityResult, since the camera
     * writes to it.
     */
    private File file;//拍照文件
    /**
     * Written by addPic and read by both upload and the check handler to decide where a URL goes.
     */
    private int picPostion;//0门店照片 1身份证正面 2身份证反面 3营业执照
    /**
     * The URL under server check, stored into a field only when the check passes.
     */
    private String checkUrl;//检查中的证件照

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        iv_sfz_z = findViewById(R.id.iv_sfz_z);
        iv_sfz_f = findViewById(R.id.iv_sfz_f);
        iv_zz = findViewById(R.id.iv_zz);
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        iv_sfz_z.setOnClickListener(this);
        iv_sfz_f.setOnClickListener(this);
        iv_zz.setOnClickListener(this);
        GridView gridView = findViewById(R.id.gridView);
        // Without the grid the adapter stays null, and setPics skips the refresh.
        if (gridView != null) {//加盟页没有门店照片
            adapter = new ShopPicGridViewAdapter(context, picList);
            gridView.setAdapter(adapter);
            adapter.setOnClickLitener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The position is ignored; any item tap starts adding a storefront photo.
                    addPic(0);
                }
            });
            adapter.setDeleteClickLitener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Removes the tapped entry, then setPics puts back a placeholder if needed;
                    // with five photos and no placeholder, deleting one leaves four plus a new
                    // placeholder.
                    picList.remove(position);
                    setPics();
                }
            });
            setPics();
        }
        //已有的图片
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String uid = sharedPreferenceutils.getUserId();
        Api.getMyInfo(context, uid, utils.subMD5(utils.MD5(uid + utils.getDate())), getMyInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.iv_sfz_z:
                addPic(1);
                break;
            case R.id.iv_sfz_f:
                addPic(2);
                break;
            case R.id.iv_zz:
                addPic(3);
                break;
        }
    }

    /**
     * 保存店铺图片
     */
    protected void submit() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String uid = sharedPreferenceutils.getUserId();
        // Storefront slots first, then ID front, ID back and licence, in the order saveShopPic
        // takes them.
        String[] img = getImgs();
        Api.saveShopPic(context, uid, utils.subMD5(utils.MD5(uid + utils.getDate())),
                img[0], img[1], img[2], img[3], img[4], sfz_z, sfz_f, zzurl, save);
    }

    /**
     * 门店照片 imgurl1~imgurl5，没有的为""
     */
    protected String[] getImgs() {
        // Unused slots stay ""; with photos a and b plus the placeholder, the result is a, b, "",
        // "", "".
        String[] img = {"", "", "", "", ""};
        for (int i = 0; i < picList.size(); i++) {
            img[i] = picList.get(i).getImg_path();
        }
        return img;
    }

    /**
     * 我的资料回来后显示已有图片
     */
    protected void setInfo(MyInfoBean.DataBean data) {
        // Rebuilt from the five URL fields, skipping empty or null ones, so gaps close up: only
        // the second and fourth set give a two-photo list.
        picList.clear();
        for (String path : new String[]{data.getImgurl1(), data.getImgurl2(), data.getImgurl3(), data.getImgurl4(), data.getImgurl5()}) {
            if (!TextUtils.isEmpty(path)) {
                picList.add(newPic(path));
            }
        }
        setPics();
        // showPic returns "" for a missing path, so each field ends up either a stored path or "".
        sfz_z = showPic(iv_sfz_z, data.getSfz_z());
        sfz_f = showPic(iv_sfz_f, data.getSfz_f());
        zzurl = showPic(iv_zz, data.getZzurl());
    }

    //不满5张时末尾加添加位
    protected void setPics() {
        // Walks backwards so removals do not shift entries not yet visited. It drops every
        // placeholder before adding one at the end: a, "", b becomes a, b, then a, b, "".
        for (int i = picList.size() - 1; i >= 0; i--) {
            if (picList.get(i).getImg_path().equals("")) {
                picList.remove(i);
            }
        }
        if (picList.size() < 5) {
            picList.add(newPic(""));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private ShopPhotoBean.DataBean newPic(String path) {
        ShopPhotoBean.DataBean bean = new ShopPhotoBean.DataBean();
        bean.setImg_path(path);
        // The bitmap flag is false only for the placeholder, which has an empty path.
        bean.setNetWork(true);
        bean.setBitmap(!path.equals(""));
        return bean;
    }

    private String showPic(ImageView iv, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Stored values are relative; the full address is OkgoUtils.URL_IMAGEPATH plus the path.
        // The application context is used for Glide.
        Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + path).into(iv);
        return path;
    }

    private void addPic(int postion) {
        // Remembered across the dialog, permission and picker steps so the upload can route the
        // result.
        picPostion = postion;
        final PicDialog picDialog = new PicDialog(context);
        picDialog.show();
        picDialog.setOnClickLitener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clean option only closes the dialog. The camera option sets camera true and
                // every other option picks from the gallery, both after a permission request.
                if (v.getId() != R.id.tv_clean) {
                    camera = v.getId() == R.id.tv_camera;
                    mPermissionHelper = new PermissionHelper(ShopPicActivity.this, ShopPicActivity.this);
                    mPermissionHelper.requestPermissions();
                }
                picDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick does nothing further.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == TAKE_PICTURE) {
            compress(file);
        } else if (requestCode == CHOOSE_PICTURE && data != null) {
            // The gallery returns a content URI, which is turned into a file path before
            // compression.
            compress(new File(PictureUtils.getPath_above19(context, data.getData())));
        }
    }

    /**
     * 鲁班压缩后上传
     */
    private void compress(File f) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        // With Luban, files under 100 KB are not compressed; output goes to the app cache folder.
        Luban.with(this).load(f).ignoreBy(100).setTargetDir(getCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        upload(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading dialog is closed, and nothing is stored.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                }).launch();
    }

    private void upload(String path) {
        MyOSSUtils myOSSUtils = MyOSSUtils.getInstance();
        myOSSUtils.getOSs(context);
        // The returned URL is used at once as the stored path.
        String url = myOSSUtils.uploadImage(path);
        String uid = sharedPreferenceutils.getUserId();
        String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));
        checkUrl = url;
        switch (picPostion) {
            case 0://门店照片插在添加位前
                // Storefront photos skip the server check, so the dialog is closed here; for the
                // other slots the check handler closes it.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // Inserted before the last entry, which is normally the placeholder; setPics then
                // drops the placeholder once five photos exist.
                picList.add(picList.size() - 1, newPic(url));
                setPics();
                break;
            case 1://身份证 type 1正面 2反面
            case 2:
                // The slot number doubles as the side type, "1" front and "2" back.
                Api.checkSfz(context, uid, sign, url, picPostion + "", check);
                break;
            case 3://营业执照
                Api.checkZz(context, uid, sign, url, check);
                break;
        }
    }

    //证件检查
    @SuppressLint("HandlerLeak")
    public Handler check = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog closes whatever the outcome; what 1 carries the JSON reply and what 2 an
            // error text.
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            switch (msg.what) {
                case 1:
                    StateData stateData = GsonUtil.parseJsonWithGson((String) msg.obj, StateData.class);
                    // On any code other than "00" the server message is shown and the previous
                    // path is kept.
                    if (!stateData.getCode().equals("00")) {
                        Toast.makeText(context, stateData.getMsg(), Toast.LENGTH_SHORT).show();
                    } else if (picPostion == 1) {
                        sfz_z = showPic(iv_sfz_z, checkUrl);
                    } else if (picPostion == 2) {
                        sfz_f = showPic(iv_sfz_f, checkUrl);
                    } else {
                        // Reached for slot 3, the licence.
                        zzurl = showPic(iv_zz, checkUrl);
                    }
                    break;
                case 2:
                    Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler getMyInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            switch (msg.what) {
                case 1:
                    MyInfoBean myInfoBean = GsonUtil.parseJsonWithGson((String) msg.obj, MyInfoBean.class);
                    if (myInfoBean.getCode().equals("00")) {
                        // setInfo is overridden in subclasses, so they fill their own fields from
                        // the same reply.
                        setInfo(myInfoBean.getData());
                    } else {
                        Toast.makeText(context, myInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //提交（保存、入驻、加盟）
    @SuppressLint("HandlerLeak")
    public Handler save = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            switch (msg.what) {
                case 1:
                    StateData stateData = GsonUtil.parseJsonWithGson((String) msg.obj, StateData.class);
                    // Only code "00" closes the screen; any other code shows the server message
                    // and leaves the form open.
                    if (stateData.getCode().equals("00")) {
                        Toast.makeText(context, "提交成功，等待审核", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(context, stateData.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public String[] getPermissions() {
        // Camera and storage are both requested whichever source was chosen.
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public void requestPermissionsSuccess() {
        if (camera) {
            // A file in the external cache named by the current time. The authority below must
            // match a FileProvider declared in the manifest for getUriForFile to work.
            file = new File(getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.alteto.android.FileProvider", file));
            // Lets the camera app write to the provider URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, TAKE_PICTURE);
        } else {
            // A gallery pick; its result arrives under CHOOSE_PICTURE.
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            startActivityForResult(intent, CHOOSE_PICTURE);
        }
    }

    @Override
    public void requestPermissionsFail() {
        ShowToast("需要开启权限才能使用此功能");
    }

    @Override
    public int getPermissionsRequestCode() {
        // The request code the helper uses for its permission request.
        return 100;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper exists only after a source was chosen, so results before that are left to the
        // base class.
        if (mPermissionHelper != null) {
            mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }
}
