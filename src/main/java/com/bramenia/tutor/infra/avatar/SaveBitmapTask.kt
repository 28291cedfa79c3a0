/*
 * Saves a Bitmap to a file path on an AsyncTask background thread, then reports the outcome to an
 * optional listener from onPostExecute. Callers pass execute(path, bitmap) in that order.
 */
package com.bramenia.tutor.infra.avatar

import android.graphics.Bitmap
import android.os.AsyncTask
import com.zensazo.android.common.app.env.Logger2

class SaveBitmapTask(private val listener: ((success: Boolean) -> Unit)?) :
    AsyncTask<Any, Void, Boolean>() {

    override fun doInBackground(vararg params: Any): Boolean {
        return saveBitmap(*params)
    }

    override fun onPostExecute(isSuccess: Boolean) {
        onResult(isSuccess)
    }

    protected fun saveBitmap(vararg params: Any): Boolean {
        try {
            // Exactly two params are expected, a path String then a Bitmap. Any other count, a
            // wrong type (ClassCastException) or an exception from BitmapUtils.saveBitmap yields
            // false.
            return if (params.size != 2) {
                false
            } else {
                val filePath = params[0] as String
                val bitmap = params[1] as Bitmap
                BitmapUtils.saveBitmap(filePath, bitmap)
                true
            }
        } catch (e: Exception) {
            Logger2.error(this, e)
            return false
        }

    }

    protected fun onResult(isSuccess: Boolean) {
        // With a null listener the result is dropped.
        listener?.invoke(isSuccess)
    }

}
