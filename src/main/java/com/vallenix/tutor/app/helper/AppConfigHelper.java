/*
 * Keeps the app's key/value configuration in memory and in shared preferences. The singleton's
 * constructor loads the last saved JSON from preferences, fetchConfigs replaces it with the
 * server's list and writes it back, and the lookup methods scan that list by key. getMentorName
 * and getInviteFreshConfig build on these lookups, falling back to a fixed default name or an
 * empty InviteFreshConfig when nothing usable is stored.
 */
package com.vallenix.tutor.app.helper;

import android.text.TextUtils;

import com.vallenix.tutor.app.api.AppConfigRequest;
import com.vallenix.tutor.common.model.IData;
import com.bramenia.android.common.json.GsonUtils;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.tutor.infra.api.callback.ApiCallback;
import com.bramenia.tutor.infra.api.base.ApiHelper;
import com.bramenia.tutor.infra.storage.pref.PrefUtils;

import java.util.List;

/**
 * app自动拉取、解析配置的helper
 */
public class AppConfigHelper {

    private static AppConfigHelper instance;
    private static final String MENTOR_NAME = "mentorName";

    /**
     * Replaced as a whole by fetchConfigs; every reader treats it as possibly null and falls back
     * to defaults.
     */
    private AppConfigs appConfigs;

    /**
     * Reads the same preference file and key that fetchConfigs writes, so configs saved in an
     * earlier run are available before any fetch completes.
     */
    private AppConfigHelper() {
        String configString = PrefUtils.getPrefs(AppConfigHelper.APP_CONFIG_PREF_FILE)
                .getString(PrefUtils.getKey(AppConfigHelper.APP_CONFIG_PREF), "");
        appConfigs = GsonUtils.fromJson(configString, AppConfigs.class);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static AppConfigHelper getInstance() {
        if (instance == null) {
            synchronized (AppConfigHelper.class) {
                if (instance == null) {
                    instance = new AppConfigHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 拉取配置
     */
    public final void fetchConfigs() {
        // The request is asynchronous: lookups made before onSuccess runs still see the previous
        // configs. Only onSuccess touches the stored configs here.
        final AppConfigRequest request = new AppConfigRequest(ApiHelper.getApi());
        request.execute(new ApiCallback<AppConfigs>() {
            @Override
            public final void onSuccess(final AppConfigs result) {
                appConfigs = result;
                PrefUtils.getPrefs(AppConfigHelper.APP_CONFIG_PREF_FILE)
                        .putString(PrefUtils.getKey(AppConfigHelper.APP_CONFIG_PREF), GsonUtils.toJson(appConfigs));
            }

            @Override
            public final Class<AppConfigs> getDataClass() {
                return AppConfigs.class;
            }
        });
    }

    /**
     * 获取配置项
     *
     * @param configKey 配置key
     * @return value
     */
    public final String getConfigValue(String configKey) {
        // The mentorName key is routed to getMentorName before the empty checks, so it yields the
        // default name rather than an empty string when unset.
        if (TextUtils.equals(configKey, MENTOR_NAME)) {
            return getMentorName();
        }
        if (TextUtils.isEmpty(configKey) || appConfigs == null
                || CollectionUtils.isEmpty(appConfigs.configs)) {
            return "";
        }
        // Linear scan where the first entry with the key wins. An unmatched key yields an empty
        // string, while a matched entry's value is returned as stored.
        for (AppConfig config : appConfigs.configs) {
            if (TextUtils.equals(configKey, config.key)) {
                return config.value;
            }
        }
        return "";
    }

    /**
     * 获取辅导老师名称
     *
     * @return 如果没有获得全局配置，则使用默认配置名称
     */
    public final String getMentorName() {
        final String defaultName = "辅导老师";

        if (appConfigs == null || CollectionUtils.isEmpty(appConfigs.configs)) {
            return defaultName;
        }
        // Only the first mentorName entry counts: if its value is empty, the default is returned
        // without looking at later entries.
        for (AppConfig config : appConfigs.configs) {
            if (TextUtils.equals(MENTOR_NAME, config.key)) {
                if (!TextUtils.isEmpty(config.value)) {
                    return config.value;
                } else {
                    return defaultName;
                }
            }
        }
        return defaultName;
    }

    public final InviteFreshConfig getInviteFreshConfig() {
        // The entry's value is itself JSON; whenever parsing yields null, a fresh object with null
        // strings and type 0 is returned so callers need no null check.
        final InviteFreshConfig config =
            GsonUtils.fromJson(getConfigValue("app.my.inviteFresh"), InviteFreshConfig.class);
        return config == null ? new InviteFreshConfig() : config;
    }

    @SuppressWarnings("unused")
    static class AppConfig implements IData {
        String key;
        String value;

        private AppConfig() {
        }
    }

    @SuppressWarnings("unused")
    static class AppConfigs implements IData {
        List<AppConfig> configs;

        private AppConfigs() {
        }
    }

    @SuppressWarnings("unused")
    public static class InviteFreshConfig implements IData {
        private String title;
        private String desc;
        private String url;
        private String imageUrl;
        private List<Integer> gradeIds;
        private int type;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public List<Integer> getGradeIds() {
            return gradeIds;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * File name and key shared by the constructor and fetchConfigs; changing either leaves configs
     * saved earlier unread.
     */
    private static final String APP_CONFIG_PREF_FILE = "AppConfigHelper.APP_CONFIG_PREF_FILE";
    private static final String APP_CONFIG_PREF = "AppConfigHelper.APP_CONFIG_PREF";
}
