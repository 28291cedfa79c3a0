/*
 * Holds one shared Context field for database code.
 */
package com.bramenia.android.common.util;

import android.content.Context;

/**
 * Settings of the app's local databases. AppContext is the application Context that they (and the
 * label formatting that reads it) use; it is taken from ContextHolder when this class is first used,
 * which is after start-up has set the application context, and may be set directly.
 */
public class DatabaseConfig {

    /**
     * Set once at class initialisation, so later ContextHolder changes do not reach it; a null
     * read then stays null until the field is assigned.
     */
    public static Context AppContext = ContextHolder.getContext();

    private DatabaseConfig() {
    }
}
