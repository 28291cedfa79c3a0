/*
 * Records the stages of loading a web app in advance under one load id: start and interpolation
 * events, then an end event whose result is ok, cancelled or failed. Every event goes to the same
 * path with props from buildProps, so all reports from one instance share the id and can be tied
 * together.
 */
package com.vallenix.tutor.live.module.webapp.log

import com.vallenix.tutor.live.download.webapp.WebAppBox
import java.util.UUID

class LoadInAdvanceLogger(episodeId: Int, isLiveCast: Boolean) : BaseWebAppLogger(episodeId, isLiveCast) {
    /**
     * Made once per instance, so a separate preload needs its own logger to get its own id.
     */
    private val loadId = UUID.randomUUID().toString()

    fun logStart(pageId: Int, webAppBox: WebAppBox?) {
        report(loadId, buildProps(pageId, webAppBox), "start", url = "/event/inroom/webApp/loadInAdvance")
    }

    fun logInterpolation(pageId: Int, webAppBox: WebAppBox?) {
        val props = buildProps(pageId, webAppBox)
        report(loadId, props, "interpolation", url = "/event/inroom/webApp/loadInAdvance")
    }

    fun logEnd(pageId: Int, webAppBox: WebAppBox?) {
        report(loadId, buildProps(pageId, webAppBox), "end", result = "ok", url = "/event/inroom/webApp/loadInAdvance")
    }

    fun logCancel(pageId: Int, webAppBox: WebAppBox?, cancelReason: WebAppLoadLogger.CancelReason) {
        // 取消事件，是 end 事件
        val props = buildProps(pageId, webAppBox)
        props["cancelReason"] = cancelReason.text
        report(loadId, props, "end", result = "cancelled", url = "/event/inroom/webApp/loadInAdvance")
    }

    fun logFailure(pageId: Int, webAppBox: WebAppBox?, reason: String?) {
        val props = buildProps(pageId, webAppBox)
        // Null or empty reasons are left out of the props rather than sent as blank values.
        if (!reason.isNullOrEmpty()) props["failReason"] = reason
        report(loadId, props, "end", result = "failed", url = "/event/inroom/webApp/loadInAdvance")
    }
}
