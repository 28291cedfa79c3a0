/*
 * Live-class presenter that keeps the latest rank version pushed through widget state data and
 * fetches the full-attendance rank with it. When a version arrives while the rank is open, the
 * rank is shown again. asyncFetchRankList hands its result, or null on error, to
 * onFullAttendanceRankReady only if the version is still current. The engine provider callback is
 * registered once services are ready.
 */
package com.vallenix.tutor.live.module.fullattendance

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData
import com.vallenix.tutor.live.engine.common.widget.state.FullAttendanceRankStateWidgetData
import com.vallenix.tutor.live.module.fullattendance.data.FullAttendanceRank
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import retrofit2.Call

/**
 * 直播的case
 */
class FullAttendanceLivePresenter : FullAttendancePresenter() {

    private var rankVersion: Long = 0L

    /**
     * Resolved on first use, which is onServiceReady here; it throws IllegalStateException if the
     * room mediator has no LiveEngineProvider.
     */
    private val liveEngineServiceProvider by lazy {
        getRoomInterface<IRoom>().mediator.getService(LiveEngineProvider::class.java)
            ?: error("service [${LiveEngineProvider::class.simpleName}] not exists")
    }

    override fun onServiceReady() {
        super.onServiceReady()
        liveEngineServiceProvider.addCallback(liveControllerCallback)
    }


    override fun onFullAttendanceRankWidgetStateData(widgetStateData: WidgetStateData?) {
        if (widgetStateData is FullAttendanceRankStateWidgetData) {
            rankVersion = widgetStateData.fullAttendanceRankVersion
            if (inRankOpenState()) {
                showFullAttendanceRank()
            }
        }
    }

    override fun asyncFetchRankList() {
        // Snapshot of the version this request is for: if a request goes out with version 3 and
        // widget data sets 4 before it returns, both callbacks compare 4 with 3 and drop the stale
        // result.
        val version = rankVersion

        repo.fetchRankList(version, object : RetryCallback<FullAttendanceRank>() {
            override fun onSuccess(call: Call<FullAttendanceRank>?, result: FullAttendanceRank) {
                if (rankVersion == version) {
                    onFullAttendanceRankReady(result)
                }
            }

            override fun onError(call: Call<FullAttendanceRank>?, error: ApiError) {
                if (rankVersion == version) {
                    onFullAttendanceRankReady(null)
                }
            }

        })
    }

}
