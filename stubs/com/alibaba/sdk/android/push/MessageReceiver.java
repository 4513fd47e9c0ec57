/*
 * Stand-in for Alibaba Cloud push MessageReceiver. onReceive hands these broadcast intents to the hooks
 * (all extras are strings except openType, an int; "extraMap" is a JSON object string, given to the
 * Map hooks as a Map and to the others as the string itself):
 *   com.alibaba.push2.action.NOTIFICATION_RECEIVED   title, summary, extraMap        -> onNotification
 *   com.alibaba.push2.action.MESSAGE_RECEIVED        messageId, title, content      -> onMessage
 *   com.alibaba.push2.action.NOTIFICATION_OPENED     title, summary, extraMap       -> onNotificationOpened
 *   com.alibaba.push2.action.NOTIFICATION_REMOVED    messageId                      -> onNotificationRemoved
 *   com.alibaba.push2.action.NOTIFICATION_RECEIVED_IN_APP  title, summary, extraMap, openType,
 *                                                    openActivity, openUrl          -> onNotificationReceivedInApp
 *   com.alibaba.push2.action.NOTIFICATION_CLICKED_WITH_NO_ACTION  title, summary, extraMap
 *                                                                                   -> onNotificationClickedWithNoAction
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    private static final String ACTION = "com.alibaba.push2.action.";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || !action.startsWith(ACTION)) return;
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extra = intent.getStringExtra("extraMap");
        switch (action.substring(ACTION.length())) {
            case "NOTIFICATION_RECEIVED":
                onNotification(context, title, summary, toMap(extra));
                break;
            case "MESSAGE_RECEIVED":
                onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title, intent.getStringExtra("content")));
                break;
            case "NOTIFICATION_OPENED":
                onNotificationOpened(context, title, summary, extra);
                break;
            case "NOTIFICATION_REMOVED":
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
            case "NOTIFICATION_RECEIVED_IN_APP":
                onNotificationReceivedInApp(context, title, summary, toMap(extra), intent.getIntExtra("openType", 0),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
                break;
            case "NOTIFICATION_CLICKED_WITH_NO_ACTION":
                onNotificationClickedWithNoAction(context, title, summary, extra);
                break;
        }
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject o = new JSONObject(json == null ? "{}" : json);
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, o.optString(key));
            }
        } catch (JSONException ignored) {
            // not JSON: no extras
        }
        return map;
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);
}
