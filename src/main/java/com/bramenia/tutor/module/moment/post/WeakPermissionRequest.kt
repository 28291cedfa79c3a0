/*
 * Camera rationale request that holds the fragment weakly, so proceed re-requests the camera
 * permission only while the fragment is still reachable, and cancel does nothing.
 */
package com.bramenia.tutor.module.moment.post

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class WeakPermissionRequest(target: PostMomentFragment): PermissionRequest {
    private val targetRef = WeakReference(target)

    override fun proceed() {
        targetRef.get()?.run {
            requestPermissions(cameraPermissions(), cameraRequestCode())
        }
    }

    override fun cancel() {
    }
}
