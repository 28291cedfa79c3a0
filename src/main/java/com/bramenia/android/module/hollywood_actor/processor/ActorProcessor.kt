/*
 * Contract for dispatcher handlers: accepts filters a message, and process then handles it.
 */
package com.bramenia.android.module.hollywood_actor.processor

import com.bramenia.android.module.hollywood_actor.dispatcher.Message

interface ActorProcessor {
    fun accepts(message: Message): Boolean
    fun process(message: Message)
}
