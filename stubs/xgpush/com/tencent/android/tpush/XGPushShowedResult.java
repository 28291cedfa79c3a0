// Stand-in for com.tencent.android.tpush.XGPushShowedResult of Tencent's XG push SDK (not served
// by any registry here): a notification the SDK has shown.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    /**
     * Nothing here sets these fields, so every getter gives null or zero, unlike the real SDK,
     * which fills them from the shown notification.
     */
    private long msgId;
    private String title;
    private String content;
    private String customContent;
    private String activity;
    private int notificationActionType;

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getActivity() {
        return activity;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + ", activity=" + activity
                + ", notificationActionType=" + notificationActionType + "]";
    }
}
