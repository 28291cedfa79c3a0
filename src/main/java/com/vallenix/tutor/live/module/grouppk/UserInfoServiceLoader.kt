package com.vallenix.tutor.live.module.grouppk

import com.vallenix.tutor.live.module.userinfo.UserInfoReportService
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner
import com.vallenix.tutor.live.room.roominterface.RoomState2

/**
 * Supplies the UserInfoReportService on each call by taking the owner's RoomState2 interface and
 * querying its mediator. A missing service throws IllegalStateException through error instead of
 * returning null.
 */
class UserInfoServiceLoader(
        private val owner: RoomInterfaceOwner
) : () -> UserInfoReportService {
    override fun invoke(): UserInfoReportService {
        return owner.getRoomInterface<RoomState2>().mediator.getService(UserInfoReportService::class.java)
                ?: error("service [${UserInfoReportService::class.simpleName}] not exists")
    }
}
