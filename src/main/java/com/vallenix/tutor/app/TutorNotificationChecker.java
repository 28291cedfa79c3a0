/*
 * Fetches the logged-in user's notification counts at most once per five minutes unless forced.
 * Each result is stored as JSON in preferences, and local listeners are told by broadcasting an
 * update action. Screens then read the stored copy through loadSummary, which never returns null.
 * The shared state is that preference entry plus the static lastCheckTime.
 */
package com.vallenix.tutor.app;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.vallenix.tutor.account.state.AccountState;
import com.vallenix.tutor.api.base.ApiContext;
import com.vallenix.tutor.api.callback.ApiListener;
import com.vallenix.tutor.api.callback.ApiRequestWrapper;
import com.vallenix.tutor.app.api.AppApiRequest;
import com.vallenix.tutor.common.model.IData;
import com.vallenix.tutor.infra.storage.pref.PrefStore;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.AppContext;

public final class TutorNotificationChecker
{
    /**
     * Time of the last successful fetch in milliseconds; 0 lets the first call through.
     */
    static long lastCheckTime = 0;

    public static void checkNotifications(final boolean force)
    {
        // 300000 ms is five minutes. With lastCheckTime 1000 and a current time of 250000, the
        // call is skipped unless force is set. The login check still applies when forced.
        if (force || System.currentTimeMillis() - lastCheckTime >= 300000)
        {
            if (!AccountState.isLoggedIn())
            {
                return;
            }

            final ApiListener<TutorNotificationSummary> l = new ApiListener<TutorNotificationSummary>() {
                @Override
                public final void onSuccess(@NonNull final TutorNotificationSummary summary)
                {
                    // Stamped only on success, so a failed request does not hold off the next
                    // attempt for five minutes.
                    TutorNotificationChecker.lastCheckTime = System.currentTimeMillis();
                    // Saved before broadcasting, so receivers that call loadSummary get the new
                    // counts.
                    saveSummary(summary);
                    LocalBroadcastManager.getInstance(AppContext.context).sendBroadcast(new Intent("TutorNotificationChecker.TUTOR_NOTIFICATION_UPDATE_ACTION"));
                }
            };

            new AppApiRequest(ApiContext.getDefault()).getNotificationSummary(new ApiRequestWrapper(l, null, TutorNotificationSummary.class));
        }
    }

    public static void saveSummary(final TutorNotificationSummary o)
    {
        // Overwrites the single stored summary. loadSummary reads the same file and key.
        PrefStore.of("checker").putString("TutorNotificationChecker.TutorNotificationSummaryPref", GsonHelper.toJson(o));
    }

    @NonNull
    public static TutorNotificationSummary loadSummary()
    {
        final String b = PrefStore.of("checker").getString("TutorNotificationChecker.TutorNotificationSummaryPref", null);
        // A missing value, or JSON that parses to null, gives a fresh summary with all counts
        // zero.
        if (TextUtils.isEmpty(b))
        {
            return new TutorNotificationSummary();
        }
        final TutorNotificationSummary tutorNotificationSummary = GsonHelper.fromJson(b, TutorNotificationSummary.class);
        return (tutorNotificationSummary == null) ? new TutorNotificationSummary() : tutorNotificationSummary;
    }

    /**
     * Counts parsed from the server response. The setters change only this object, and a change is
     * stored only if the object is passed to saveSummary.
     */
    public static class TutorNotificationSummary implements IData
    {
        private int userId;
        private int validCouponCount;
        private int unreadCouponCount;
        private int unreadSystemMessageCount;
        private int unreadMomentCount;
        private int unreadNewsCount;
        private int roomOpenedCount;
        private int preClassExerciseNeededCount;
        private int jamOpenedCount;
        private int postClassExerciseNeededCount;

        public int getValidCouponCount() {
            return this.validCouponCount;
        }

        public int getUnreadCouponCount() {
            return this.unreadCouponCount;
        }

        public int getUnreadSystemMessageCount() {
            return this.unreadSystemMessageCount;
        }

        /**
         * Sums the three course counts: 1 room opened, 2 pre-class exercises and 0 jams give 3.
         * postClassExerciseNeededCount is not part of the sum.
         */
        public int getMyCourseNotificationCount() {
            return this.roomOpenedCount + this.preClassExerciseNeededCount + this.jamOpenedCount;
        }

        public void setUnreadCouponCount(int c)
        {
            this.unreadCouponCount = c;
        }

        public void setUnreadSystemMessageCount(int c)
        {
            this.unreadSystemMessageCount = c;
        }

        public int getUnreadMomentCount() {
            return this.unreadMomentCount;
        }

        public void setUnreadMomentCount(int c) {
            this.unreadMomentCount = c;
        }

        public int getUnreadNewsCount() {
            return this.unreadNewsCount;
        }

        public void setUnreadNewsCount(int c) {
            this.unreadNewsCount = c;
        }
    }
}
