package com.zensazo.tutor.share;

/**
 * What a share to a social platform (WeChat, QQ, Weibo) carries.
 */
public class SNSShareUtil {

    private SNSShareUtil() {
    }

    /** The content of one share: title, description, link, full text and picture. */
    public static class ShareData {
        public String appName;
        public String title;
        public String description;
        public String url;
        public String text;
        public String imageUrl;

        public String getAppName() {
            return appName;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
