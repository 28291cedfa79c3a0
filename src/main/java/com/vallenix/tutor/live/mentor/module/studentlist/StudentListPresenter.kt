/*
 * Keeps the latest local student state from EventBus events and turns it into list, empty or error
 * screens on the view. Keynote flags come from the on-mic user set, both when that set changes and
 * after each list redraw. Volume is polled through a timer on the main looper. Each poll pushes a
 * scaled level to the view and caches the raw level for getVolumeOfUser. attach registers with
 * EventBus and the capture registry. detach clears the cache, releases the timer and unregisters.
 */
package com.vallenix.tutor.live.mentor.module.studentlist

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.mentor.userdata.StudentInfo
import com.vallenix.tutor.live.helper.AutoCountTimer
import com.vallenix.tutor.live.mediator.a.UserVolumeListener
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalDataEvent
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalDataEventType
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoState
import com.vallenix.tutor.live.mentor.module.localstudentinfo.singleElement
import com.vallenix.tutor.live.module.capture.OverSurfaceViewRegistry
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.large.videomic.OnMicStateSource
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.service
import com.vallenix.tutor.live.util.ValueObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@ServiceBindings(providers = [UserVolumeListener::class])
class StudentListPresenter : RoomP<StudentListContract.View2>(), UserVolumeListener, UserDataHandlers.UserDataHandler {

    /**
     * Null until the first LocalDataEvent arrives, so volume polls and keynote updates before then
     * do nothing.
     */
    private var localStudentInfo: LocalStudentInfoState? = null
    private val liveEngineServiceProvider: LiveEngineProvider by service()
    private val videoMicService: OnMicStateSource by service()
    private val mentorQAScreenCaptureService: OverSurfaceViewRegistry by service()
    private val volumeHandler = Handler(Looper.getMainLooper())
    private val volumeRunnable = Runnable { onVolumedChanged() }
    /**
     * The timer runs volumeRunnable through volumeHandler with a 200 ms delay.
     */
    private val volumeCountHelper = AutoCountTimer.create(volumeHandler, volumeRunnable).setDelay(200L)
    /**
     * Maps userId to the last raw audio level read. Filled only by onVolumedChanged and emptied on
     * detach.
     */
    private val userVolumeMap = mutableMapOf<Int, Int>()

    companion object {
        // Divisor for the view's volume value, for example a level of 5 is shown as 0.5.
        private const val MAX_VOLUME = 10
    }

    override fun attach(view: StudentListContract.View2) {
        super.attach(view)
        EventBus.getDefault().register(this)
        mentorQAScreenCaptureService.addOverSurfaceViewProvider(v)
    }

    override fun detach() {
        super.detach()
        userVolumeMap.clear()
        // Releasing the timer keeps pending volume callbacks from reaching the view after detach.
        volumeCountHelper.release()
        EventBus.getDefault().unregister(this)
    }

    override val viewClass: Class<StudentListContract.View2>
        get() = StudentListContract.View2::class.java

    override fun onServiceReady() {
        super.onServiceReady()
        // Every change to the on-mic set re-flags the currently listed students.
        videoMicService.getOnMicUserIdsObservable().addObserver(object : ValueObserver<HashSet<Int>> {
            override fun onChanged(value: HashSet<Int>) {
                onShowInKeynoteStatusChanged(value)
            }
        }, true)
    }

    override fun onUserData(userData: IUserData?) {
        // Only StudentInfo is handled. Any other user data, including null, is ignored.
        when (userData) {
            is StudentInfo -> onStudentInfo(userData)
        }
    }

    private fun onLocalStudentInfo(state: LocalStudentInfoState) {
        if (state.isSingleStudent) {
            // In single-student mode the nickname goes to showError, and no list is drawn.
            v.showError(state.singleStudentNickname)
        } else {
            state.onlineStudentInfos.let {
                // An empty online list makes no view call, so whatever the view already shows
                // stays.
                if (it.isEmpty()) {
                    // no online students, nothing to update
                } else {
                    // When singleElement() holds for the online list, the view shows its empty
                    // state instead of a list.
                    if (it.singleElement()) {
                        v.showEmpty()
                    } else {
                        v.showStudentList(state.otherStudentInfos)
                        // Keynote flags are reapplied right after the list is redrawn, using the
                        // observable's current value, so new rows start with the right state.
                        onShowInKeynoteStatusChanged(videoMicService.getOnMicUserIdsObservable().getValue())
                    }
                }
            }
        }
    }

    private fun onStudentInfo(studentInfo: StudentInfo) {
        v.updateStudent(studentInfo)
    }

    private fun onVolumedChanged() {

        localStudentInfo?.otherStudentInfos?.forEach {
            // When the engine service is null, that student gets no volume update and no cache
            // entry.
            liveEngineServiceProvider.getLiveEngineService()?.let { liveEngine ->
                val vol = liveEngine.getAudioLevel(
                        liveEngine.getStreamId(it.userId, 3).toInt())
                v.setUserVolume(it.userId, vol.toFloat() / MAX_VOLUME)
                userVolumeMap[it.userId] = vol
            }
        }
    }

    private fun onShowInKeynoteStatusChanged(onMicUsers: Set<Int>) {
        localStudentInfo?.otherStudentInfos?.forEach { v.setUserInKeynote(it.userId, onMicUsers.contains(it.userId)) }
    }

    @Subscribe
    fun onEvent(localDataEvent: LocalDataEvent) {
        // The state is stored before the type check, so every event type refreshes it, even though
        // only two types redraw the view.
        localStudentInfo = localDataEvent.localStudentInfo
        when (localDataEvent.type) {
            LocalDataEventType.STUDENT_LIST, LocalDataEventType.WIDGET_STATE -> onLocalStudentInfo(localDataEvent.localStudentInfo)
            else -> {}
        }
    }

    override fun handleMessage(msg: Message) {
        // message 0 starts the periodic volume refresh
        when (msg.what) {
            // Posting to volumeHandler starts the timer on the main looper, whatever thread
            // delivered the message.
            0 -> volumeHandler.post { volumeCountHelper.start() }
        }
    }

    override fun dismissBubble() {
        v.hideBubble()
    }

    override fun getVolumeOfUser(userId: Int): Int {
        // Users never polled, or polled before detach cleared the cache, report 0.
        return userVolumeMap[userId] ?: 0
    }
}
