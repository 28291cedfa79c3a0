/*
 * Wrapper holding a list of room resources, empty by default.
 */
package com.vallenix.tutor.live.module.roomresource.data

data class RoomResourceList(
        val resources: List<RoomResource> = emptyList()
)
