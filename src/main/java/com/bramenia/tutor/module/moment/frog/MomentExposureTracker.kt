/*
 * Times how long each moment stays on screen while tracking is on, then sends all finished spans
 * as one event when tracking stops. The public listener gets start and end callbacks. A start
 * opens a pending record keyed by moment id, and a matching end closes it and appends an [id,
 * start, end] triple to the log. Call startTracking first: callbacks are ignored until then, and
 * it clears both collections. stopTracking serializes the log and opens the event route.
 */
package com.bramenia.tutor.module.moment.frog

import android.util.Log
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.moment.model.Moment

/**
 * 广场的曝光事件追踪
 */
class MomentExposureTracker {

    private var tracking: Boolean = false
    private val exposureLog: MutableList<LongArray> = mutableListOf()
    private val pendingExposures: MutableMap<Long, ExposureRecord> = mutableMapOf()

    /**
     * 监听器
     */
    val listener: MomentExposureListener = object : MomentExposureListener {
        override fun onExposureStart(moment: Moment) {
            if (!tracking) {
                return
            }

            // A second start for the same id before its end replaces the earlier record, keeping
            // only the latest start; -1 marks the end as unknown.
            pendingExposures[moment.momentId] = ExposureRecord(TimeUtils.currentTime(), -1)
        }

        override fun onExposureEnd(moment: Moment) {
            if (!tracking) {
                return
            }

            // 如果没有 onStart 就触发 onEnd 则忽略
            val record = pendingExposures[moment.momentId] ?: return

            // 添加至曝光记录
            record.endTime = TimeUtils.currentTime()
            // Removing the entry makes a repeated end for the same moment a no-op.
            pendingExposures.remove(moment.momentId)

            exposureLog.add(longArrayOf(moment.momentId, record.startTime, record.endTime))
        }
    }

    /**
     * 开始追踪
     */
    fun startTracking() {
        tracking = true

        exposureLog.clear()
        pendingExposures.clear()
    }

    /**
     * 结束追踪，并且上传最后的数据
     */
    fun stopTracking() {
        tracking = false

        Log.d("MomentExposure", GsonHelper.toJson2(exposureLog))
        // Only completed exposures are sent; records still pending are left out.
        RouteBuilder.create()
                .put("showlist", GsonHelper.toJson2(exposureLog))
                .openUrl("/event/moment/show")
    }

    private class ExposureRecord(val startTime: Long, var endTime: Long)
}
