/*
 * Holds the small payload objects whose private fields are turned into JSON by GsonHelper.toJson
 * in WebAppLogHelper, one payload type per kind of web app log event. DownloadType sorts a bundle
 * as an app, a config or a plain bundle. Its lower-case string is used as the prefix of download
 * and decompress event names.
 */
package com.vallenix.tutor.live.log;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.download.webapp.WebAppInfo;
import com.vallenix.tutor.live.download.webapp.WebAppBundleInfo;

@SuppressWarnings("WeakerAccess")
public class WebAppLogData {

    @SuppressWarnings("WeakerAccess")
    static class DownloadBundle extends BaseData {
        private String bundleUrl;
        /**
         * Every call in WebAppLogHelper passes false here.
         */
        private boolean existed;

        public DownloadBundle(String bundleUrl, boolean existed) {
            this.bundleUrl = bundleUrl;
            this.existed = existed;
        }
    }

    @SuppressWarnings("WeakerAccess")
    static class DownloadConfig extends BaseData {
        private String configUrl;
        private boolean existed;

        DownloadConfig(String configUrl, boolean existed) {
            this.configUrl = configUrl;
            this.existed = existed;
        }
    }

    @SuppressWarnings("WeakerAccess")
    static class DownloadApp extends BaseData {
        private String appUrl;
        private boolean existed;

        DownloadApp(String appUrl, boolean existed) {
            this.appUrl = appUrl;
            this.existed = existed;
        }
    }

    static class LoadUrl extends BaseData {
        private String url;

        LoadUrl(String url) {
            this.url = url;
        }
    }

    static class Biz extends BaseData {
        private String key;

        Biz(String key) {
            this.key = key;
        }
    }

    static class ErrorReason extends BaseData {
        private String errType;

        private String reason;

        ErrorReason(String errType, String reason) {
            this.errType = errType;
            this.reason = reason;
        }
    }

    static class LifeCircle extends BaseData {
        private String eventName;

        LifeCircle(String eventName) {
            this.eventName = eventName;
        }
    }

    static class LogCreated extends BaseData {
        private String content;

        LogCreated(String content) {
            this.content = content;
        }
    }

    public enum DownloadType {
        APP("app"),
        CONFIG("config"),
        BUNDLE("bundle");

        String type;

        DownloadType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Only a WebAppBundleAdaptor can be APP or CONFIG, chosen by isApp. Any other bundle info,
         * null included since instanceof fails on null, gives BUNDLE.
         */
        public static DownloadType from(WebAppBundleInfo info) {
            DownloadType ret = DownloadType.BUNDLE;
            if (info instanceof WebAppInfo.WebAppBundleAdaptor) {
                ret = ((WebAppInfo.WebAppBundleAdaptor) info).isApp() ? DownloadType.APP : DownloadType.CONFIG;
            }

            return ret;
        }
    }
}
