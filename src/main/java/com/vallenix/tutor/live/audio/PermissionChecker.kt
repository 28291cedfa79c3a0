package com.vallenix.tutor.live.audio

import android.content.Context

/**
 * Checked per permission; a list counts as granted only when every entry returns true.
 */
interface PermissionChecker {
    /** @return true if granted, false otherwise
     */
    fun isGranted(context: Context, permission: String): Boolean
}
