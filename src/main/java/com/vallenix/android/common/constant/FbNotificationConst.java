/*
 * Notification id constants; DIVIDER is protected, so it is visible only to subclasses and this
 * package.
 */
package com.vallenix.android.common.constant;

public abstract class FbNotificationConst {
	public static final int ID_NEW_CLIENT_VERSION = 1;
	protected static final int DIVIDER = 1;
}
