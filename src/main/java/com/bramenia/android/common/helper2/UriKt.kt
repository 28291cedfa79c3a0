/*
 * Rewrites a URI's query by laying a map of parameters over the ones it already has, for both Uri
 * and String.
 */
package com.bramenia.android.common.helper2

import android.net.Uri

fun Uri.replaceQueryParams(queryParams: Map<String, String>): Uri {
    // Each name keeps its first value and its place, and new names go last: a=1&a=2&b=2 plus
    // {b:9,c:3} gives a=1&b=9&c=3.
    val builder = queryParameterNames
        .associateWith { name -> getQueryParameter(name) }
        .toMutableMap()
        .apply { putAll(queryParams) }
        .entries
        .fold(buildUpon().clearQuery()) { builder, entry ->
            builder.appendQueryParameter(entry.key, entry.value)
        }
    return builder.build()
}

fun String.replaceQueryParams(queryParams: Map<String, String>): String {
    return Uri.parse(this).replaceQueryParams(queryParams).toString()
}
