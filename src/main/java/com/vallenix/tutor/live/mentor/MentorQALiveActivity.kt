/*
 * Hosts a live mentor Q&A room: it builds a LargeRoomInterface from the intent extras, opens the
 * room only when prepareRoomInterface returns true, then pairs each presenter in presenters with
 * its view and finally starts the live engine. initViews and initModules read episodeId, which is
 * only set in initRoomServices, so they depend on initLiveModules having run first. Every
 * deliberate exit passes through onResult, which logs the reason, forwards it to the room
 * controller and finishes. Engine messages come in through handleMessage. An engine error opens a
 * dialog whose buttons either reset the room through perform or close the activity.
 */
package com.vallenix.tutor.live.mentor

import android.app.Dialog
import android.content.Intent
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.base.ActionCallback
import com.vallenix.tutor.live.common.base.BaseFragment
import com.vallenix.tutor.live.common.base.ResultListener
import com.vallenix.tutor.live.common.base.RoomActivity
import com.vallenix.tutor.live.common.helper.ClickBinder
import com.vallenix.tutor.live.common.helper.DialogHelper
import com.vallenix.tutor.live.common.util.ViewBinder
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.helper.EpisodeState
import com.vallenix.tutor.live.helper.ErrorMessages
import com.vallenix.tutor.live.helper.StatusTipHelper
import com.vallenix.tutor.live.helper.ToolbarPanel
import com.vallenix.tutor.live.helper.WebAppDebugHelper
import com.vallenix.tutor.live.log.LazyLogger
import com.vallenix.tutor.live.mentor.module.studentaudio.MentorStudentAudioPresenter
import com.vallenix.tutor.live.mentor.module.studentaudio.MentorStudentAudioModuleView
import com.vallenix.tutor.live.mentor.module.studentlist.StudentListModuleView
import com.vallenix.tutor.live.mentor.module.studentvideo.MentorStudentVideoView
import com.vallenix.tutor.live.module.bell.ViewStubBellView
import com.vallenix.tutor.live.module.capture.ScreenCaptureModuleView
import com.vallenix.tutor.live.module.capture.ScreenCapturePresenter
import com.vallenix.tutor.live.module.dynamicface.DynamicFaceModuleView
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizModuleView
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomViewImpl
import com.vallenix.tutor.live.module.engineconnect.StatusTipConnectivityView
import com.vallenix.tutor.live.module.eyeshield.EyeShieldModuleView
import com.vallenix.tutor.live.module.keynote.download.OnlineKeynoteDownloader
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteMvpViewImpl
import com.vallenix.tutor.live.module.keynote.mvp.QuizPageFilter
import com.vallenix.tutor.live.module.large.ballot.BallotWidgetSwitcher
import com.vallenix.tutor.live.module.large.chat.ChatModuleView
import com.vallenix.tutor.live.module.large.chat.actionbar.ChatActionBarStyle
import com.vallenix.tutor.live.module.large.teachervideo.mentorqa.MentorQATeacherVideoView
import com.vallenix.tutor.live.module.large.videomic.VideoMicModule
import com.vallenix.tutor.live.module.lark.LiveLarkHelper
import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpaceViewImpl
import com.vallenix.tutor.live.module.mark.LiveMarkView
import com.vallenix.tutor.live.module.mark.MarkContract
import com.vallenix.tutor.live.module.mentorqa.videoswitcher.MentorQAVideoSwitcherModuleView
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem
import com.vallenix.tutor.live.module.menupanel.SlideMenuModuleView
import com.vallenix.tutor.live.module.notification.DoNotDisturbManager
import com.vallenix.tutor.live.module.notification.NoDisturbModuleView
import com.vallenix.tutor.live.module.notification.NotificationListenerManager
import com.vallenix.tutor.live.module.onlinemembers.OnlineMembersViewImpl
import com.vallenix.tutor.live.module.playvideo.FilePlayVideoView
import com.vallenix.tutor.live.module.reward.mvp.RewardWebPresenter
import com.vallenix.tutor.live.module.roomstatus.RoomStatusLivePresenter
import com.vallenix.tutor.live.module.roomstatus.RoomStatusView
import com.vallenix.tutor.live.module.servernotify.ServerNotifyViewImpl
import com.vallenix.tutor.live.module.stroke.mentorQA.MentorQAStrokeModuleView
import com.vallenix.tutor.live.module.webapp.mvp.LiveWebAppPresenter
import com.vallenix.tutor.live.module.webkits.browser.LiveBrowserFragment
import com.vallenix.tutor.live.module.webkits.browser.LoadRequest
import com.vallenix.tutor.live.room.RoomBundle
import com.vallenix.tutor.live.room.RoomHandler
import com.vallenix.tutor.live.room.annotation.InjectionRoot
import com.vallenix.tutor.live.room.annotation.RoomInjector
import com.vallenix.tutor.live.room.annotation.RoomInterfaceHolder
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.large.LargeRoomInterface
import com.vallenix.tutor.live.ui.widget.pressable.PressableImageView
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper.ImmersiveMode
import com.bramenia.android.common.util.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@ServiceBindings(providers = [ResultListener::class, ActionCallback::class])
class MentorQALiveActivity : RoomActivity(), View.OnClickListener, ResultListener, ActionCallback, RoomHandler.Listener {

    /**
     * Assigned only in prepareRoomInterface; as a lateinit property, any earlier read, including
     * through roomBundle, throws UninitializedPropertyAccessException.
     */
    @RoomInterfaceHolder
    private lateinit var roomInterface: LargeRoomInterface

    /**
     * Holds only the most recent error dialog; isErrorDialogShowing reads it so that a second
     * engine error does not stack another dialog on top.
     */
    private var errorDialog: Dialog? = null

    /**
     * Wall-clock millis of the last back press that showed the exit toast. Starting at 0 means the
     * first press is always more than 2000 ms later, so it shows the toast instead of exiting.
     */
    private var lastBackPressTime: Long = 0

    /**
     * RoomInjector.inject(this) runs at the top of initModules, before any presenter here is
     * initialised or attached.
     */
    @InjectionRoot
    internal val presenters: MentorRoomPresenters = MentorRoomPresenters()
    /**
     * Stays 0 until initRoomServices copies it from roomBundle. The browser fragment, screenshot
     * and reward presenters, and error messages all read this copy.
     */
    private var episodeId: Int = 0

    /**
     * The container lookup is deferred to first access, so the first use has to come after the
     * layout's views exist.
     */
    private val statusTipHelper: StatusTipHelper by lazy {
        StatusTipHelper(findViewById(R.id.live_tip_container))
    }

    /**
     * One toolbar panel shared by the teacher video, student video, stroke, ballot, mark, screen
     * capture and chat views. dispatchBackPress toggles it.
     */
    internal val livePlayBarHelper: ToolbarPanel by lazy {
        ToolbarPanel(findViewById<RelativeLayout>(R.id.live_head_bar), findViewById<LinearLayout>(R.id.live_bottom_bar),
                findViewById(R.id.live_navbar_bg), true)
    }
    /**
     * Passed to roomState in initLiveModules.
     */
    private val frogLog: FrogLogger by lazy {
        MentorQALiveActivityAnswerClassProvider.getAnswerClassLog()
    }
    internal val debugLog: IDebugLog by lazy { MentorQALiveActivityLogger.createDebugLog() }

    /**
     * Not cached: each read goes back to roomInterface, so it is valid only after
     * prepareRoomInterface.
     */
    internal val roomBundle: RoomBundle
        get() = roomInterface.roomBundle

    override fun getLayoutId(): Int {
        return R.layout.live_activity_mentor_qa
    }

    override fun prepareRoomInterface(): Boolean {
        // Must be assigned before the log call below, because roomBundle reads through
        // roomInterface.
        roomInterface = LargeRoomInterface(intent.extras)
        debugLog.warn("onCreate",
                "episodeId", roomBundle.episodeId,
                "activity", this)
        // The room only opens for a positive episode id (hasOnlineStudents); the && short-circuits,
        // so super.prepareRoomInterface is not called without one.
        return roomInterface.hasOnlineStudents() && super.prepareRoomInterface()
    }

    /**
     * initRoomServices runs before super.initLiveModules, so episodeId and EpisodeState are
     * already set when the base implementation runs.
     */
    override fun initLiveModules() {
        initRoomServices()
        presenters.roomState.setLogger(frogLog)
        super.initLiveModules()
    }

    /**
     * Registers this activity as a RoomHandler.Listener on the room controller, so controller
     * events reach it from here on.
     */
    private fun initRoomServices() {
        episodeId = roomBundle.episodeId
        lifecycle.addObserver(LiveLarkHelper.getInstance())
        // Pairs with EpisodeState.clearEpisode in releaseRoom.
        EpisodeState.setEpisode(episodeId, roomBundle.liveCategoryName, roomBundle.isReplayMode)

        LiveLarkHelper.enterRoom(episodeId)
        // Pairs with the /room/exitRoom entry written in onResult.
        LazyLogger.logSecond("/room/enterRoom") {
            putExtra("teamId", roomBundle.teamId)
            putExtra("isReplay", roomBundle.isReplayMode)
        }

        roomInterface.roomController.addListener(this)
    }

    /**
     * EventBus registration is limited to onStart..onStop, so onEvent gets gesture events only
     * while the activity is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        NotificationListenerManager.getInstance().addObserver(DoNotDisturbManager.getInstance())
    }

    /**
     * Immersive mode is reapplied on resume and whenever window focus returns.
     */
    override fun onResume() {
        super.onResume()
        applyImmersiveMode()
    }

    /**
     * Removes the same DoNotDisturbManager observer that onStart added, keeping the add/remove
     * calls balanced.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        NotificationListenerManager.getInstance().deleteObserver(DoNotDisturbManager.getInstance())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        applyImmersiveMode()
    }

    private fun applyImmersiveMode() {
        val window = window
        ImmersiveMode.setImmersiveMode(window.decorView)
    }

    override fun initViews() {
        super.initViews()

        findViewById<ConstraintLayout>(R.id.live_container_root).setOnClickListener(SetupViewFirstClickListener(this))

        ClickBinder.setOnClickListenerByIds(rootView, intArrayOf(R.id.live_back), this)
        findViewById<PressableImageView>(R.id.live_header_bar_menu).setOnClickListener(
                SetupViewSecondClickListener(this))
        // The long-press debug entry is bound only in test mode. Its return value tells the view
        // whether the long press was consumed.
        if (Config.isTestMode()) {
            ClickBinder.setOnLongClickListenerById(rootView, R.id.live_back, object : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {

                    return WebAppDebugHelper.onLongClick(view, this@MentorQALiveActivity)
                }
            })
        }
        val binder = ViewBinder.of(rootView)
        val liveEpisode = roomBundle.liveEpisode
        binder.setText(R.id.live_course_desc, liveEpisode.name)

        // Uses the episodeId field, which initRoomServices has already filled.
        showBrowserFragment(episodeId)
    }

    private fun showBrowserFragment(liveEpisodeId: Int) {
        val browserFragment = LiveBrowserFragment.newInstance(liveEpisodeId)
        // The fragment is added and hidden in one transaction, so it sits in the container without
        // being shown.
        supportFragmentManager.beginTransaction().add(R.id.live_container_root, browserFragment as Fragment).hide(browserFragment).commit()
    }

    override fun initModules() {
        // The network, screenshot and status-tip presenters are set up before super.initModules;
        // the rest are attached afterwards.
        RoomInjector.inject(this)
        presenters.networkChangeNotifyPresenter.init(this)
        presenters.sysScreenShotPresenter.init(this, episodeId)
        presenters.statusTipPresenter.attach(statusTipHelper)
        super.initModules()
        presenters.slideMenuPresenter.attach(SlideMenuModuleView(rootView, presenters.slideMenuPresenter))
        presenters.slideMenuPresenter.init(
                SlideMenuItem(2, "夜间模式", true, true, false),
                SlideMenuItem(3, "上课免打扰",
                        DoNotDisturbManager.isConfigEnabled(),
                        true,
                        DoNotDisturbManager.getInstance().isAvoidDisturbActive)
                )
        presenters.eyeShieldPresenter.attach(EyeShieldModuleView(rootView))
        presenters.noDisturbPresenter.init()
        presenters.noDisturbPresenter.attach(NoDisturbModuleView(this))
        presenters.enterRoomFlowPresenter.attach(EnterRoomViewImpl(rootView as ViewGroup))
        presenters.engineConnectivityPresenter.attach(StatusTipConnectivityView(
                statusTipHelper))
        // The update strategy is set before the keynote view is attached.
        presenters.keynotePresenter.setUpdateStrategy(QuizPageFilter())
        presenters.keynotePresenter.attach(KeynoteMvpViewImpl(rootView, statusTipHelper, presenters.keynotePresenter))
        presenters.playVideoPresenter.init()
        presenters.playVideoPresenter.attach(
                FilePlayVideoView().apply {
                    setup(rootView)
                    setStatusTipHelper(statusTipHelper)
                })
        presenters.teacherVideoPresenter.init()
        presenters.teacherVideoPresenter.attach(
                MentorQATeacherVideoView(findViewById(R.id.live_container), presenters.teacherVideoPresenter, livePlayBarHelper).apply {
                    setStatusTipHelper(statusTipHelper)
                })
        presenters.mentorAVDispatcher.init(this)
        presenters.studentVideoPresenter.attach(
                MentorStudentVideoView(this, rootView, presenters.studentVideoPresenter, livePlayBarHelper))
        // The presenter is cast to MentorStudentAudioPresenter, so a holder with another type
        // throws ClassCastException here. The screen capture and mark presenters are cast the same
        // way.
        presenters.studentAudioPresenter.attach(
                MentorStudentAudioModuleView(this, rootView, presenters.studentAudioPresenter as MentorStudentAudioPresenter))
        presenters.studentListPresenter.attach(
                StudentListModuleView(rootView))
        presenters.strokePresenter.attach(MentorQAStrokeModuleView(rootView, presenters.strokePresenter, livePlayBarHelper))
        presenters.quizPresenter.init()
        presenters.quizPresenter.attach(
                EnglishQuizModuleView(
                        this,
                        roomInterface.mediator,
                        statusTipHelper).apply { setup(rootView) })

        initRoomStatus()
        //in-class reward webapp
        presenters.rewardWebAppPresenter.init()
        presenters.rewardWebAppPresenter.attach(RewardWebPresenter(
                ILiveBrowser.BizScene.ROOM_REWARD,
                this,
                findViewById(R.id.live_reward_webapp_container),
                findViewById(R.id.live_room_mask),
                episodeId,
                null))
        presenters.webAppPresenter.init(this)
        presenters.webAppPresenter.attach(LiveWebAppPresenter(rootView, presenters.webAppPresenter, statusTipHelper, null))
        presenters.ballotPresenter.init(livePlayBarHelper)
        presenters.ballotPresenter.attach(BallotWidgetSwitcher(
                findViewById(R.id.live_ballot_container),
                findViewById(R.id.live_understand_ballot_container),
                presenters.ballotPresenter))
        presenters.bellPresenter.init()
        presenters.bellPresenter.attach(ViewStubBellView(findViewById(R.id.live_playing_bell)))
        presenters.onlineMembersPresenter.attach(OnlineMembersViewImpl(rootView))
        presenters.webInputPresenter.init(this)
        presenters.serverNotifyPresenter.attach(ServerNotifyViewImpl())

        initMarkPresenter()

        presenters.videoMicLivePresenter.init()
        presenters.videoMicLivePresenter.attach(VideoMicModule(
                presenters.videoMicLivePresenter, rootView))
        // Screen capture is enabled unless the room is a past replay.
        presenters.screenCapturePresenter.init(!roomBundle.isPastReplay())
        presenters.screenCapturePresenter.attach(ScreenCaptureModuleView(this, livePlayBarHelper,
                presenters.screenCapturePresenter as ScreenCapturePresenter))
        presenters.lowDiskSpacePresenter.attach(LowDiskSpaceViewImpl(this))
        presenters.liveChatPresenter.init(loaderManager)
        val chatModuleView = ChatModuleView(this,
                findViewById<View>(R.id.live_chat_wrapper) as ViewGroup,
                presenters.liveChatPresenter,
                ChatActionBarStyle.MentorQA,
                findViewById(R.id.live_chat_msg_filter_on_header_bar),
                findViewById<View>(R.id.live_chat_msg_filter_view_ab_test_guide_viewstub) as ViewStub,
                livePlayBarHelper)
        presenters.liveChatPresenter.attach(chatModuleView)

        presenters.mentorQAVideoSwitcherPresenter.attach(MentorQAVideoSwitcherModuleView(
                presenters.mentorQAVideoSwitcherPresenter,
                findViewById(R.id.live_bt_mentor_qa_chat_switch),
                findViewById(R.id.live_student_video_container)))
        // Dynamic face view is attached to the FrameLayout container; a different view type there
        // would fail the cast.
        initDynamicFace()

        presenters.userInfoReportPresenter.init(debugLog)
        presenters.enterRoomQoePresenter.init()
        presenters.liveEngineManager.init(this)
        presenters.liveEngineManager.setLiveLogger(debugLog)
        // initEngine runs last, after every presenter and view above is attached.
        presenters.liveEngineManager.initEngine()
    }

    private fun initDynamicFace() {
        val dynamicFacePresenter = presenters.dynamicFacePresenter
        dynamicFacePresenter.attach(DynamicFaceModuleView(findViewById<View>(R.id.live_dynamic_face_container) as FrameLayout))
    }

    /**
     * Teardown order: base release, then a log entry, then the engine is released, the keynote
     * downloader is stopped and the EpisodeState set in initRoomServices is cleared.
     */
    override fun releaseRoom() {
        super.releaseRoom()
        debugLog.extra("episodeId", episodeId)
                .extra("activity", this)
                .warn("onDestroy")
        presenters.liveEngineManager.releaseEngineCtrl()
        OnlineKeynoteDownloader.stop()
        EpisodeState.clearEpisode()
    }

    /**
     * The slide menu gets the first chance to consume the press. Otherwise two presses within 2000
     * ms exit.
     */
    override fun onBackPressed() {
        if (consumeBackPress()) {
            return
        }

        // Example: last = 10000, press at 11500 gives 1500, which is not above 2000, so the room
        // exits. A press at 12500 gives 2500, so the toast shows again and last becomes 12500.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show("再次点击退出教室")
            lastBackPressTime = System.currentTimeMillis()
        } else {
            onResult("backPressed", 0, null)
        }
    }

    /**
     * Only live_back is bound to this listener. It exits at once, without the two-press toast.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.live_back -> onResult("backPressed", 0, null)
        }
    }

    /**
     * 统一处理各种消息
     */
    override fun handleMessage(msg: Message) {
        // arg1 and arg2 of a what-5 message carry the major and minor error codes. Any other what
        // value is ignored.
        when (msg.what) {
            31 -> dispatchBackPress()
            4 -> reportConnected()
            5 -> onEngineError(msg.arg1, msg.arg2)
            else -> {
            }
        }
    }

    /**
     * 建链成功回调，记录日志
     */
    private fun reportConnected() {
        // Logged as "connect" once isRoomEntered is true, and as "enterRoom" before that.
        debugLog.warn(if (presenters.enterRoomFlowPresenter.isRoomEntered) "connect" else "enterRoom",
                "onConnected")
    }

    /**
     * 错误弹框
     */
    private fun onEngineError(majorError: Int, minorError: Int) {
        // The engine is stopped even when showErrorDialog returns early because a dialog is
        // already up.
        showErrorDialog(majorError, minorError)
        stopEngine()
    }

    /**
     * 停止直播引擎
     */
    private fun stopEngine() {
        presenters.liveEngineManager.stopLiveEngineCtrl()
    }

    /**
     * A single-tap gesture is handled like message 31: the slide menu first, otherwise the toolbar
     * toggles.
     */
    @Subscribe
    fun onEvent(event: BaseFragment.GestureEvent) {
        when (event) {
            BaseFragment.GestureEvent.singleTap -> dispatchBackPress()
        }
    }

    /**
     * Sets up the presenter, then the view and its click listener, then attaches the view.
     */
    private fun initRoomStatus(): RoomStatusLivePresenter<*> {
        presenters.roomStatusPresenter.init()
        val roomStatusView = RoomStatusView(this, presenters.roomStatusPresenter)
        roomStatusView.setStatusClickListener(RoomStatusClickListener(this))
        presenters.roomStatusPresenter.attach(roomStatusView)
        return presenters.roomStatusPresenter
    }

    private fun initMarkPresenter() {
        presenters.markPresenter.init()
        presenters.markPresenter.attach(LiveMarkView(presenters.markPresenter as MarkContract.MarkHostContract,
                rootView, livePlayBarHelper))
    }

    /**
     * 统一处理关闭直播间
     */
    override fun onResult(why: String, resultCode: Int, intent: Intent?) {
        // Logged before the command is dispatched and the activity finishes, so the exit reason is
        // recorded even though the activity ends right after.
        LazyLogger.logSecond("/room/exitRoom") {
            putExtra("isReplay", roomBundle.isReplayMode)
            putExtra("reason", why)
        }
        // The reason string, such as "backPressed", is forwarded verbatim as the controller
        // command.
        roomInterface.roomController.dispatchCommand(why)
        finish(resultCode, intent)
    }

    private fun consumeBackPress(): Boolean {
        return presenters.slideMenuPresenter.onBackPress()
    }

    /**
     * Unlike onBackPressed, this never exits: if the slide menu does not consume it, it only shows
     * or hides the toolbar.
     */
    internal fun dispatchBackPress() {
        if (consumeBackPress()) {
            return
        }
        livePlayBarHelper.toggle()
    }

    private val isErrorDialogShowing: Boolean
        get() {
            // A null dialog counts as not showing.
            return errorDialog?.isShowing ?: false
        }

    /**
     * episodeId is passed along with both codes, so the message can depend on the current episode.
     */
    private fun getLiveError(errorCode: Int, reason: Int): ErrorMessages.ErrorMessage {
        return ErrorMessages.getErrorMessage(errorCode, reason, episodeId)
    }

    private fun showErrorDialog(majorError: Int, minorError: Int) {
        // Skips a new dialog when one is already showing or the activity is finishing; otherwise
        // a fresh dialog replaces the errorDialog reference.
        if (isErrorDialogShowing || isFinishing) {
            return
        }
        // The message text and both button labels come from ErrorMessages for this code pair.
        val errorMessage = getLiveError(majorError, minorError)
        errorDialog = DialogHelper.createConfirmDialog(this)
                .setDescription(errorMessage.message)
                .setPositiveButton({
                    dismiss()
                    perform()
                }, errorMessage.cancelText)
                .setNegativeButton({
                    // The negative button uses confirmText as its label. It calls finish()
                    // directly, so neither the exitRoom log nor the controller command from
                    // onResult happens.
                    dismiss()
                    // "%d%d" joins the two codes with no separator: major 2 and minor 15 give
                    // "215".
                    debugLog.info("exitRoom",
                            "errorCode", String.format("%d%d", majorError, minorError),
                            "error", "confirmOnErrorDialog")
                    finish()
                }, errorMessage.confirmText).create()
        errorDialog?.show()
    }

    /**
     * ActionCallback entry point, also reached from the error dialog's positive button.
     */
    override fun perform() {
        resetRoom()
    }

    private fun resetRoom() {
        // Posts a reset load request for this episode on EventBus; the result callback ignores its
        // outcome.
        EventBus.getDefault().post(object : LoadRequest(episodeId, "local:reset") {
            override fun onResult(b: Boolean) {}
        })
        presenters.bellPresenter.dismissPlayingBell()
        // After the room has been entered, the reconnect tip is shown and the engine
        // re-initialises in place. Before that, the entry flag is reset and the engine is released
        // and rebuilt from scratch.
        if (presenters.enterRoomFlowPresenter.isRoomEntered) {
            showReconnecting()
            presenters.liveEngineManager.reInit()
        } else {
            presenters.enterRoomFlowPresenter.resetFlag()
            presenters.liveEngineManager.releaseEngineCtrl()
            presenters.liveEngineManager.initEngine()
        }
    }

    private fun showReconnecting() {
        statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.ROOM_RECONNECTING)
    }

    companion object
}
