/*
 * Writes a bitmap to a file path as a suspending function, reporting success as true and an
 * IOException as false.
 */
package com.vallenix.tutor.exp.webview.exercise

import android.graphics.Bitmap
import com.bramenia.tutor.infra.avatar.BitmapUtils
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

internal class BitmapSaveCoroutine(
    private val path: String,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            BitmapUtils.saveBitmap(path, bitmap)
            true
        } catch (e: IOException) {
            false
        }
    }
}
