/*
 * Receives a request to mute or unmute a given module object.
 */
package com.vallenix.tutor.live.mediator.a

interface ModuleMuteListener {
    fun setModuleMute(module: Any, mute: Boolean)
}
