/*
 * Holds the options for an image preview as a BaseBean2 subclass, and overrides equals and
 * hashCode so that the urls array counts by its contents.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class PreviewImageBean(
    val active: Int = 0,
    val needDownload: Boolean = false,
    val needShare: Boolean = false,
    val urls: Array<String> = emptyArray(),
) : BaseBean2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as PreviewImageBean

        if (active != other.active) {
            return false
        }
        if (needDownload != other.needDownload) {
            return false
        }
        if (needShare != other.needShare) {
            return false
        }
        // A data class's own equals compares arrays by identity, so contentEquals is needed for
        // two beans with the same URLs to be equal.
        if (!urls.contentEquals(other.urls)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = active
        result = 31 * result + needDownload.hashCode()
        result = 31 * result + needShare.hashCode()
        // contentHashCode keeps hashCode consistent with the content-based equals above.
        result = 31 * result + urls.contentHashCode()
        return result
    }
}
