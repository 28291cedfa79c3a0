package com.vallenix.tutor.live.common.base

/**
 * The room's own action service under the name the mentor video uses: the room activity binds it
 * as [ActionCallback] (perform resets the room's connection).
 */
typealias LiveRoomService = ActionCallback
