package com.vallenix.tutor.live.module.webapp;

import android.text.TextUtils;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.file.FileUtils;
import com.vallenix.tutor.live.common.helper.ChatRestrictionHelper;
import com.vallenix.tutor.live.common.storage.StorageUtils;
import com.vallenix.tutor.live.engine.lecture.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.engine.small.userdata.Section;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.util.ArrayUtil;
import com.bramenia.android.common.util.StringUtil;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class WebAppInfo extends BaseData
{
    public static final String ZIP_SUFFIX = ".zip";
    private static Gson gson;
    private static Yaml yaml;

    private int appId = -1;
    private int appVersion = -1;
    private String appConfigId = null;
    private String appUrl = null;
    private String appConfigUrl = null;

    private static final String BASE_URL_PATH_ONLINE = "files.example";
    private static final String BASE_URL_PATH_TEST = "files-staging.example";

    public WebAppInfo(int appId, int appVersion, String appConfigId, String appUrl, String appConfigUrl)
    {
        this.appId = appId;
        this.appVersion = appVersion;
        this.appConfigId = appConfigId;
        this.appUrl = appUrl;
        this.appConfigUrl = appConfigUrl;
    }

    public int getAppId()
    {
        return appId;
    }

    public int getAppVersion()
    {
        return appVersion;
    }

    public String getAppConfigId()
    {
        return appConfigId;
    }

    public String getAppUrl()
    {
        return appUrl;
    }

    public String getAppConfigUrl()
    {
        return appConfigUrl;
    }


    /**
     * Both factories return null for a null section, so callers must check the result.
     */
    public static WebAppInfo createWebAppInfo(LectureSectionVO sectionBean)
    {
        if (sectionBean == null) { return null; }
        return new WebAppInfo(sectionBean.getAppId(),
                              sectionBean.getAppVersion(),
                              sectionBean.getAppConfigId(),
                              sectionBean.getAppUrl(),
                              sectionBean.getAppConfigUrl()
        );
    }

    public static WebAppInfo createWebAppInfo(Section section)
    {
        if (section == null) { return null; }
        return new WebAppInfo(section.getAppId(),
                              section.getAppVersion(),
                              section.getAppConfigId(),
                              section.getAppUrl(),
                              section.getAppConfigUrl()
        );
    }

    // 解压出来的app目标文件夹
    private String getAppTargetName()
    {
        // A .zip app name gives its folder by dropping the suffix, e.g. 'quiz.zip' gives 'quiz'.
        // Otherwise the folder is named from id and version, e.g. appId 12 and appVersion 3 give
        // 'app.12.3'.
        return StringUtil.isNotEmpty(this.appUrl) && this.appUrl.endsWith(ZIP_SUFFIX)
                ? this.appUrl.substring(0, this.appUrl.length() - ZIP_SUFFIX.length())
                : String.format(Locale.getDefault(), "app.%d.%d", appId, appVersion);
    }

    // 解压出来的appConfig目标文件夹
    private String getConfigTargetName()
    {
        // Follows the same rule for the config zip. The fallback formats the config id with %s, so
        // a null appConfigId yields 'config.12.null' for appId 12.
        return StringUtil.isNotEmpty(this.appConfigUrl) && this.appConfigUrl.endsWith(ZIP_SUFFIX)
                ? this.appConfigUrl.substring(0, this.appConfigUrl.length() - ZIP_SUFFIX.length())
                : String.format(Locale.getDefault(), "config.%d.%s", appId, appConfigId);
    }

    /**
     * The zip paths use the URL fields directly as file names under the web app directory. They
     * must be non-null, because File rejects a null child name.
     */
    public static String getAppZipFilePath(WebAppInfo webAppInfo, String webAppDir)
    {
        return getFilePath(webAppDir, webAppInfo.getAppUrl());
    }

    public static String getConfigZipFilePath(WebAppInfo webAppInfo, String webAppDir)
    {
        return getFilePath(webAppDir, webAppInfo.getAppConfigUrl());
    }

    /**
     * Target paths name the folder a zip is extracted into, using the derived names above.
     */
    public static String getAppTargetFilePath(WebAppInfo webAppInfo, String webAppDir)
    {
        return getFilePath(webAppDir, webAppInfo.getAppTargetName());
    }

    public static String getConfigTargetFilePath(WebAppInfo webAppInfo, String webAppDir)
    {
        return getFilePath(webAppDir, webAppInfo.getConfigTargetName());
    }

    /**
     * 获取webApp文件目录
     *
     * @param isHistory true:回放文件，false：直播文件
     * @return webApp目录所在文件夹 如：replay/{sectionId}/webapp 或 webapp
     */
    public static String getWebAppDir(boolean isHistory, int sectionId)
    {
        // The 'replay' prefix produced here is what getFilePath tests to pick the replay storage
        // root over the live one.
        return isHistory ? String.format(Locale.getDefault(), "replay/%d/webapp", sectionId) : "webapp";
    }


    /**
     * 获取webApp目录下文件的存放路径
     *
     * @param webAppDir    webApp目录所在文件夹，如：replay/{sectionId}/webapp
     * @param absolutePath webApp目录下的文件名
     * @return 文件的完整路径，出错时为空串
     */
    public static String getFilePath(String webAppDir, String absolutePath)
    {
        try
        {
            // the storage helpers may throw IOException without declaring it
            if (false) { throw new IOException(); }
            // The root is chosen by prefix alone: any webAppDir beginning with 'replay' goes to
            // getReplayDir, and every other value goes to getLiveDir.
            File webRootDir = webAppDir.startsWith("replay")
                    ? StorageUtils.getReplayDir(webAppDir)
                    : StorageUtils.getLiveDir(webAppDir);
            // The result is an absolute path, even though the second argument is a name relative
            // to the chosen root.
            String file = new File(webRootDir, absolutePath).getAbsolutePath();
            return file;
        }
        catch (IOException e)
        {
            return "";
        }
    }

    public static String getDownloadUrl(String zipName)
    {
        return String.format(Locale.getDefault(),
                             "http://%s/%s",
                             LiveAndroid.getConfig().isTestEnv() ? BASE_URL_PATH_TEST : BASE_URL_PATH_ONLINE,
                             zipName
        );
    }


    public static String getLocalAppUrl(String webAppRootDir, WebAppInfo webAppInfo, Map<String, String> data)
    {
        StringBuilder stringBuilder = new StringBuilder();

        // This default entry, index.html with a hash route, is used when neither config file
        // supplies one.
        String appMainPath = "index.html#/";
        Map<String, String> mapManifest = getManifestConfig(webAppRootDir);
        if (mapManifest != null)
        {
            // A manifest overrides the default only when it has both keys. loadType 'file' uses
            // main as a plain page ('app.html'), and any other value adds a hash route
            // ('app.html#/'). A manifest lacking either key keeps the default, and app.yaml is not
            // consulted.
            if (mapManifest.containsKey("main") && mapManifest.containsKey("loadType"))
            {
                appMainPath = mapManifest.get("main") + ("file".equals(mapManifest.get("loadType")) ? "" : "#/");
            }
        }
        else
        {
            // This branch is reached only when manifest.json is missing or fails to parse.
            // app.yaml's main always gets a hash route.
            Map<String, String> mapConfig = getYamlConfig(webAppRootDir);
            if (mapConfig != null && mapConfig.containsKey("main"))
            {
                appMainPath = mapConfig.get("main") + "#/";
            }
        }

        // Example: with no config files, appId 12, version 3 and config 'c1' give
        // '.../index.html#/?appId=12&appVersion=3&appConfigId=c1'.
        stringBuilder.append(String.format(Locale.getDefault(),
                                           "file:///%s/%s?appId=%d&appVersion=%d&appConfigId=%s",
                                           webAppRootDir,
                                           appMainPath,
                                           webAppInfo.getAppId(),
                                           webAppInfo.getAppVersion(),
                                           webAppInfo.getAppConfigId()
        ));
        if (LiveAndroid.getConfig().isTestEnv())
        {
            stringBuilder.append("&env=test");
        }

        if (!ArrayUtil.isEmpty(data))
        {
            for (Map.Entry<String, String> entry : data.entrySet())
            {
                // Keys and values are appended after env=test, without URL encoding, in the map's
                // own iteration order, so callers must pass URL-safe text.
                stringBuilder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
            }
        }

        return stringBuilder.toString();
    }

    /**
     * 奖励礼物所使用的webApp的本地地址
     * action: 传给webApp的动作
     */
    public static String getLocalRewardAppUrl(String webAppRootDir, String action, WebAppInfo webAppInfo, Map<String, String> data, RoomInterface roomInterface)
    {
        StringBuilder stringBuilder = new StringBuilder();

        // The default places action as the hash route. The pattern ends with '?' or '&' so the
        // identity parameters can be appended directly.
        String webAppPathPattern = "file:///%s/index.html#/%s?";
        Map<String, String> mapManifest = getManifestConfig(webAppRootDir);
        if (mapManifest != null)
        {
            // Only a manifest with both keys and loadType 'file' changes the pattern, passing
            // action as a query parameter instead of a route. Any other manifest keeps the
            // default, and app.yaml is read only when no manifest is available.
            if (mapManifest.containsKey("main") && mapManifest.containsKey("loadType") && "file".equals(mapManifest.get("loadType")))
            {
                // main is concatenated into a format string, so it must not contain '%', or the
                // String.format call below will read it as a conversion.
                webAppPathPattern = "file:///%s/" + mapManifest.get("main") + "?action=%s&";
            }
        }
        else
        {
            Map<String, String> mapConfig = getYamlConfig(webAppRootDir);
            if (mapConfig != null && mapConfig.containsKey("main"))
            {
                webAppPathPattern = "file:///%s/" + mapConfig.get("main") + "#/%s?";
            }
        }

        String webAppPath = String.format(Locale.getDefault(), webAppPathPattern, webAppRootDir, action);

        stringBuilder.append(String.format(Locale.getDefault(),
                                           "%sappId=%d&appVersion=%d&appConfigId=%s",
                                           webAppPath,
                                           webAppInfo.getAppId(),
                                           webAppInfo.getAppVersion(),
                                           webAppInfo.getAppConfigId()
        ));
        // The fixed parameters go in first, so entries in data with the same keys, such as mode or
        // withBiz, replace them. HashMap gives no fixed order, so the parameter order may vary.
        Map<String, String> finalData = new HashMap<>();
        // Specially for reward 谁打开: appId, appVersion, appConfigId(see above). 打开什么: action. 从哪里打开: roomId, teamId. 是谁打开: userId, userRole.
        finalData.put("roomId", String.valueOf(roomInterface.getRoomInfo().roomId));
        finalData.put("teamId", String.valueOf(roomInterface.getRoomInfo().teamId));
        finalData.put("userId", String.valueOf(LiveAndroid.getConfig().getUserId()));
        finalData.put("userRole", ChatRestrictionHelper.getUserRole());
        finalData.put("mode", "livecast");
        finalData.put("withBiz", "false");
        if (!ArrayUtil.isEmpty(data))
        {
            finalData.putAll(data);
        }
        for (Map.Entry<String, String> entry : finalData.entrySet())
        {
            stringBuilder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        // Unlike getLocalAppUrl, env=test comes after the caller's data here.
        if (LiveAndroid.getConfig().isTestEnv())
        {
            stringBuilder.append("&env=test");
        }
        return stringBuilder.toString();
    }

    /**
     * Returns null when the file is missing, unreadable or not parseable as a string map. Both URL
     * builders treat null as the signal to try app.yaml.
     */
    private static Map<String, String> getManifestConfig(String localTargetDir)
    {
        File manifestFile = new File(localTargetDir, "manifest.json");
        if (!manifestFile.exists()) { return null; }
        try (Reader reader = new FileReader(manifestFile))
        {
            return getGson().fromJson(reader, new TypeToken<HashMap<String, String>>(){}.getType());
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    private static Map<String, String> getYamlConfig(String localTargetDir)
    {
        // There is no existence check: a missing file raises FileNotFoundException, which is
        // caught below, so the method returns null. A YAML root that is not a map fails the cast
        // inside the try and also gives null.
        File yamlFile = new File(localTargetDir, "app.yaml");
        try(Reader reader = new FileReader(yamlFile))
        {
            return (Map<String, String>) getYaml().load(reader);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    private static Gson getGson()
    {
        // Created on first use and reused by every later parse.
        if (gson == null) { gson = new Gson(); }
        return gson;
    }

    private static Yaml getYaml()
    {
        // SafeConstructor limits loading to standard YAML types such as maps, lists and scalars,
        // not arbitrary Java classes. The instance is created on first use and reused.
        if (yaml == null) { yaml = new Yaml(new SafeConstructor()); }
        return yaml;
    }

    public static boolean checkWebAppFileExists(String zipFileDir)
    {
        // When the existence check fails, FileUtils.cleanUp is called on the same path before
        // false is returned.
        if (FileUtils.exists(zipFileDir))
        {
            return true;
        }
        FileUtils.cleanUp(zipFileDir);
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the same fields hashCode combines. TextUtils.equals treats two null strings as
        // equal, so instances with the same ids and null URLs compare equal.
        if (this == obj) { return true; }
        if (!(obj instanceof WebAppInfo)) { return false; }
        WebAppInfo that = (WebAppInfo) obj;
        return this.appId == that.appId &&
                this.appVersion == that.appVersion &&
                TextUtils.equals(this.appConfigId, that.appConfigId) &&
                TextUtils.equals(this.appUrl, that.appUrl) &&
                TextUtils.equals(this.appConfigUrl, that.appConfigUrl);
    }

    @Override
    public int hashCode() {
        // Worked example: appId 1 and appVersion 2 with all strings null give 38, then 1408. Three
        // more multiplications by 37 then give 71319424, and larger values wrap in int arithmetic.
        int result = 1;
        result = 37 * result + this.appId;
        result = 37 * result + this.appVersion;
        result = 37 * result + (this.appConfigId != null ? this.appConfigId.hashCode() : 0);
        result = 37 * result + (this.appUrl != null ? this.appUrl.hashCode() : 0);
        result = 37 * result + (this.appConfigUrl != null ? this.appConfigUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return new StringBuilder()
                .append("[WebAppInfo]appId = ").append(this.appId)
                .append(", appVersion = ").append(this.appVersion)
                .append(", appConfigId = ").append(this.appConfigId)
                .append(", appUrl = ").append(this.appUrl)
                .append(", appConfigUrl = ").append(this.appConfigUrl)
                .toString();
    }
}
