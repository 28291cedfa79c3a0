package com.vallenix.tutor.live.room.container

/**
 * Sink that a module hands its presenters or itself to, so they are hooked into room facilities.
 */
interface ModuleRegistry {
    fun register(module: Any)
}
