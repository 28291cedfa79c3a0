/*
 * Saves an HTTP response body to disk on an AsyncTask and reports true or false to a callback. The
 * task expects exactly three arguments in order: the body, a temporary path and the final path.
 * saveAndRename streams the body into the temporary file, then renames it to the final path, and
 * deletes the temporary file whenever either step fails. Synchronous downloads also call
 * saveAndRename directly.
 */
package com.bramenia.tutor.infra.api.retrofit.download

import android.os.AsyncTask
import com.zensazo.android.common.app.env.Logger2
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * 文件下载异步任务
 */
class FileDownloadTask(private val listener: ((Boolean) -> Unit)?) : AsyncTask<Any, Void?, Boolean>() {

    override fun doInBackground(vararg params: Any?): Boolean {
        return runDownload(*params)
    }

    /**
     * AsyncTask calls this on the main thread after doInBackground, so the callback receives the
     * result there.
     */
    override fun onPostExecute(result: Boolean) {
        notifyResult(result)
    }

    /**
     * 运行下载
     *
     * @param params 参数
     * @return true : 下载成功, false : 下载失败
     */
    protected fun runDownload(vararg params: Any?): Boolean {
        // Any other argument count is treated as failure without touching the body.
        if (params.size != 3) {
            return false
        }

        // These casts throw if the arguments are passed in a different order.
        val body = params[0] as ResponseBody
        val tempTargetFilePath = params[1] as String
        val targetFilePath = params[2] as String
        return saveAndRename(body, tempTargetFilePath, targetFilePath)
    }

    /**
     * 通知结果
     */
    protected fun notifyResult(result: Boolean) {
        listener?.invoke(result)
    }

    companion object {
        private val tag = FileDownloadTask::class.java
        /**
         * 保存到文件并更名
         *
         * @param responseBody 文件的 http 响应体
         * @param tempTargetFilePath 临时存放下载文件的路径
         * @param targetFilePath 最终目标文件路径
         * @return true : 成功，false : 失败
         */
        fun saveAndRename(responseBody: ResponseBody, tempTargetFilePath: String, targetFilePath: String): Boolean {
            // 写入到临时文件
            if (!writeToFile(responseBody, tempTargetFilePath)) {
                File(tempTargetFilePath).delete()
                return false
            }

            // 重命名为目标文件
            val tempFile = File(tempTargetFilePath)
            val targetFile = File(targetFilePath)
            // renameTo returns false instead of throwing; the target is checked for existence as a
            // further confirmation.
            if (tempFile.renameTo(targetFile) && targetFile.exists()) {
                return true
            }

            // On a failed rename the downloaded data is discarded along with the temp file.
            Logger2.error(tag, "failed to rename $tempTargetFilePath to $targetFilePath")
            tempFile.delete()
            return false
        }

        private fun writeToFile(body: ResponseBody, s: String): Boolean {
            val file = File(s)
            // Creates missing parent directories; if they still do not exist, the write is
            // abandoned and saveAndRename reports failure.
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }

            if (!file.parentFile.exists()) {
                return false
            }

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                // The body is copied in 4096-byte chunks, e.g. a 10000-byte body takes reads of
                // 4096, 4096 and 1808 before -1.
                val fileReader = ByteArray(4096)

                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)

                while (true) {
                    val read = inputStream!!.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)
                }

                outputStream.flush()

                return true
            } catch (e: IOException) {
                Logger2.error(tag, "file download exception: ", e)
                return false
            } finally {
                // Both streams are closed whether the copy succeeded or failed.
                inputStream?.close()
                outputStream?.close()
            }
        }
    }
}
