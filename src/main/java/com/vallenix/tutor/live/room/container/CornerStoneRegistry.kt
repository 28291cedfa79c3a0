/*
 * Accepts UserDataHandler instances; RoomContainer uses an implementation chosen by replay mode.
 */
package com.vallenix.tutor.live.room.container

import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers

/**
 * 注册 UserDataHandler 的接口
 */
interface CornerStoneRegistry {
    fun register(handler: UserDataHandlers.UserDataHandler)
}
