/*
 * Notification IDs derive from DIVIDER, so ID_NEW_CLIENT_VERSION is 1.
 */
package com.vallenix.android.tutorcommon.constant;

public abstract class FbNotificationConst {

    protected static final int DIVIDER = 1;

    // new version, 新版本
    public static final int ID_NEW_CLIENT_VERSION = DIVIDER;
}
