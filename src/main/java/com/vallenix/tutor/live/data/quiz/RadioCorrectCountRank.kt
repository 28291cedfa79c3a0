/*
 * Radio message that carries a correct-count top-N rank. registerRadio maps both the multi-quiz
 * and single-quiz top-N message types to this class in the shared factory. correctCountRank parses
 * the message's realData JSON into a CorrectCountRank when it is first read, and rankId exposes
 * the message id.
 */
package com.vallenix.tutor.live.data.quiz

import com.vallenix.tutor.engine.agent.radiodata.RadioMessageFactory
import com.vallenix.tutor.live.engine.radio.message.CommonMessage
import com.bramenia.android.common.helper.GsonHelper

class RadioCorrectCountRank : CommonMessage() {
    companion object {
        @JvmStatic
        fun registerRadio() {
            RadioCorrectCountRank.registerMessageTypes()
        }

        @JvmStatic
        fun registerMessageTypes() {
            // Both message types resolve to this one class, so their payloads are parsed with the
            // same shape.
            RadioMessageFactory.instance.register(RadioMessageFactory.RadioMessageType.RANK_MULTI_QUIZ_CORRECT_TOP_N,
                    RadioCorrectCountRank::class.java)
            RadioMessageFactory.instance.register(RadioMessageFactory.RadioMessageType.RANK_SINGLE_QUIZ_CORRECT_TOP_N,
                    RadioCorrectCountRank::class.java)
        }
    }

    val rankId: String?
        get() = id

    /**
     * lazy keeps the first result, including a null one, so realData is parsed only once.
     */
    val correctCountRank: CorrectCountRank? by lazy {
        parseCorrectCountRank()
    }

    private fun parseCorrectCountRank(): CorrectCountRank? {
        return GsonHelper.fromJson(realData, CorrectCountRank::class.java)
    }

}
