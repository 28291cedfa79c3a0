/*
 * Camera rationale callback that holds the fragment weakly. proceed requests camera access again
 * with the take-photo request code, or does nothing if the fragment is gone. cancel does nothing.
 */
package com.bramenia.tutor.module.usercenter.account

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class TakePhotoPermissionCallback(target: MyAvatarFragment) : PermissionRequest {
    private val weakTarget = WeakReference<MyAvatarFragment?>(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(
            avatarCameraPermissions,
            avatarTakePhotoRequestCode
        )
    }

    override fun cancel() {
        // Declining the rationale leaves the photo untaken; nothing to undo.
    }
}
