/*
 * Stand-in for com.bun.miitmdid.core.MdidSdkHelper of the MSA device-identifier (OAID) SDK, which no
 * registry here serves. No device-identifier service is behind it: every device answers "not
 * supported" (1008612) and the listener is never called, so no OAID is ever known.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** The SDK's result code for a device that does not support the identifier service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isSupportSdkLog, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
