/*
 * Names two HTTP status codes, one for expired accounts and one for kicked-out accounts.
 */
package com.vallenix.android.tutorcommon.constant;

public class FbHttpConst {
    public static final int ACCOUNT_EXPIRED = 402;
    public static final int ACCOUNT_KICK_OUT = 406;
}
