/*
 * A radio message whose payload, realData from CommonMessage, is parsed into a LiveRankItem the
 * first time it is read; registerRadio records this class with RadioMessageFactory under the
 * PK_SIGNIN_RANK_MEMBER type.
 */
package com.vallenix.tutor.live.module.signin.data

import com.vallenix.tutor.engine.agent.radiodata.RadioMessageFactory
import com.vallenix.tutor.live.engine.radio.message.CommonMessage
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.bramenia.android.common.helper.GsonHelper

class RadioSignInRankItem : CommonMessage() {
    /**
     * lazy runs the parse once and keeps whatever it returns, including null, for every later
     * read.
     */
    val radioSignInRankItem: LiveRankItem? by lazy {
        parseRadioSignInRankItem()
    }

    private fun parseRadioSignInRankItem(): LiveRankItem? {
        return GsonHelper.fromJson<LiveRankItem>(realData, LiveRankItem::class.java)
    }

    companion object {
        @JvmStatic
        fun registerRadio() {
            RadioMessageFactory.register(RadioMessageFactory.RadioMessageType.PK_SIGNIN_RANK_MEMBER, RadioSignInRankItem::class.java)
        }
    }
}
