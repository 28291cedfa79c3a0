/*
 * Parses each incoming text into a Message and offers it to the registered processors in
 * registration order. Every processor that accepts the message processes it, so one message can
 * reach several processors.
 */
package com.bramenia.android.module.hollywood_actor.dispatcher

import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.module.hollywood_actor.processor.ActorProcessor

class MessageDispatcher {
    /**
     * Because this is a set, registering the same processor twice has no effect.
     */
    private val processors = LinkedHashSet<ActorProcessor>()

    fun addProcessor(processor: ActorProcessor) {
        processors.add(processor)
    }

    fun dispatch(text: String) {
        val message = text.toMessage()
        processors.forEach {
            if (it.accepts(message)) {
                it.process(message)
            }
        }
    }

    private fun String.toMessage(): Message = GsonHelper.fromJson(this, Message::class.java)
}
