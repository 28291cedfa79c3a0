/*
 * Maps each room resource kind to its numeric busiType code.
 */
package com.vallenix.tutor.live.module.roomresource.data

enum class RoomResourceType(val busiType: Int) {
    DYNAMIC_FACE(1),
    SHORTCUT_CHAT(2),
}
