@file:JvmName("NativeUriKt")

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

/** The native uri of an app path ("tutor/cart" -> native://tutor/cart); a native uri stays as is. */
fun String.toNativeUri(): Uri = nativeUri

@JvmName("nativeUriOf")
fun toNativeUri(path: String): Uri = path.nativeUri

/** The native url of an app path; a native url stays as is. */
fun String.toNativeUrl(): String = if (isNativeUri) this else nativeUrl

@JvmName("nativeUrlOf")
fun toNativeUrl(path: String): String = path.toNativeUrl()
