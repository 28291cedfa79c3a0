/*
 * Static content URIs of the shared-account providers for three apps, each parsed once and used to
 * query those providers.
 */
package com.vallenix.tutor.component.provider;

import android.net.Uri;

public class SharedAccountUris {

    public static final Uri solarAccountUri = Uri.parse("content://com.vallenix.android.solar.shared_account");
    public static final Uri tutorAccountUri = Uri.parse("content://com.vallenix.tutor.shared_account");
    public static final Uri gaozhongAccountUri = Uri.parse("content://com.vallenix.android.gaozhong.shared_account");
}
