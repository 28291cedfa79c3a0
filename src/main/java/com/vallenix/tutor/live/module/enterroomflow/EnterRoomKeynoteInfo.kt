/*
 * Identifies a keynote page by id, with optional resource, combined-PDF and web-app details that
 * default to null.
 */
package com.vallenix.tutor.live.module.enterroomflow

data class EnterRoomKeynoteInfo @JvmOverloads constructor(
        val pageId: Int,
        val resourceId: String? = null,
        val isFromCombinedPdfProcedure: Boolean? = null,
        val webAppId: Int? = null
)
