/*
 * Turns URL templates into regexes and tests URLs against them.
 */
package com.bramenia.android.module.hollywood_actor.processor.http

import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

object UrlPatterns {
    @JvmStatic
    fun toRegex(url: String): String {
        return url.split("/").map {
            return@map if (it.startsWith(":")) {
                "[0-9a-zA-Z]+"
            } else it
        }.joinToString(separator = "/", prefix = ".*", postfix = ".*")
    }

    @JvmStatic
    fun matches(regex: String, url: String): Boolean {
        // Pattern.matches needs the whole URL to match, which is why toRegex wraps templates in
        // ".*".
        return Pattern.matches(regex, url)
    }
}
