/*
 * Adapts the MuPDF core to PdfDocument. The file is opened when the object is constructed and
 * released by close.
 */
package com.vallenix.tutor.live.module.keynote.convert

import android.graphics.Bitmap
import android.graphics.Point
import com.vallenix.mupdf.MuPDFCore

class MuPdfDocument(private val pdfFilePath: String) : PdfDocument {
    private val core: MuPDFCore = MuPDFCore(pdfFilePath)

    override fun getPageCount(): Int = core.countPages()

    override fun drawPage(bitmap: Bitmap, page: Int, width: Int, height: Int) {
        core.drawPage(bitmap, page, width, height, 0, 0, width, height)
    }

    override fun getPageSize(index: Int): Point {
        val muPDFPageSize = core.getPageSize(index)
        // Truncates rather than rounds, so a page 595.9 units wide gives 595.
        return Point(muPDFPageSize.x.toInt(), muPDFPageSize.y.toInt())
    }

    override fun getPath(): String = pdfFilePath

    override fun close() = core.onDestroy()
}
