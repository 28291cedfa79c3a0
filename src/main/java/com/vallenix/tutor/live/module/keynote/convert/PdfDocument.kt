/*
 * The PDF reader contract the converters rely on: page count and sizes, rendering into a bitmap,
 * the source path, and release.
 */
package com.vallenix.tutor.live.module.keynote.convert

import android.graphics.Bitmap
import android.graphics.Point

interface PdfDocument {
    fun getPageCount(): Int

    fun getPageSize(index: Int): Point

    fun drawPage(bitmap: Bitmap, page: Int, width: Int, height: Int)

    fun getPath(): String

    fun close()
}
