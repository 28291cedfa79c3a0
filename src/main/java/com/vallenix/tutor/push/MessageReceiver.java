package com.vallenix.tutor.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.vallenix.tutor.common.data.PushActionType;
import com.vallenix.tutor.common.data.course.Episode;
import com.vallenix.tutor.fragment.CourseInfoFragment;
import com.vallenix.tutor.helper.CouponHelper;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.AppFlags;
import unnamed.ChatFragment;
import unnamed.ContainerActivity;
import unnamed.CouponFragment;
import unnamed.Logger;
import unnamed.NotificationInfo;
import unnamed.Preferences;
import unnamed.PushContentToken;
import unnamed.SectionFormatter;
import unnamed.TimeHelper;

public class MessageReceiver extends XGPushBaseReceiver {

    private Logger logger;

    public MessageReceiver() {
        logger = Logger.forClass(this);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String customContent = null;
        if (message != null) {
            customContent = message.getCustomContent();
        }
        logger.log("Receive Push : ", customContent);
        // message is dereferenced here without the null check used above, so a null message fails
        // here.
        HashMap<String, String> customValueMap =
                (HashMap<String, String>) SectionFormatter.parse(message.getCustomContent(), new PushContentToken(this).getType());

        // An XMPP action raises the stored unread message count by one before any time or
        // foreground check.
        if (customValueMap != null &&
                customValueMap.containsKey("action") &&
                TextUtils.equals(customValueMap.get("action"), String.valueOf(PushActionType.XMPP.getValue()))) {
            SharedPreferences preferences = Preferences.named("status").get();
            int unreadMsgCount = preferences.getInt("unread_message_count", 0) + 1;
            // commit() writes synchronously, so the new count is stored before the broadcast goes
            // out.
            preferences.edit().putInt("unread_message_count", unreadMsgCount).commit();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("xmpp_message_coming"));
        }
        // If the content is not JSON or has no "time", pushTime stays 0 and the message is neither
        // handled nor shown.
        JSONObject customContentJson = null;
        long pushTime = 0;
        try {
            customContentJson = new JSONObject(message.getCustomContent());
            pushTime = customContentJson.getLong("time");
        } catch (JSONException e) {
            AppFlags.reportError(e.getMessage());
        }
        // "time" is compared in seconds: current millis are divided by 1000 first. The limit
        // 1800 is compared in those seconds (30 minutes).
        if (customContentJson != null && pushTime != 0 && TimeHelper.currentTimeMillis() / 1000L - pushTime <= 1800L) {
            // In the foreground the content is handled directly as a non-click; otherwise a local
            // notification is posted carrying the parsed values.
            if (AppContext.isForeground()) {
                handlePushContent(context, message.getCustomContent(), false);
            } else {
                XGLocalMessage localMessage = new XGLocalMessage();
                localMessage.setTitle("学习助手");
                localMessage.setContent(message.getContent());
                localMessage.setBuilderId(1L);
                if (customValueMap != null) {
                    localMessage.setCustomContent(customValueMap);
                }
                XGPushManager.addLocalNotification(context, localMessage);
            }
        }
    }

    /**
     * Action type 0 is reported and then handled; type 2 is reported and ends there; any other
     * type is handled without a report.
     */
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context != null && message != null) {
            if (message.getActionType() == 0){
                StringBuilder sb = new StringBuilder();
                sb.append("通知被打开 :");
                sb.append(message);
                AppFlags.reportInfo();
            } else if (message.getActionType() == 2) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("通知被清除 :");
                sb2.append(message);
                AppFlags.reportInfo();
                return;
            }
            handlePushContent(context, message.getCustomContent(), true);
        }
    }

    /**
     * Clicks open a screen chosen by the "action" value; non-clicks only refresh coupons for a
     * COUPON action.
     */
    private static void handlePushContent(final Context context, final String customContent, final boolean isClicked) {
        if (!TextUtils.isEmpty(customContent)) {
            PushActionType actionType = PushActionType.GENERAL;
            JSONObject customContentJson = null;
            try {
                customContentJson = new JSONObject(customContent);
                // If parsing "action" fails, actionType stays GENERAL, which falls to the default
                // case.
                actionType = PushActionType.fromInt(customContentJson.getInt("action"));
            } catch (JSONException e) {
                AppFlags.reportError(e.getMessage());
            }

            // With no JSON or a null "action" nothing happens.
            if (customContentJson != null && !customContentJson.isNull("action")) {
                if (isClicked) {
                    int episodeId;
                    Intent i1;
                    Bundle bundle;
                    String nickname;
                    int uid;
                    switch (actionType) {

                        case EPISODE:
                            // A missing or unreadable episodeId breaks out without opening any
                            // screen.
                            if (customContentJson.isNull("episodeId")) {
                                break;
                            }
                            try {
                                episodeId = customContentJson.getInt("episodeId");
                            } catch (JSONException e) {
                                AppFlags.reportError(e.getMessage());
                                break;
                            }
                            i1 = ContainerActivity.createIntent(context);
                            // -1 opens the container with no target fragment; any other id opens
                            // the course info page.
                            if (episodeId == -1) {
                                context.startActivity(i1);
                            } else {
                                bundle = new Bundle();
                                i1.putExtra("target_fragment", CourseInfoFragment.class.getName());
                                bundle.putInt(Episode.class.getName(), episodeId);
                                i1.putExtra("args_bundle", bundle);
                                context.startActivity(i1);
                            }
                            AppFlags.reportInfo();
                            return;

                        case REPORT:
                            if (customContentJson.isNull("episodeId")) {
                                break;
                            }
                            try {
                                episodeId = customContentJson.getInt("episodeId");
                            } catch (JSONException e) {
                                AppFlags.reportError(e.getMessage());
                                break;
                            }
                            Intent i = ContainerActivity.createIntent(context);
                            Bundle b = new Bundle();
                            i.putExtra("target_fragment", CourseInfoFragment.class.getName());
                            b.putInt(Episode.class.getName(), episodeId);
                            // Same target page as EPISODE, with "to_report" set.
                            b.putBoolean("to_report", true);
                            i.putExtra("args_bundle", b);
                            context.startActivity(i);
                            return;

                        case COUPON:
                            i1 = ContainerActivity.createIntent(context);
                            bundle = new Bundle();
                            i1.putExtra("target_fragment", CouponFragment.class.getName());
                            i1.putExtra("args_bundle", bundle);
                            context.startActivity(i1);
                            return;

                        case XMPP:

                            // Both srcId and nickname are needed to open the chat; either missing
                            // means nothing opens.
                            if (customContentJson.isNull("srcId")
                                    || customContentJson.isNull("nickname")) {
                                break;
                            }
                            try {
                                uid = customContentJson.getInt("srcId");
                                nickname = customContentJson.getString("nickname");
                            } catch (JSONException e) {
                                AppFlags.reportError(e.getMessage());
                                break;
                            }

                            Intent i2 = ContainerActivity.createIntent(context);
                            Bundle b2 = new Bundle();
                            i2.putExtra("target_fragment", ChatFragment.class.getName());
                            b2.putInt("user_id", uid);
                            b2.putString("user_name", nickname);
                            i2.putExtra("args_bundle", b2);
                            context.startActivity(i2);
                            return;

                        default:
                            break;
                    }
                } else {
                    switch (actionType) {
                        case COUPON:
                            CouponHelper.refreshCoupons();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        if (context != null && message != null) {
            NotificationInfo info = new NotificationInfo();
            info.msgId = message.getMsgId();
            info.title = message.getTitle();
            info.content = message.getContent();
            info.actionType = message.getNotificationActionType();
            info.activity = message.getActivity();
            // The show time is formatted in the device's default time zone.
            info.showTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
            StringBuilder sb = new StringBuilder();
            sb.append("您有1条新消息, 通知被展示 ， ");
            sb.append(message.toString());
            AppFlags.reportInfo();
        }
    }
}
