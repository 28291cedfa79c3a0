package com.vallenix.tutor.live.helper;

import com.vallenix.tutor.live.common.data.BaseData;
import com.google.gson.annotations.SerializedName;
import com.bramenia.android.appconfig.AppConfigManager;
import com.zensazo.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.mediator.ServiceLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

public class LiveAppConfigHelper {
    /**
     * The prefix is applied when the class loads, giving keys such as
     * "inroom.concentrationCheck.enabled".
     */
    private static final String useStaticImageKey = prefixInroomKey("handActionCheck.useStaticImage");

    private static final String downgradeEnglishLiveKey = prefixInroomKey("commonRoom.downgradeEnglishLiveRoom");

    private static final String downgradeEnglishReplayKey = prefixInroomKey("commonRoom.downgradeEnglishReplayRoom");

    private static final String concentrationCheckKey = prefixInroomKey("concentrationCheck.enabled");

    /**
     * Flags read through here default to false when the config has no value.
     */
    private static boolean getFlag(String key) {
        return getFlagOrDefault(key, false);
    }

    private static boolean getFlagOrDefault(String key, boolean defaultValue) {

        return AppConfigManager.INSTANCE.getValue(key, defaultValue);

    }

    private static String prefixInroomKey(String key) {
        return "inroom" + "." + key;
    }

    /**
     * 是否开启断点续播灰度
     */
    public static boolean isUninterruptedEnabled() {
        return getFlag("app.grey.uninterrupted");
    }

    /**
     * 读取用以获取排行榜页面的 baseUrl
     *
     */
    private static RankConfig rankConfig = new RankConfig();

    private static class RankConfig extends BaseData {

        @SerializedName("live-rank-base-urls")
        private ArrayList<String> liveRankBaseUrls;

        private String baseUrl;

        /**
         * Picks one base URL at random the first time and keeps it, so later calls return the same
         * host.
         */
        String getBaseUrl() {
            if (StringUtils.isBlank(baseUrl)
                && !CollectionUtils.isEmpty((Collection<?>)liveRankBaseUrls)) {
                int index = new Random().nextInt(liveRankBaseUrls.size());
                baseUrl = liveRankBaseUrls.get(index);
            }
            return baseUrl;
        }

    }

    private static void refreshRankConfig() {
        // The current config object is passed in as the fallback; the result may still be null,
        // which getRankBaseUrl checks.
        rankConfig = AppConfigManager.INSTANCE.getValue("app.grey.newRank", rankConfig, RankConfig.class);
    }

    public static String getRankBaseUrl() {
        refreshRankConfig();
        return rankConfig != null ? rankConfig.getBaseUrl() : null;
    }

    public static String getSessionToken() {
        return ServiceLocator.getAppService().getSessionToken();
    }

    /**
     * Web 房间是否禁用大厅预加载
     */
    public static boolean isPreloadHallDisabled() {
        return getFlag("android.webapp.disablePreloadHall");
    }

    /**
     * Web App 发生致命错误后是否重新加载
     */
    public static boolean isReloadAfterFatalError() {
        return getFlag("android.webapp.reloadWebAppAfterFatalError");
    }

    /**
     * Web App 是否允许下载下一个合适的目标
     */
    public static boolean isNextTargetDownloadEnabled() {
        return getFlag("android.webapp.downloadNextAppropriateTarget");
    }

    public static boolean isChatMsgFilterSwitched() {
        return getFlag("android.student.abtest.switchChatMsgFilterView");
    }

    public static boolean isEnglishLiveDowngraded() {
        return getFlag(downgradeEnglishLiveKey);
    }

    public static boolean isEnglishReplayDowngraded() {
        return getFlag(downgradeEnglishReplayKey);
    }

    public static boolean isUseStaticImage() {
        return getFlag(useStaticImageKey);
    }

    public static boolean isConcentrationCheckEnabled() {
        // Unlike the other flags, this one defaults to true.
        return getFlagOrDefault(concentrationCheckKey, true);
    }

}
