/*
 * Permission callback that holds the fragment only through a weak reference, so a pending request
 * cannot keep it alive; once the fragment is collected, the request is skipped.
 */
package com.vallenix.tutor.exp.webview.exercise

import permission.request.PermissionCallback
import java.lang.ref.WeakReference

internal class WeakPermissionCallback(target: ExerciseWebFragment)
    : PermissionCallback {

    private val weakTarget: WeakReference<ExerciseWebFragment> = WeakReference(target)

    override fun requestTargetPermissions() {
        val target = weakTarget.get()
        if (target != null) {
            target.requestPermissions(REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE)
        }
    }
}
