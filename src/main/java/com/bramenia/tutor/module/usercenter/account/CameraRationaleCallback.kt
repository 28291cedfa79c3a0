package com.bramenia.tutor.module.usercenter.account

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

/**
 * 封装request callback，使其不引用Context
 */
class CameraRationaleCallback(target: NameGuideFragment) : PermissionRequest {

    /**
     * Held weakly so a pending rationale prompt does not keep a destroyed fragment alive.
     */
    private val weakTarget: WeakReference<NameGuideFragment>

    init {
        this.weakTarget = WeakReference(target)
    }

    override fun proceed() {
        // If the fragment has been collected, proceeding is silently dropped.
        val target = weakTarget.get() ?: return
        target.requestPermissions(cameraPermissions, takePhotoRequestCode)
    }

    override fun cancel() {
        // Declining the rationale leaves the photo untaken; nothing to undo.
    }
}
