/*
 * Stores the request code of a screen opened for a result in its argument Bundle, always under the
 * one fixed key below.
 */
package com.bramenia.android.common.bundle;

import android.os.Bundle;

/**
 * The request code that a screen opened for a result reads from its arguments, stored under the
 * same key as {@code com.bramenia.android.common.helper2.addRequestCode}.
 */
public class BundleUtils {

    public static final String KEY_REQUEST_CODE = "com.bramenia.android.common.router.REQUEST_CODE";

    private BundleUtils() {
    }

    /**
     * Writes into the caller's bundle and replaces any value already under the key; a null bundle
     * is skipped, so the code is dropped, whereas withRequestCode makes a new bundle.
     */
    public static void putRequestCode(Bundle bundle, int requestCode) {
        if (bundle != null) {
            bundle.putInt(KEY_REQUEST_CODE, requestCode);
        }
    }

    /** The bundle (a new one for null) with the request code put in. */
    public static Bundle withRequestCode(Bundle bundle, int requestCode) {
        Bundle result = bundle != null ? bundle : new Bundle();
        result.putInt(KEY_REQUEST_CODE, requestCode);
        return result;
    }
}
