/*
 * HTTP status codes 402 and 406 under account-specific names.
 */
package com.vallenix.android.common.constant;

public class FbHttpConst {
	public static final int ACCOUNT_EXPIRED = 402;
	public static final int ACCOUNT_KICK_OUT = 406;
}
