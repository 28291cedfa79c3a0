package com.vallenix.tutor.engine.agent.radiodata

/**
 * One radio message as the engine callback hands it to the main thread: its header ([type]) and
 * the message parsed from its content ([data], null when no class is registered for the type).
 */
class RadioData(val type: RadioMessageMeta, val data: IRadioMessage?)
