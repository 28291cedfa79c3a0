/*
 * Only registers a new NotifyESReschedulePresenter. No view or setup call is made here, so the
 * presenter acts only through the hooks the registry wires from the interfaces it implements.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.notifyesreschedule.NotifyESReschedulePresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * 提示ES修改课表
 */
internal class NotifyESRescheduleModule : RoomModule {
    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.register(NotifyESReschedulePresenter())
    }
}
