// Stand-in for com.tencent.android.tpush.XGPushTextMessage of Tencent's XG push SDK (not served by
// any registry here): a pass-through message, which the SDK does not show as a notification.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    /**
     * Nothing here sets these fields, so every getter always gives null.
     */
    private String title;
    private String content;
    private String customContent;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
