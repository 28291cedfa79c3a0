// Stand-in for com.tencent.android.tpush.XGPushClickedResult of Tencent's XG push SDK (not served
// by any registry here): a notification the user clicked or cleared.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    public static final int NOTIFACTION_DELETED_TYPE = 2;

    /**
     * Nothing here sets these fields, so every getter gives null or zero, unlike the real SDK,
     * which fills them from the notification.
     */
    private long msgId;
    private String title;
    private String content;
    private String customContent;
    private long actionType;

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

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + ", actionType=" + actionType + "]";
    }
}
