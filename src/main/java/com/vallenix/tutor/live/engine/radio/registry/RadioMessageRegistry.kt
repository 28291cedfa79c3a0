/*
 * Binds six radio message types to the message classes that decode them and passes that table to
 * RadioMessageFactory. The map is filled once, when the object is first touched, and register can
 * be called more than once with the same map.
 */
package com.vallenix.tutor.live.engine.radio.registry

import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageFactory
import com.vallenix.tutor.live.engine.common.userdata.SendMessage
import com.vallenix.tutor.live.engine.common.userdata.SystemMessage
import com.vallenix.tutor.live.engine.radio.message.CompleteOptionStatMessage
import com.vallenix.tutor.live.engine.radio.message.EncouragementMessage
import com.vallenix.tutor.live.engine.radio.message.GroupPKRoundMessage
import com.vallenix.tutor.live.engine.radio.message.WebInteractionUserStateMessage

object RadioMessageRegistry {
    /**
     * Each class listed here extends IRadioMessage, and a repeated key would keep only the last
     * class put for it.
     */
    private val messageClasses = mutableMapOf<RadioMessageFactory.RadioMessageType, Class<out IRadioMessage>>().apply {
        put(RadioMessageFactory.RadioMessageType.CHAT, SendMessage::class.java)
        put(RadioMessageFactory.RadioMessageType.SYSTEM_MESSAGE, SystemMessage::class.java)
        put(RadioMessageFactory.RadioMessageType.GROUP_WEB_INTERACTION, WebInteractionUserStateMessage::class.java)
        put(RadioMessageFactory.RadioMessageType.ENGLISH_EXERCISE_OPTION_STAT_UPDATE, CompleteOptionStatMessage::class.java)
        put(RadioMessageFactory.RadioMessageType.ENCOURAGEMENT_IN_QUIZ, EncouragementMessage::class.java)
        put(RadioMessageFactory.RadioMessageType.GROUP_PK_ROUND_MESSAGE, GroupPKRoundMessage::class.java)
    }

    @JvmStatic
    fun register() {
        RadioMessageFactory.register(messageClasses)
    }
}
