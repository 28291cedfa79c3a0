/*
 * Times how long one courseware page takes to load and reports a start event and an end event on
 * the "/event/inroom/pdf/load" path. loadPage opens a run keyed by page id and resource id, and
 * succeed or fail closes it with a result. Starting a different page, or calling cancel, first
 * closes any open run as "cancelled". startTimestamp is both the open-run flag (NONE means idle)
 * and the key sent with the start and end events so the two can be paired. Only one run is tracked
 * at a time.
 */
package com.vallenix.tutor.live.module.lark.qoe

import android.util.Log
import com.bramenia.android.common.events.QoeReporter.EventReporter as QoeReporter
import com.bramenia.android.common.util.TimeUtils

/**
 * pdf 加载耗时
 */
class PdfLoadQoe(private val episodeId: Int) {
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

    private var startTimestamp: Long = NONE
    private var pageId: Int = NO_PAGE_ID
    /**
     * Stored after orEmpty, so a null id and "" match each other in isCurrent and finish.
     */
    private var resourceId: String = ""

    /**
     * 刷新加载状态
     *
     * @param resourceId 课件的 resource id
     * @param pageId 课件的页码
     */
    fun loadPage(pageId: Int, resourceId: String?) {
        val newResourceId = resourceId.orEmpty()
        // Repeated calls for the page already being timed are ignored, so the first start time is
        // kept; for example, loadPage(3, null) twice in a row sends one start event.
        if (isCurrent(pageId, newResourceId)) {
            return
        }
        // Must run before startLoad, which overwrites pageId and resourceId; closing first lets
        // the cancelled end event carry the old page's ids.
        cancelPending()
        startLoad(pageId, newResourceId)
    }

    private fun startLoad(pageId: Int, resourceId: String) {
        val start = TimeUtils.currentTimeMillis()
        startTimestamp = start
        QoeReporter.track(
            "/event/inroom/pdf/load",
            "start",
            startTimestamp.toString(),
            mapOf(
                "episodeId" to this.episodeId.toString(),
                "pageId" to pageId.toString(),
                "resourceId" to resourceId),
            mapOf("timestamp" to start.toString()))
        Log.d("QoePdf", "QoE log start, pageId: $pageId")
        // The ids are stored after the start event is sent; finish compares against them to decide
        // whether a result belongs to this run.
        this.pageId = pageId
        this.resourceId = resourceId
    }

    /**
     *  Pdf 成功显示
     */
    fun succeed(pageId: Int, resourceId: String?) {
        finish(pageId, resourceId, "ok")
    }

    /**
     * Pdf 显示失败
     */
    fun fail(pageId: Int, resourceId: String?) {
        finish(pageId, resourceId, "failed")
    }

    /**
     * 取消正在等待的事件埋点
     */
    fun cancel() {
        cancelPending()
    }

    private fun finish(pageId: Int, resourceId: String?, result: String) {
        if (startTimestamp == NONE) {
            return
        }
        // A result for another page or resource reports nothing but still clears the run. Null and
        // "" are treated as the same resource id.
        val newResourceId = resourceId.orEmpty()
        if (this.pageId == pageId && this.resourceId == newResourceId) {
            QoeReporter.track(
                "/event/inroom/pdf/load",
                "end",
                startTimestamp.toString(),
                mapOf(
                    "episodeId" to this.episodeId.toString(),
                    "pageId" to pageId.toString(),
                    "resourceId" to newResourceId,
                    "result" to result),
                mapOf("timestamp" to TimeUtils.currentTimeMillis().toString()))
            Log.d("QoePdf", "QoE log end, result: $result, pageId: $pageId")
        }
        startTimestamp = NONE
    }

    private fun isCurrent(pageId: Int, resourceId: String): Boolean {
        // Only a page whose load timing is still running is treated as already current.
        return startTimestamp != NONE && pageId == this.pageId && resourceId == this.resourceId
    }

    /**
     * Goes through finish with the stored ids, so the match check passes and a "cancelled" end
     * event is sent.
     */
    private fun cancelPending() {
        if (startTimestamp != NONE) {
            // 上次加载还未结束时记为取消
            finish(this.pageId, this.resourceId, "cancelled")
        }
    }
}
