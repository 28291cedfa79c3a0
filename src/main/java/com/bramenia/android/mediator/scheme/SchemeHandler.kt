/*
 * Declares the URI routes a handler registers, plus matching, link fetching and cleanup.
 */
package com.bramenia.android.mediator.scheme

import com.bramenia.android.mediator.uri.UriRouter

/**
 * URL 动作注册器
 * */
interface SchemeHandler {

    /**
     * 处理的 Uri
     * */
    fun getHandledUris(): List<UriRouter>

    /**
     * 判断是否可以处理url
     */
    fun canHandle(uri: UriRouter): Boolean = false

    /**
     * The default returns an empty string, not null.
     */
    suspend fun fetchContentLink(episodeId: Int, lessonId: Int, teamId: Int): String? = ""

    fun clear() = Unit
}
