/*
 * Implements ExternalStoragePermission by forwarding each call to PermissionHelper, so this
 * adapter keeps no state of its own.
 */
package com.bramenia.tutor.infra.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bramenia.android.mediator.infra.storage.ExternalStoragePermission
import java.io.File

class PermissionAdapter : ExternalStoragePermission {
    override fun isPermissionGranted(context: Context): Boolean {
        return PermissionHelper.hasStoragePermission(context)
    }

    // Returns the FileProvider authority.
    override fun getPermissionText(): String {
        return PermissionHelper.fileProviderAuthority
    }

    override fun getFileUri(context: Context, outputFile: File): Uri {
        return PermissionHelper.getFileUri(context, outputFile)
    }

    /**
     * Context and both callbacks are nullable and are handed on as given, so the helper decides
     * what happens when any of them is null.
     */
    override fun onExternalStoragePermissionNeverAskAgain(
        context: Context?,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        PermissionHelper.showExternalStorageDialog(context, onCancel, onConfirm)
    }

    override fun createFileIntent(context: Context, file: File): Intent {
        // This interface's file intent is the helper's image-capture intent for the given file.
        return PermissionHelper.createImageCaptureIntent(context, file)
    }
}
