package com.vallenix.tutor.live.room.roominterface

/**
 * Shorthands reading roomBundle fields; each call fetches the room interface again, so values stay
 * current.
 */
val RoomInterfaceOwner.lessonId: Int
    get() = getRoomInterface<IRoom>().roomBundle.lessonId

val RoomInterfaceOwner.episodeId: Int
    get() = getRoomInterface<IRoom>().roomBundle.episodeId

val RoomInterfaceOwner.teamId: Int
    get() = getRoomInterface<IRoom>().roomBundle.teamId

val RoomInterfaceOwner.isOffline: Boolean
    get() = getRoomInterface<IRoom>().roomBundle.isOfflineMode

val RoomInterfaceOwner.isPastReplay: Boolean
    get() = getRoomInterface<IRoom>().roomBundle.isPastReplay
