/*
 * Describes a downloadable web app and its optional config package, read from JSON under either of
 * two names per field. getWebAppBundles turns them into download bundles, with URLs on the online
 * or test host picked by the current domain set. After unpacking, getLocalLoadUrl finds the entry
 * page from the app's manifest.json or, failing that, app.yaml. It then builds a file URL with
 * query parameters. Equality and hash cover the ids and URLs but not query.
 */
package com.vallenix.tutor.live.download.webapp;

import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.tutor.infra.network.domainretry.DomainManager;
import com.bramenia.tutor.infra.network.domainretry.DomainSet;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class WebAppInfo extends BaseData implements com.vallenix.tutor.live.download.webapp.WebAppInfo2 {
    /**
     * Host names for the online and test download servers. getDownloadUrl picks one through
     * isTest.
     */
    private static final String BASE_URL_PATH_ONLINE = "keynote-pdf.fbcontent.cn";
    private static final String BASE_URL_PATH_TEST = "keynote-pdf-test.fbcontent.cn";
    public static final String ZIP_SUFFIX = ".zip";

    @SerializedName(value = "appUrl", alternate = "webAppUrl")
    private String appUrl = null;

    @SerializedName(value = "appConfigUrl", alternate = "webAppConfigUrl")
    private String appConfigUrl = null;

    @SerializedName(value = "appId", alternate = "webAppId")
    private int appId = -1;

    @SerializedName(value = "appVersion", alternate = "version")
    private int appVersion = -1;

    @SerializedName(value = "appConfigId", alternate = "webAppConfigId")
    private String appConfigId = null;

    /**
     * When non-null, this string goes into the local URL in place of the appId, appVersion and
     * appConfigId parameters.
     */
    private String query;

    /**
     * Sets only the five identity fields, so query stays null.
     */
    public WebAppInfo(int appId, int appVersion, String appConfigId, String appUrl, String appConfigUrl) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.appConfigId = appConfigId;
        this.appUrl = appUrl;
        this.appConfigUrl = appConfigUrl;
    }

    public int getAppId() {
        return appId;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getAppConfigId() {
        return appConfigId;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppConfigUrl() {
        return appConfigUrl;
    }

    // 解压目录和zip文件名相同
    private String getAppTargetName() {
        // A zip URL loses its suffix, so "v/app.zip" gives "v/app". Otherwise the name comes from
        // id and version, like "app.7.3" for id 7, version 3.
        if (StringUtils.isNotEmpty(appUrl) && appUrl.endsWith(ZIP_SUFFIX)) {
            return appUrl.substring(0, appUrl.length() - ZIP_SUFFIX.length());
        } else {
            return String.format(Locale.getDefault(), "app.%d.%d", appId, appVersion);
        }
    }

    private String getConfigTargetName() {
        // Same rule for the config package, falling back to id and config id, like "config.7.abc".
        if (StringUtils.isNotEmpty(appConfigUrl) && appConfigUrl.endsWith(ZIP_SUFFIX)) {
            return appConfigUrl.substring(0, appConfigUrl.length() - ZIP_SUFFIX.length());
        } else {
            return String.format(Locale.getDefault(), "config.%d.%s", appId, appConfigId);
        }
    }

    private static String getAppTargetFilePath(WebAppInfo webAppInfo, String baseDir) {
        return WebAppBundle.getFilePath(baseDir, webAppInfo.getAppTargetName());
    }

    private static String getDownloadUrl(String url) {
        return String.format(Locale.getDefault(), "https://%s/%s", isTest() ? BASE_URL_PATH_TEST : BASE_URL_PATH_ONLINE, url);
    }

    /**
     * A manifest needs both main and loadType to replace the default index.html#/, and a loadType
     * of "file" drops the #/ suffix. app.yaml is read only when no manifest could be read, and
     * only its main key matters. sb belongs to the caller and is appended to, so any earlier
     * content in it also ends up in the result.
     */
    private static String getLocalAppUrl(String appHome, WebAppInfo webAppInfo, StringBuilder sb) {
        String index = "index.html#/";
        Map<String, String> manifestConfig = getManifestConfig(appHome);

        if (manifestConfig != null) {
            if (manifestConfig.containsKey("main") && manifestConfig.containsKey("loadType") ) {
                index = manifestConfig.get("main") + ("file".equals(manifestConfig.get("loadType")) ? "" : "#/");
            }
        } else {
            Map<String, String> yamlConfig = getYamlConfig(appHome);
            if (yamlConfig != null) {
                if (yamlConfig.containsKey("main")) {
                    index = yamlConfig.get("main") + "#/";
                }
            }
        }

        StringBuilder appUrl = new StringBuilder();
        appUrl.append(String.format("file:///%s/%s?", appHome, index));
        //拼接query
        String query = webAppInfo.query;
        // With a query, the query follows the ? with a trailing &. Without one, appId, appVersion
        // and appConfigId go into sb instead. For example, no query, id 7, version 3, config c and
        // an empty sb on the online host give
        // "...index.html#/?&appId=7&appVersion=3&appConfigId=c&env=online".
        if (query != null) {
            appUrl.append(query);
            appUrl.append("&");
        } else {
            sb.append("&").append("appId=").append(webAppInfo.getAppId());
            sb.append("&").append("appVersion=").append(webAppInfo.getAppVersion());
            sb.append("&").append("appConfigId=").append(webAppInfo.getAppConfigId());
        }

        // env always goes into sb, which is appended last.
        sb.append("&").append("env=").append(isTest() ? "test" : "online");
        appUrl.append(sb);
        return appUrl.toString();
    }

    /**
     * Returns null when the file is missing or can't be read or parsed as a string map. That null
     * sends getLocalAppUrl on to app.yaml.
     */
    private static Map<String, String> getManifestConfig(String dir) {
        Map<String, String> config = null;
        File file = new File(dir, "manifest.json");
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                config = getGson().fromJson(reader, type);
            } catch (Exception ignored) {
            }
        }
        return config;
    }

    private static Map<String, String> getYamlConfig(String dir) {
        Map<String, String> config = null;
        File file = new File(dir, "app.yaml");
        // There is no exists check here: a missing file throws inside the try and yields null.
        try (Reader reader = new FileReader(file)) {
            config = getYaml().load(reader);
        } catch (Exception ignored) {
        }
        return config;
    }

    /**
     * Created on first use by getGson and reused afterwards.
     */
    private static Gson gson;

    private static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    private static Yaml yaml;

    private static Yaml getYaml() {
        if (yaml == null) {
            // SafeConstructor makes the loader build only standard YAML types such as maps, lists
            // and strings.
            yaml = new Yaml(new SafeConstructor());
        }
        return yaml;
    }

    @Override
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (!(anObject instanceof WebAppInfo)) {
            return false;
        }
        WebAppInfo wi = (WebAppInfo) anObject;
        // Compares the same five fields that hashCode combines. Null strings equal each other
        // through TextUtils.equals.
        return appId == wi.appId &&
                appVersion == wi.appVersion &&
                TextUtils.equals(appConfigId, wi.appConfigId) &&
                TextUtils.equals(appUrl, wi.appUrl) &&
                TextUtils.equals(appConfigUrl, wi.appConfigUrl);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A 37-multiplier hash in which each null string adds 0.
        result = 37 * result + appId;
        result = 37 * result + appVersion;
        result = 37 * result + (appConfigId != null ? appConfigId.hashCode() : 0);
        result = 37 * result + (appUrl != null ? appUrl.hashCode() : 0);
        result = 37 * result + (appConfigUrl != null ? appConfigUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "[WebAppInfo]" +
                "appId = " + appId +
                ", appVersion = " + appVersion +
                ", appConfigId = " + appConfigId +
                ", appUrl = " + appUrl +
                ", appConfigUrl = " + appConfigUrl;
    }

    /**
     * True only when the current domain set is the test one. This choice drives both the download
     * host and the env parameter.
     */
    public static boolean isTest() {
        return DomainSet.test == DomainManager.getDomainSet();
    }

    @NotNull
    @Override
    public List<WebAppBundleInfo> getWebAppBundles() {
        // The app bundle always comes first with isApp true, and a config bundle is added only for
        // a non-empty appConfigUrl. Each zip name is the raw relative URL, and each unzip name is
        // its suffix-free form.
        final List<WebAppBundleInfo> webAppBundle = new ArrayList<>();
        webAppBundle.add(new WebAppBundleAdaptor(getDownloadUrl(appUrl), getAppTargetName(), appUrl, true));
        if (StringUtils.isNotEmpty(appConfigUrl)) {
            webAppBundle.add(new WebAppBundleAdaptor(getDownloadUrl(appConfigUrl), getConfigTargetName(), appConfigUrl, false));
        }
        return webAppBundle;

    }

    @NotNull
    @Override
    public Iterator<WebAppBundleInfo> iterator() {
        // Builds a new bundle list on every call.
        return getWebAppBundles().iterator();
    }

    @Override
    public int getWebAppId() {
        return appId;
    }

    @Override
    public int getWebAppVersion() {
        return appVersion;
    }

    @Nullable
    @Override
    public String getFinalLoadUrl() {
        return appConfigId;
    }

    @Nullable
    @Override
    public String getLocalPreloadUrl(@NotNull String baseDir, @NotNull StringBuilder sb) {
        // Leaves sb untouched and offers no preload page.
        return null;
    }

    @NotNull
    @Override
    public String getLocalLoadUrl(@NotNull String baseDir, @NotNull StringBuilder sb) {
        // Finds the unpacked app directory under baseDir by its target name, then builds the URL
        // from that directory's config files.
        return getLocalAppUrl(getAppTargetFilePath(this, baseDir), this, sb);
    }

    @Override
    public boolean isReuseSupported() {
        return false;
    }

    @SuppressWarnings("WeakerAccess")
    public static class WebAppBundleAdaptor extends BaseData implements com.vallenix.tutor.live.download.webapp.WebAppBundleInfo {
        private final String downloadUrl;
        private final String unZipDirName;
        private final String zipFileName;
        private final boolean app;

        private WebAppBundleAdaptor(String downloadUrl, String unZipDirName, String zipFileName, boolean app) {
            this.app = app;
            this.downloadUrl = downloadUrl;
            this.unZipDirName = unZipDirName;
            this.zipFileName = zipFileName;
        }

        public boolean isApp() {
            return app;
        }

        @NotNull
        @Override
        public List<String> getDownloadUrls() {
            // Always a one-element list.
            return Collections.singletonList(downloadUrl);
        }

        @NotNull
        @Override
        public String getUnZipDirName() {
            return unZipDirName;
        }

        @NotNull
        @Override
        public String getZipFileName() {
            return zipFileName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            WebAppBundleAdaptor that = (WebAppBundleAdaptor) o;
            return app == that.app &&
                    downloadUrl.equals(that.downloadUrl) &&
                    unZipDirName.equals(that.unZipDirName) &&
                    zipFileName.equals(that.zipFileName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(app, downloadUrl, unZipDirName, zipFileName);
        }
    }
}
