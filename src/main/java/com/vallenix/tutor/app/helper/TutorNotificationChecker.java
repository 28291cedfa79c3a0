/*
 * Fetches the user summary counts from UserApi, stores them as JSON in the "checker" prefs and
 * sends a local broadcast once they are saved, so listeners that then read the cache see the new
 * counts. Fetches are limited to one per five minutes unless forced, and are skipped when no user
 * is logged in. Readers go through loadSummary, which always returns a summary, and the clear
 * methods load it, zero one count and save it back. The fetch time lives only in memory, so it
 * starts from zero in each process.
 */
package com.vallenix.tutor.app.helper;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.tutor.app.a.UserApi;
import com.vallenix.tutor.common.model.IData;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.prefs.PrefsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Helper class to fetch and cache notification counts
 */
public class TutorNotificationChecker {

    /**
     * Filled by Gson from the server response and from the cached JSON, so field names must match
     * those keys; fields without setters change only that way.
     */
    public static class TutorNotificationSummary implements IData {
        private int unreadCouponCount;
        private int unreadSystemMessageCount;
        private int validCouponCount;
        private int preClassExerciseNeededCount;
        private int postClassExerciseNeededCount;
        private int roomOpenedCount;
        private int jamOpenedCount;
        private int unreadMomentCount;
        private int unreadNewsCount;
        private int userId;

        public int getValidCouponCount() {
            return validCouponCount;
        }

        public int getUnreadCouponCount() {
            return unreadCouponCount;
        }

        public int getUnreadSystemMessageCount() {
            return unreadSystemMessageCount;
        }

        /**
         * Adds the room-opened, pre-class exercise and jam-opened counts;
         * postClassExerciseNeededCount is left out. Example: 1 + 2 + 0 gives 3.
         */
        public int getMyCourseNotificationCount() {
            return roomOpenedCount + preClassExerciseNeededCount + jamOpenedCount;
        }

        public void setUnreadCouponCount(int unreadCouponCount) {
            this.unreadCouponCount = unreadCouponCount;
        }

        public void setUnreadSystemMessageCount(int unreadSystemMessageCount) {
            this.unreadSystemMessageCount = unreadSystemMessageCount;
        }

        public int getUnreadMomentCount() {
            return unreadMomentCount;
        }

        public void setUnreadMomentCount(int unreadMomentCount) {
            this.unreadMomentCount = unreadMomentCount;
        }

        public int getUnreadNewsCount() {
            return unreadNewsCount;
        }

        public void setUnreadNewsCount(int unreadNewsCount) {
            this.unreadNewsCount = unreadNewsCount;
        }
    }

    /**
     * Five minutes in milliseconds (300000 / 60000 = 5).
     */
    private static final long REFRESH_INTERVAL = 300000L;
    /**
     * Despite the PREF_KEY prefix, this constant and the next are used only as local broadcast
     * actions, not as preference keys.
     */
    private static final String PREF_KEY_TUTOR_NOTIFICATION_POLICY = "TutorNotificationChecker.TUTOR_NOTIFICATION_UPDATE_POLICY_ACTION";
    private static final String PREF_KEY_TUTOR_NOTIFICATION_UPDATE = "TutorNotificationChecker.TUTOR_NOTIFICATION_UPDATE_ACTION";
    private static final String PREF_KEY_TUTOR_NOTIFICATION_SUMMARY = "TutorNotificationChecker.TutorNotificationSummaryPref";

    private static PrefsStore getPrefs() {
        return PrefsStore.forName("checker");
    }

    /**
     * Starts at 0, so the first refresh always passes the interval check. It is set only after a
     * successful fetch, so a failed call does not delay the next try.
     */
    private static long lastFetchTime;

    public static void clearCache() {
        PrefsStore prefs = getPrefs();
        // Clears the whole "checker" store but leaves lastFetchTime alone, so an unforced refresh
        // may still be held back.
        prefs.clear();
    }

    /**
     * force true bypasses the interval but not the login check.
     */
    public static void refresh(boolean force) {
        refreshWithCallbacks(force, null, null);
    }

    public static void refreshWithCallbacks(boolean ignore, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        // Example: last fetched at t and called at t + 120000 without force; 120000 < 300000, so
        // it returns early. Either early exit still reports failure through onFailure.
        if ((!ignore && System.currentTimeMillis() - lastFetchTime < REFRESH_INTERVAL) || !ServiceLocator.getUserSession().isLoggedIn()) {
            if (onFailure != null) {
                onFailure.invoke();
            }
            return;
        }
        // ApiLogger.getInstance() serves as the AuthProvider.
        UserApi api = new UserApi(ApiLogger.getInstance());
        // DataHandler parses the response into TutorNotificationSummary. On success the summary is
        // saved and broadcast before onSuccess runs; errors only call onFailure.
        api.fetchUserSummary(new DataHandler<>(new ValueCallback2<TutorNotificationSummary>() {
            @Override
            public void accept(TutorNotificationSummary summary) {
                onSummaryFetched(summary);
                if (onSuccess != null) {
                    onSuccess.invoke();
                }
            }
        }, new ErrorListener() {
            @Override
            public boolean onError(NetApiException e) {
                if (onFailure != null) {
                    onFailure.invoke();
                }
                return true;
            }
        }, TutorNotificationSummary.class));
    }

    public static void notifyPolicyUpdate() {
        LocalBroadcastManager.getInstance(ApplicationHelper.getContext()).sendBroadcast(new Intent(PREF_KEY_TUTOR_NOTIFICATION_POLICY));
    }

    private static void onSummaryFetched(TutorNotificationSummary summary) {
        lastFetchTime = System.currentTimeMillis();
        saveSummary(summary);

        LocalBroadcastManager.getInstance(ApplicationHelper.getContext())
                .sendBroadcast(new Intent(PREF_KEY_TUTOR_NOTIFICATION_UPDATE));
    }

    public static void saveSummary(TutorNotificationSummary summary) {
        // Overwrites the stored JSON with the whole summary each time.
        getPrefs().putString(PREF_KEY_TUTOR_NOTIFICATION_SUMMARY, GsonHelper.toJson(summary));
    }

    public static TutorNotificationSummary loadSummary() {
        String jsonSummary = getPrefs().getString(PREF_KEY_TUTOR_NOTIFICATION_SUMMARY, null);
        // When nothing is stored, the result is a summary with every count at 0.
        if (TextUtils.isEmpty(jsonSummary)) {
            return new TutorNotificationSummary();
        }
        TutorNotificationSummary summary = GsonHelper.fromJson(jsonSummary, TutorNotificationSummary.class);
        // A null parse result also falls back to an empty summary, so callers never get null.
        return summary == null ? new TutorNotificationSummary() : summary;
    }

    /**
     * The cached summary, as {@link #loadSummary()} reads it (the name the home and user-centre
     * screens use).
     */
    public static TutorNotificationSummary getTutorNotificationSummary() {
        return loadSummary();
    }

    public static TutorNotificationSummary getSummary() {
        return loadSummary();
    }

    public static void clearCouponCount() {
        TutorNotificationSummary summary = loadSummary();
        // Only the cache changes and no broadcast is sent; the next successful fetch overwrites
        // this value with the server's.
        summary.setUnreadCouponCount(0);
        saveSummary(summary);
    }

    public static void clearSystemMessageCount() {
        TutorNotificationSummary summary = loadSummary();
        summary.setUnreadSystemMessageCount(0);
        saveSummary(summary);
    }
}
