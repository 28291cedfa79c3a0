/*
 * Builds ChatService proxies from RetrofitClient with timeout 6000; the private constructor leaves
 * the companion instance as the only way to get a loader.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.ChatService

internal class ChatServiceLoader private constructor() : Function0<ChatService> {
    /**
     * Each call builds a new proxy, and nothing is cached on this object.
     */
    override operator fun invoke(): ChatService {
        return createService()
    }

    fun createService(): ChatService {
        return RetrofitClient.createRetrofit(timeout = 6000)
            .create(ChatService::class.java)
    }

    companion object {

        val instance = ChatServiceLoader()
    }
}
