/*
 * Contract for a room service that reports whether a permission is granted.
 */
package com.vallenix.tutor.live.room.userinfo

interface PermissionStateProvider {
    fun isPermissionGranted(): Boolean
}
