/*
 * Builds DebugRequest instances for lesson home debug events. The extension helpers add typed
 * parameters as strings and return the same request, so calls chain before send.
 */
package com.bramenia.tutor.module.lessonhome.helper

import com.bramenia.android.common.util.TimeUtils

/**
 * Prefixes /lessonHomeDebug and stamps syncTime. debugRequest("/episode/notEnter") gives the same
 * path as episodeNotEnterRequest, but only this one adds syncTime.
 */
fun debugRequest(path: String) = DebugRequest("/lessonHomeDebug$path")
        .addParam("syncTime", (TimeUtils.currentTime()).toString())

/* ********************************** episode/notEnter ********************************** */

fun episodeNotEnterRequest() = DebugRequest("/lessonHomeDebug/episode/notEnter")

fun DebugRequest.withAgendaId(agendaId: Int) = addParam("agendaId", agendaId.toString())

fun DebugRequest.withEpisodeId(episodeId: Int) = addParam("episodeId", episodeId.toString())

fun DebugRequest.withStatus(status: String) = addParam("status", status)

fun DebugRequest.withOpenTime(openTime: Long) = addParam("openTime", openTime.toString())

fun DebugRequest.withReason(reason: String)=addParam("reason", reason)
