/*
 * Sends web app events through two channels. Routine events go to the shared "event/WebApp" debug
 * log: createLog fills in the episode, page and web app fields, then adds a Gson-serialized
 * WebAppLogData payload under "webAppLog", and the caller names the event. Load and fatal errors
 * skip that log. They build an InfraTracker request, put every number in as a string, and send it
 * right away.
 */
package com.vallenix.tutor.live.log;

import com.vallenix.tutor.live.download.webapp.WebAppInfo2;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.webapp.WebAppPaths;
import com.bramenia.android.track.InfraTracker;
import com.bramenia.android.track.core.TrackRequest;

public class WebAppLogHelper {

    /**
     * One log instance is shared by every method, and each createLog call puts its fields on it
     * before logging.
     */
    private final IDebugLog log = FrogLog.createLog("event/WebApp");

    /** 日志创建*/
    public void logCreated(int episodeId, int pageIndex, WebAppInfo2 webApp, String content) {
        createLog(episodeId, pageIndex, webApp, GsonHelper.toJson(new WebAppLogData.LogCreated(content)))
                .logEvent("logCreated");
    }

    /** WebApp生命周期*/
    public void logLifeCycle(int episodeId, int pageIndex, WebAppInfo2 webApp, String eventName, Object... args) {
        createLog(episodeId, pageIndex, webApp, GsonHelper.toJson(new WebAppLogData.LifeCircle(eventName)))
                .logEvent("lifeCycle", args);
    }

    /** 资源下载*/
    public void logDownloaded(int episodeId, int pageIndex, WebAppInfo2 webApp, WebAppLogData.DownloadType type,
            String url) {
        // The payload class follows the type. For example, CONFIG with url u gives {configUrl:u,
        // existed:false} and the event "configDownloaded". Any other non-APP type falls through to
        // the bundle payload.
        createLog(episodeId, pageIndex, webApp, type == WebAppLogData.DownloadType.APP ?
                GsonHelper.toJson(new WebAppLogData.DownloadApp(url, false)) :
                type == WebAppLogData.DownloadType.CONFIG ?
                        GsonHelper.toJson(new WebAppLogData.DownloadConfig(url, false)) :
                        GsonHelper.toJson(new WebAppLogData.DownloadBundle(url, false)))
                .logEvent(type.getType() + "Downloaded");
    }
    /** 资源包解压*/
    public void logDecompressed(int episodeId, int pageIndex, WebAppInfo2 webApp, String path,
            WebAppLogData.DownloadType type) {
        // The same payload classes as for downloads are used, with the local path in the URL
        // field; for example, BUNDLE logs "bundleDecompressed".
        createLog(episodeId, pageIndex, webApp, type == WebAppLogData.DownloadType.APP ?
                GsonHelper.toJson(new WebAppLogData.DownloadApp(path, false)) :
                type == WebAppLogData.DownloadType.CONFIG ?
                        GsonHelper.toJson(new WebAppLogData.DownloadConfig(path, false)) :
                        GsonHelper.toJson(new WebAppLogData.DownloadBundle(path, false)))
                .logEvent(type.getType() + "Decompressed");
    }

    /** URL加载请求 */
    public void logLoad(int episodeId, int pageIndex, WebAppInfo2 webApp, String url) {
        createLog(episodeId, pageIndex, webApp, GsonHelper.toJson(new WebAppLogData.LoadUrl(url))).logEvent("load");
    }

    /** 业务 Key */
    public void logBiz(int episodeId, int pageIndex, WebAppInfo2 webApp, String key) {
        createLog(episodeId, pageIndex, webApp, GsonHelper.toJson(new WebAppLogData.Biz(key))).logEvent("biz");
    }

    /** 加载错误上传*/
    public void logLoadError(int episodeId, int pageIndex, WebAppInfo2 webApp, String reason, Throwable cause) {
        TrackRequest request = InfraTracker.update(
                WebAppPaths.Builder.loadPath("loadError"));
        // The page index goes under the key "pageId", whereas the debug log uses
        // "keynotePageIndex".
        request.put("episodeId", String.valueOf(episodeId))
                .put("pageId", String.valueOf(pageIndex))
                .put("reason", reason);
        // Without a web app, the id and version are left out and the report is still sent.
        if (webApp != null) {
            request.put("webAppId", String.valueOf(webApp.getWebAppId()))
                    .put("webAppVersion", String.valueOf(webApp.getWebAppVersion()));
        }
        if (cause != null) {
            request.putError(cause);
        }
        request.send();
    }

    /** 使用中不可恢复error上传 */
    public void logFatalError(int episodeId, int keynoteIndex, WebAppInfo2 webApp, int count) {
        // Unlike logLoadError, this sends no version and no throwable, only the error count.
        TrackRequest request = InfraTracker.update(WebAppPaths.Builder.runtimePath("fatalError"));
        request.put("episodeId", String.valueOf(episodeId))
                .put("pageId", String.valueOf(keynoteIndex))
                .put("count", String.valueOf(count));
        if (webApp != null) {
            request.put("webAppId", String.valueOf(webApp.getWebAppId()));
        }
        request.send();
    }

    /**
     * Shared by the debug-log methods so that every event carries the same identifying fields;
     * content must already be a JSON string.
     */
    private IDebugLog createLog(int episodeId, int pageIndex, WebAppInfo2 webApp, String content) {
        IDebugLog ret = log
                .putField("episodeId", episodeId)
                .putField("keynotePageIndex", pageIndex);
        // With a null web app, the web app id and version fields are left out.
        if (webApp != null) {
            ret.putField("webAppId", webApp.getWebAppId())
                    .putField("webAppVersion", webApp.getWebAppVersion());
        }
        return ret.putField("webAppLog", content);
    }


}
