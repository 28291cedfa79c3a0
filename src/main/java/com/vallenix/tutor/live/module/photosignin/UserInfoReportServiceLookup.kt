/*
 * Provides UserInfoReportService on demand by asking the current IRoom's mediator for it. An
 * unregistered service raises IllegalStateException instead of yielding null.
 */
package com.vallenix.tutor.live.module.photosignin

import com.vallenix.tutor.live.module.userinfo.UserInfoReportService
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

internal class UserInfoReportServiceLookup(private val owner: RoomInterfaceOwner) : () -> UserInfoReportService {
    override fun invoke(): UserInfoReportService {
        // Resolved anew on each invoke, so a later call can see a service registered after
        // construction.
        val mediator = owner.getRoomInterface<IRoom>().mediator
        return mediator
                .getService(UserInfoReportService::class.java)
                ?: throw IllegalStateException("service [${UserInfoReportService::class.simpleName}] not exists")
    }
}
