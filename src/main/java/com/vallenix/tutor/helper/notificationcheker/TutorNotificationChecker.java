/*
 * Fetches chat notifications and an unread-count summary from the server, and keeps the summary as
 * JSON in the "checker" prefs store. refreshSummary limits summary requests by comparing against
 * lastCheckTime and the login state. saveSummary and loadSummary share one key, and loadSummary
 * never returns null, so callers can read counts straight away.
 */
package com.vallenix.tutor.helper.notificationcheker;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallenix.tutor.chat.data.ChatData;
import com.vallenix.tutor.chat.data.Notification;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.vallenix.tutor.common.interfaces.Callback;
import com.vallenix.tutor.common.interfaces.UnProguard;
import com.vallenix.tutor.helper.UserSession;
import com.vallenix.tutor.network.api.ApiFactory;
import com.vallenix.tutor.network.handler.ResponseHandler;

public final class TutorNotificationChecker {
	
	//上次检查的时间
	static long lastCheckTime = 0;

	/**
	 * 拉取聊天通知
	 *
     * @param callback 聊天数据处理函数
	 */
    public static void checkChatNotifications(Callback<ChatData> callback) {
        // Success and error go to separate listeners that both wrap the same callback, and
        // responses are parsed as Notification.
        ApiFactory
                .getInstance().getChatApi()
                .getNotifications(new ResponseHandler(new ChatNotificationListener(callback),
                        new ChatNotificationErrorListener(callback), Notification.class));
	}

	/** 
	 * 刷新未读消息数量
	 * @param force 是否强制刷新
	 */
    public static void refreshSummary(boolean force) {
        // Example: with lastCheckTime two minutes ago the interval is 120000 ms, below 300000, so
        // only force triggers a request; this method itself never updates lastCheckTime.
        long interval = System.currentTimeMillis() - lastCheckTime;
        if ((force || interval >= 1000 * 5 * 60) && UserSession.isLoggedIn()) {
            ApiFactory
                    .getInstance().getCommonApi()
                    .getNotificationSummary(new ResponseHandler(new SummaryListener(), null,
                            TutorNotificationSummary.class));
        }
	}
	
	/** 
	 * 保存消息数量
	 * @param summary 未读的消息数量
	 */
    public static void saveSummary(TutorNotificationSummary summary) {
        PrefsStore.forName("checker")
                .putString("TutorNotificationChecker.TutorNotificationSummaryPref", JsonHelper.toJson(summary));
	}
    
    @NonNull
    public static TutorNotificationSummary loadSummary() {
        TutorNotificationSummary summary;
        // Uses the same key as saveSummary; an absent or empty value, or a null parse result,
        // falls back to a summary with every count zero.
        String json = PrefsStore.forName("checker").getString("TutorNotificationChecker.TutorNotificationSummaryPref",
				null);
		if (TextUtils.isEmpty(json)) {
			summary = new TutorNotificationSummary();
		} else {
			summary = JsonHelper.fromJson(json, TutorNotificationSummary.class);
			if (summary == null) {
				summary = new TutorNotificationSummary();
			}
		}
		return summary;
	}
	
	public static class TutorNotificationSummary implements UnProguard {
		private int userId;
		private int unreadCouponCount;
		private int validCouponCount;
		private int roomOpenedCount;
		private int preClassExerciseNeededCount;
		private int postClassExerciseNeededCount;
		private int jamOpenedCount;
        private int unreadSystemMessageCount;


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
         * Adds three counts and leaves out postClassExerciseNeededCount; e.g. 1 room opened, 2
         * pre-class and 0 jam give 3.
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
    }
}
