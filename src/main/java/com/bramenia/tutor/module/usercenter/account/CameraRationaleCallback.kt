package com.bramenia.tutor.module.usercenter.account

import b.a.b_2
import java.lang.ref.WeakReference

/**
 * 封装request callback，使其不引用Context
 */
class CameraRationaleCallback(target: NameGuideFragment) : b_2 {

    /**
     * Held weakly so a pending rationale prompt does not keep a destroyed fragment alive.
     */
    private val weakTarget: WeakReference<NameGuideFragment>

    init {
        this.weakTarget = WeakReference(target)
    }

    override fun a() {
        // If the fragment has been collected, proceeding is silently dropped.
        val target = weakTarget.get() ?: return
        target.requestPermissions(cameraPermissions, takePhotoRequestCode)
    }
}
