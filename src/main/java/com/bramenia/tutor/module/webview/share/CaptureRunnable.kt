/*
 * Captures a region of the action's browser view as a bitmap and passes it, with path, to a
 * SaveAndUploadTask; if the browser has been collected, nothing runs and nothing is reported.
 */
package com.bramenia.tutor.module.webview.share

import android.graphics.Bitmap
import com.bramenia.tutor.infra.avatar.BitmapUtils

internal class CaptureRunnable(
        private val action: CaptureAction, 
        private val rect: IntArray, 
        private val path: String) : Runnable {
     
    override fun run() {

        //获取截取区域的rect属性
        val locations = rect
        // rect must hold at least four entries, read as x, y, width, height.
        val x = locations[0]
        val y = locations[1]
        val width = locations[2]
        val height = locations[3]

        //将webview视图转化为bitmap
        action.browser?.let { v ->
            val bm: Bitmap? = BitmapUtils.captureWebView(v, x, y, width, height)
            if (bm == null) {
                action.reportError(602)
                return

            }

            //执行保存和上传
            CaptureAction.SaveAndUploadTask(action).execute(path, bm)
        }
    }
}
