/*
 * Handles callbacks from the push SDK's receiver base class. An arriving notification is reposted
 * through NotificationUtils, and most other events are only logged. A tap on a notification,
 * whether opened or clicked with no action, parses the JSON extras into an AliPushDataBean and
 * routes to an order screen. Routing maps the notification summary text to a status code "0" to
 * "7" in a Bundle. It then picks the activity by the payload's order type and, for order type
 * "10", by the shop type stored in the "account" preferences. Every launch adds
 * FLAG_ACTIVITY_NEW_TASK because the activity is started from the receiver's Context rather than
 * from an Activity.
 */
package com.alteto.android.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alteto.android.activity.OrderDetailActivity;
import com.alteto.android.activity.OrderTestingActivity;
import com.alteto.android.activity.nianjian.NJOrderDetailActivity;
import com.alteto.android.activity.nianjian.NJPushOrderDetailActivity;
import com.alteto.android.bean.AliPushDataBean;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.NotificationUtils;
import com.alteto.android.utils.SharedPreferenceutils;

import java.util.Map;

/**
 * 推送接收的消息
 */
public class MessageReceiver extends com.alibaba.sdk.android.push.MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";
    /**
     * Reassigned on every goOrderDetail call from that callback's Context, so no preference state
     * carries over from one push to the next.
     */
    private SharedPreferenceutils sharedPreferenceutils;


    /**
     * 推送通知的回调方法
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Only title and summary reach NotificationUtils, so the tray entry is built entirely by
        // that helper; extraMap is logged here and not forwarded.
        Log.e("MyMessageReceiver", "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        NotificationUtils notificationUtils = new NotificationUtils(context);
        notificationUtils.sendNotification(title, summary);

    }

    /**
     * 推送消息的回调方法
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Messages that are not notifications are logged only; nothing is shown or stored.
        Log.e("MyMessageReceiver", "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    /**
     * 从通知栏打开通知的扩展处理
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // The extras string is parsed as JSON, and summary (not title) is passed on, because
        // goOrderDetail compares that text against the known status messages.
        Log.e("MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        AliPushDataBean aliPushDataBean = GsonUtil.parseJsonWithGson(extraMap, AliPushDataBean.class);
        goOrderDetail(context, summary, aliPushDataBean);
    }

    /**
     * 通知删除回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e("MyMessageReceiver", "onNotificationRemoved");

    }

    /**
     * 应用处于前台时通知到达回调。
     */
    @Override
    protected void onNotificationReceivedInApp(Context context,
                                               String title, String summary, Map<String, String> extraMap, int openType,
                                               String openActivity, String openUrl) {
        // A notification arriving while the app is in the foreground is only logged; openType,
        // openActivity and openUrl are not used for navigation.
        Log.e("MyMessageReceiver", "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    /**
     * 从通知栏打开通知的扩展处理
     * <p>
     * NoAction
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e("MyMessageReceiver", "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // Uses the same routing as onNotificationOpened, so a click with no configured action
        // still opens the order screen.
        AliPushDataBean aliPushDataBean = GsonUtil.parseJsonWithGson(extraMap, AliPushDataBean.class);
        goOrderDetail(context, summary, aliPushDataBean);

    }


    /**
     * Builds the launch Bundle with "id" set to listid, "orderType" from the payload and "status"
     * derived from the title text. Example: title "商户报价通知提醒" with order type "4" gives status "1",
     * which goes to getAliPushDataToActivity and opens OrderDetailActivity with type "预约时间" and
     * identity "user".
     */
    private void goOrderDetail(Context context, String title,
                               AliPushDataBean aliPushDataBean) {

        // The "account" preferences supply getShopType, which is only consulted for order type
        // "10".
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        // An empty listid means there is no order to open, so the tap does nothing further.
        if (!aliPushDataBean.getListid().equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", aliPushDataBean.getListid());
            bundle.putString("orderType", aliPushDataBean.getOrderType());
            // The match is exact string equality on the whole text. A title outside these eight
            // leaves "status" absent from the bundle.
            if (title.equals("您好，有新的用户订单，请报价！")) {
                bundle.putString("status", "0");
            } else if (title.equals("商户报价通知提醒")) {
                bundle.putString("status", "1");
            } else if (title.equals("用户已经确认预约时间！")) {
                bundle.putString("status", "2");
            } else if (title.equals("商家已经开始施工，请耐心等待！")) {
                bundle.putString("status", "3");
            } else if (title.equals("商家已经完成施工，请您支付本次费用！")) {
                bundle.putString("status", "4");
            } else if (title.equals("用户已经支付本次费用，请查收！")) {
                bundle.putString("status", "5");
            } else if (title.equals("用户已经对本次工作做出评价，请查看！")) {
                bundle.putString("status", "6");
            } else if (title.equals("您的订单价格有变动，请查看！")) {
                bundle.putString("status", "7");
            }

            // Order type "10" goes to the NJ screens, chosen by shop type; every other order type
            // goes through getAliPushDataToActivity. For order type "10", a shop type other than
            // "1" or "5" launches nothing.
            if (aliPushDataBean.getOrderType().equals("10")) {
                if (sharedPreferenceutils.getShopType().equals("1")) {
                    // For shop type "1", only status "1" adds extras (identity "user" and title
                    // "待付款"). Every other status opens NJOrderDetailActivity with the base bundle
                    // unchanged.
                    switch (bundle.getString("status", "")) {
                        case "0":
                            break;
                        case "1":
                            bundle.putString("id", aliPushDataBean.getListid());
                            bundle.putString("identity", "user");
                            bundle.putString("title", "待付款");
                            break;
                        case "2":
                            break;
                        case "3":
                            break;
                        case "4":
                            break;
                        case "5":
                            break;
                        case "6":
                            break;
                        case "7":
                            break;
                    }
                    // NJOrderDetailActivity is launched whatever the status is, once the switch
                    // has added any extras.
                    context.startActivity(new Intent(context, NJOrderDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtras(bundle));
                } else if (sharedPreferenceutils.getShopType().equals("5")) {
                    // For shop type "5", statuses "0", "2", "5" and "6" overwrite orderType with
                    // "0", "1", "2" and "2" and add offerId equal to listid. Example: status "2"
                    // reaches the screen with orderType "1" instead of "10".
                    switch (bundle.getString("status", "")) {
                        case "0":
                            bundle.putString("orderType", "0");
                            bundle.putString("offerId", aliPushDataBean.getListid());
                            break;
                        case "1":
                            break;
                        case "2":
                            bundle.putString("orderType", "1");
                            bundle.putString("offerId", aliPushDataBean.getListid());
                            break;
                        case "3":
                            break;
                        case "4":
                            break;
                        case "5":
                            bundle.putString("orderType", "2");
                            bundle.putString("offerId", aliPushDataBean.getListid());
                            break;
                        case "6":
                            bundle.putString("orderType", "2");
                            bundle.putString("offerId",aliPushDataBean.getListid());
                            break;
                        case "7":
                            break;
                    }
                    // NJPushOrderDetailActivity is opened for every status, including those that
                    // added no extras.
                    context.startActivity(new Intent(context, NJPushOrderDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtras(bundle));
                }
            } else {
                getAliPushDataToActivity(context, bundle);
            }
        }
    }


    /**
     * Reads id, status and orderType back out of the bundle and sets "ispush" to true on every
     * launch from here. Order type "9" always opens OrderTestingActivity and any other type opens
     * OrderDetailActivity; the status decides the "type", "identity" and "state" extras.
     */
    private void getAliPushDataToActivity(Context context, Bundle bundle) {

        String id = bundle.getString("id");
        String status = bundle.getString("status", "");
        String orderType = bundle.getString("orderType");
        bundle.putBoolean("ispush", true);
        // The id here was copied from a non-empty listid, so this check passes for every call made
        // from goOrderDetail.
        if (id != null) {
            switch (status) {
                case "0":
                    // For status "0", order type "9" and order type "4" both get type "确认接单",
                    // while all other order types get "待报价".
                    if (orderType.equals("9")) {//如果是预约检测条形码订单
                        bundle.putString("id", id);
                        bundle.putString("type", "确认接单");
                        context.startActivity(new Intent(context, OrderTestingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    } else {
                        if (orderType.equals("4")) {
                            bundle.putString("type", "确认接单");//说明是维修单
                        } else {
                            bundle.putString("type", "待报价");
                        }
                        context.startActivity(new Intent(context, OrderDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    }
                    break;
                case "1":
                    bundle.putString("id", id);
                    bundle.putString("identity", "user");
                    // Status "1" gives order types "9" and "4" type "预约时间"; all other order types
                    // get "支付定金".
                    if (orderType.equals("9")) {//如果是预约检测条形码订单
                        bundle.putString("type", "预约时间");
                        context.startActivity(new Intent(context, OrderTestingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    } else {
                        if (orderType.equals("4")) {
                            bundle.putString("type", "预约时间");//说明是维修单
                        } else {
                            bundle.putString("type", "支付定金");
                        }
                        context.startActivity(new Intent(context, OrderDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    }
                    break;
                case "2":
                    bundle.putString("id", id);
                    bundle.putString("type", "待施工");
                    if (orderType.equals("9")) {//如果是预约检测条形码订单
                        context.startActivity(new Intent(context, OrderTestingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    } else {
                        if (orderType.equals("4")) {
                            // The "state" extra marks an order-type "4" repair order. orderType is
                            // written back with its unchanged value.
                            bundle.putString("state", "维修单");//说明是维修单
                        }
                        bundle.putString("orderType", orderType);
                        context.startActivity(new Intent(context, OrderDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    }
                    break;
                case "3":
                    // Status "3" adds no id because the bundle already holds it from
                    // goOrderDetail.
                    bundle.putString("type", "待完成");
                    bundle.putString("identity", "user");
                    if (orderType.equals("9")) {//如果是预约检测条形码订单
                        // The "status" extra is overwritten with a word value here, so
                        // OrderTestingActivity receives "RepairwiatComplete" rather than "3".
                        bundle.putString("status", "RepairwiatComplete");
                        context.startActivity(new Intent(context, OrderTestingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    } else {
                        // Non-"9" order types at status "3" all get state "RepairConstructioning",
                        // whatever their order type.
                        bundle.putString("state", "RepairConstructioning");
                        context.startActivity(new Intent(context, OrderDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    }
                    break;
                case "4":
                    bundle.putString("type", "待付款");
                    bundle.putString("identity", "user");
                    // At status "4", only order type "4" gets state "repairPay"; other non-"9"
                    // types carry just type "待付款" and identity "user".
                    if (orderType.equals("9")) {//如果是预约检测条形码订单
                        context.startActivity(new Intent(context, OrderTestingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    } else {
                        if (orderType.equals("4")) {
                            bundle.putString("state", "repairPay");
                        }
                        context.startActivity(new Intent(context, OrderDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    }
                    break;
                case "5":
                    bundle.putString("id", id);
                    // Statuses "5" and "6" build the same bundle: type "交易完成", state
                    // "wiatReceivables" and identity "offer" on both branches. Only the target
                    // activity depends on order type "9".
                    bundle.putString("type", "交易完成");
                    bundle.putString("state", "wiatReceivables");

                    if (orderType.equals("9")) {//如果是预约检测条形码订单
                        bundle.putString("identity", "offer");
                        context.startActivity(new Intent(context, OrderTestingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    } else {
                        bundle.putString("identity", "offer");
                        context.startActivity(new Intent(context, OrderDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    }

                    break;
                case "6":
                    bundle.putString("id", id);
                    bundle.putString("type", "交易完成");
                    bundle.putString("state", "wiatReceivables");

                    // Status "6" repeats the status "5" extras exactly, so both titles land on the
                    // same screen state.
                    if (orderType.equals("9")) {//如果是预约检测条形码订单
                        bundle.putString("identity", "offer");
                        context.startActivity(new Intent(context, OrderTestingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    } else {
                        bundle.putString("identity", "offer");
                        context.startActivity(new Intent(context, OrderDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    }
                    break;
                case "7":
                    // Status "7" is handled exactly like status "4", including state "repairPay"
                    // for order type "4".
                    bundle.putString("type", "待付款");
                    bundle.putString("identity", "user");
                    if (orderType.equals("9")) {//如果是预约检测条形码订单
                        context.startActivity(new Intent(context, OrderTestingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    } else {
                        if (orderType.equals("4")) {
                            bundle.putString("state", "repairPay");
                        }
                        context.startActivity(new Intent(context, OrderDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(bundle));
                    }
                    break;
            }
        }
    }
}
