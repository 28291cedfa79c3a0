/*
 * Copies the image at the bean's path into the target file, then asks the helper to scan the copy,
 * with failures reported through the helper if copying throws IOException.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

// 负责保存图片到File的协程封装任务
internal class SaveImageCoroutine(
    private val helper: SaveImageBeanHelper,
    private val bean: SaveImageToAlbumBean,
    private val targetFile: File
) {

    /**
     * Both streams are closed by use before the scan request, so the scanner sees the complete
     * file.
     */
    fun copyImageAndScan() {
        val buf = ByteArray(1024 * 4)
        try {
            BufferedInputStream(FileInputStream(File(bean.imagePath))).use { bis ->
                BufferedOutputStream(FileOutputStream(targetFile)).use { bos ->
                    while (true) {
                        val len = bis.read(buf)
                        // read returns -1 at end of stream, and any non-positive count ends the
                        // loop.
                        if (len > 0) {
                            bos.write(buf, 0, len)
                        } else {
                            break
                        }
                    }
                    bos.flush()
                }
            }
            helper.notifyToScan(targetFile.absolutePath, LocalScanCallback(this))
        } catch (e: IOException) {
            // 复制失败时回调错误码 2703
            helper.notifyFailure(bean, 2703)
        }
    }

}
