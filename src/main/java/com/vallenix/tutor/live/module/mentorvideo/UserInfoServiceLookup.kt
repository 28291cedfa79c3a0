/*
 * Resolves the UserInfoReportService on each call from the mediator of the owner's RoomState2
 * interface, and throws IllegalStateException if the service is not registered.
 */
package com.vallenix.tutor.live.module.mentorvideo

import com.vallenix.tutor.live.module.userinfo.UserInfoReportService
import com.vallenix.tutor.live.room.roominterface.RoomState2
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

class UserInfoServiceLookup constructor(private val owner: RoomInterfaceOwner) : (() -> UserInfoReportService) {
    override fun invoke()
            = owner.getRoomInterface<RoomState2>().mediator.getService(UserInfoReportService::class.java)
            ?: throw IllegalStateException("service [${UserInfoReportService::class.simpleName}] not exists")
}
