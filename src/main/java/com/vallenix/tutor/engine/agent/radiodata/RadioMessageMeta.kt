package com.vallenix.tutor.engine.agent.radiodata

/**
 * Header of one radio message of the live room, as delivered with its parsed [IRadioMessage]:
 * the message type and id, the business and code that listeners filter on, and the raw content
 * bytes (forwarded unchanged, for example to a web app).
 */
class RadioMessageMeta(
        val type: Int,
        val id: Long,
        val business: Int,
        val code: Int,
        val content: ByteArray
)
