/*
 * A function object that takes a permission and a callback and hands both, with the held activity,
 * to PermissionDialogHelper's rationale dialog, so it fits wherever a (String, () -> Unit) -> Unit
 * is expected.
 */
package com.vallenix.tutor.live.common.util

import android.app.Activity
import com.vallenix.tutor.live.helper.PermissionDialogHelper

class PermissionRationaleHandler(private val activity: Activity?) : (String, () -> Unit) -> Unit {
    override fun invoke(permission: String, function: () -> Unit) {
        // With no activity the request is dropped and function is never called.
        activity ?: return
        PermissionDialogHelper.showPermissionRationale(
                activity, permission, function)
    }
}
