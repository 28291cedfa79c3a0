/*
 * Loads the RequestEncoder native library on first use and exposes its single native encode call.
 */
package com.vallenix.android.solar.util;

import android.content.Context;

public class RequestEncoder {
    static {
        System.loadLibrary("RequestEncoder");
    }

    public static native String encode(Context context, String text, String appName, int offset);
}
