/*
 * Holds one process-wide UrlHandler. setHandler passes the given handler through
 * ObjectFactory.orEmptyProxy before storing it, and getHandler returns null until setHandler has
 * run.
 */
package com.bramenia.tutor.infra.navigation;

import android.content.Context;

import com.bramenia.android.common.util.ObjectFactory;

/**
 * Url 处理的代理类
 *
 */
public class NavBarProvider {

    /**
     * Static, so the last setHandler call applies to every caller.
     */
    private static UrlHandler handler;

    public static void setHandler(UrlHandler h) {
        handler = ObjectFactory.orEmptyProxy(h, UrlHandler.class);
    }

    public interface UrlHandler {
        void openUrl(Context c, String url);
    }

    public static UrlHandler getHandler() {
        return NavBarProvider.handler;
    }
}
