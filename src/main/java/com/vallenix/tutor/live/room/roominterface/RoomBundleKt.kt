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

// The same values in function form, as some callers read them.
@JvmName("lessonIdOf")
fun RoomInterfaceOwner.getLessonId(): Int = lessonId

@JvmName("episodeIdOf")
fun RoomInterfaceOwner.getEpisodeId(): Int = episodeId

@JvmName("teamIdOf")
fun RoomInterfaceOwner.getTeamId(): Int = teamId

@JvmName("isOfflineMode")
fun RoomInterfaceOwner.isOffline(): Boolean = isOffline

@JvmName("isPastReplayMode")
fun RoomInterfaceOwner.isPastReplay(): Boolean = isPastReplay

/**
 * A room service as a delegate (`by service()`): looked up in the room's mediator on first use,
 * by then the owner is injected; throws if nothing was registered under T.
 */
inline fun <reified T : Any> RoomInterfaceOwner.service(): Lazy<T> = lazy {
    getRoomInterface<RoomState2>().mediator.getService(T::class.java)
            ?: throw IllegalStateException("service [${T::class.java.simpleName}] not exists")
}

/**
 * A room service looked up at once in the room's mediator; throws if nothing was registered under
 * the class.
 */
fun <T : Any> RoomInterfaceOwner.requireRoomService(clazz: Class<T>): T =
        getRoomInterface<RoomState2>().mediator.getService(clazz)
                ?: throw IllegalStateException("service [${clazz.simpleName}] not exists")
