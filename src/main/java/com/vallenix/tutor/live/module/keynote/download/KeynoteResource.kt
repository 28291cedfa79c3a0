/*
 * Names one keynote download by episode and resource id, with its listener.
 */
package com.vallenix.tutor.live.module.keynote.download

data class KeynoteResource(
        val episodeId: Int,
        var resourceId: String = "",
        var listener: KeynoteDownloadTask.DownloadListener2?)
