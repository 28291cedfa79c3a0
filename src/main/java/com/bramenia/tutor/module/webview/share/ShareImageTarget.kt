/*
 * Picasso Target that turns a loaded bitmap into a file path for callback. On success it saves the
 * bitmap to a cache temp file and passes that path; a load failure or an IOException passes null.
 */
package com.bramenia.tutor.module.webview.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.bramenia.tutor.infra.avatar.BitmapUtils
import com.bramenia.tutor.infra.cache.CacheManager
import java.io.IOException

class ShareImageTarget(private val callback: (String?) -> Unit) : Target {

    /**
     * Nothing happens before loading; callback fires only from the failure or loaded paths.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }

    override fun onBitmapFailed(errorDrawable: Drawable?) {
        callback(null)
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        saveAndNotifyBitmap(bitmap)
    }

    // Saves the loaded image to a temp file and passes its path on, or null on failure
    private fun saveAndNotifyBitmap(bitmap: Bitmap?) {
        try {
            val destFile = CacheManager.getTempFile("imagetoshare.jpg")
            val destPath = destFile.absolutePath
            BitmapUtils.saveBitmap(destPath, bitmap)
            callback(destPath)
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception from saving propagates, and
            // callback is not called.
            callback(null)
        }
    }
}
