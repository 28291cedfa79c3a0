package com.vallenix.tutor.live.room.container

/**
 * Sink that a module hands its presenters or itself to, so they are hooked into room facilities.
 */
interface ModuleRegistry {
    fun register(module: Any)

    /**
     * Registers an object that may hold resources; the room's lifecycle and release hooks reach it
     * through register.
     */
    fun registerIfNeedDispose(module: Any) = register(module)
}
