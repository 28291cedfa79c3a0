/*
 * Runs live mentor Q&A whiteboard strokes. Local pen input is stamped with the current page and
 * local user id, drawn locally through onUserData and sent through the live engine service, with
 * single points batched by an inner timer. Incoming widget events and EventBus student-info events
 * feed one granted user id that drives the view's granted indicator, and failed stroke results are
 * reported to the view.
 */
package com.vallenix.tutor.live.module.stroke.mentorQA

import android.os.Handler
import android.os.Looper
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.data.stroke.WidthPoint
import com.vallenix.tutor.live.engine.common.userdata.RealTimeStroke
import com.vallenix.tutor.live.engine.common.userdata.RealTimeStrokeHeader
import com.vallenix.tutor.live.engine.common.userdata.Stroke
import com.vallenix.tutor.live.engine.common.userdata.StrokeResult
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent
import com.vallenix.tutor.live.engine.common.widget.event.StrokePrivilegeGrantedEvent
import com.vallenix.tutor.live.engine.common.widget.event.StrokePrivilegeRevokedEvent
import com.vallenix.tutor.live.mediator.a.FullScreenVideoListener
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalDataEvent
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalDataEventType
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoState
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoStore
import com.vallenix.tutor.live.module.stroke.StrokeContract
import com.vallenix.tutor.live.module.stroke.StrokeLivePresenter
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.large.BaseLargeRoom
import com.vallenix.tutor.live.room.roominterface.IRoom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MentorQAStrokeLivePresenter : StrokeLivePresenter(), MentorQAStrokeContract.Presenter{
    override val userId: Int = LiveAndroid.supports.userId

    private var localStudentInfo: LocalStudentInfoState? = null
    /**
     * Holder of the writing privilege, 0 meaning nobody; repeated grants for the same id are
     * skipped against it.
     */
    private var currentGrantedUserId = 0

    /**
     * Resolved on first use; a missing service throws IllegalStateException at that first call.
     */
    private val liveEngineServiceProvider by lazy {
        getRoomInterface<IRoom>().mediator.getService(LiveEngineProvider::class.java) ?: throw IllegalStateException("service [${LiveEngineProvider::class.simpleName}] not exists")
    }

    override fun onUserData(userData: IUserData?) {
        super.onUserData(userData)

        when (userData) {
            is WidgetEvent -> onWidgetEvent(userData)
            is StrokeResult -> onStrokeResult(userData)
        }
    }

    private fun onStrokeResult(strokeResult: StrokeResult) {
        if (strokeResult.isSuccess) {
            return
        } else {
            view?.showStrokeFailed(strokeResult.strokeId)
        }
    }

    private fun onWidgetEvent(widgetEvent: WidgetEvent) {
        when (val eventData = widgetEvent.widgetData) {
            is StrokePrivilegeGrantedEvent -> updateGrantStroke(eventData.userId)
            is StrokePrivilegeRevokedEvent -> onRevokedStroke()
        }
    }
    private val teacherVideoService by lazy {
        getRoomInterface<IRoom>().mediator.getService(FullScreenVideoListener::class.java)
                ?: throw IllegalStateException("service [${FullScreenVideoListener::class.simpleName}] not exists")
    }

    /**
     * Same id twice is a no-op and 0 means revoke; e.g. grant 42 shows the indicator, another 42
     * does nothing, then 0 hides it.
     */
    private fun updateGrantStroke(userId: Int) {
        if (currentGrantedUserId == userId) {
            return
        }
        currentGrantedUserId = userId
        if (userId == 0) {
            onRevokedStroke()
        } else {
            onGrantStroke(userId)
        }
    }

    private fun onGrantStroke(userId: Int) {
        // The id is already stored, so a grant arriving while strokes are hidden is shown later by
        // setShouldShowCurrentStroke.
        if (!shouldShowCurrentStroke) {
            return
        }
        // Falls back to a nickname formatted from the raw id when no student info has arrived or
        // it lacks this id.
        val studentName = localStudentInfo?.getStudentNickname(userId)
                ?: LocalStudentInfoStore.formatNickname(userId.toString())
        val isMe = isMe(userId)
        if(isMe){
            teacherVideoService?.zoomOutFullScreenVideo()
        }
        view?.showGrantedStroke(studentName, isMe)
    }

    private fun onRevokedStroke() {
        // Clearing the id lets a later grant for the same user show again.
        currentGrantedUserId = 0
        view?.hideGrantedStroke()
    }

    override fun setShouldShowCurrentStroke(shouldShowCurrentStroke: Boolean) {
        // Read before the base setter changes it, so the grant is re-shown only on a false-to-true
        // change while someone holds the privilege.
        val oldValue = this.shouldShowCurrentStroke
        super.setShouldShowCurrentStroke(shouldShowCurrentStroke)

        if (shouldShowCurrentStroke && !oldValue && currentGrantedUserId != 0) {
            onGrantStroke(currentGrantedUserId)
        }
    }

    private fun isMe(userId: Int): Boolean {
        return this.userId == userId
    }

    override fun onRealTimeStrokeHeader(realTimeStrokeHeader: RealTimeStrokeHeader) {
        // If the engine service is null, the header is still drawn locally but not sent.
        realTimeStrokeHeader.currentPageId = pageId
        realTimeStrokeHeader.userId = userId
        onUserData(realTimeStrokeHeader)
        liveEngineServiceProvider.getLiveEngineService()?.sendUserData(realTimeStrokeHeader)
    }

    override fun onRealTimePenStroke(widthPoint: WidthPoint) {
        // Drawn at once as a one-point stroke, but sent only in batches by realTimeStrokeTimer.
        val stroke = RealTimeStroke().apply { setPoints(listOf(widthPoint)) }
        onUserData(stroke)
        realTimeStrokeTimer.addPoint(widthPoint)
    }

    override fun sendStroke(stroke: Stroke) {
        // Drops the unsent batch before the finished stroke is stamped, drawn and sent.
        realTimeStrokeTimer.reset()
        stroke.currentPageId = pageId
        stroke.userId = userId
        onUserData(stroke)
        liveEngineServiceProvider.getLiveEngineService()?.sendUserData(stroke)
    }

    private val pageId: Int
        get() = getRoomInterface<BaseLargeRoom>().roomDelegate.currentPageId

    override fun attach(view: StrokeContract.StrokeView) {
        super.attach(view)
        // Registered after super.attach and unregistered before super.detach, so events are
        // handled only while a view is attached.
        EventBus.getDefault().register(this)
    }

    override fun detach() {
        EventBus.getDefault().unregister(this)
        super.detach()
    }

    @Subscribe
    fun onEvent(localDataEvent: LocalDataEvent) {
        // Info is kept from every event, but only WIDGET_STATE events change the grant; a
        // strokeUser id of 0 revokes.
        this.localStudentInfo = localDataEvent.localStudentInfo
        if (localDataEvent.type == LocalDataEventType.WIDGET_STATE) {
            updateGrantStroke(localDataEvent.localStudentInfo.strokeUser.userId)
        }
    }

    private val view: MentorQAStrokeContract.View2?
        get() = v as? MentorQAStrokeContract.View2

    // Collects real-time points and sends them together after a short delay.
    private val realTimeStrokeTimer = object : Runnable {
        private val handler = Handler(Looper.getMainLooper())

        private val pendingPoints: MutableList<WidthPoint> = mutableListOf()
        private var started = false

        // Only a batch's first point schedules a run, 100 ms later; e.g. points at 0, 30 and 80 ms
        // are sent together at 100 ms.
        fun addPoint(widthPoint: WidthPoint) {
            pendingPoints.add(widthPoint)
            if (!started) {
                started = true
                handler.postDelayed(this, REALTIME_STROKE_START_INTERVAL)
            }
        }

        fun reset() {
            handler.removeCallbacksAndMessages(null)
            pendingPoints.clear()
            started = false
        }

        // Sends everything gathered since the first point, then resets so the next point opens a
        // new window.
        override fun run() {
            val realTimeStroke = RealTimeStroke()
            realTimeStroke.setPoints(pendingPoints)
            liveEngineServiceProvider.getLiveEngineService()?.sendUserData(realTimeStroke)
            reset()
        }
    }

    companion object {
        private const val REALTIME_STROKE_START_INTERVAL = 100L
    }
}
