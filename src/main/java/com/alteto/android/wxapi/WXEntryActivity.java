/*
 * Receives WeChat SDK callbacks and turns an authorization code into an account binding or a
 * login. onCreate hands the launch intent to the SDK, which calls onResp. A successful auth code
 * goes to getaccess_token, which exchanges it for a token, openid and unionid. When
 * Constants.isfenxiang or isWxBind is set, the ids are bound to the stored user through appbindwx.
 * Otherwise getUserinfo fetches the profile, and judgeWxReg routes to BindPhoneActivity, bindWx or
 * login. The openId, wxId, userName and userHead fields carry values between these asynchronous
 * steps.
 */
package com.alteto.android.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alteto.android.activity.BindPhoneActivity;
import com.alteto.android.activity.LoginActivity;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.bean.CheckWxBindData;
import com.alteto.android.bean.LoginBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The same object as this, kept in a field so the anonymous callbacks and handlers below can
     * use it as their Context.
     */
    private Context context = WXEntryActivity.this;

    /**
     * Start empty and are filled by the token or user-info callbacks before the server-reply
     * handlers read them.
     */
    private String openId = "";
    private String wxId = "";
    private String userName = "";
    private String userHead = "";

    private Dialog mWeiboDialog;
    private SharedPreferenceutils sharedPreferenceutils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Uses the same "account" preferences that the login handler writes and the view holders
        // read.
        sharedPreferenceutils = new SharedPreferenceutils(context,"account");

        // handleIntent parses the intent WeChat launched this activity with and calls onReq or
        // onResp on this object.
        Constants.wx_api = WXAPIFactory.createWXAPI(this, null);
        Constants.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Denied, cancelled and unknown codes all finish immediately. An OK auth response
        // continues to the token exchange, and an OK share response just finishes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.i("WXTest", "onResp OK");
                if (resp instanceof SendAuth.Resp) {
                    // The one-time auth code is only useful when exchanged for a token at the next
                    // step.
                    String code = ((SendAuth.Resp) resp).code;
                    Log.i("WXTest", "onResp code received");
                    getaccess_token(code);
                } else if (resp instanceof SendMessageToWX.Resp) {
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                finish();
                break;
            default:
                Log.i("WXTest", "onResp default errCode " + resp.errCode);
                finish();
                break;
        }
    }

    private void getaccess_token(final String code) {
        // The host can be overridden with the system property "alteto.wxapi" and otherwise
        // defaults to the public WeChat API. The request is tagged with the context so OkGo can
        // cancel it by that tag.
        OkGo.get(System.getProperty("alteto.wxapi", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?" +
                "appid=" + Constants.APP_ID + "&secret=" + "YOUR_WX_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code").tag(context)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Log.i("Insert requestSuccess", "");
                        WxAccessData wxAccessData = GsonUtil.parseJsonWithGson(body, WxAccessData.class);
                        // A missing body or a missing access token both count as failure: a toast
                        // is shown and the activity finishes.
                        if (wxAccessData != null && wxAccessData.getAccess_token() != null) {
                            // isfenxiang is checked before isWxBind, but both branches bind the
                            // same way. The sign is subMD5 of the MD5 of the user id joined with
                            // utils.getDate(), and the reply goes to the appbindwx handler.
                            if (Constants.isfenxiang){
                                Log.e("WXEntry","分享");
                                String userId = sharedPreferenceutils.getUserId();
                                String utils1 = utils.MD5(userId + utils.getDate());
                                String sign = utils.subMD5(utils1);
                                // Saved so appbindwx can write them to preferences once the server
                                // accepts the binding.
                                openId = wxAccessData.getOpenid();
                                wxId = wxAccessData.getUnionid();
                                Api.appbindwx(context,userId,sign,wxAccessData.getUnionid(),wxAccessData.getOpenid(),appbindwx);
                            }else if (Constants.isWxBind){
                                String userId = sharedPreferenceutils.getUserId();
                                String utils1 = utils.MD5(userId + utils.getDate());
                                String sign = utils.subMD5(utils1);
                                openId = wxAccessData.getOpenid();
                                wxId = wxAccessData.getUnionid();
                                Api.appbindwx(context,userId,sign,wxAccessData.getUnionid(),wxAccessData.getOpenid(),appbindwx);
                            }else
                                getUserinfo(wxAccessData.getAccess_token(), wxAccessData.getOpenid());
                        } else {
                            Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(context, "请求超时", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    public Handler appbindwx = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData data = GsonUtil.parseJsonWithGson(result, StateData.class);
                    // Code "00" is the branch that shows success and saves the ids; any other code
                    // shows the server's message.
                    if (data.getCode().equals("00")) {
                        Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();
                        sharedPreferenceutils.setOppenid(openId);
                        sharedPreferenceutils.setWxId(wxId);
                    } else {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    Constants.isfenxiang = false;
                    Constants.isWxBind = false;
                    finish();
                    break;

                case 2:
                    String desc = (String) msg.obj;
                    Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
                    Constants.isfenxiang = false;
                    Constants.isWxBind = false;
                    finish();
                    break;
            }
        }
    };

    /**
     * Fetches the WeChat profile for a login, then asks the server whether this unionid is already
     * registered.
     */
    private void getUserinfo(String access_token, String openid) {
        OkGo.get(System.getProperty("alteto.wxapi", "https://api.weixin.qq.com/") + "sns/userinfo?" +
                "access_token=" + access_token + "&openid=" + openid).tag(context)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Log.i("Insert requestSuccess", "");
                        WxUserInfoData wxUserInfoData = GsonUtil.parseJsonWithGson(body, WxUserInfoData.class);
                        // An unparseable profile ends the flow here, before any server call is
                        // made.
                        if (wxUserInfoData == null) {
                            Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                        // The request is started before the fields below are set; judgeWxReg reads
                        // them when the reply arrives.
                        Api.judgeWxReg(context,wxUserInfoData.getUnionid(),judgeWxReg);
                        openId = wxUserInfoData.getOpenid();
                        wxId = wxUserInfoData.getUnionid();
                        userName = wxUserInfoData.getNickname();
                        userHead = wxUserInfoData.getHeadimgurl();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(context, "请求超时", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    public Handler judgeWxReg = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    CheckWxBindData data = GsonUtil.parseJsonWithGson(result, CheckWxBindData.class);
                    if (data.getCode().equals("00")) {
                        if (data.getData().getIfreg().equals("0")) {
                            // openId starts as an empty string, so this check passes unless the
                            // profile returned a null openid. If it fails, nothing happens and the
                            // activity stays open.
                            if (openId != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("wxId",wxId);
                                bundle.putString("openId", openId);
                                bundle.putString("userName",userName);
                                bundle.putString("userHead",userHead);
                                startActivity(new Intent(context, BindPhoneActivity.class).putExtras(bundle));
                                finish();
                            }
                        } else {
                            if (Constants.isWxBind){
                                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                                // Binds the unionid to the stored username, passing an empty third
                                // argument. The reply goes to bindPhone, which closes the loading
                                // dialog created on the line above.
                                Api.bindWx(context, wxId, sharedPreferenceutils.getUsername(),"",bindPhone);
                            }else {
                                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "登录中，请稍后...");
                                // Logs in with the first two arguments empty and the WeChat
                                // unionid and openid. The reply goes to the Login handler.
                                Api.login(context, "","", wxId, openId, Login);
                            }
                        }
                    } else {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;

                case 2:
                    String desc = (String) msg.obj;
                    Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler bindPhone = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData data = GsonUtil.parseJsonWithGson(result, StateData.class);
                    if (data.getCode().equals("00")) {
                        Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    Constants.isWxBind = false;
                    finish();
                    break;

                case 2:
                    String desc = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    LoginBean loginBean = GsonUtil.parseJsonWithGson(result, LoginBean.class);
                    if (loginBean.getCode().equals("00")) {
                        Toast.makeText(context, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                        sharedPreferenceutils.setUserId(loginBean.getData().getUserid());
                        sharedPreferenceutils.setToken(loginBean.getData().getToken());
                        sharedPreferenceutils.setUsername(loginBean.getData().getPhone());
                        sharedPreferenceutils.setIfCar(loginBean.getData().getIfcar());
                        sharedPreferenceutils.setShopType(loginBean.getData().getShopType());
                        sharedPreferenceutils.setShopType2(loginBean.getData().getShopType2());
                        // When LoginActivity is still open, MainActivity is started in a new task
                        // and the login screen is closed. Otherwise only this activity finishes.
                        if (LoginActivity.instance != null){
                            startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            LoginActivity.instance.finish();
                        }
                        finish();
                    } else {
                        Toast.makeText(context, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;

                case 2:
                    String desc = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    };
}
