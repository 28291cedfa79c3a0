/*
 * One static provider, set by setProvider and read by every call after it; getContext goes through
 * getDelegate, so it returns the provider's Application or throws when nothing is set.
 */
package com.vallenix.tutor.live.common;

import android.app.Application;
import android.content.Context;

/**
 * Holds the host's app information for the live common code. LiveAndroid sets the provider while
 * it starts the live modules; getDelegate and getContext throw until then.
 */
public class LiveCommonSupports {

    /**
     * What the live common code asks of the host app.
     */
    public interface AppInfoProvider {
        Application getApplication();

        int getAppId();

        long getUserId();

        int getMode();

        /**
         * The signed-in user's role code (311 student, 312/319 teacher, 313 admin, 316 mentor).
         */
        int getRole();

        /**
         * The current time on the server's clock, in milliseconds.
         */
        long getServerTime();
    }

    /**
     * Plain static field with no locking; setting it back to null makes later reads throw again.
     */
    private static AppInfoProvider provider;

    public static void setProvider(AppInfoProvider appInfoProvider) {
        provider = appInfoProvider;
    }

    public static AppInfoProvider getDelegate() {
        // Read into a local once, so the null check and the returned value see the same provider.
        AppInfoProvider p = provider;
        if (p == null) {
            throw new IllegalStateException("LiveCommonSupports: no provider set");
        }
        return p;
    }

    public static Context getContext() {
        return getDelegate().getApplication();
    }
}
