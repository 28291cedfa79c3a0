package com.vallenix.tutor.live.room.container

import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * A room feature unit that wires itself into the room through attach2; since it is also Releasable
 * and a ServiceReadyObserver, a registry can hook it into release and service-ready callbacks.
 */
interface RoomModule : Releasable, ServiceReadyObserver {
    fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry)
}
