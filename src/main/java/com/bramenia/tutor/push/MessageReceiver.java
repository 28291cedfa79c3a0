/*
 * Handles pushes from the Tencent XG push SDK. Text messages are parsed into a TutorPushMessage
 * and passed to TutorPushHandler. XMPP-type messages also notify the message module when it
 * accepts the sender. Messages sent within the last 24 hours are then handled in-app when the app
 * is in the foreground, or shown as a system notification. Registration and tag callbacks do
 * nothing, and the notification callbacks only log.
 */
package com.bramenia.tutor.push;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.tutor.app.helper.TutorNotificationChecker;
import com.vallenix.tutor.app.notification.NotificationHelper;
import com.vallenix.tutor.wallet.helper.BalanceHelper;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.AppStateHelper;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.mediator.FragmentRouter;
import com.bramenia.tutor.infra.api.callback.ApiCallback;
import com.bramenia.tutor.infra.storage.prefs.PreferenceHelper;
import com.zensazo.android.common.app.log.LogUtils;

public class MessageReceiver extends XGPushBaseReceiver
{

    /**
     * Registration, unregistration and tag results are all ignored.
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message)
    {
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode)
    {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName)
    {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName)
    {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message)
    {
        // A null result means the message could not be turned into a TutorPushMessage, and it is
        // dropped without further handling.
        TutorPushMessage pushMessage = TutorPushMessage.createTutorPushMessage(message);
        if (pushMessage == null)
        {
            return;
        }
        TutorPushHandler.handleReceived(pushMessage);
        // An XMPP push whose sender the module rejects returns before the time check, so no
        // notification is shown for it.
        if (pushMessage.getActionType() == PushActionType.XMPP)
        {
            int senderId = pushMessage.getSrcId();
            if (!FragmentRouter.getMessageModule().acceptsSource(senderId))
            {
                return;
            }
            FragmentRouter.getMessageModule().onNewMessage();
        }
        // Worked example: sent 3600 s ago gives 3600 * 1000 = 3,600,000 ms, which is within
        // 86,400,000 and is accepted. A time of zero or below is always dropped.
        long sendTime = pushMessage.getTime(); // 单位：秒
        long currentTime = TimeUtils.currentTimeMillis(); // 单位：毫秒

        // 推送发送时间在24小时以内才接收
        if (sendTime > 0 && currentTime - sendTime * 1000L <= 86400000L)
        {
            // 如果在前台，直接消费掉，显示不出来系统弹框，应用内做处理
            if (AppStateHelper.isAppForeground())
            {
                // Only the types listed below act in the foreground. Any other type is consumed
                // with no effect.
                PushActionType pushActionType = pushMessage.getActionType();
                switch (pushActionType)
                {

                case COUPON:
                    TutorNotificationChecker.check(true, null, null);
                    break;
                case BALANCE:
                    // 刷新用户钱包
                    BalanceHelper.refresh((Context) null, (ApiCallback) null);
                    break;
                case SEASON:
                case LECTURE:
                case SERIAL:
                case EPISODE:
                    // 标记课程列表需要刷新
                    PreferenceHelper.putBoolean("NEED_REFRESH_COURSE_LIST", true);
                    // 前台直接提示刷新
                    Intent messageIntent = new Intent("INTENT_ACTION_EPISODE_REFRESH");
                    // Carries the episode id so local listeners can tell which episode changed.
                    messageIntent.putExtra("episode_id", pushMessage.getEpisodeId());
                    // A local broadcast reaches receivers in this app's process only.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent);
                    break;
                default:
                    break;
                }
            }
            else
            {
                // 推送在后台显示系统通知栏通知
                NotificationHelper.show(context, pushMessage.getContent(),
                        PushIntentBuilder.build(context, pushMessage), (int) System.currentTimeMillis());
                // Runs only after the notification is posted. The id passed above is the current
                // millisecond time cast to int, so successive pushes usually get distinct ids.
                TutorPushHandler.handleShown(pushMessage);
            }
        }
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message)
    {
        // Click results do nothing outside debug configuration or when either argument is null.
        if (context == null || message == null || !Config.isDebug())
        {
            return;
        }

        // Clicked and deleted results are told apart here, but both only log.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE)
        {
            // 通知在通知栏被点击
            String text = "通知被打开 :" + message;
            LogUtils.debug(this);
        }
        else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE)
        {
            // 通知被清除
            String text = "通知被清除 :" + message;
            LogUtils.debug(this);
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message)
    {
        // Null arguments are ignored. Otherwise the show result is only logged.
        if (context == null || message == null)
        {
            return;
        }
        String text = "您有1条新消息, " + "通知被展示 ， " + message.toString();
        LogUtils.debug(this);
    }
}
