/*
 * Builds every server endpoint address from one base and sends form POST requests through OkGo,
 * handing each reply back as an android Message on the caller's Handler. All three senders report
 * success with what = 1 and the raw body, and failure with what = 2 and a text. contentWeb and
 * contentstaticWeb first add the device uuid and a system flag to the caller's map. contentWeb
 * also checks each reply for code 500 and, gated by the shared isExit flag, shows the message and
 * calls utils.exit once per run of such replies instead of forwarding them. contentFileWeb adds
 * each file as a numbered part.
 */
package com.alteto.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alteto.android.bean.StateData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class OkgoUtils {
    /**
     * This is the base for every endpoint constant. It comes from the alteto.api system property
     * when that is set, otherwise from the built-in default. The endpoint strings are concatenated
     * while the class initializes, so assigning a new URL_HEAD afterwards leaves them all on the
     * old base. The property must be set before this class is first used.
     */
    public static String URL_HEAD = System.getProperty("alteto.api", "https://www.api.example/fullParts/");
    /**
     * Read the same way from the alteto.oss property; it is a separate base and is not prefixed by
     * URL_HEAD.
     */
    public static String URL_IMAGEPATH = System.getProperty("alteto.oss", "https://images.example/");
    //验证手机号有效性
    public static String URL_CHECKPHONE = URL_HEAD + "mobile/user/checkPhone";
    //发送验证码
    public static String URL_GETCODE = URL_HEAD + "mobile/user/sendMSG";
    //注册
    public static String URL_REGISTER = URL_HEAD + "mobile/user/reg";
    //登录
    public static String URL_LOGIN = URL_HEAD + "mobile/user/login";
    //修改密码
    public static String URL_UPPWD = URL_HEAD + "mobile/user/uppwd";
    //首页数据
    public static String URL_INDEXDATA = URL_HEAD + "mobile/index/indexData";
    //我的车辆
    public static String URL_GETMUYTCAR = URL_HEAD + "mobile/myCar/getMyCars";
    //删除车辆
    public static String URL_DELCAR = URL_HEAD + "mobile/myCar/delCar";

    //添加车辆——获取车辆品牌
    public static String URL_GETCARBRAND = URL_HEAD + "mobile/myCar/getCarBrand";
    //添加车辆——获取车辆型号
    public static String URL_GETCARMODELS = URL_HEAD + "mobile/myCar/getCarModels";
    //添加车辆——添加车辆
    public static String URL_GETCARINSCAR = URL_HEAD + "mobile/myCar/insCar";
    //添加车辆——智能识别行驶证
    public static String URL_GETCARDISCERNXSZ = URL_HEAD + "mobile/myCar/discernXsz";
    //添加车辆——车辆照片识别车牌号
    public static String URL_GETCARDISCERNFRONT = URL_HEAD + "mobile/myCar/discernFront";
    //添加车辆——修改车辆及照片
    public static String URL_GETCARUPCAR = URL_HEAD + "mobile/myCar/upCar";
    //添加车辆——删除车辆
    public static String URL_GETCARDELCAR = URL_HEAD + "mobile/myCar/delCar";

    //获取门店类型
    public static String URL_GETSHOPTYPES = URL_HEAD + "mobile/user/getShopTypes";
    //获取服务分类列表
    public static String URL_GETDSTYOES = URL_HEAD + "mobile/user/getDSTypes";
    //实名认证
    public static String URL_DOSETTLED = URL_HEAD + "mobile/user/doSettled";
    //获取个人信息
    public static String URL_MYINFO = URL_HEAD + "mobile/user/myInfo";
    //一次性消息弹窗
    public static String URL_ONCEMSG = URL_HEAD + "mobile/user/oncemsg";
    //一次性消息弹窗_确认
    public static String URL_ONCEMSGCONFIRM = URL_HEAD + "mobile/user/oncemsg_confirm";
    //获取入驻服务列表
    public static String URL_GETDSJOINTYPE = URL_HEAD + "mobile/user/getDsJoinType";
    //申请入驻
    public static String URL_DOJOINAPPLY = URL_HEAD + "mobile/user/doJoinApply";
    //地址列表
    public static String URL_ADDRESSALL = URL_HEAD + "mobile/userCenter/seladdr_all";
    //新增地址
    public static String URL_INSADDR = URL_HEAD + "mobile/userCenter/insaddr";
    //修改地址
    public static String URL_UPADDR = URL_HEAD + "mobile/userCenter/upaddr";
    //删除地址
    public static String URL_DELADDR = URL_HEAD + "mobile/userCenter/deladdr";
    //获取默认地址
    public static String URL_SELADDR = URL_HEAD + "mobile/userCenter/seladdr_id";
    //意见反馈
    public static String URL_INSFEEDBACK = URL_HEAD + "mobile/userCenter/insFeedBack";

    //预估价格接口
    public static String URL_GETOPTION = URL_HEAD + "mobile/userOrder/getOption";
    //提交救援订单
    public static String URL_SUBORDER = URL_HEAD + "mobile/userOrder/subOrder";

    //获取店员列表
    public static String URL_GETWORKER = URL_HEAD + "mobile/userShop/getWorker";
    //修改店员信息
    public static String URL_UPWORKER = URL_HEAD + "mobile/userShop/upWorker";
    //门店管理——获取数据
    public static String URL_DOMANAGE = URL_HEAD + "mobile/user/doManage";
    //门店管理——修改乘车金额 营业时间
    public static String URL_DOMANAGECHANGE = URL_HEAD + "mobile/user/doManage_change";
    //获取客服电话
    public static String URL_GETKF = URL_HEAD + "mobile/userCenter/getkf";

    //门店详情
    public static String URL_SHOPINFO = URL_HEAD + "mobile/zeroDis/shopInfo";
    //点赞收藏
    public static String URL_DOCOLLECTION = URL_HEAD + "mobile/user/doCollection";
    //取消收藏
    public static String URL_DELCOLLECTION = URL_HEAD + "mobile/user/delCollection";
    //点赞
    public static String URL_DODZ = URL_HEAD + "mobile/zeroDis/doDz";

    //获取收藏列表
    public static String URL_GETCOLLECTIONS = URL_HEAD + "mobile/user/getCollections";
    //获取附近门店
    public static String URL_GETNEARSHOP = URL_HEAD + "mobile/index/getNearShop";
    //营业数据
    public static String URL_BUSSNESSDATA = URL_HEAD + "mobile/userShop/bussnessData";
    //查询派单订单
    public static String URL_ORDERDATA = URL_HEAD + "mobile/userShop/orderData";
    //获取轮播图
    public static String URL_GETBANNERTYPE = URL_HEAD + "mobile/index/getBannerByType";
    //搜索门店
    public static String URL_SERCHSHOPBYCARSTR = URL_HEAD + "mobile/zeroDis/serchShopByCar";
    //搜索缓存_取保险提供商
    public static String URL_SERCHSHOPBYJJSTR = URL_HEAD + "mobile/zeroDis/serchShopByjjStr";

    //我的订单
    public static String URL_USERSERCHLIST = URL_HEAD + "mobile/userOrder/userSerchList";
    //取消&删除订单
    public static String URL_DOCANCELLIST = URL_HEAD + "mobile/userOrder/doCancelList";
    //获取个人报价单详情列表
    public static String URL_GETLISTOFFER = URL_HEAD + "mobile/userOrder/getListOffer";
    //门店个人救援列表
    public static String URL_SHOPSERCHLIST = URL_HEAD + "mobile/userOrder/shopSerchList";
    //门店个人救援详情
    public static String URL_ORDERDETAIL = URL_HEAD + "mobile/userOrder/orderDetail";
    //条目信息
    public static String URL_GETOFFERDETAIL = URL_HEAD + "mobile/userOrder/getOfferDetail";
    //接单逻辑
    public static String URL_INSOFFER = URL_HEAD + "mobile/userOrder/insOffer";
    //支付列表
    public static String URL_DOPAYLIST = URL_HEAD + "mobile/userOrder/doPayList";
    //获取取消理由
    public static String URL_GETCANDELREASON = URL_HEAD + "mobile/userOrder/getCancelReason";
    //开始服务
    public static String URL_STARTWORK = URL_HEAD + "mobile/userOrder/startWork";
    //开始维修
    public static String URL_UPOFFER = URL_HEAD + "mobile/userOrder/upOffer";
    //完成
    public static String URL_ENDWORK = URL_HEAD + "mobile/userOrder/endWork";
    //提车支付宝支付
    public static String URL_DOPAYLISTREST = URL_HEAD + "mobile/userOrder/doPayList_rest";
    //服务者评价
    public static String URL_DOEVALUATE = URL_HEAD + "mobile/userOrder/doEvaluate";
    //投诉
    public static String URL_INSCOMPLAIN = URL_HEAD + "mobile/userOrder/insComplain";

    //账单详情
    public static String URL_AMOUNTLOG = URL_HEAD + "mobile/userCenter/amountLog";
    //提现
    public static String URL_FORCASH = URL_HEAD + "mobile/userCenter/forCash";
    //救援统计
    public static String URL_COUNTLIST = URL_HEAD + "mobile/userOrder/countList";

    //获取列表消息数据
    public static String URL_GETINDEXDATA = URL_HEAD + "mobile/notice/getIndexData";
    //消息列表
    public static String URL_NOTICELIST = URL_HEAD + "mobile/notice/getList";
    //消息详情
    public static String URL_NOTICEDETAIL = URL_HEAD + "mobile/notice/getMsgDetail";
    //删除消息列表
    public static String URL_NOTICELISTDEL = URL_HEAD + "mobile/notice/delMsg";

    //获取H5url
    public static String URL_GOH5 = URL_HEAD + "mobile/index/goH5";
    //验证身份证是否被注册
    public static String URL_CHECKSFZ = URL_HEAD + "mobile/user/checkSfz";
    //验证是否注册营业执照
    public static String URL_CHECKZZ = URL_HEAD + "mobile/user/checkZz";
    //获取热点地区
    public static String URL_GETAREA = URL_HEAD + "mobile/zeroDis/getArea";
    public static String URL_SERCHSHOP = URL_HEAD + "mobile/zeroDis/serchShop";
    //获取签到情况
    public static String URL_GETQDSTATUE = URL_HEAD + "mobile/point/getQdStatus";
    //签到(分享)
    public static String URL_DOQD = URL_HEAD + "mobile/point/doqd";

    //微信支付——（大救援）
    public static String URL_PAYWXSIGNDJ = URL_HEAD + "mobile/userOrder/paywxSign_dj";
    //微信支付——（提车金额）
    public static String URL_PAYWXSIGNREST = URL_HEAD + "mobile/userOrder/payWxSign_rest";
    //微信判断是否注册
    public static String URL_JUDGEWXREG = URL_HEAD + "mobile/user/judgeWxReg";
    //微信绑定手机号
    public static String URL_BINDWX = URL_HEAD + "mobile/user/bindWx";

    //删除通知
    public static String URL_DELMSGTYPE = URL_HEAD + "mobile/notice/delMsgType";

    //我的银行卡
    public static String URL_GETMYCARD = URL_HEAD + "mobile/userCenter/getMyCard";
    //新增银行卡
    public static String URL_INSBANKCARD = URL_HEAD + "mobile/userCenter/insBankCard";
    //删除银行卡
    public static String URL_DELBANKCARD = URL_HEAD + "mobile/userCenter/delBankCard";

    //注销账号
    public static String URL_LOGOFF = URL_HEAD + "mobile/user/logoff";
    
    //活动平台登录接口
    public static String URL_ACTIVITYLOGIN = URL_HEAD + "mobile/shopActivity/staffLog";
    
    /**
     * The shopActivity endpoints from here down share one path prefix under URL_HEAD.
     */
    public static String STAFFACTLOG = URL_HEAD + "mobile/shopActivity/staffActLog";
    
    public static String GETSTAFFLIST = URL_HEAD + "mobile/shopActivity/getStaffList";
    public static String DELSTAFF = URL_HEAD + "mobile/shopActivity/delStaff";
    public static String CREATESTAFF = URL_HEAD + "mobile/shopActivity/createStaff";

    public static String USERACTLIST = URL_HEAD + "mobile/shopActivity/userActList";
    
    public static String USERACTDETAIL = URL_HEAD + "mobile/shopActivity/userActDetail";
    public static String USERGETCOUPON = URL_HEAD + "mobile/shopActivity/userGetCoupon";
    
    public static String ACTLOGDETAIL = URL_HEAD + "mobile/shopActivity/actLogDetail";
    
    public static String GETACTLIST = URL_HEAD + "mobile/shopActivity/getActList";

    public static String USERBUYACT = URL_HEAD + "mobile/shopActivity/userBuyAct";
    
    public static String TESTPAYUSER = URL_HEAD + "mobile/shopActivity/testPayUser";
    public static String CREATEACT = URL_HEAD + "mobile/shopActivity/createAct";

    //测试
    public static String PAYSIGN_TEST = URL_HEAD + "mobile/shopActivity/paySign_test";

    public static String GETPICBYTYPE = URL_HEAD + "mobile/shopActivity/getPicByType";
    
    public static String SHOPACTLOG = URL_HEAD + "mobile/shopActivity/shopActLog";
    
    public static String GETACTDATA = URL_HEAD + "mobile/shopActivity/getActData";
    //核销券
    public static String WRITEOFF = URL_HEAD + "mobile/shopActivity/writeOff";
    //删除活动
    public static String DELACT = URL_HEAD + "mobile/shopActivity/delAct";

    //检测车况
    public static String CHECKCARSTART = URL_HEAD + "mobile/userOrder/checkCarStart";
    //检测成绩
    public static String CHECKCAREVALUATE = URL_HEAD + "mobile/userOrder/checkCarEvaluate";
    //活动平台公众号登录跳转
    public static String APPBINDWX = URL_HEAD + "mobile/user/appBindWx";
    //活动支付
    public static String PAYSIGN = URL_HEAD + "mobile/shopActivity/paySign";

    /**
     * Posts params as a form to url and reports the result through handler. The caller's map is
     * changed in place: uuid, taken from DeviceUuidFactory for this context, and system = "1" are
     * added, replacing any values already under those keys. The map must therefore be mutable.
     */
    public static void contentWeb(final Context context, String url, Map<String, String> params, final Handler handler) {
        JSONObject jsondata = new JSONObject(params);
        params.put("uuid", DeviceUuidFactory.getInstance(context).getDeviceUuid().toString());
        params.put("system", "1");
        final String finalurl = url;
        // Tagging with context groups the request under that tag in OkGo, so it can be cancelled
        // along with the others from the same screen.
        OkGo.<String>post(url).tag(context).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String obj, Call call, Response response) {
                Log.i("Insert requestSuccess", "");
                // An empty body, or one with no code field, is treated as a non-500 reply.
                StateData state = GsonUtil.parseJsonWithGson(obj, StateData.class);
                // 返回500时提示并退出登录，连续的500只处理一次
                if (state != null && "500".equals(state.getCode())) {
                    // The first 500 sets isExit to false, so later 500 replies are dropped until a
                    // non-500 reply sets it back. For replies 500, 500, 200, 500, the first shows
                    // the toast and exits, the second is ignored, the third reaches the handler
                    // and the fourth exits again.
                    if (isExit) {
                        isExit = false;
                        Toast.makeText(context, state.getMsg(), Toast.LENGTH_SHORT).show();
                        // No handler message is sent in this branch, so a caller waiting for what
                        // = 1 or 2 gets nothing for a 500 reply.
                        utils.exit(context);
                    }
                } else {
                    // Any reply that is not a 500, including one that did not parse, re-arms the
                    // logout for the next 500.
                    isExit = true;
                    // obtainMessage takes a pooled Message already targeted at this handler, so
                    // the reply is delivered on the handler's thread.
                    Message message = handler.obtainMessage();
                    message.obj = obj;
                    Log.e("netlog", "请求的地址=======  " + finalurl);
                    // Only the parameter names are logged, not their values.
                    Log.e("netlog", "请求的数据=======  " + params.keySet().toString());
                    Log.e("netlog", "获取的数据=======  " + message.obj);
                    // what = 1 carries the raw response body as a String, and the caller parses it
                    // itself.
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Message message = handler.obtainMessage();
                // String.valueOf keeps a null response from throwing while logging.
                Log.e("netlog", String.valueOf(response));
                // Failures always carry this fixed text, never the exception detail, so callers
                // cannot tell causes apart.
                message.obj = "网络连接失败，请检查网络";
                message.what = 2;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Same request and handler contract as contentWeb, but every reply goes straight to the
     * handler as what = 1, code 500 included. isExit is neither read nor changed. The URL and
     * parameter names are logged before sending, after uuid and system have been added to the map.
     */
    public static void contentstaticWeb(final Context context, String url, Map<String, String> params, final Handler handler) {
        params.put("uuid", DeviceUuidFactory.getInstance(context).getDeviceUuid().toString());
        params.put("system", "1");
        Log.e("netlog", "请求的地址=======  " + url);
        Log.e("netlog", "请求的数据=======  " + params.keySet().toString());
        OkGo.<String>post(url).tag(context).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String obj, Call call, Response response) {
                Log.i("Insert requestSuccess", "");
                Message message = handler.obtainMessage();
                message.obj = obj;
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Message message = handler.obtainMessage();
                message.obj = "网络连接失败，请检查网络";
                message.what = 2;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Uploads files together with the form fields. It adds no uuid or system field, and it puts
     * nothing into the caller's map.
     */
    public static void contentFileWeb(Context context, String url, Map<String, String> params, List<File> filelist, final Handler handler) {
        PostRequest postRequest;
        postRequest = OkGo.<String>post(url).tag(context).params(params, true);
        for (int i = 0; i < filelist.size(); i++) {

            // Files are sent under the keys file0, file1 and so on in list order; a list of three
            // gives file0, file1 and file2. An empty list sends only the fields.
            postRequest.params("file" + i, filelist.get(i));
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String obj, Call call, Response response) {

                Message message = handler.obtainMessage();
                message.obj = obj;
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

                Message message = handler.obtainMessage();
                // Unlike the other senders, the failure text here is the exception's message,
                // which can be null.
                message.obj = e.getMessage();
                message.what = 2;
                handler.sendMessage(message);

            }
        });
    }

    /**
     * Shared by every contentWeb call in the process. True means the next 500 reply triggers the
     * toast and exit; false means one already has, and further 500 replies are swallowed.
     */
    private static boolean isExit = true;
}
