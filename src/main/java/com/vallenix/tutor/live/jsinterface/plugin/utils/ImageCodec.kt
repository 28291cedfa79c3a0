/*
 * Converts images to and from Base64 text on the IO dispatcher. decodeBase64Image turns Base64
 * text into a PNG temp file and returns its path, and encodeImageToBase64 loads an image URL and
 * returns its compress format with the Base64 text. Either returns null when decoding, loading or
 * IO fails, and each recycles its bitmap in a finally block.
 */
package com.vallenix.tutor.live.jsinterface.plugin.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Base64InputStream
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.avatar.BitmapUtils
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.infra.cache.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.IOException

class ImageCodec {

    /**
     * Convert base64 string to image then save the image into local storage.
     */
    suspend fun decodeBase64Image(base64: String): String? {
        return withContext(Dispatchers.IO) {
            // Decodes the Base64 while BitmapFactory reads, so the decoded bytes are never held in
            // one array.
            val inputStream = Base64InputStream(base64.toByteArray().inputStream(), Base64.DEFAULT)
            inputStream.use {
                var bitmap: Bitmap? = null
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream)
                    if (bitmap == null) {
                        // A null bitmap means the data was not a decodable image, so there is no
                        // file to write.
                        return@withContext null
                    }
                    // The file name is built from the current timestamp.
                    val tempFile = CacheManager.getTempFile("${TimeUtils.timestamp()}.webview.base64.temp.png")
                    BitmapUtils.saveBitmap(
                            tempFile.absolutePath,
                            bitmap,
                            Bitmap.CompressFormat.PNG)
                    return@withContext tempFile.absolutePath
                } catch (e: IOException) {
                    // Only IOException maps to null; other exceptions reach the caller.
                    return@withContext null
                } finally {
                    // Runs after the PNG is written or a failure, so the bitmap is freed on every
                    // path.
                    if (bitmap != null && !bitmap.isRecycled) {
                        bitmap.recycle()
                        System.gc()
                    }
                }
            }
        }
    }

    /**
     * Load the image then encode into base64 string.
     */
    suspend fun encodeImageToBase64(imageUrl: String): Pair<Bitmap.CompressFormat, String>? {
        return withContext(Dispatchers.IO) {
            // An empty URL returns null without calling the loader.
            if (imageUrl.isEmpty()) {
                return@withContext null
            }

            var bitmap: Bitmap? = null
            try {
                bitmap = ImageLoader.loadBitmap(imageUrl, 0)
                if (bitmap == null) {
                    return@withContext null
                }
                val byteArrayOutputStream = ByteArrayOutputStream()
                // The format is guessed from the URL and returned with the text so the caller
                // knows how the bytes were compressed.
                val format = BitmapUtils.guessCompressFormat(imageUrl)
                byteArrayOutputStream.use {
                    // A failed load has already returned null, so the bitmap is written here.
                    bitmap?.compress(format, 100, byteArrayOutputStream)
                    val byteArrayInputStream = byteArrayOutputStream.toByteArray()
                    // Base64.DEFAULT inserts line breaks, so long output spans several lines.
                    return@withContext Pair<Bitmap.CompressFormat, String>(format, Base64.encodeToString(byteArrayInputStream, Base64.DEFAULT))
                }
            } catch (e: IOException) {
                return@withContext null
            } finally {
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                    System.gc()
                }
            }
        }
    }
}
