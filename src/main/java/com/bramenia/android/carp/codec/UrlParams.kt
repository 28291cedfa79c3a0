/*
 * Appends each common parameter to a URL string as a query parameter, after any existing ones.
 */
package com.bramenia.android.carp.codec

import android.net.Uri

internal fun String.appendCommonParams(params: RequestCommonParams): String {
    val uriBuilder = Uri.parse(this).buildUpon()
    params.toMap().forEach {
        uriBuilder.appendQueryParameter(it.key, it.value)
    }
    return uriBuilder.build().toString()
}
