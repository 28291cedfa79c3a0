/*
 * Sends web-app events along two paths. Instance methods write to a FrogLogger, tagging each event
 * with the episode and keynote page set by withPageInfo and attaching a JSON payload from
 * WebAppLogData. Static methods build an EventEntry with an action string from one of the two
 * enums and send it through LarkEventSender. The static enabled flag gates only logDownloadState
 * and logLoadPeriod; the two download-time methods always send.
 */
package com.vallenix.tutor.live.module.webapp.log;

import com.vallenix.tutor.live.common.log.LogContext;
import com.vallenix.tutor.live.engine.lark.data.EventEntry;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.module.lark.LarkEventSender;
import com.bramenia.android.common.helper.GsonHelper;

public final class WebAppLogHelper {
    /**
     * Process-wide and false by default, so state and load-period events are dropped until it is
     * set.
     */
    public static boolean enabled = false;
    /**
     * Every instance method checks for null and logs nothing when it is null.
     */
    public FrogLogger logger;
    public int episodeId;
    public int keynotePageIndex;

    public WebAppLogHelper(FrogLogger logger) {
        this.logger = logger;
    }

    /**
     * Returns this for chaining; the values remain set for every later call on this helper.
     */
    public final WebAppLogHelper withPageInfo(int episodeId, int pageIndex) {
        this.episodeId = episodeId;
        this.keynotePageIndex = pageIndex;
        return this;
    }

    /**
     * Any type other than APP is logged as a config download, and the event name is the type
     * prefix plus "Downloaded", such as "appDownloaded".
     */
    public final void logDownloaded(WebAppLogData.DownloadType type, String url, boolean existed) {
        if (logger == null) {
            return;
        }
        String webAppLog;
        if (type == WebAppLogData.DownloadType.APP) {
            webAppLog = GsonHelper.toJson(new WebAppLogData.DownloadApp(url, existed));
        } else {
            webAppLog = GsonHelper.toJson(new WebAppLogData.DownloadConfig(url, existed));
        }
        logger.extra("episodeId", episodeId)
                .extra("keynotePageIndex", keynotePageIndex)
                .extra("webAppLog", webAppLog)
                .logInfo(type.getType() + "Downloaded");
    }

    /**
     * Same payload shape as logDownloaded, with the event name ending in "Decompressed".
     */
    public final void logDecompressed(WebAppLogData.DownloadType type, String url, boolean existed) {
        if (logger == null) {
            return;
        }
        String decompressLog;
        if (type == WebAppLogData.DownloadType.APP) {
            decompressLog = GsonHelper.toJson(new WebAppLogData.DownloadApp(url, existed));
        } else {
            decompressLog = GsonHelper.toJson(new WebAppLogData.DownloadConfig(url, existed));
        }
        logger.extra("episodeId", episodeId)
                .extra("keynotePageIndex", keynotePageIndex)
                .extra("webAppLog", decompressLog)
                .logInfo(type.getType() + "Decompressed");
    }

    public final void logLoad(String url) {
        if (logger == null) {
            return;
        }
        logger.extra("episodeId", episodeId)
                .extra("keynotePageIndex", keynotePageIndex)
                .extra("webAppLog", GsonHelper.toJson(new WebAppLogData.LoadUrl(url)))
                .logInfo("load");
    }


    /**
     * Logged at info level under the name "errReason", even though it records an error.
     */
    public final void logErrorReason(String errType, String reason) {
        if (logger == null) {
            return;
        }
        logger.extra("episodeId", episodeId)
                .extra("keynotePageIndex", keynotePageIndex)
                .extra("webAppLog", GsonHelper.toJson(new WebAppLogData.ErrorReason(errType, reason)))
                .logInfo("errReason");
    }


    /**
     * 这里的 logger 没有 withPageInfo 限定
     */
    public enum WebAppDownloadTimeType {
        // predownload 完成
        PREDOWNLOAD_FINISHED("interaction/predownload/finished"),
        // predownload 未完成
        PREDOWNLOAD_UNFINISHED("interaction/predownload/unfinished"),

        // webApp.zip下载完成
        WEBAPP_DOWNLOAD_FINISHED("interaction/download/webApp/finished"),
        // webApp.zip下载未完成
        WEBAPP_DOWNLOAD_UNFINISHED("interaction/download/webApp/unfinished"),

        // webAppConfig.zip下载完成
        WEBAPP_CONFIG_DOWNLOAD_FINISHED("interaction/download/webAppConfig/finished"),
        // webAppConfig.zip下载未完成
        WEBAPP_CONFIG_DOWNLOAD_UNFINISHED("interaction/download/webAppConfig/unfinished"),

        // webApp.zip下载耗时
        WEBAPP_DOWNLOAD_TIME("interaction/download/webApp"),
        // webAppConfig.zip下载耗时
        WEBAPP_CONFIG_DOWNLOAD_TIME("interaction/download/webAppConfig"),

        // webApp.zip解压耗时
        WEBAPP_UNZIP_TIME("interaction/unzip/webApp"),
        // webAppConfig.zip解压耗时
        WEBAPP_CONFIG_UNZIP_TIME("interaction/unzip/webAppConfig");


        /**
         * Copied into EventEntry.Builder.action by the static senders.
         */
        public String larkAction;

        WebAppDownloadTimeType(String larkAction) {
            this.larkAction = larkAction;
        }

    }

    /**
     * isApp and finished pick one of four actions; for example, isApp false and finished true
     * sends WEBAPP_CONFIG_DOWNLOAD_FINISHED. pageId is sent as a string.
     */
    public static void logDownloadState(boolean finished, boolean isApp,  int pageId) {
        if (!enabled) return;

        EventEntry.Builder builder = new EventEntry.Builder();
        builder.type = 1;
        builder.context = LogContext.current();
        builder.put("pageId", String.valueOf(pageId));

        if (isApp) {
            if (finished) {
                builder.action =  WebAppDownloadTimeType.WEBAPP_DOWNLOAD_FINISHED.larkAction;
            } else {
                builder.action = WebAppDownloadTimeType.WEBAPP_DOWNLOAD_UNFINISHED.larkAction;
            }
        } else {
            if (finished) {
                builder.action = WebAppDownloadTimeType.WEBAPP_CONFIG_DOWNLOAD_FINISHED.larkAction;
            } else {
                builder.action = WebAppDownloadTimeType.WEBAPP_CONFIG_DOWNLOAD_UNFINISHED.larkAction;
            }
        }
        LarkEventSender.send(builder.build());
    }

    /**
     * time and size arrive already as strings and are sent as given; the numeric ids are turned
     * into strings.
     */
    public static void logDownloadTime(WebAppDownloadTimeType type, String time, int webAppId, int appVersion, String size) {

        EventEntry.Builder builder = new EventEntry.Builder();
        builder.action = type.larkAction;
        builder.type = 1;
        builder.context = LogContext.current();
        builder.put("time", time).put("size", size).put("webAppId", String.valueOf(webAppId))
                .put("webAppVersion", String.valueOf(appVersion));
        LarkEventSender.send(builder.build());
    }

    /**
     * The config variant sends the id under the key "webConfigId" and carries no version.
     */
    public static void logConfigDownloadTime(WebAppDownloadTimeType type, String time, String webAppConfigId, String size) {
        EventEntry.Builder builder = new EventEntry.Builder();
        builder.action = type.larkAction;
        builder.type = 1;
        builder.context = LogContext.current();
        builder.put("time", time).put("webConfigId", webAppConfigId).put("size", size);
        LarkEventSender.send(builder.build());
    }


    /**
     * Each constant names an interval timed by WebAppLogUtils and the action used when it is
     * reported.
     */
    public enum WebAppLoadPeriod {
        APP_BOX_STATE_TO_LOAD("interaction/filePreparedTime"),
        LOAD_TO_JS_READY("interaction/webLoadedTime"),
        APP_BOX_STATE_TO_BIZ_READY("interaction/bizPreparedTime"),
        JS_READY_TO_EMIT_BIZ("interaction/jsReadyToInjectBizTime"),
        EMIT_BIZ_TO_READY("interaction/injectBizToSuccessTime"),
        APP_BOX_STATE_TO_READY("interaction/entireLoadTime")
        ;

        private String larkAction;
        WebAppLoadPeriod(String larkAction) {
            this.larkAction = larkAction;
        }
    }

    /**
     * markEnd runs before getDuration so the reported time ends now. When enabled is false,
     * markEnd is not called at all.
     */
    public static void logLoadPeriod(WebAppLoadPeriod period, int pageId) {
        if (!enabled) return;

        WebAppLogUtils.markEnd(period);
        String time = WebAppLogUtils.getDuration(period);

        EventEntry.Builder builder = new EventEntry.Builder();
        builder.action = period.larkAction;
        builder.type = 1;
        builder.context = LogContext.current();
        builder.put("time", time);
        builder.put("pageId", String.valueOf(pageId));
        LarkEventSender.send(builder.build());
    }
}
