package com.vallenix.tutor.live.helper;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.Nullable;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.interfaces.callback.ResultCallback;
import com.vallenix.tutor.live.download.DownloadError;
import com.vallenix.tutor.live.download.webapp.LocalWebAppBundle;
import com.vallenix.tutor.live.download.webapp.WebAppBox;
import com.vallenix.tutor.live.download.webapp.WebAppBundle;
import com.vallenix.tutor.live.download.webapp.WebAppBundleTask;
import com.vallenix.tutor.live.download.webapp.WebAppDownloadListener;
import com.vallenix.tutor.live.download.webapp.WebAppDownloadTask;
import com.vallenix.tutor.live.download.webapp.WebAppInfo;
import com.vallenix.tutor.live.download.webapp.WebAppItem;
import com.vallenix.tutor.live.download.webapp.WebAppManager;
import com.vallenix.tutor.live.module.reward.mvp.RewardWebAppPresenter;
import com.vallenix.tutor.live.module.webapp.WebAppParams;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensazo.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.StringUtils;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class RewardWebAppDownloadHelper implements LifecycleObserver, WebAppDownloadListener {
    /**
     * Both parsers are created lazily on first use and kept static, so every helper shares them.
     */
    private static Gson gson;
    private static Yaml yaml;
    @Nullable
    public WebAppBundleTask activeWebApp = null;
    public WebAppManager webAppManager;
    public int roomType;
    public List<WebAppItem> webApps;
    private RoomInterface roomInterface;

    public RewardWebAppDownloadHelper(RoomInterface roomInterface) {
        this.roomInterface = roomInterface;
        this.roomType = roomInterface.getRoomInfo().roomType;
        webApps = new ArrayList<>();
    }

    /**
     * Returns the version of the first list item whose id is 101, or 1 when the list is empty or
     * nothing matches.
     */
    private int findWebAppVersion(int webAppId) {
        if (!CollectionUtils.isEmpty(webApps)) {
            for (WebAppItem item : webApps) {
                if (item.getWebAppId() == 101) {
                    return item.getWebAppVersion();
                }
            }
        }
        return 1;
    }

    /**
     * When web apps are disabled for the room, the manager is released; otherwise the active
     * bundle task is released and cleared so it cannot be released twice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void release() {
        if (!isEnabled()) {
            if (webAppManager != null) {
                webAppManager.release();
            }
        } else if (activeWebApp != null) {
            activeWebApp.release();
            activeWebApp = null;
        }
    }

    /**
     * True only if every bundle's zip exists in the directory chosen by the current enabled flag
     * and room type; an empty bundle list also gives true.
     */
    public boolean hasAllBundles(WebAppBox item) {
        for (LocalWebAppBundle localWebAppBundle : item.getWebAppBundles()) {
            if (!WebAppBundle.checkZipFileExists(localWebAppBundle,
                    WebAppInfo.getWebAppDir(isEnabled(), roomType), true)) {
                return false;
            }
        }
        return true;
    }

    /**
     * This is read from room info on every call, so the directory choices above follow the current
     * value.
     */
    public boolean isEnabled() {
        return roomInterface.getRoomInfo().webAppEnabled;
    }

    @Override
    public void onProgress(long current, long total, boolean finished) {

    }

    @Override
    public void onSuccess(@NotNull WebAppDownloadTask task) {
        StringBuilder sb = new StringBuilder();
        sb.append("onSuccess ");
        WebAppItem item = task.getWebApp();
        sb.append(item.toString());
    }

    @Override
    public void onFailure(@NotNull WebAppDownloadTask task, @NotNull DownloadError error) {

    }

    /**
     * Starts with the base URL, puts action=page into the caller's map, then appends each entry as
     * "&key=value" with no encoding. Example: base "u", page "p" and an empty map give
     * "u&action=p". With a null map the page is dropped and the result is only the base URL.
     */
    private static String buildQueryString(String baseLoadUrl, String page, Map<String, String> queryParams) {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotEmpty(baseLoadUrl)) {
            sb.append(baseLoadUrl);
        }
        if (queryParams != null && StringUtils.isNotEmpty(page)) {
            queryParams.put("action", page);
        }
        if (!CollectionUtils.isEmpty(queryParams)) {
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                sb.append("&");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * The page selects the route or action inside the local URL, action goes into the query
     * string, params extend the local URL's parameters and queryParams feed the query string.
     */
    public final void loadWebApp(String page, String action, Map<String, String> params, Map<String, String> queryParams,
                                 ResultCallback<Boolean> closeCallback) {
        WebAppItem webApp = null;
        if (!CollectionUtils.isEmpty(webApps)) {
            for (WebAppItem webAppItem : webApps) {
                if (webAppItem.getWebAppId() == 101) {
                    webApp = webAppItem;
                    break;
                }
            }
        }

        if (webApp == null) {
            // Example: with version 1 the fallback entry's file name is "app.101.1.zip".
            webApp = new WebAppInfo(101, findWebAppVersion(101), null,
                    String.format(Locale.getDefault(), "app.%d.%d%s",
                            101, findWebAppVersion(101), ".zip"), null);
        }
        String localLoadUrl;
        // Any item that is not a WebAppInfo is cast to WebAppBox, so a third WebAppItem type would
        // throw here.
        if (!(webApp instanceof WebAppInfo)) {
            localLoadUrl = ((WebAppBox)webApp).getLocalPreloadUrl(WebAppInfo.getWebAppDir(isEnabled(), roomType),
                    WebAppParams.getCommonParams(roomInterface));
            // The preload URL is used only when reuse is supported and the URL is non-null.
            // Otherwise the load URL is built from the common params, then the caller's params
            // override them, then action=page overrides both.
            if (!webApp.isReuseSupported() || localLoadUrl == null) {
                Map<String, String> loadParams = WebAppParams.getCommonParams(roomInterface);
                if (params != null) {
                    loadParams.putAll(params);
                }
                if (StringUtils.isNotEmpty(page)) {
                    loadParams.put("action", page);
                }
                localLoadUrl = ((WebAppBox) webApp).getLocalLoadUrl(WebAppInfo.getWebAppDir(isEnabled(), roomType),
                        loadParams);
            }
        } else {
            WebAppInfo webAppInfo = (WebAppInfo) webApp;
            String webAppBundleDir = WebAppInfo.getAppTargetFilePath(webAppInfo, WebAppInfo.getWebAppDir(isEnabled(),
                    roomType));
            RoomInterface roomInterface = this.roomInterface;
            String prefix = "file:///%s/index.html#/%s?";
            Map<String, String> manifest = readManifest(webAppBundleDir);
            if (manifest != null) {
                // A manifest whose loadType is "file" and which names a main page switches the
                // page from a hash route to an action query parameter.
                if (manifest.containsKey("main") && manifest.containsKey("loadType") && "file".equals(manifest.get("loadType"))) {
                    prefix = "file:///%s/" + manifest.get("main") + "?action=%s&";
                }
            } else {
                // app.yaml is read only when manifest.json is missing or unreadable. A readable
                // manifest without a "file" loadType keeps the default prefix.
                Map<String, String> appConfig = readAppYaml(webAppBundleDir);
                if (appConfig != null && appConfig.containsKey("main")) {
                    prefix = "file:///%s/" + appConfig.get("main") + "#/%s?";
                }
            }
            StringBuilder urlBuilder = new StringBuilder();
            String url = String.format(Locale.getDefault(), prefix, webAppBundleDir, page);
            // Every prefix ends in "?" or "&", so appId can follow directly, and the later
            // parameters each start with "&".
            urlBuilder.append(String.format(Locale.getDefault(), "%sappId=%d&appVersion=%d&appConfigId=%s", url,
                    webAppInfo.getAppId(), webAppInfo.getAppVersion(), webAppInfo.getAppConfigId()));
            Map<String, String> commonParams = WebAppParams.getCommonParams(roomInterface);

            // 追加参数优先级高
            if (!CollectionUtils.isEmpty(params)) {
                commonParams.putAll(params);
            }
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                urlBuilder.append("&");
                urlBuilder.append(entry.getKey());
                urlBuilder.append("=");
                urlBuilder.append(entry.getValue());
            }
            // The env value is set by the app configuration, not by the caller.
            if (LiveAndroid.getAppConfig().isTestEnvironment()) {
                urlBuilder.append("&env=test");
            } else {
                urlBuilder.append("&env=online");
            }

            localLoadUrl = urlBuilder.toString();
        }

        // This runs after localLoadUrl is built, so the "action" entry that buildQueryString adds
        // to queryParams never reaches the local URL.
        String queryString = buildQueryString(webApp.getFinalLoadUrl(), action, queryParams);
        RewardWebAppPresenter.postTriggerEvent(new RewardWebAppPresenter.LoadRewardEvent(webApp, localLoadUrl,
                queryString, closeCallback));
    }

    public final void loadWebApp(String page, Map<String, String> params) {
        // params serves as both the URL parameters and the query parameters. The same map
        // therefore gains an "action" entry, and with null params the action is left out of the
        // query string.
        loadWebApp(page, page, params, params, null);
    }


    public static void postBackupEvent(int redPacketCount, boolean isGroup) {
        RewardWebAppPresenter.postBackupTriggerEvent(new RewardWebAppPresenter.BackupTriggerEvent(redPacketCount, isGroup));
    }

    public static void postBackupEventWithCallback(int redPacketCount, boolean isGroup, ResultCallback<Boolean> closeCallback) {
        // The event is built with count -1 and group true, marked to show immediately, and carries
        // the close callback.
        RewardWebAppPresenter.BackupTriggerEvent event = new RewardWebAppPresenter.BackupTriggerEvent(-1, true);
        event.showImmediately = true;
        event.closeCallback = closeCallback;
        RewardWebAppPresenter.postBackupTriggerEvent(event);
    }

    /**
     * Returns null when the file is absent or cannot be read as a flat string-to-string JSON
     * object.
     */
    private static Map<String, String> readManifest(String bundleDir) {
        File file = new File(bundleDir,"manifest.json");
        if (file.exists()) {
            try (FileReader fileReader = new FileReader(file)) {
                if (gson == null) {
                    gson = new Gson();
                }
                return gson.fromJson(fileReader, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private static Map<String, String> readAppYaml(String bundleDir) {
        // There is no existence check: a missing file throws inside the try and gives null, as
        // does any read or parse failure.
        File file = new File(bundleDir,"app.yaml");
        try (FileReader fileReader = new FileReader(file)) {
            if (yaml == null) {
                // SafeConstructor limits loading to standard YAML types, so tags naming arbitrary
                // Java classes are not built.
                yaml = new Yaml(new SafeConstructor());
            }
            return yaml.load(fileReader);
        } catch (Exception e) {
            return null;
        }
    }
}
