/*
 * Answers permission checks: RECORD_AUDIO is tested through a blocking SilenceDetector check only
 * where runtime permissions aren't needed; every other permission, and RECORD_AUDIO elsewhere,
 * counts as granted.
 */
package com.vallenix.tutor.live.audio

import android.Manifest
import android.content.Context

object AudioPermissionChecker : PermissionChecker {

    override fun isGranted(context: Context, permission: String): Boolean {
        return when (permission) {
            Manifest.permission.RECORD_AUDIO -> checkRecordAudio(context)
            else -> true
        }
    }

    private fun checkRecordAudio(context: Context): Boolean {
        return if (!PermissionRequester.needsRuntimePermission) {
            BlockingPermissionChecker.requestPermissionBlocking(context)
        } else true
    }
}
