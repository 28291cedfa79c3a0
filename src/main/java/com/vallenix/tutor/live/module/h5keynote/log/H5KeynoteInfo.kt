/*
 * Mutable set of keynote identifiers passed into H5KeynoteLogHelper calls.
 */
package com.vallenix.tutor.live.module.h5keynote.log

data class H5KeynoteInfo(
        var playerFileName: String = "",
        var resourceId: String ="",
        var pageId: Int = 0,
        var episodeId: Int =0
)
