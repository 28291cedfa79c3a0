/*
 * Asks for write access to external storage with request code 1, which comes back with the
 * permission result.
 */
package com.bramenia.tutor.module.littleteacher.player

import android.Manifest

internal class StoragePermissionAction(private val fragment: PreviewVideoPlayerFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            1
        )
    }
}
