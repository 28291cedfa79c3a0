/*
 * Radio message that carries one member's correct-count rank entry. registerRadio maps both the
 * multi-quiz and single-quiz member message types to this class in the shared factory.
 * correctCountRankItem parses realData into a CorrectCountRankItem when it is first read, and
 * rankId exposes the message id.
 */
package com.vallenix.tutor.live.data.quiz

import com.vallenix.tutor.engine.agent.radiodata.RadioMessageFactory
import com.vallenix.tutor.live.engine.radio.message.CommonMessage
import com.bramenia.android.common.helper.GsonHelper

class RadioCorrectCountRankItem : CommonMessage() {
    companion object {
        @JvmStatic
        fun registerRadio() {
            RadioCorrectCountRankItem.registerMessageTypes()
        }

        @JvmStatic
        fun registerMessageTypes() {
            // Both member message types resolve to this class, so they share one payload shape.
            RadioMessageFactory.instance.register(RadioMessageFactory.RadioMessageType.RANK_MULTI_QUIZ_CORRECT_MEMBER,
                    RadioCorrectCountRankItem::class.java)
            RadioMessageFactory.instance.register(RadioMessageFactory.RadioMessageType.RANK_SINGLE_QUIZ_CORRECT_MEMBER,
                    RadioCorrectCountRankItem::class.java)
        }
    }

    val rankId: String?
        get() = id

    /**
     * lazy stores the first parse result, even null, so realData is not parsed again.
     */
    val correctCountRankItem: CorrectCountRankItem? by lazy {
        parseCorrectCountRankItem()
    }

    private fun parseCorrectCountRankItem(): CorrectCountRankItem? {
        return GsonHelper.fromJson(realData, CorrectCountRankItem::class.java)
    }

}
