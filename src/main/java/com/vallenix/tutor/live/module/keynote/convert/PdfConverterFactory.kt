/*
 * Builds page converters over a MuPDF-backed document. One renders the plain image set, and the
 * other is a ConvertPagesTask given the combined page infos.
 */
package com.vallenix.tutor.live.module.keynote.convert

import com.vallenix.tutor.live.network.api.KeynoteApi

object PdfConverterFactory {

    @JvmStatic
    fun createImageConverter(pdfFilePath: String): PageConverter {
        val document = createDocument(pdfFilePath)
        return  PdfImageConverter(document)
    }

    fun createCombinedConverter(pdfFilePath:String, pageInfos:List<KeynoteApi.CombinedKeynotePageInfo>): PageConverter {
        val document = createDocument(pdfFilePath)
        return ConvertPagesTask(document, pageInfos)

    }

    private fun createDocument(pdfFilePath: String):PdfDocument  {
        return MuPdfDocument(pdfFilePath)
    }


}
