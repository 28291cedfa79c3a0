/*
 * Supplies the page index a downloader reads before enqueuing resources.
 */
package com.vallenix.tutor.live.download.webapp

interface DownloadPageIndicator {
    fun getPageIndex(): Int
}
