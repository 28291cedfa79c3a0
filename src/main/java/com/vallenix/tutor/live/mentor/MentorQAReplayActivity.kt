/*
 * Builds and runs the replay room for a mentor Q&A episode. prepareRoomInterface creates the
 * LargeRoomInterface from the intent extras, and roomBundle reads through it. initRoomViews then
 * records the episode state and registers listeners, and initPresenters wires each presenter in
 * ReplayPresenterRegistry to a view over rootView; most of these views share statusTipHelper and
 * livePlayBarHelper. Every exit path funnels through onResult, which logs the reason, dispatches
 * it as a command to the room controller and finishes with a result. Errors arrive as messages and
 * open a confirm dialog whose buttons either reconnect or exit.
 */
package com.vallenix.tutor.live.mentor

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.RewardMaskView
import com.vallenix.tutor.live.common.base.BaseFragment
import com.vallenix.tutor.live.common.base.ResultListener
import com.vallenix.tutor.live.common.base.RoomActivity
import com.vallenix.tutor.live.common.helper.ClickBinder
import com.vallenix.tutor.live.common.helper.DialogHelper
import com.vallenix.tutor.live.common.helper.RoleHelper
import com.vallenix.tutor.live.common.util.ViewBinder
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.helper.EpisodeState
import com.vallenix.tutor.live.helper.ErrorMessages
import com.vallenix.tutor.live.helper.StatusTipHelper
import com.vallenix.tutor.live.helper.ToolbarPanel
import com.vallenix.tutor.live.helper.WebAppDebugHelper
import com.vallenix.tutor.live.log.LazyLogger
import com.vallenix.tutor.live.module.capture.ScreenCaptureModuleView
import com.vallenix.tutor.live.module.dynamicface.DynamicFaceModuleView
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizModuleView
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomViewImpl
import com.vallenix.tutor.live.module.engineconnect.StatusTipConnectivityView
import com.vallenix.tutor.live.module.eyeshield.EyeShieldModuleView
import com.vallenix.tutor.live.module.keynote.download.OnlineKeynoteDownloader
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteMvpViewImpl
import com.vallenix.tutor.live.module.keynote.mvp.QuizPageFilter
import com.vallenix.tutor.live.module.large.ballot.BallotWidgetSwitcher
import com.vallenix.tutor.live.module.large.chat.ReplayChatModuleView
import com.vallenix.tutor.live.module.large.chat.actionbar.ChatActionBarStyle
import com.vallenix.tutor.live.module.large.teachervideo.mentorqa.ReplayMentorQATeacherVideoView
import com.vallenix.tutor.live.module.large.videomic.VideoMicModule
import com.vallenix.tutor.live.module.lark.LiveLarkHelper
import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpaceViewImpl
import com.vallenix.tutor.live.module.mark.MarkPanelPresenter
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkViewImpl
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem
import com.vallenix.tutor.live.module.menupanel.SlideMenuModuleView
import com.vallenix.tutor.live.module.notification.DoNotDisturbManager
import com.vallenix.tutor.live.module.notification.NoDisturbModuleView
import com.vallenix.tutor.live.module.notification.NotificationListenerManager
import com.vallenix.tutor.live.module.playvideo.FilePlayVideoView
import com.vallenix.tutor.live.module.replaycheckversion.ActivityReplayVersionView
import com.vallenix.tutor.live.module.replaycontrol.ReplayControlModuleView
import com.vallenix.tutor.live.module.replayloadepisode.ReplayLoadEpisodeViewImpl
import com.vallenix.tutor.live.module.replaylock.ReplayLockScreenView
import com.vallenix.tutor.live.module.reward.mvp.RewardWebPresenter
import com.vallenix.tutor.live.module.roomstatus.RoomStatusView
import com.vallenix.tutor.live.module.roomstatus.RoomStatusReplayPresenter
import com.vallenix.tutor.live.module.stroke.mentorQA.MentorQAStrokeModuleView
import com.vallenix.tutor.live.module.webapp.mvp.LiveWebAppPresenter
import com.vallenix.tutor.live.room.RoomBundle
import com.vallenix.tutor.live.room.RoomHandler
import com.vallenix.tutor.live.room.annotation.InjectionRoot
import com.vallenix.tutor.live.room.annotation.RoomInterfaceHolder
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.large.LargeRoomInterface
import com.vallenix.tutor.live.room.annotation.RoomInjector
import com.vallenix.tutor.live.ui.widget.pressable.PressableImageView
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper.ImmersiveMode
import com.bramenia.android.common.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * MentorQA 回放页面, 采用MVP结构框架
 */
@ServiceBindings(providers = [ResultListener::class])
class MentorQAReplayActivity : RoomActivity(), View.OnClickListener, ResultListener, RoomHandler.Listener {
    /**
     * Stays unset until prepareRoomInterface assigns it, so reading roomBundle, or anything that
     * uses it, before then throws UninitializedPropertyAccessException.
     */
    @RoomInterfaceHolder
    private lateinit var roomInterface: LargeRoomInterface
    /**
     * Copied from roomBundle in initRoomViews and stays 0 until then; sysScreenShotPresenter, the
     * reward presenter and buildErrorInfo all read this copy.
     */
    private var episodeId: Int = 0
    /**
     * Wall-clock milliseconds of the last back press that showed the exit toast. Starting at 0
     * means the first press always falls outside the 2000 ms window.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Holds the most recently created error dialog. isErrorDialogShowing checks it, so
     * showErrorDialog never stacks a second visible dialog.
     */
    private var errorDialog: Dialog? = null
    /**
     * RoomInjector.inject(this) runs at the top of initPresenters, before any presenter in this
     * registry is touched there.
     */
    @InjectionRoot
    internal val presenters = ReplayPresenterRegistry()
    /**
     * Lazy because findViewById only works after the content view is set. Every view given this
     * helper shares the one tip container.
     */
    private val statusTipHelper: StatusTipHelper by lazy {
        StatusTipHelper(findViewById(LiveResources.IdRes.live_tip_container))
    }
    /**
     * Wraps the head bar, the bottom bar and the nav background. Many module views receive this
     * one instance, and handleSingleTap toggles it.
     */
    internal val livePlayBarHelper: ToolbarPanel by lazy {
        ToolbarPanel(
                findViewById<RelativeLayout>(LiveResources.IdRes.live_head_bar),
                findViewById<RelativeLayout>(LiveResources.IdRes.live_bottom_bar),
                findViewById(LiveResources.IdRes.live_navbar_bg), true)
    }

    /**
     * Reads through roomInterface on each access rather than caching, so it always reflects the
     * current interface.
     */
    private val roomBundle: RoomBundle
        get() = roomInterface.roomBundle

    override fun getLayoutId(): Int {
        return LiveResources.Layout2.live_activity_mentor_qa_replay
    }

    /**
     * Because of the short-circuit, super.prepareRoomInterface runs only when the room has online
     * students; otherwise false is returned without calling it. The warn call here is also the
     * first access of debugLog, which creates it.
     */
    override fun prepareRoomInterface(): Boolean {
        roomInterface = LargeRoomInterface(this.intent.extras)
        debugLog.warn("onCreate", "episodeId", roomBundle.episodeId, "activity", this)
        return roomInterface.hasOnlineStudents() && super.prepareRoomInterface()
    }

    /**
     * The room views and episode state are set up first, then the room state store gets frogLog,
     * and only after that does the base module setup run.
     */
    override fun initLiveModules() {
        initRoomViews()
        presenters.roomStateStore.setLogger(frogLog)
        super.initLiveModules()
    }

    /**
     * EpisodeState set here is cleared again in releaseRoom. Adding this activity as a
     * roomController listener is what routes room events to its RoomHandler.Listener side.
     */
    private fun initRoomViews() {
        lifecycle.addObserver(LiveLarkHelper.getInstance())

        episodeId = roomBundle.episodeId
        EpisodeState.setEpisode(episodeId, roomBundle.liveCategoryName, roomBundle.isReplayMode)
        LiveLarkHelper.enterRoom(episodeId)
        LazyLogger.logSecond("/room/enterRoom") {
            putExtra("teamId", roomBundle.teamId)
            putExtra("isReplay", roomBundle.isReplayMode)
        }
        debugLog.putField("isOffline", roomBundle.isOfflineMode)
        roomInterface.roomController.addListener(this)
    }

    /**
     * Paired with onStop, so onEvent receives gesture events only between start and stop, and the
     * do-not-disturb observer is attached only over the same span.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        NotificationListenerManager.getInstance().addObserver(DoNotDisturbManager.getInstance())
    }

    /**
     * Immersive mode is applied both here and when window focus returns, so the decor view is set
     * again after either event.
     */
    override fun onResume() {
        super.onResume()
        applyImmersiveMode()
    }

    /**
     * Mirrors onStart exactly; the same EventBus subscriber and the same observer instance are
     * removed.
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

    /**
     * Passes the window's decor view to ImmersiveMode.
     */
    private fun applyImmersiveMode() {
        val flags = this.getWindow()
        ImmersiveMode.setImmersiveMode(flags.decorView)
    }

    /**
     * Root container taps go to ReplayFirstClickListener, the back button to onClick on this
     * activity, and the header menu to ReplaySecondClickListener. The long-press debug hook on
     * back is bound only in test mode.
     */
    override fun initViews() {
        super.initViews()
        findViewById<ConstraintLayout>(LiveResources.IdRes.live_container_root)
                .setOnClickListener(ReplayFirstClickListener(this))
        ClickBinder.setOnClickListenerByIds(rootView, intArrayOf(LiveResources.IdRes.live_back), this)

        findViewById<PressableImageView>(LiveResources.IdRes.live_header_bar_menu).setOnClickListener(ReplaySecondClickListener(this))
        if (Config.isTestMode()) {
            ClickBinder.setOnLongClickListenerById(rootView, LiveResources.IdRes.live_back, View.OnLongClickListener { v ->
                WebAppDebugHelper.onLongClick(v, this@MentorQAReplayActivity as FragmentActivity) })
        }

        val episode = roomInterface.roomBundle.liveEpisode
        ViewBinder.of(rootView).setText(LiveResources.IdRes.live_course_desc, episode.name)
    }

    /**
     * Order matters: injection comes first so the registry's presenters exist. The version and
     * episode-info presenters are attached before super.initPresenters, and all the others after
     * it.
     */
    override fun initPresenters() {
        RoomInjector.inject(this)
        presenters.networkChangeNotifyPresenter.init(this)
        presenters.sysScreenShotPresenter.init(this, episodeId)
        presenters.statusTipPresenter.attach(statusTipHelper)
        presenters.replayVersionPresenter.attach(ActivityReplayVersionView(this,
                presenters.replayVersionPresenter))
        presenters.episodeReplayInfoPresenter.attach(ReplayLoadEpisodeViewImpl(this,
                presenters.episodeReplayInfoPresenter, livePlayBarHelper))
        super.initPresenters()
        presenters.replayControlPresenter.attach(ReplayControlModuleView(rootView,
                statusTipHelper, livePlayBarHelper, presenters.replayControlPresenter))
        presenters.slideMenuPresenter.attach(SlideMenuModuleView(rootView,
                presenters.slideMenuPresenter))
        // The do-not-disturb item takes its flags from DoNotDisturbManager at this moment, namely
        // whether the config enables it and whether avoid-disturb is currently active.
        presenters.slideMenuPresenter.init(*arrayOf(
                SlideMenuItem(2, "夜间模式", true, true, false),
                SlideMenuItem(3, "上课免打扰", DoNotDisturbManager.isConfigEnabled(),
                        true, DoNotDisturbManager.getInstance().isAvoidDisturbActive)))
        presenters.eyeShieldPresenter.attach(EyeShieldModuleView(rootView))
        presenters.noDisturbPresenter.init()
        presenters.noDisturbPresenter.attach(NoDisturbModuleView(this))
        presenters.enterRoomFlowPresenter.attach(EnterRoomViewImpl(rootView as ViewGroup))
        presenters.engineConnectivityPresenter.attach(
                StatusTipConnectivityView(statusTipHelper))

        // The update strategy is set before attach, so the keynote view is driven with
        // QuizPageFilter from the start.
        presenters.keynotePresenter.setUpdateStrategy(QuizPageFilter())
        presenters.keynotePresenter.attach(
                KeynoteMvpViewImpl(rootView, statusTipHelper,
                        presenters.keynotePresenter))
        presenters.replayPlayVideoPresenter.init()

        val playVideoView = FilePlayVideoView()
        playVideoView.setup(rootView)
        playVideoView.setStatusTipHelper(statusTipHelper)
        // In offline mode the play-video view does not raise status tips.
        playVideoView.setStatusTipSuppressed(roomBundle.isOfflineMode)
        presenters.replayPlayVideoPresenter.attach(playVideoView)

        // The teacher video view is built inside live_container and shares the tip helper and the
        // toolbar panel with the other views.
        presenters.replayTeacherVideoPresenter.init()
        val teacherVideoContainer = findViewById<FrameLayout>(LiveResources.IdRes.live_container)
        val teacherVideoView = ReplayMentorQATeacherVideoView(teacherVideoContainer,
                presenters.replayTeacherVideoPresenter,  livePlayBarHelper)
        teacherVideoView.setStatusTipHelper(statusTipHelper)
        presenters.replayTeacherVideoPresenter.attach(teacherVideoView)
        presenters.replayStudentAudioPresenter.init()

        presenters.strokePresenter.attach(MentorQAStrokeModuleView(rootView,
                presenters.strokePresenter, livePlayBarHelper))
        //英语测验
        presenters.englishQuizReplayPresenter.init()
        presenters.englishQuizReplayPresenter.attach(EnglishQuizModuleView(
                this,
                roomInterface.mediator, statusTipHelper).also {
            it.setup(rootView)
        })

        // Its returned presenter is not used here; only the init and attach side effects matter at
        // this point.
        initRoomStatus()

        presenters.rewardWebAppPresenter.init()
        // The reward web app renders into its own container with the room mask view and the
        // episode id; the last constructor argument is passed as null.
        presenters.rewardWebAppPresenter.attach(RewardWebPresenter(ILiveBrowser.BizScene.ROOM_REWARD,
                this,
                findViewById<FrameLayout>(LiveResources.IdRes.live_reward_webapp_container),
                findViewById<RewardMaskView>(LiveResources.IdRes.live_room_mask),
                episodeId,
                null))

        presenters.webAppPresenter.attach(LiveWebAppPresenter(rootView, presenters.webAppPresenter, statusTipHelper))
        // Here attach runs before init, the reverse of the order used for the reward presenter
        // above.
        presenters.webAppPresenter.init(this)

        presenters.replayBallotPresenter.init(livePlayBarHelper)
        presenters.replayBallotPresenter.attach(BallotWidgetSwitcher(
                findViewById<FrameLayout>(LiveResources.IdRes.live_ballot_container),
                findViewById<FrameLayout>(LiveResources.IdRes.live_understand_ballot_container),
                presenters.replayBallotPresenter))

        presenters.webInputPresenter.init(this)
        initMarkPresenter()

        // The admin mark panel is added only when RoleHelper reports an admin; everyone else gets
        // only the regular mark panel.
        if (RoleHelper.isAdmin()) {
            initAdminMark()
        }

        presenters.videoMicReplayPresenter.init()
        presenters.videoMicReplayPresenter.attach(VideoMicModule(presenters.videoMicReplayPresenter, rootView))
        // Screen capture is initialised with the negation of isPastReplay, so a past replay passes
        // false.
        presenters.screenCapturePresenter.init(!roomBundle.isPastReplay)
        presenters.screenCapturePresenter.attach(ScreenCaptureModuleView(this,
                livePlayBarHelper, presenters.screenCapturePresenter))
        presenters.lowDiskSpacePresenter.attach(LowDiskSpaceViewImpl(this))
        presenters.replayChatPresenter.init(loaderManager)
        presenters.replayChatPresenter.attach(ReplayChatModuleView(this,
                findViewById<View>(LiveResources.IdRes.live_chat_wrapper) as ViewGroup, presenters.replayChatPresenter,
                ChatActionBarStyle.MentorQA,
                findViewById<View>(LiveResources.IdRes.live_chat_msg_filter_on_header_bar),
                findViewById<View>(LiveResources.IdRes.live_chat_msg_filter_view_ab_test_guide_viewstub) as ViewStub, livePlayBarHelper))

        initDynamicFace()
        presenters.enterRoomQoePresenter.init()
        presenters.replayEngineManager.init()
        presenters.replayLockScreenPresenter.attach(ReplayLockScreenView(
                presenters.replayLockScreenPresenter, livePlayBarHelper, rootView))
    }

    private fun initDynamicFace() {
        presenters.dynamicFacePresenter.attach(DynamicFaceModuleView(
                findViewById<View>(LiveResources.IdRes.live_dynamic_face_container) as FrameLayout))
    }

    /**
     * Base release runs first. Then the replay engine is destroyed, keynote downloads stop, and
     * the episode state set in initRoomViews is cleared.
     */
    override fun releaseRoom() {
        super.releaseRoom()
        presenters.replayEngineManager.destroy()
        OnlineKeynoteDownloader.stop()
        EpisodeState.clearEpisode()
    }

    /**
     * An open slide menu consumes the press first. Otherwise two presses within 2000 ms exit.
     * Example: a press at 10,000 ms shows the toast and records the time; a press at 11,500 ms
     * (gap 1500) exits; a press at 12,500 ms instead (gap 2500) shows the toast again and resets
     * the time.
     */
    override fun onBackPressed() {
        if (handleBackPress()) { //do nothing
        } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show("再次点击退出教室")
            lastBackPressTime = System.currentTimeMillis()
        } else {
            onResult("backPressed", 0, null)
        }
    }

    /**
     * Unlike the system back key, the on-screen back button exits at once, with no second-press
     * confirmation.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == LiveResources.IdRes.live_back) {
                onResult("backPressed", 0, null)
            }
        }
    }

    /**
     * Only what == 5 is handled, with arg1 as the code and arg2 as the subcode; every other
     * message is ignored.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            5 -> showErrorFromMessage(msg.arg1, msg.arg2)
        }
    }

    private fun showErrorFromMessage(code: Int, subCode: Int) {
        showErrorDialog(code, subCode)
    }

    /**
     * Delivered by EventBus only while registered, between onStart and onStop; only singleTap is
     * acted on.
     */
    @Subscribe
    fun onEvent(gestureEvent: BaseFragment.GestureEvent) {
        when (gestureEvent) {
            BaseFragment.GestureEvent.singleTap -> handleSingleTap()
        }
    }

    /**
     * The logger name is fixed on first access from isOfflineMode, so offline and online playback
     * log under different names.
     */
    private val frogLog: FrogLogger by lazy {
        FrogLoggerFactory.getLogger(
                if (roomBundle.isOfflineMode)
                    "answerClassOfflinePlayback"
                else
                    "answerClassOnlinePlayback"
        )
    }

    private val debugLog: IDebugLog by lazy {
        MentorQAReplayActivityLogger.createDebugLog()
    }

    /**
     * Initialises the room status presenter, attaches a RoomStatusView to it and returns the same
     * presenter.
     */
    private fun initRoomStatus(): RoomStatusReplayPresenter<*> {
        //房间状态
        presenters.roomStatusReplayPresenter.init()
        presenters.roomStatusReplayPresenter.attach(RoomStatusView(this,
                presenters.roomStatusReplayPresenter))

        return presenters.roomStatusReplayPresenter
    }

    /**
     * The mark presenter always gets the regular MarkPanelPresenter view, whatever the role.
     */
    private fun initMarkPresenter() {
        presenters.replayMarkPresenter.init(true, statusTipHelper, null)
        presenters.replayMarkPresenter.attach(
                MarkPanelPresenter(presenters.replayMarkPresenter, rootView, livePlayBarHelper))
    }

    private fun initAdminMark() {
        presenters.adminReplayMarkPresenter.attach(
                AdminReplayMarkViewImpl(presenters.adminReplayMarkPresenter,
                        rootView, livePlayBarHelper))
    }

    /**
     * Every exit path, both back paths and the error dialog's exit aside, reaches here with a
     * reason string. The exit is logged first, then the same string goes to the room controller as
     * a command, and finally the activity finishes with the given code and data.
     */
    override fun onResult(why: String, code: Int, data: Intent?) {
        LazyLogger.logSecond("/room/exitRoom") {
            putExtra("isReplay", roomBundle.isReplayMode)
            putExtra("reason", why)
        }

        roomInterface.roomController.dispatchCommand(why)
        finishWithResult(code, data)
    }

    /**
     * Returns true when the slide menu consumed the press, in which case callers do nothing more.
     */
    private fun handleBackPress(): Boolean {
        return presenters.slideMenuPresenter.onBackPress()
    }

    /**
     * A tap first closes the slide menu if it consumes it; only otherwise are the head and bottom
     * bars toggled.
     */
    internal fun handleSingleTap() {
        if (handleBackPress()) {
            return
        }
        livePlayBarHelper.toggle()
    }

    /**
     * Evaluates to false when no dialog has been created yet.
     */
    private val isErrorDialogShowing: Boolean
        get() = errorDialog?.isShowing ?: false

    /**
     * A past replay always gets the same fixed message and buttons. Otherwise the text is looked
     * up from the code, the subcode and the episode id.
     */
    private fun buildErrorInfo(code: Int, subCode: Int): ErrorMessages.ErrorMessage {
        return if (roomBundle.isPastReplay) {
            ErrorMessages.ErrorMessage("课程获取失败",
                    "退出", "重新获取")
        } else {
            ErrorMessages.getErrorMessage(code, subCode, episodeId)
        }
    }

    private fun showErrorDialog(code: Int, subCode: Int) {
        // Returns early when a dialog is already showing or the activity is finishing; otherwise
        // a new dialog is built and assigned, so the field refers to the only shown dialog.
        if (isErrorDialogShowing || isFinishing) {
            return
        }
        // The positive button takes errorMessage.cancelText and reconnects; the negative button
        // takes confirmText and exits.
        val errorMessage = buildErrorInfo(code, subCode)
        errorDialog = DialogHelper.createConfirmDialog(this)
                .setTitle(errorMessage.message)
                .setPositiveButton({
                    dismiss()
                    reconnectRoom()
                }, errorMessage.cancelText)
                .setNegativeButton({
                    dismiss()
                    // The error code is logged as the two decimals joined, e.g. code 3 with
                    // subcode 12 gives "312".
                    debugLog.info("exitRoom",
                            "errorCode", String.format("%d%d", code, subCode),
                            "error", "confirmOnErrorDialog")
                    // This path pauses and finishes directly, without going through onResult.
                    exitActivity()
                }, errorMessage.confirmText)
                .create()
        errorDialog?.show()
    }

    /**
     * If the room was never entered, the enter flow is reset, the replay controller is released
     * and the version check starts again. Otherwise only the replay engine reconnects.
     */
    private fun reconnectRoom() {
        if (!presenters.enterRoomFlowPresenter.isRoomEntered) {
            presenters.enterRoomFlowPresenter.resetFlag()
            presenters.replayEngineManager.releaseReplayCtrl()
            presenters.replayVersionPresenter.checkReplayVersion()
        } else {
            presenters.replayEngineManager.reconnect()
        }
    }

    /**
     * Playback is paused before finish so the replay control stops while the activity is closing.
     */
    private fun exitActivity() {
        pausePlayback()
        finish()
    }

    private fun pausePlayback() {
        presenters.replayControlPresenter.pausePlay()
    }

    companion object
}
