package com.bramenia.android.common.log.util

import android.net.Uri

/**
 * Adds the common parameters to this URL as query parameters.
 */
internal fun String.appendCommonParams(params: RequestCommonParams): String {
    val uriBuilder = Uri.parse(this).buildUpon()
    params.toMap().forEach {
        uriBuilder.appendQueryParameter(it.key, it.value)
    }
    return uriBuilder.build().toString()
}
