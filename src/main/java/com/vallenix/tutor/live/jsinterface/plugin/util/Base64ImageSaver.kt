/*
 * Decodes a base64 image string into bytes, sends them to ImageUploader and writes the same bytes
 * to a cache file named from the image id. The upload and the cache write start independently, so
 * neither waits for the other and a cache failure never reaches the listener.
 */
package com.vallenix.tutor.live.jsinterface.plugin.util

import android.util.Base64
import android.util.Log
import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.download.file.WebDownloadPathHelper
import com.bramenia.tutor.infra.upload.ImageUploader
import com.bramenia.tutor.infra.upload.UploadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

object Base64ImageSaver {

    /**
     * Base64.decode throws IllegalArgumentException on invalid input, before the upload or the
     * cache write starts.
     */
    @Throws(IllegalArgumentException::class)
    fun saveBase64Image(imageId: String,
                        imageBase64Str: String,
                        listener: UploadCallback) {
        //将base64字符串前缀，base64数据解码
        val exportImageBase64Str = Regex("data:.*;base64,").replace(imageBase64Str, "")
        // After the prefix strip, "data:image/png;base64,AAAA" becomes "AAAA"; a string without a
        // prefix passes through unchanged.
        val byteArray = Base64.decode(exportImageBase64Str, Base64.DEFAULT)

        ImageUploader.uploadBytes(byteArray, listener)

        //下面是缓冲到本地的操作
        val cachePath = WebDownloadPathHelper.getCachePath(imageId)
        //开始缓冲到本地
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Runs on the IO dispatcher so file writing stays off the caller's thread; an
                // IOException is only logged.
                FileUtils2.writeBytes(File(cachePath), byteArray)
            } catch (e: IOException) {
                Log.e("javaClass", "cannot Create cache Dir in save exercise interaction result")
            }
        }
    }
}
