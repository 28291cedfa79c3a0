/*
 * Saves an image that a web page asks for into the device's public pictures directory and answers
 * the page's request through the bean's success or error callback. A local file path is copied
 * there after it is checked to be a decodable image, while a URL is downloaded straight to the
 * target file. Both paths then run the media scanner and report success only from its callback.
 * Every step needs the fragment to be attached.
 */
package com.bramenia.tutor.module.webview.share

import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean
import com.bramenia.tutor.infra.api.retrofit.download.DownloadListener2
import com.bramenia.tutor.infra.api.retrofit.download.FileCache
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.webview.base.browser.BrowserView
import java.io.File
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 保存图片到相册的 JSbridge Helper
 */
class SaveImageBeanHelper(
        baseFragment: BaseFragment,
        browserView: BrowserView
) : BaseJsBridgeBeanHelper(baseFragment, browserView) {

    /**
     * A non-blank local path wins over the URL even when both are set. Both being blank reports
     * 2700.
     */
    fun saveImageToAlbum(bean: SaveImageToAlbumBean) {
        if (bean.imagePath.isNotBlank()) {
            saveToAlbumFromLocal(bean)
        } else if (bean.imageUrl.isNotBlank()) {
            downloadAndSaveToAlbum(bean)
        } else {
            reportError(bean, 2700)
        }
    }

    private fun saveToAlbumFromLocal(bean: SaveImageToAlbumBean) {
        val file = generateTargetFile(bean.imagePath) ?: return

        // The check, copy and scan run on the IO dispatcher. The target file was already created
        // on the caller's thread, while the fragment was checked.
        GlobalScope.launch(Dispatchers.IO) {
            val source = File(bean.imagePath)
            // A missing file or one that does not decode gets the same code, 2700, as empty input.
            if (!isImageFile(source)) {
                reportError(bean, 2700)
                return@launch
            }
            try {
                // Overwrite lets a file that already has the generated name be replaced instead of
                // throwing.
                source.copyTo(file, overwrite = true)
            } catch (e: IOException) {
                reportError(bean, 2703)
                return@launch
            }
            // Success is reported only after the scanner has indexed the file, so the image is
            // visible in the album when the page is told.
            notifyToScan(file.absolutePath) { _, _ ->
                reportSuccess(bean)
            }
        }
    }

    private fun downloadAndSaveToAlbum(bean: SaveImageToAlbumBean) {
        val targetFile = generateTargetFile(bean.imageUrl) ?: return

        // Progress is ignored. A failed download reports 2702.
        FileCache().fetch(bean.imageUrl, targetFile.absolutePath, object : DownloadListener2 {
            override fun onProgress(currentBytes: Long, totalBytes: Long) {
            }

            override fun onSuccess(file: File) {
                notifyToScan(file.absolutePath) { _, _ ->
                    reportSuccess(bean)
                }
            }

            override fun onFailure() {
                reportError(bean, 2702)
            }
        })
    }

    /**
     * 在 DCIM 目录下 create a file to save the image from [path]
     *
     * make sure the parent dir of the file exists while the file may not;
     * returns null when the fragment is not added
     */
    private fun generateTargetFile(path: String): File? {
        if (fragment?.isAdded == true) {
            // For example, "cache/pic.png" gives "png", while "cache/pic" gives "jpg" because the
            // last segment has no dot.
            val suffix = path.substringAfterLast('/')
                    .let { if (it.contains('.')) it.substringAfterLast('.') else "jpg" }

            // If DCIM is absent, the fallback folder under external storage is created, so the
            // parent exists.
            var dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            if (!dir.exists()) {
                dir = File(Environment.getExternalStorageDirectory(), "/bramenia/pictures")
                dir.mkdirs()
            }
            return File(dir, "Tutor-${TimeUtils.now()}.$suffix")
        }
        return null
    }

    /** Answers the page's trigger with the error code (2700 to 2703, see [SaveImageToAlbumBean]). */
    private fun reportError(bean: SaveImageToAlbumBean, code: Int) {
        bean.error(code)
    }

    /** Answers the page's trigger: the image is in the album. */
    private fun reportSuccess(bean: SaveImageToAlbumBean) {
        bean.success()
    }

    private fun isImageFile(file: File): Boolean {
        if (!file.isFile) {
            return false
        }
        // Bounds-only decoding reads the header without allocating pixels. An unreadable file
        // leaves the width and height non-positive.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        return options.outWidth > 0 && options.outHeight > 0
    }

    private fun notifyToScan(
            path: String,
            callback: ((String, Uri) -> Unit)?
    ) {
        // When the fragment is detached, no scan runs, so the callback and its report never
        // happen.
        fragment?.takeIf { it.isAdded }?.let {
            MediaScannerConnection.scanFile(
                    it.context,
                    arrayOf(path),
                    null,
                    callback)
        }
    }
}
