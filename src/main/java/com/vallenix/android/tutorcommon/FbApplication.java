/*
 * Holds the Application passed to init for static access; null before init.
 */
package com.vallenix.android.tutorcommon;

import android.app.Application;

public abstract class FbApplication {
    private static Application me;

    public static void init(Application application) {
        me = application;
    }

    public static Application getInstance() {
        return me;
    }
}
