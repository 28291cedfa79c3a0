/*
 * Turns the page's capture request into an image file. execute checks for a browser, converts the
 * bean's ratios to a pixel rectangle and reserves a temp file, then shows progress and posts a
 * CaptureRunnable with the rectangle and path to the view. SaveAndUploadTask writes a bitmap on
 * its own thread and returns to the main looper. There it either answers the page with the path or
 * starts an upload whose callback takes over. Errors go through reportError, which answers the
 * page with the code and then calls finishCapture.
 */
package com.bramenia.tutor.module.webview.share

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.bramenia.android.common.webview.bean.CaptureBean
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper
import com.bramenia.tutor.infra.avatar.BitmapUtils
import com.bramenia.tutor.infra.cache.CacheManager
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.webview.base.browser.BrowserView
import java.io.File
import java.io.IOException

/**
 * The page's capture: the part of the page that the bean's rect names (x, y, width, height as
 * ratios of the page's size; the whole page when it names none) is drawn to a bitmap, saved to a
 * temp file and answered as its path, or, when the bean asks for an upload, uploaded and answered
 * as the path and the uploaded image's url. Failures answer the bean's error codes.
 */
class CaptureAction(
    baseFragment: BaseFragment,
    browserView: BrowserView,
    private val captureBean: CaptureBean
) : BaseJsBridgeBeanHelper(baseFragment, browserView) {

    fun getCaptureBean(): CaptureBean = captureBean

    fun execute() {
        // No browser means no answer to the page, and no progress has been shown yet.
        val view = browser ?: return
        val rect = toPixelRect(view)
        // An invalid rectangle is reported before any file is made.
        if (rect == null) {
            reportError(CaptureBean.ERROR_INVALID_RECT)
            return
        }
        val file = try {
            CacheManager.getTempFile("capture_${System.currentTimeMillis()}.jpg")
        } catch (e: Exception) {
            null
        }
        // Failing to create the temp file ends the capture with ERROR_OTHER.
        if (file == null) {
            reportError(CaptureBean.ERROR_OTHER)
            return
        }
        // Shown only after both checks pass, so the early returns never leave progress on screen.
        fragment?.showWeakProgress(false)
        // post queues the work on the view's message queue, after whatever the main thread is
        // already handling.
        view.post(CaptureRunnable(this, rect, file.absolutePath))
    }

    /** The bean's ratios as pixels of the page, or null when they do not name a part of it. */
    private fun toPixelRect(view: BrowserView): IntArray? {
        // Without a known page size there is nothing to scale by, so the rect counts as invalid.
        val size = BitmapUtils.getWebViewSize(view) ?: return null
        val width = size[0]
        val height = size[1]
        // An empty rect means the whole page. copyOf keeps the clamping below from changing the
        // bean's own array.
        val ratios = if (captureBean.rect.isEmpty()) floatArrayOf(0f, 0f, 1f, 1f) else captureBean.rect.copyOf()
        // Requires exactly four ratios, x and y in [0, 1), and width and height above 0; anything
        // else returns null.
        if (ratios.size != 4 || ratios[2] <= 0 || ratios[3] <= 0
            || ratios[0] < 0 || ratios[0] >= 1 || ratios[1] < 0 || ratios[1] >= 1) {
            return null
        }
        // Width and height above 1 are cut to 1, so 1.5 on an 800-pixel page gives 800 pixels.
        ratios[2] = minOf(ratios[2], 1f)
        ratios[3] = minOf(ratios[3], 1f)
        // The origin rounds down and the size rounds up, so fractional edges grow outward. On an
        // 800 by 1200 page, [0.25, 0.5, 0.5, 0.75] gives 200, 600, 400, 900.
        return intArrayOf(
            Math.floor((ratios[0] * width).toDouble()).toInt(),
            Math.floor((ratios[1] * height).toDouble()).toInt(),
            Math.ceil((ratios[2] * width).toDouble()).toInt(),
            Math.ceil((ratios[3] * height).toDouble()).toInt()
        )
    }

    /**
     * Answers the page with just the error code, then ends the capture.
     */
    fun reportError(code: Int) {
        browser?.let { captureBean.trigger(it, code) }
        finishCapture()
    }

    fun finishCapture() {
        fragment?.dismissStatusDialog()
    }

    /** Saves the capture to its file off the main thread; then answers the page or uploads it. */
    class SaveAndUploadTask(val action: CaptureAction) {

        /**
         * Writing the bitmap runs on a new thread so the main thread is not blocked. Handler posts
         * the result back to the main looper so onSaved can touch the fragment and the page.
         */
        fun execute(path: String, bitmap: Bitmap) {
            Thread {
                val saved = try {
                    BitmapUtils.saveBitmap(path, bitmap)
                    true
                } catch (e: IOException) {
                    false
                }
                Handler(Looper.getMainLooper()).post { onSaved(path, saved) }
            }.start()
        }

        private fun onSaved(path: String, saved: Boolean) {
            if (!saved) {
                action.reportError(CaptureBean.ERROR_CAPTURE_FAIL)
                return
            }
            // With upload true, the callback gets this task and the file and answers the page
            // itself. Otherwise, including when the flag was absent, the page gets the local path
            // here.
            if (action.getCaptureBean().upload) {
                ImageUploadHelper.uploadTutorImage(path, CaptureSaveUploadCallback(this, File(path)))
            } else {
                action.browser?.let { action.getCaptureBean().trigger(it, null, path) }
                action.finishCapture()
            }
        }
    }
}
