/*
 * Measures entering a live or replay room as one timed run. restart opens the run with a "start"
 * event, and end closes it with an "end" event carrying the result, the episode id and, when set,
 * the page id and page type. Between those, the step methods (page download and load, engine
 * parameters, TCP and UDP connects) each send a timestamped event on the same path, keyed by the
 * run's start timestamp. startTimestamp is the shared run state: while it is NONE, every step
 * method returns without reporting, and finish resets it together with pageId and currentPageType.
 * When offline is true, restart, cancel and end return at once, so no run starts and nothing is
 * reported.
 */
package com.vallenix.tutor.live.module.lark.qoe

import com.bramenia.android.common.events.QoeReporter.EventReporter as QoeReporter
import com.bramenia.android.common.util.TimeUtils

private typealias QoeEnterRoomFailReason = QoeEnterRoom.FailReason

/**
 * 进入直播间事件，包含：
 *
 * 进入直播间，从点击进入直播间到直播间主体正常显示的耗时统计。
 */
class QoeEnterRoom(
    /**
     * [episodeId], 直播课id
     */
    private val episodeId: Int,
    /**
     * [isReplay], 是否是回放
     */
    isReplay: Boolean,
    /**
     * [offline]: 是否是离线房间，为true时不记录任何事件
     */
    private val offline: Boolean) {
    /**
     * 事件回收原因
     */
    enum class FailReason(val text: String) {
        /**
         * 手动退出
         */
        MANUALLY_EXIT("manuallyExit"),

        /**
         * 没找到 Keynote 文件
         */
        NO_KEYNOTE("noKeynote"),

        /**
         * 系统把 Activity 自动回收
         */
        AUTO_EXIT("autoExit"),

        /**
         * 进入直播间失败
         */
        ENTER_LIVE_ROOM_FAIL("enterLiveRoomFailed"),

        /**
         * TCP连接断开
         */
        TCP_DISCONNECTED("tcpDisconnected"),

        /**
         * UDP连接断开
         */
        UDP_DISCONNECTED("udpDisconnected"),

        /**
         * 下载失败
         */
        DOWNLOAD_FAIL("downloadFailed"),

        /**
         * 磁盘空间不足
         */
        DISK_NOT_ENOUGH("diskNotEnough"),

        /**
         * 校验失败
         */
        VALIDATE_FAIL("validateFailed"),

        /**
         * 解压失败
         */
        UNZIP_FAIL("unzipFailed"),

        /**
         * pdf转图片失败
         */
        PDF_TO_IMAGE_FAIL("pdf2ImageFailed"),

        /**
         * pdf渲染失败
         */
        PDF_RENDER_FAIL("pdfRenderFailed"),

        /**
         * webView加载失败
         */
        WEB_LOAD_FAIL("WLoadFailed"),

        /**
         * 未知原因
         */
        UNKNOWN("unknown")
    }

    companion object {
        /**
         * 未开始记录
         */
        private const val NONE = -1L

        /**
         * 未设置 PageId
         */
        private const val NO_PAGE_ID = -1
    }

    private fun now() = TimeUtils.currentTimeMillis()

    /**
     * 事件log路径
     */
    private val enterPath: String =
            if (isReplay) "/event/inroom/replay/enter" else "/event/inroom/live/enter"

    /**
     * 开始记录的时间戳，-1 表示未开始
     */
    private var startTimestamp: Long = NONE

    /**
     * 当前页面类型
     */
    var currentPageType: String = "unknown"

    /**
     * 设置当前 PageId
     */
    fun setPageId(pageId: Int) {
        this.pageId = pageId
    }

    /**
     * Sent only in the end event, and only when it is not NO_PAGE_ID; finish resets it, so a page
     * id set before restart is lost if restart cancels an open run.
     */
    private var pageId: Int = NO_PAGE_ID

    /**
     * 取消未结束的埋点并重新开始计时
     */
    fun restart() {
        if (offline) {
            return
        }
        // Closes the open run as "cancelled" before logStart overwrites startTimestamp, so the old
        // run still gets its end event.
        cancelPending()
        logStart()
    }

    @JvmOverloads
    fun startPageDownload(
        combinePdf: Boolean? = null,
        pdfResourceId: String? = null,
        webAppId: Int? = null) {
        // Step events count only inside an open run; before restart, or after end or cancel, they
        // are dropped.
        if (startTimestamp == NONE) {
            return
        }

        // For a webapp page the combined-PDF variant is not reported, only the current-page one; a
        // null combinePdf is treated like false.
        if (currentPageType == "webapp" && combinePdf == true) {
            return
        }
        val event = if (combinePdf == true)
            "startCombinePdfDownload" else "startCurrentPageDownload"
        val timing = mapOf("timestamp" to now().toString())
        // The props map depends on currentPageType: "pdf" sends resourceId, and any other type,
        // including "unknown", sends webAppId. Only this download-start event carries either id.
        QoeReporter.track(
            enterPath,
            event,
            startTimestamp.toString(),
            if (currentPageType == "pdf") {
                mapOf("resourceId" to pdfResourceId.toString())
            } else {
                mapOf("webAppId" to webAppId.toString())
            },
            timing
        )
    }

    @JvmOverloads
    fun endPageDownload(
        result: String,
        combinePdf: Boolean? = null
    ) {
        if (startTimestamp == NONE) {
            return
        }

        if (currentPageType == "webapp" && combinePdf == true) {
            return
        }
        val event = if (combinePdf == true)
            "endCombinePdfDownload" else "endCurrentPageDownload"
        // Unlike the start event, the end events send no business properties, only the timestamp
        // and the result.
        QoeReporter.track(
            enterPath,
            event,
            startTimestamp.toString(),
            actionProps = mutableMapOf("timestamp" to now().toString(), "result" to result)
        )
    }

    @JvmOverloads
    fun startPageLoad(combinePdf: Boolean? = null) {
        if (startTimestamp == NONE) {
            return
        }

        if (currentPageType == "webapp" && combinePdf == true) {
            return
        }
        val event = if (combinePdf == true)
            "startCombinePdfLoad" else "startCurrentPageLoad"
        QoeReporter.track(
            enterPath,
            event,
            startTimestamp.toString(),
            actionProps = mapOf("timestamp" to now().toString())
        )
    }

    /**
     * Uses the same guards as the download methods, so start and end calls for a combined PDF on a
     * webapp page are both skipped and stay paired.
     */
    @JvmOverloads
    fun endPageLoad(
        result: String,
        combinePdf: Boolean? = null
    ) {
        if (startTimestamp == NONE) {
            return
        }
        if (currentPageType == "webapp" && combinePdf == true) {
            return
        }
        val event = if (combinePdf == true)
            "endCombinePdfLoad" else "endCurrentPageLoad"
        QoeReporter.track(
            enterPath,
            event,
            startTimestamp.toString(),
            actionProps = mutableMapOf("timestamp" to now().toString(), "result" to result)
        )
    }

    /**
     * The engine-parameter, TCP and UDP step events have no page-type guard; they send only the
     * timestamp, plus the result on the end events.
     */
    fun endGetEngineParam(result: String) {
        if (startTimestamp == NONE) {
            return
        }
        QoeReporter.track(
            enterPath,
            "endGetEngineParam",
            startTimestamp.toString(),
            actionProps = mutableMapOf("timestamp" to now().toString(), "result" to result)
        )
    }

    fun startTcpConnect() {
        if (startTimestamp == NONE) {
            return
        }
        QoeReporter.track(
            enterPath,
            "startTcpConnect",
            startTimestamp.toString(),
            actionProps = mapOf("timestamp" to now().toString())
        )
    }

    fun endTcpConnect(result: String) {
        if (startTimestamp == NONE) {
            return
        }
        QoeReporter.track(
            enterPath,
            "endTcpConnect",
            startTimestamp.toString(),
            actionProps = mutableMapOf("timestamp" to now().toString(), "result" to result)
        )
    }

    fun startUdpConnect() {
        if (startTimestamp == NONE) {
            return
        }
        QoeReporter.track(
            enterPath,
            "startUdpConnect",
            startTimestamp.toString(),
            actionProps = mapOf("timestamp" to now().toString())
        )
    }

    fun endUdpConnect(result: String) {
        if (startTimestamp == NONE) {
            return
        }
        QoeReporter.track(
            enterPath,
            "endUdpConnect",
            startTimestamp.toString(),
            actionProps = mutableMapOf("timestamp" to now().toString(), "result" to result)
        )
    }

    /**
     * 取消进行中的埋点
     */
    fun cancel() {
        if (offline) {
            return
        }
        cancelPending()
    }

    /**
     * 结束本次埋点
     *
     * @param result 结果描述，可用 "ok" 和 "failed"
     * @param reason 失败原因,如果失败的话需要填写
     * @param reasonExtra 失败的补充原因
     */
    @JvmOverloads
    fun end(
        result: String,
        reason: QoeEnterRoomFailReason? = null,
        reasonExtra: String? = null) {
        if (offline) {
            return
        }
        // No open-run check is needed here because finish does it, so a second end for the same
        // run reports nothing.
        finish(result, reason, reasonExtra)
    }

    /**
     * 取消上次还未结束的埋点
     */
    private fun cancelPending() {
        if (startTimestamp != NONE) {
            finish("cancelled")
        }
    }

    private fun logStart() {
        startTimestamp = now()
        QoeReporter.track(
            enterPath,
            "start",
            startTimestamp.toString(),
            actionProps = mapOf("timestamp" to now().toString())
        )
    }

    private fun finish(
        result: String,
        reason: QoeEnterRoomFailReason? = null,
        reasonExtra: String? = null) {
        val start = startTimestamp
        // Both cancel and end lead here; with no open run it returns, so duplicate ends or cancels
        // send nothing.
        if (start == NONE) {
            return
        }
        QoeReporter.track(
            enterPath,
            "end",
            start.toString(),
            mutableMapOf("episodeId" to episodeId.toString())
                .addPageId(pageId)
                .addCurrentPageType(currentPageType)
                .addResult(result, reason, reasonExtra),
            mapOf("timestamp" to now().toString())
        )
        // Resets all three fields; currentPageType also returns to "unknown", so it must be set
        // again for each run to appear in its end event.
        startTimestamp = NONE
        pageId = NO_PAGE_ID
        currentPageType = "unknown"
    }

    /**
     * Each helper adds to the map in place and returns it, so the helpers chain; a NO_PAGE_ID page
     * is left out.
     */
    private fun MutableMap<String, String>.addPageId(pageId: Int): MutableMap<String, String> {
        return apply {
            if (pageId != NO_PAGE_ID) {
                put("pageId", pageId.toString())
            }
        }
    }

    private fun MutableMap<String, String>.addCurrentPageType(pageType: String): MutableMap<String, String> {
        return apply {
            if (pageType != "unknown") {
                put("currentPageType", pageType)
            }
        }
    }

    private fun MutableMap<String, String>.addResult(
        result: String,
        reason: QoeEnterRoomFailReason?,
        reasonExtra: String?): MutableMap<String, String> {
        return apply {
            // Only the three known results add a result key, and any other string leaves result
            // out of the end event. failReason and failReasonExtra are added only for "failed", as
            // "" when null; for example, end("failed", NO_KEYNOTE) gives failReason "noKeynote"
            // and failReasonExtra "".
            when (result) {
                "cancelled" -> {
                    put("result", "cancelled")
                }
                "ok" -> {
                    put("result", "ok")
                }
                "failed" -> {
                    put("result", "failed")
                    put("failReason", reason?.text ?: "")
                    put("failReasonExtra", reasonExtra ?: "")
                }
            }
        }
    }
}
