package com.bramenia.android.common.helper2

import android.net.Uri
import android.os.Bundle

private const val NATIVE_SCHEME = "native://"
val String.nativeUrl: String
    get() = "$NATIVE_SCHEME$this"
val String.nativeUri: Uri
    get() = if (this.startsWith(NATIVE_SCHEME)) {
        Uri.parse(this)
    } else Uri.parse(nativeUrl)
val String.isNativeUri get() = this.startsWith(NATIVE_SCHEME)

/**
 * The request code is stored under a fixed key so readers can find it.
 */
fun createRequestBundle(requestCode: Int) = Bundle().addRequestCode(requestCode)

fun Bundle.addRequestCode(requestCode: Int): Bundle {
    putInt("com.bramenia.android.common.router.REQUEST_CODE", requestCode)
    return this
}
