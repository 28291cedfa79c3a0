/*
 * Holds one process-wide delegate that supplies the application Context and receives flush calls,
 * error reports and ignore decisions; callers reach it through getInstance. init must run before
 * getContext, flush, shouldIgnore or report, because each of them forwards straight to the
 * delegate field, which stays null until init sets it.
 */
package com.zensazo.android.common.app;

import android.content.Context;

public class AppContextHolder {

    /**
     * Set by the first init call, so later calls keep the delegate already in place instead of
     * replacing it.
     */
    private static boolean initialized;

    private static boolean locked;

    private Delegate delegate;

    private static AppContextHolder instance;

    private AppContextHolder() {
    }

    /**
     * Creates the single instance lazily on first use; the second null check inside the lock stops
     * two racing threads from each creating one.
     */
    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    public static void init(Delegate delegate) {
        if (!initialized) {
            getInstance().delegate = delegate;
            initialized = true;
        }
    }

    Context getContext() {
        return delegate.getAppContext();
    }

    void flush() {
        delegate.onFlush();
    }

    public boolean shouldIgnore(Throwable t) {
        return delegate.shouldIgnore(t);
    }

    public void report(String tag, String msg, Throwable t) {
        delegate.report(tag, msg, t);
    }

    /**
     * Only getAppContext must be written; the other hooks default to doing nothing and to never
     * ignoring a Throwable.
     */
    public abstract static class Delegate {

        public abstract Context getAppContext();

        public void onFlush() {}

        public void report(String tag, String msg, Throwable t) {}

        public boolean shouldIgnore(Throwable t) {
            return false;
        }

    }

}
