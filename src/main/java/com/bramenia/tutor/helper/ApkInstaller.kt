/*
 * Hands an APK file to the system package installer, choosing the intent by platform level, and
 * logs a debug event instead of throwing when no activity can handle the intent.
 */
package com.bramenia.tutor.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.bramenia.tutor.infra.debug.LogEvent
import java.io.File

object ApkInstaller {
    fun installApk(context: Context, apkFile: File) {
        val intent: Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri = FileProvider.getUriForFile(context, "com.zensazo.tutor.fileprovider", apkFile)
            intent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                data = uri
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        } else {
            val uri = Uri.fromFile(apkFile)
            intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // NEW_TASK lets this start from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught here, and other exceptions reach the
            // caller.
            LogEvent.create("/debug/upgrade/installFail")
                    .put("message", e.message)
                    .send()
        }
    }
}
