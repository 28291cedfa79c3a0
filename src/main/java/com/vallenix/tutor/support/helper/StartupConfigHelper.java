/*
 * Fetches a small startup config for the user's study phase, caches it as JSON in preferences and
 * broadcasts a reset-home-tab action when it changes. fetchStartupConfig skips a null phase or
 * StudyPhase.XIAO_XUE, cancels any earlier request still pending, and on success compares the
 * result with the cached copy. onPhaseChanged broadcasts at once when the phase really changes,
 * then refetches. The static fetching flag, once set by a stored config, makes every later success
 * store and broadcast again until clearFetchingFlag resets it.
 */
package com.vallenix.tutor.support.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallenix.tutor.api.StartupConfigApi;
import com.vallenix.tutor.api.base.ApiContext;
import com.vallenix.tutor.api.base.RequestHandle;
import com.vallenix.tutor.api.callback.DataCallback;
import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.infra.helper.BroadcastHelper;
import com.vallenix.tutor.infra.helper.UserHelper;
import com.vallenix.tutor.infra.storage.prefs.PrefStore;
import com.vallenix.tutor.model.user.StudyPhase;
import com.bramenia.android.common.json.JsonHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StartupConfigHelper {
    /**
     * The preference key and the action are both prefixed with the nested class's simple name,
     * StartupConfig.
     */
    private static final String simpleClassName = StartupConfig.class.getSimpleName();
    public static final String resetHomeTabAction = simpleClassName + ".ACTION_RESET_HOME_TAB";
    static AtomicBoolean fetching = new AtomicBoolean(false);
    static final String startupConfigPrefKey = simpleClassName + ".PREF_KEY_STARTUP_CONFIG";
    /**
     * Only the latest request is kept, so each new fetch cancels the one before it.
     */
    private static RequestHandle pendingRequest;

    public static void refreshForCurrentPhase() {
        fetchStartupConfig(UserHelper.getStudyPhase());
    }

    public static void fetchStartupConfig(final StudyPhase studyPhase) {
        if (studyPhase == null || studyPhase == StudyPhase.XIAO_XUE) {
            return;
        }
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = new StartupConfigApi(ApiContext.get()).getStartupConfig(new DataCallback<StartupConfig>() {
            @Override
            protected final void onSuccess(@NonNull StartupConfig config) {
                super.onSuccess(config);
                StartupConfig cachedConfig = loadStartupConfig();
                // Store and announce the config when nothing is cached, the flag is set, or it differs from the cache
                if (cachedConfig == null || fetching.get() || !cachedConfig.equals(config)) {
                    // Setting the flag here means the next success stores and broadcasts even when
                    // the config is unchanged.
                    fetching.set(true);
                    saveStartupConfig(config);
                    BroadcastHelper.send(resetHomeTabAction);
                }
            }

            @Override
            protected final Class<StartupConfig> getDataClass() {
                return StartupConfig.class;
            }
        });
    }

    public static void onPhaseChanged(StudyPhase oldPhase, StudyPhase newPhase) {
        if (newPhase != null) {
            // The broadcast is sent only for a real change, but the fetch runs even when the phase
            // is the same.
            if (newPhase != oldPhase) {
                BroadcastHelper.send(resetHomeTabAction);
            }
            fetchStartupConfig(newPhase);
        }
    }

    public static void clearFetchingFlag() {
        fetching.set(false);
    }

    private static StartupConfig loadStartupConfig() {
        String json = PrefStore.getString(startupConfigPrefKey, null);
        // Missing or empty JSON yields null, which the success path treats as nothing cached.
        if (!TextUtils.isEmpty(json)) {
            return JsonHelper.fromJson(json, StartupConfig.class);
        }
        return null;
    }

    private static void saveStartupConfig(StartupConfig config) {
        PrefStore.putString(startupConfigPrefKey, JsonHelper.toJson(config));
    }

    static class StartupConfig extends BaseData {
        private boolean chuzhongTutorialEnabled;
        private boolean gaozhongTutorialEnabled;

        private StartupConfig() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            StartupConfig that = (StartupConfig) o;
            // Equality compares only the two tutorial flags, and that result decides whether
            // onSuccess stores and broadcasts.
            if (this.chuzhongTutorialEnabled == that.chuzhongTutorialEnabled && this.gaozhongTutorialEnabled == that.gaozhongTutorialEnabled) {
                return true;
            }
            return false;
        }
    }
}
