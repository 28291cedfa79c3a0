/*
 * Declares external storage permission operations: a prompt text, an Intent and a Uri built for a
 * File, a granted check, and a never-ask-again handler.
 */
package com.bramenia.android.mediator.infra.storage

import android.content.Context
import android.content.Intent
import android.net.Uri

import java.io.File

interface ExternalStoragePermission {
    fun getPermissionText(): String
    fun createFileIntent(context: Context, file: File): Intent
    fun getFileUri(context: Context, file: File): Uri
    fun isPermissionGranted(context: Context): Boolean
    /**
     * Context may be null, and both callbacks default to null when omitted.
     */
    fun onExternalStoragePermissionNeverAskAgain(
        context: Context?,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    )
}
