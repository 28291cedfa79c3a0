/*
 * Gates the photo page on camera permission for ExerciseWebFragment. It either runs execute() at
 * once, passes a WeakPermissionCallback to handlePermissionRequest, or calls requestPermissions
 * with cameraRequestCode. The answer is handled only when it is passed to
 * onRequestPermissionsResult with that same code.
 */
package com.vallenix.tutor.exp.webview.exercise

import android.Manifest
import b.a.c

/**
 * 摄像头权限申请
 */

val cameraRequestCode = 0
val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

/**
 * Launch photo taking page after permission checked
 */
fun ExerciseWebFragment.launchPhotoTakePageWithPermissionCheck() {
    if (c.a(activity, *cameraPermissions)) {
        execute()
    } else if (c.a(this, *cameraPermissions)) {
        // 需要向用户解释申请权限的原因
        handlePermissionRequest(WeakPermissionCallback(this))
    } else {
        requestPermissions(cameraPermissions, cameraRequestCode)
    }
}

fun ExerciseWebFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results for any other request code are ignored here.
    if (requestCode == cameraRequestCode) {
        if (c.a(grantResults)) {
            execute()
        } else if (!c.a(this, Manifest.permission.CAMERA)) {
            // 用户勾选了"不再询问"
            handleWebAppBox()
        } else {
            routeByEntryType()
        }
    }
}
