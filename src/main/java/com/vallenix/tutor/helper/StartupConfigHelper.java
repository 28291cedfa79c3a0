/*
 * Keeps one startup setting, a boolean that decides whether the tutorial is enabled for the
 * CHU_ZHONG phase, and stores it as JSON in the "status" prefs store. refresh and onPhaseChanged
 * both go through resubscribe. resubscribe cancels the held request before starting a new one, so
 * the static field only ever refers to the newest call. isTutorialEnabled reads the stored config
 * again on every call instead of caching it. The answer for the other phases is fixed in code.
 */
package com.vallenix.tutor.helper;

import android.text.TextUtils;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.StudyPhase;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.vallenix.tutor.common.netapi.ApiCall;
import com.vallenix.tutor.network.api.ApiFactory;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 开启配置：可以来自pref，或线上
 */
public final class StartupConfigHelper {
    // pref key前缀
    private static final String keyPrefix = StartupConfig.class.getSimpleName();
    // 重置教辅首页的action
    public static final String actionResetHomeTab = keyPrefix + ".ACTION_RESET_HOME_TAB";

    /**
     * Shared static flag; within this class it is only ever set back to false, by clearResetFlag.
     */
    static AtomicBoolean resetFlag = new AtomicBoolean(false);
    // pref key
    static final String startupConfigPrefKey = keyPrefix + ".PREF_KEY_STARTUP_CONFIG";
    //保存subscription
    private static ApiCall subscription;

    /**
     * Equality and hash depend only on the one boolean, so two loaded configs with the same flag
     * compare equal and hash alike.
     */
    static class StartupConfig extends BaseData {
        private boolean chuzhongTutorialEnabled;

        private StartupConfig() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            StartupConfig that = (StartupConfig) o;

            return chuzhongTutorialEnabled == that.chuzhongTutorialEnabled;

        }

        @Override
        public int hashCode() {
            return (chuzhongTutorialEnabled ? 1 : 0);
        }
    }

    /**
     * 保存启动配置到pref
     * @param config 启动配置
     */
    static void saveConfig(StartupConfig config) {
        // Stored as JSON text so loadConfig can rebuild it with the same helper; each write
        // replaces whatever was saved under this key before.
        PrefsStore.forName("status").putString(startupConfigPrefKey, JsonHelper.toJson(config));
    }

    /**
     * 刷新配置
     */
    public static void refresh() {
        resubscribe(UserSession.getStudyPhase());
    }

    /**
     * 重新订阅配置
     * @param studyPhase 仅初中学段会订阅
     */
    public static void resubscribe(StudyPhase studyPhase) {
        // Any phase other than CHU_ZHONG, including null, returns early and leaves an existing
        // request untouched, since only that phase's answer depends on the online config.
        if (null == studyPhase || studyPhase != StudyPhase.CHU_ZHONG)
            return;

        // 取消原有的订阅
        if (subscription != null) {
            // The earlier call is cancelled before its reference is overwritten; after the
            // assignment it could no longer be reached for cancelling.
            subscription.cancel();
        }
        // 订阅新的
        subscription = ApiFactory.getInstance().getCommonApi().getStartupConfig(new StartupConfigCallback());
    }

    public static boolean isTutorialEnabled() {
        final StartupConfig config = loadConfig();
        // Example: a GAO_ZHONG user gets true even with nothing stored, while a CHU_ZHONG user
        // gets false until a config with the flag set has been saved.
        switch (UserSession.getStudyPhase()) {
            case XIAO_XUE:
                return false;
            case CHU_ZHONG:
                return config != null && config.chuzhongTutorialEnabled;
            case GAO_ZHONG:
                return true;
        }
        // Reached for any phase value not listed in the switch.
        return false;
    }

    /**
     * 用户阶段改变的监听
     * @param oldPhase 原学段
     * @param newPhase 新学段
     */
    public static void onPhaseChanged(StudyPhase oldPhase, StudyPhase newPhase) {
        if (null == newPhase)
            return;

        // The broadcast goes out only on a real change, but resubscribe runs even when the phases
        // are equal, so the CHU_ZHONG config is still re-requested.
        if (newPhase != oldPhase)
            // 发送跳转教辅首页，prepare的广播
            BroadcastHelper.sendBroadcast(actionResetHomeTab);
        //根据newPhase重新订阅配置
        resubscribe(newPhase);
    }

    public static void clearResetFlag() {
        resetFlag.set(false);
    }


    /**
     * 从pref加载启动配置
     * @return 启动配置，可能为null
     */
    static StartupConfig loadConfig() {
        // A missing key and an empty string both count as no config and give null, which callers
        // must handle as isTutorialEnabled does.
        String json = PrefsStore.forName("status").getString(startupConfigPrefKey, null);
        if (!TextUtils.isEmpty(json))
            return JsonHelper.fromJson(json, StartupConfig.class);
        else
            return null;
    }
}
