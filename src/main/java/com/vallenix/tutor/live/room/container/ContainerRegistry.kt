/*
 * Implements ModuleRegistry by spreading one module across the room facilities it supports. Each
 * check in register is separate rather than else-if, so an object implementing several of the
 * interfaces is hooked into all of them. Every object, whatever it implements, is also registered
 * with the room interface's mediator.
 */
package com.vallenix.tutor.live.room.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.room.RoomHandler
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

internal class ContainerRegistry(
    private val roomInterface: RoomInterface<*>,
    private val cornerStone: CornerStoneRegistry,
    private val lifecycle: Lifecycle,
    private val roomLifecycle: ServiceReadyRegistry
) : ModuleRegistry {
    override fun register(module: Any) {
        // Hook the module into every room facility whose interface it implements
        if (module is UserDataHandlers.UserDataHandler) {
            cornerStone.register(module)
        }
        if (module is LifecycleObserver) {
            // androidx Lifecycle brings a newly added observer up to the lifecycle's current
            // state, so a module registered late still receives the earlier events.
            lifecycle.addObserver(module)
        }
        if (module is ServiceReadyObserver) {
            roomLifecycle.addServiceReadyObserver(module)
        }
        if (module is RoomInterfaceOwner) {
            module.inject(roomInterface)
        }
        if (module is RoomHandler.Listener) {
            roomInterface.roomController.addListener(module)
        }
        // Runs unconditionally and last, after the type-specific hooks, so an object matching none
        // of the interfaces above still reaches the mediator.
        roomInterface.mediator.registerService(module, false)
    }
}
