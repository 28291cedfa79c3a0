/*
 * Renders every page of a document to its own image file and checks for cancellation before each
 * page. A page whose file already has non-zero length is skipped, so a rerun resumes after an
 * interrupted run. Every exit path closes the document.
 */
package com.vallenix.tutor.live.module.keynote.convert

import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.common.util.TagLogger
import java.io.File

class PdfImageConverter(private val pdfCore: PdfDocument) : AbstractCancellableConverter() {

    override fun convert(): Boolean {
        for (page in 0 until pdfCore.getPageCount()) {
            if (isCancelled()) {
                closeQuietly()
                return false
            }

            // For a document at /x/a.pdf, page 2 goes to /x/a.pdf2 and is written through
            // /x/a.pdf2.tmp.
            val resultPath = pdfCore.getPath() + page
            val result = File(resultPath)
            val tempResult = File("$resultPath.tmp")
            if (FileUtils2.getFileLength(result) != 0L) {
                TagLogger.info("exist:$result")
                continue
            }

            if (!KeynoteImageConverter.convertPage(pdfCore, page, result, tempResult)) {
                // On failure or cancel the document is closed before returning.
                closeQuietly()
                return false
            }
        }

        closeQuietly()
        return true
    }

    // A close failure is only logged; the pages already written stay on disk.
    private fun closeQuietly() {
        try {
            pdfCore.close()
        } catch (e: Exception) {
            TagLogger.logError("closeError", e)
        }
    }
}
