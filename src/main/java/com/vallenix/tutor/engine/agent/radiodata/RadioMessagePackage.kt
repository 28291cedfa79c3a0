/*
 * Pairs a message's meta with its parsed content; the secondary constructor takes both from a
 * RadioData.
 */
package com.vallenix.tutor.engine.agent.radiodata

/**
 * A radio message queued for a room callback: its header ([type]) and the parsed message
 * ([content], null when no class is registered for the type).
 */
class RadioMessagePackage(val type: RadioMessageMeta, val content: IRadioMessage?) {
    constructor(radioData: RadioData) : this(radioData.type, radioData.data)
}
