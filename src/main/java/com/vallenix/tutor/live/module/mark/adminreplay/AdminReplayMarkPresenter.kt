/*
 * Loads the admin's replay marks once and hands them to the view as points on the replay progress
 * bar. Two triggers start the load, and both go through onStartClass: the replay engine reporting
 * media info, or message 36 carrying room info with a positive start time. onStartClass only
 * proceeds for admins and is latched by classHasStarted. The fetched list is copied, sorted by
 * MarkInfoComparator and wrapped into ReplayMarkPoint objects built against the replay duration.
 * Tapping a point calls back into the view, and seeking from the view is forwarded to the replay
 * progress service.
 */
package com.vallenix.tutor.live.module.mark.adminreplay

import android.os.Message
import com.vallenix.tutor.live.common.helper.RoleHelper
import com.vallenix.tutor.live.common.interfaces.callback.DataCallback
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.data.mark.AdminReplayMarkInfo
import com.vallenix.tutor.live.data.mark.BaseReplayMarkInfo
import com.vallenix.tutor.live.engine.EmptyLiveDataListener
import com.vallenix.tutor.live.engine.MediaInfo
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo
import com.vallenix.tutor.live.module.mark.MarkItem
import com.vallenix.tutor.live.module.mark.ReplayMarkPoint
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkContract.AdminReplayMarkView
import com.vallenix.tutor.live.module.replaycontrol.ReplayProgressListener
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.network.api.MarkApi
import com.vallenix.tutor.live.room.engine.ReplayController
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.bramenia.android.common.util.ToastUtils
import retrofit2.Call

/**
 * Description: 回放mark presenter
 */
class AdminReplayMarkPresenter : RoomP<AdminReplayMarkView>() {
    /**
     * 课程是否已经开始
     */
    private var classHasStarted = false

    /**
     * 全部的mark数据列表
     */
    private val adminReplayMarkInfoList = ArrayList<AdminReplayMarkInfo>()

    private val markApi = MarkApi()

    /**
     * 回放时间控制服务
     */
    private val replayControlService: ReplayProgressListener by lazy {
        // Resolved from the room mediator on first use; if the service is not registered, that
        // first access throws IllegalStateException rather than yielding null.
        getRoomInterface<IRoom>().mediator.getService(ReplayProgressListener::class.java)
                ?: throw IllegalStateException("service [${ReplayProgressListener::class.simpleName}] not exists")
    }

    /**
     * 回放引擎服务
     */
    private val replayEngineService: ReplayController by lazy {
        getRoomInterface<IRoom>().mediator.getService(ReplayController::class.java)
                ?: throw IllegalStateException("service [${ReplayController::class.simpleName}] not exists")
    }

    override val viewClass get() = AdminReplayMarkView::class.java

    override fun onServiceReady() {
        super.onServiceReady()
        // Any media info event may reach onStartClass, which ignores every call after marks have
        // started loading, so repeated events are harmless.
        replayEngineService.addCallback(object : EmptyLiveDataListener() {
            override fun onMediaInfo(mediaInfo: MediaInfo?) {
                onStartClass()
            }
        })
    }

    /**
     * 点击mark打点，设置播放的时间
     */
    fun onMarkSeek(npt: Long) {
        replayControlService.onSeek(npt)
    }

    fun sendReplayMarkShowingMessage() {
        getRoomInterface<IRoom>().roomController.sendEvent29()
    }

    /**
     * 回放总时长（毫秒）
     */
    private val totalTime: Long
        get() = replayEngineService.getDurationInMs()

    override fun handleMessage(msg: Message) {
        // Message 28 clears the view's selected mark. Message 36 is acted on only when its obj is
        // an IRoomInfo, and other payloads are ignored.
        when (msg.what) {
            // 清除当前展示的mark
            28 -> v.updateCurrentMark(null)
            36 -> {
                val obj = msg.obj
                if (obj is IRoomInfo) {
                    onRoomStatusUpdate(obj)
                }
            }
        }
    }

    private fun onRoomStatusUpdate(roomInfo: IRoomInfo) {
        // A start time of zero or less counts as not started, so nothing loads until a later
        // update carries a positive value.
        if (roomInfo.startTime > 0) {
            this.onStartClass()
        }
    }

    /**
     * 收到开始上课的消息
     */
    private fun onStartClass() {
        // The flag is set only for admins, so for other roles each call re-checks the role and
        // never fetches. For an admin, the fetch runs at most once even if both triggers fire.
        if (classHasStarted) {
            return
        }
        if (RoleHelper.isAdmin()) {
            classHasStarted = true
            initReplayMarks()
        }
    }

    private fun initReplayMarks() {
        // On failure only a toast is shown and classHasStarted stays true, so this presenter does
        // not request the marks again.
        markApi.getAdminMarks2(getEpisodeId()).enqueue(object : RetryCallback<List<AdminReplayMarkInfo>>() {
            override fun onError(call: Call<List<AdminReplayMarkInfo>>, error: ApiError) {
                ToastUtils.show("获取课堂活动节点列表失败，请重进")
            }

            public override fun onSuccess(call: Call<List<AdminReplayMarkInfo>>, result: List<AdminReplayMarkInfo>) {
                // The view is given whatever list is stored after the merge, so an empty response
                // passes on the earlier contents.
                addAdminMarkInfoToList(result)
                v.showReplayMarks(createAdminReplayMarks())
            }
        })
    }

    private fun addAdminMarkInfoToList(markInfoList: List<AdminReplayMarkInfo>) {
        // An empty response returns before clearing, so any entries already stored are kept.
        if (markInfoList.isEmpty()) {
            return
        }
        // Clearing before adding replaces the list rather than appending to it, so a repeated
        // success cannot duplicate marks.
        adminReplayMarkInfoList.clear()
        adminReplayMarkInfoList.addAll(markInfoList)
        sortAdminMarkInfoList()
    }

    private fun sortAdminMarkInfoList() {
        adminReplayMarkInfoList.sortWith(MarkInfoComparator)
    }

    /**
     * Builds one point per stored entry, keeping the sorted order.
     */
    private fun createAdminReplayMarks(): List<MarkItem> {
        val adminReplayMarkList = ArrayList<MarkItem>()
        for (markInfo in adminReplayMarkInfoList) {
            adminReplayMarkList.add(createReplayMark(markInfo))
        }

        return adminReplayMarkList
    }
    private fun createReplayMark(info: BaseReplayMarkInfo): ReplayMarkPoint {
        // Each point keeps the duration read at the moment it is built, and its callback routes a
        // tap on the point to the view's detail bubble.
        return ReplayMarkPoint(info, totalTime, object : DataCallback<ReplayMarkPoint> {
            override fun accept(replayMark: ReplayMarkPoint) {
                v.showReplayMark(replayMark)
            }
        })
    }

}
