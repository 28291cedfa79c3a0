/*
 * Carries the details of a failed keynote page load while entering a room: the page, its failure
 * reason, and optional resource and web-app identifiers.
 */
package com.vallenix.tutor.live.module.enterroomflow

import com.vallenix.tutor.live.module.lark.qoe.QoeEnterRoom

data class EnterRoomKeynoteErrorInfo(
        val currentPageType: String,
        val pageId: Int,
        val failReason: QoeEnterRoom.FailReason,
        val failReasonExtra: String?,
        val resourceId: String?,
        val isFromCombinedPdfProcedure: Boolean?,
        val webAppId: Int?
)
