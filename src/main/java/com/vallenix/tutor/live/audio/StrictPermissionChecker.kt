/*
 * Passes a permission only when both the runtime check and AudioPermissionChecker report it held,
 * and keeps no state.
 */
package com.vallenix.tutor.live.audio

import android.content.Context

/**
 * The final check after a request: the runtime grant, and for the microphone also
 * AudioPermissionChecker, which may probe by recording (blocking), so call it off the main thread.
 */
object StrictPermissionChecker : PermissionChecker {

    override fun isGranted(context: Context, permission: String): Boolean {
        // Because && short-circuits, the possibly blocking audio probe is skipped whenever the
        // runtime grant is missing.
        return RuntimePermissionChecker.isGranted(context, permission)
                && AudioPermissionChecker.isGranted(context, permission)
    }
}
