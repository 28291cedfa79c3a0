/*
 * Mirrors the live mentor Q&A stroke presenter for replay: it reads grant and revoke widget events
 * and EventBus student-info events into one granted user id that shows or hides the view's
 * indicator, but sends nothing, and the three local pen input methods are empty, so replay takes
 * no drawing from this client.
 */
package com.vallenix.tutor.live.module.stroke.mentorQA

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.data.stroke.WidthPoint
import com.vallenix.tutor.live.engine.common.userdata.RealTimeStrokeHeader
import com.vallenix.tutor.live.engine.common.userdata.Stroke
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent
import com.vallenix.tutor.live.engine.common.widget.event.StrokePrivilegeGrantedEvent
import com.vallenix.tutor.live.engine.common.widget.event.StrokePrivilegeRevokedEvent
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalDataEvent
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalDataEventType
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoState
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoStore
import com.vallenix.tutor.live.module.stroke.StrokeContract
import com.vallenix.tutor.live.module.stroke.StrokeReplayPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MentorQAStrokeReplayPresenter : StrokeReplayPresenter(), MentorQAStrokeContract.Presenter{

    override val userId: Int = LiveAndroid.supports.userId

    private var localStudentInfo: LocalStudentInfoState? = null
    /**
     * Holder of the writing privilege being replayed, 0 meaning nobody.
     */
    private var currentGrantedUserId = 0

    override fun onUserData(userData: IUserData?) {
        super.onUserData(userData)

        when (userData) {
            is WidgetEvent -> onWidgetEvent(userData)
        }
    }

    private fun onWidgetEvent(widgetEvent: WidgetEvent) {
        when (val eventData = widgetEvent.widgetData) {
            is StrokePrivilegeGrantedEvent -> updateGrantStroke(eventData.userId)
            is StrokePrivilegeRevokedEvent -> onRevokedStroke()
        }
    }

    private fun updateGrantStroke(userId: Int) {
        // Same id twice is a no-op and 0 means revoke; e.g. grants 7, 7, 0 show the indicator once
        // while strokes are shown, then hide it.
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
        // Returns before any view call while strokes are hidden; the id stays stored by
        // updateGrantStroke.
        if (!shouldShowCurrentStroke) {
            return
        }
        // Falls back to a nickname formatted from the raw id when student info is absent or lacks
        // it.
        val studentName = localStudentInfo?.getStudentNickname(userId)
                ?: LocalStudentInfoStore.formatNickname(userId.toString())
        // isMe is fixed to false in replay, so the local user is never marked as the writer.
        view?.showGrantedStroke(studentName, false)
    }

    private fun onRevokedStroke() {
        // Clearing the id lets a later grant for the same user show again.
        currentGrantedUserId = 0
        view?.hideGrantedStroke()
    }

    override fun onRealTimeStrokeHeader(realTimeStrokeHeader: RealTimeStrokeHeader) {
    }

    override fun onRealTimePenStroke(widthPoint: WidthPoint) {
    }

    override fun sendStroke(stroke: Stroke) {
    }

    override fun attach(view: StrokeContract.StrokeView) {
        super.attach(view)
        // Events reach onEvent only between this registration and the unregister in detach.
        EventBus.getDefault().register(this)
    }

    override fun detach() {
        EventBus.getDefault().unregister(this)
        super.detach()
    }

    @Subscribe
    fun onEvent(localDataEvent: LocalDataEvent) {
        // Only WIDGET_STATE events change the grant; other types just refresh the nickname source.
        this.localStudentInfo = localDataEvent.localStudentInfo
        if (localDataEvent.type == LocalDataEventType.WIDGET_STATE) {
            updateGrantStroke(localDataEvent.localStudentInfo.strokeUser.userId)
        }
    }

    private val view: MentorQAStrokeContract.View2?
        get() = v as? MentorQAStrokeContract.View2

}
