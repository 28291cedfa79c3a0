/*
 * Compares ContextCompat's self-check result with PERMISSION_GRANTED and keeps no state, so one
 * shared object serves every caller.
 */
package com.vallenix.tutor.live.audio

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Asks the system only: granted when the runtime permission is held. Cheap, safe on the main thread.
 */
object RuntimePermissionChecker : PermissionChecker {

    override fun isGranted(context: Context, permission: String): Boolean {
        // Any other result, such as PERMISSION_DENIED, gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
