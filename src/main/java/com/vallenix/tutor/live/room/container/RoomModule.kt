/*
 * Defines the contract each room module follows: attach2 receives the room interface, the layouter
 * and a ModuleRegistry to hook its objects in, while the default no-op hooks mark the page-ready,
 * page-detach and room-destroy moments.
 */
package com.vallenix.tutor.live.room.container

import com.vallenix.tutor.live.room.roominterface.RoomInterface

interface RoomModule : Releasable, ServiceReadyObserver {
    fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry)

    /**
     * 房间页面就绪后调用（所有模块 onServiceReady 之后）
     */
    fun onFragmentReady() = Unit

    /**
     * 房间页面退出时调用，先于 release
     */
    fun onFragmentDetach() = Unit

    /**
     * 房间销毁时调用，在 release 之后
     */
    fun onRoomDestroy() = Unit
}
