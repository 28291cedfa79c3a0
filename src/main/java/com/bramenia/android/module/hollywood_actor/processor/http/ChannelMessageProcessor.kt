/*
 * Keeps the URL patterns that channel messages mark for interception and answers whether a request
 * URL matches one of them. SetUrlIntercept adds patterns and ClearUrlIntercept removes some or all
 * of them, both arriving through the dispatcher. ActorProcessorImpl reads the set through
 * matchesUrl on each request.
 */
package com.bramenia.android.module.hollywood_actor.processor.http

import android.util.Log

import com.bramenia.android.module.hollywood_actor.dispatcher.HttpResponseMessage
import com.bramenia.android.module.hollywood_actor.dispatcher.Message
import com.bramenia.android.module.hollywood_actor.processor.ActorProcessor

class ChannelMessageProcessor : ActorProcessor {
    private val interceptUrls = LinkedHashSet<String>()

    override fun accepts(message: Message): Boolean {
        return when (message.type) {
            "SetUrlIntercept" -> true
            "ClearUrlIntercept" -> true
            else -> false
        }
    }

    /**
     * Messages of an accepted type that are not an HttpResponseMessage are ignored by the safe
     * cast.
     */
    override fun process(message: Message) {
        (message as? HttpResponseMessage)?.run {
            when (message.type) {
                "SetUrlIntercept" -> handleSetUrl(this)
                "ClearUrlIntercept" -> handleClearUrl(this)
            }
        }
    }

    /**
     * Stored patterns are regexes in the form built by UrlPatterns.toRegex (".*<regex>.*").
     */
    fun matchesUrl(url: String): Boolean {
        // This is true as soon as any stored pattern matches the entire URL; an empty set yields
        // false.
        interceptUrls
                .any {
                    UrlPatterns.matches(it, url)
                }
                .run { if (!this) return false }
        return true
    }

    private fun handleSetUrl(message: HttpResponseMessage) {
        val urls = message
                .payload
                ?.urls
        // A null payload or list changes nothing. Templates are converted to regexes first, and
        // the set drops duplicates.
        if (urls != null) {
            interceptUrls.addAll(urls.map { UrlPatterns.toRegex(it) })
        }
        Log.d("[HWA]HttpInterceptor", "handleSetUrl: after set -> ${interceptUrls.toTypedArray().contentToString()}")
    }

    private fun handleClearUrl(message: HttpResponseMessage) {
        val urls = message
                .payload
                ?.urls
        // A null payload or list clears every pattern. Otherwise only patterns equal to the
        // converted templates are removed, and the rebuild keeps the remaining ones in insertion
        // order.
        if (urls == null) {
            interceptUrls.clear()
        } else {
            val removeUrls =
                    urls.map { UrlPatterns.toRegex(it) }
            val remainUrls = interceptUrls.filterNot {
                removeUrls.contains(it)
            }
            interceptUrls.clear()
            interceptUrls.addAll(remainUrls)
        }
        Log.d("[HWA]HttpInterceptor", "handleClearUrl: after clear -> ${interceptUrls.toTypedArray().contentToString()}")
    }
}
