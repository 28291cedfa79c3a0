/*
 * Tracks one web app load under a single random trace id. Each stage goes to
 * /event/inroom/webApp/load and each destroy step goes to /event/inroom/webApp/destroy through the
 * inherited report. startLoad must run first, because the destroy events use the page and box it
 * records. A small state field keeps one terminal result, ready, failed or cancelled, and that
 * result decides which later end events are dropped. Every event also carries useJsb.
 */
package com.vallenix.tutor.live.module.webapp.log

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.helper.LiveAppConfigHelper
import com.vallenix.tutor.live.webview.ResourceChecker
import java.util.UUID

/**
 * @param useJsb 作为useJsb属性随每条日志上报
 */
class WebAppLoadLogger(
    episodeId: Int,
    isLiveCast: Boolean,
    private val useJsb: Boolean = false
) : BaseWebAppLogger(episodeId, isLiveCast) {
    /**
     * The trace id stays fixed for the life of the instance, so a new trace id needs a new logger,
     * such as the one WebAppLoggerHolder.recreateWebAppLogger builds.
     */
    private val traceId = UUID.randomUUID().toString()
    // 1: ready, 2: failed, 3: cancelled
    private var state = 0
    /**
     * These stay 0 and null until startLoad runs, and the destroy events report them as they are.
     */
    private var currentPageId = 0
    private var currentBox: WebAppBox? = null
    /**
     * The first logDownloaded sets this, so later calls send nothing.
     */
    private var downloadedReported = false

    enum class FailedReason(val text: String) {
        DOWNLOAD_FAILED("downloadFailed"),
        UNZIP_FAILED("unzipFailed"),
    }

    // downloaded事件上报的preexisting值
    var preexisting = true

    // fileReady事件上报的preexisting值
    var fileReadyPreexisting = true

    enum class CancelReason(val text: String) {
        PAGE_CHANGE("pageChange"),
        EXIT("exit"),
        REWARD_TIMEOUT("rewardTimeOut"),
    }

    fun getTraceId() = traceId

    override fun buildProps(pageId: Int, box: WebAppBox?): MutableMap<String, String> {
        return super.buildProps(pageId, box).apply {
            put("useJsb", useJsb.toString())
        }
    }

    fun startLoad(pageId: Int, box: WebAppBox?) {
        currentPageId = pageId
        currentBox = box
        val props = buildProps(pageId, box)
        report(
            traceId = traceId,
            props = props,
            action = "start",
            url = "/event/inroom/webApp/load"
        )
        // Sends a second event, optimization, under the same trace id, carrying the resource check
        // and next-target download flags.
        logOptimization(pageId, box)
    }

    private fun logOptimization(pageId: Int, box: WebAppBox?) {
        val actionProps = mutableMapOf<String, String>()
        actionProps["noReUnzipBeforeLoad"] = ResourceChecker.isResourceCheckEnabled.toString()
        actionProps["downloadNextAppropriateTarget"] = LiveAppConfigHelper.isNextTargetDownloadEnabled().toString()
        val props = buildProps(pageId, box)
        report(
            traceId = traceId,
            props = props,
            action = "optimization",
            actionProps = actionProps,
            url = "/event/inroom/webApp/load"
        )
    }

    /**
     * Only the first call on an instance reports, whatever page or box later calls pass.
     */
    fun logDownloaded(pageId: Int, box: WebAppBox?) {
        if (downloadedReported) {
            return
        }
        downloadedReported = true
        report(
            traceId = traceId,
            props = buildProps(pageId, box),
            action = "downloaded",
            actionProps = buildPreexistingMap(preexisting),
            url = "/event/inroom/webApp/load"
        )
    }

    /**
     * Sent on every call with fileReadyPreexisting, and because the action is fileReady, report
     * also adds the foreground status.
     */
    fun logFileReady(pageId: Int, box: WebAppBox?) {
        report(
            traceId = traceId,
            props = buildProps(pageId, box),
            action = "fileReady",
            actionProps = buildPreexistingMap(fileReadyPreexisting),
            url = "/event/inroom/webApp/load"
        )
    }

    fun logLoad(pageId: Int, box: WebAppBox?) {
        report(
            traceId = traceId,
            props = buildProps(pageId, box),
            action = "load",
            url = "/event/inroom/webApp/load"
        )
    }

    fun logPreload(pageId: Int, box: WebAppBox?) {
        report(
            traceId = traceId,
            props = buildProps(pageId, box),
            action = "preload",
            url = "/event/inroom/webApp/load"
        )
    }

    fun logFinalLoad(pageId: Int, box: WebAppBox?) {
        report(
            traceId = traceId,
            props = buildProps(pageId, box),
            action = "finalLoad",
            url = "/event/inroom/webApp/load"
        )
    }

    fun logJsReady(pageId: Int, box: WebAppBox?) {
        report(
            traceId = traceId,
            props = buildProps(pageId, box),
            action = "jsReady",
            url = "/event/inroom/webApp/load"
        )
    }

    /**
     * Sends ready and then end with result ok, and state 1 afterwards makes logCancelled do
     * nothing.
     */
    fun logReady(pageId: Int, box: WebAppBox?) {
        report(
            traceId = traceId,
            props = buildProps(pageId, box),
            action = "ready",
            url = "/event/inroom/webApp/load"
        )
        state = 1
        report(
            traceId = traceId,
            props = buildProps(pageId, box),
            action = "end",
            result = "ok",
            url = "/event/inroom/webApp/load"
        )
    }

    /**
     * A call after a cancel is ignored, and a null or empty reason leaves failReason out.
     */
    fun logFailed(pageId: Int, box: WebAppBox?, failedReason: String?) {
        if (state == 3) {
            // 已经cancel的就不记录failed
            return;
        }
        state = 2
        val props = buildProps(pageId, box)
        failedReason?.let {
            if (it.isNotEmpty()) {
                props["failReason"] = it
            }
        }
        report(
            traceId = traceId,
            props = props,
            action = "end",
            result = "failed",
            url = "/event/inroom/webApp/load"
        )
    }

    /**
     * For example, a page change after ready sends nothing, while a page change during loading
     * sends end with result cancelled and cancelReason pageChange.
     */
    fun logCancelled(pageId: Int, box: WebAppBox?, cancelReason: CancelReason) {
        // 如果已经ready了就不记录cancel了
        if (state == 1) {
            return;
        }
        // 已经failed的也不记录cancel
        if (state == 2) {
            return;
        }

        state = 3
        val props = buildProps(pageId, box)
        props["cancelReason"] = cancelReason.text
        report(
            traceId = traceId,
            props = props,
            action = "end",
            result = "cancelled",
            url = "/event/inroom/webApp/load"
        )
    }

    /**
     * Destroy events take the page and box from the last startLoad rather than from arguments, and
     * they share the load trace id, so the load and destroy of one instance can be matched.
     */
    fun logDestroyStart() {
        report(
            traceId = traceId,
            props = buildProps(currentPageId, currentBox),
            action = "start",
            url = "/event/inroom/webApp/destroy"
        )
    }

    fun logDestroyed() {
        report(
            traceId = traceId,
            props = buildProps(currentPageId, currentBox),
            action = "end",
            result = "ok",
            url = "/event/inroom/webApp/destroy"
        )
    }

    fun logDestroyFailed() {
        report(
            traceId = traceId,
            props = buildProps(currentPageId, currentBox),
            action = "end",
            result = "failed",
            url = "/event/inroom/webApp/destroy"
        )
    }

    private fun buildPreexistingMap(preexisting: Boolean): MutableMap<String, String> {
        val actionProps = mutableMapOf<String, String>()
        actionProps["preexisting"] = if (preexisting) "true" else "false"
        return actionProps
    }
}
