/*
 * Resolves an image URL to a file under the app's external cache directory and hands that file's
 * path to a callback. The file name comes from Md5Util.md5 of the URL, and it sits inside a named
 * folder. If the file already exists the callback runs at once on the calling thread. Otherwise
 * FileCache fetches the URL into that path and DownloadCallback passes the downloaded file's
 * absolute path on.
 */
package com.bramenia.tutor.infra.avatar

import android.content.Context
import com.bramenia.android.common.util.Md5Util
import com.bramenia.tutor.infra.api.retrofit.download.DownloadListener2
import com.bramenia.tutor.infra.api.retrofit.download.FileCache
import java.io.File

/**
 * @suppress
 */
object ImageCache {
    /**
     * Uses the "Images" folder, the same one getCachePath falls back to for a blank folder name.
     */
    fun loadImage(context: Context, imageUrl: String, action: (imagePath: String) -> Unit) {
        loadImageInFolder(context, "Images", imageUrl, action)
    }

    fun loadImageInFolder(
        context: Context,
        folderName: String,
        imageUrl: String,
        action: (imagePath: String) -> Unit
    ) {
        val imagePath = getCachePath(context, folderName, imageUrl)
        val file = File(imagePath)
        // Only existence is checked, so any file already at that path is reused as it is.
        if (file.exists()) {
            action(imagePath)
        } else {
            downloadTo(imageUrl, imagePath, action)
        }
    }

    /**
     * An empty or whitespace-only folder name becomes "Images", so "" and "Images" give the same
     * path for one URL.
     */
    private fun getCachePath(context: Context, folderName: String, imageUrl: String): String {
        return if (folderName.isBlank()) {
            context.externalCacheDir.toString() + "/" + "Images/" + Md5Util.md5(imageUrl)
        } else {
            context.externalCacheDir.toString() + "/" + "${folderName}/" + Md5Util.md5(
                imageUrl
            )
        }
    }

    private fun downloadTo(imageUrl: String, path: String, function: (String) -> Unit) {
        FileCache().fetch(imageUrl, path, DownloadCallback(function))
    }

    class DownloadCallback(private val function: (String) -> Unit) : DownloadListener2 {
        override fun onSuccess(file: File) {
            function(file.absolutePath)
        }

        override fun onFailure() {

        }

        override fun onProgress(current: Long, total: Long) {
        }

    }

}
