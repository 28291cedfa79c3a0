/*
 * Keeps one process-wide Context: getContext prefers the stored field and otherwise asks
 * ApplicationHelper on each call.
 */
package com.bramenia.android.common.util;

import android.content.Context;

/**
 * The application Context for code that has none of its own. {@link ApplicationHelper#init} sets
 * it at start-up; it may also be set directly.
 */
public class ContextHolder {

    public static Context context;

    private ContextHolder() {
    }

    public static Context getContext() {
        return context != null ? context : ApplicationHelper.getContext();
    }

    public static void setContext(Context context) {
        // Storing getApplicationContext keeps an Activity from being held; assigning the public
        // field directly skips this conversion.
        ContextHolder.context = context == null ? null : context.getApplicationContext();
    }
}
