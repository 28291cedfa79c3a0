/*
 * Abstract base for analytics hooks in which every method is an empty no-op, so a subclass
 * overrides only the events it reports. Page views come as start and finish pairs that take an
 * FbActivity. API timing pairs startApiCall with finishApiCall by uri. Events take category,
 * action and label strings. The nested classes supply string constants for those arguments.
 */
package com.vallenix.android.common.util;

import android.content.Context;

import com.vallenix.android.common.activity.FbActivity;

public abstract class FbStatistics {
    /**
     * Empty: it defines no label constants.
     */
    public static class FbStatLabel {
    }

    /**
     * These category strings are passed as the category argument of logEvent and logEventWithGa.
     */
    public static class FbStatCategory {
        public static final String USER_INFO = "user_info";
        public static final String PAGE_VIEW = "page_view";
        public static final String ACTIVITY = "activity";
        public static final String API = "api";
        public static final String VENDOR = "vendor";
        public static final String VENDOR_ACTIVE_ALL = "vendor_active_all";
        public static final String FROM = "from";
    }

    /**
     * String names for pages and actions, kept apart from the categories.
     */
    public static class FbStatPage {
        public static final String ACTION_API_CALL = "api_call";
        public static final String REGISTER = "register";
        public static final String DEVICE = "device";
        public static final String VENDOR = "vendor";
        public static final String VENDOR_ACTIVE = "vendor_active";
    }

    /**
     * Every method here has an empty body, so a plain instance records nothing; only a subclass
     * that overrides them sends data anywhere.
     */
    public FbStatistics(Context context) {
    }

    /**
     * Paired with finishPageView for the same activity; only an override decides what the pair
     * records.
     */
    public void startPageView(FbActivity activity) {

    }

    public void finishPageView(FbActivity activity) {

    }

    /**
     * Matched with finishApiCall through the same uri string; the base keeps no state between the
     * two.
     */
    public void startApiCall(String uri) {

    }

    /**
     * responseTime is taken as a long with no unit fixed here, so callers and overrides must agree
     * on one.
     */
    public void finishApiCall(String uri, long responseTime) {

    }

    public void logError(String tag, String msg) {

    }

    /**
     * The same as the two-argument logError plus a Throwable; the base ignores all three.
     */
    public void logError(String tag, String msg, Throwable throwable) {

    }

    public void logEvent(String category, String action, String label) {

    }

    public void logEventWithGa(String category, String action, String label){

    }

    public void post2Frog() {

    }

    /**
     * This default returns null, so callers must handle a missing course set unless a subclass
     * overrides it.
     */
    protected String getCourseSet() {
        return null;
    }



}
