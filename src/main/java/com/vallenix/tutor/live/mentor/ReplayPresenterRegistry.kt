/*
 * Lists the presenters and helpers of a mentor QA replay room as fields marked @Injected, with no
 * logic of its own beyond implementing RoomMarker. Most fields are lateinit, so they must be
 * assigned from outside before anything reads them. Two fields, roomStateStore and
 * phoneStateManager, are instead built when the registry itself is constructed.
 * cornerStonePresenter is the only field that also carries @CornerstoneRegistry, which sets it
 * apart from the rest.
 */
package com.vallenix.tutor.live.mentor

import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoPresenter
import com.vallenix.tutor.live.mentor.module.studentaudio.MentorReplayStudentAudioPresenter
import com.vallenix.tutor.live.module.capture.ScreenCapturePresenter
import com.vallenix.tutor.live.module.cornerstone.MentorQAReplayCornerStonePresenter
import com.vallenix.tutor.live.module.dynamicface.ReplayDynamicFacePresenter
import com.vallenix.tutor.live.module.engineconnect.ReplayEngineConnectivityPresenter
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomFlowPresenter
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomQoePresenter
import com.vallenix.tutor.live.module.eyeshield.EyeShieldPresenter
import com.vallenix.tutor.live.module.keynote.mvp.LargeReplayKeynotePresenter
import com.vallenix.tutor.live.module.large.ballot.ReplayBallotPresenter
import com.vallenix.tutor.live.module.large.chat.ReplayChatPresenter
import com.vallenix.tutor.live.module.large.teachervideo.mentorqa.ReplayMentorQATeacherVideoPresenter
import com.vallenix.tutor.live.module.large.videomic.VideoMicReplayPresenter
import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpacePresenter
import com.vallenix.tutor.live.module.mark.ReplayMarkPresenter
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkPresenter
import com.vallenix.tutor.live.module.mentorqa.config.MentorQAConfigPresenter
import com.vallenix.tutor.live.module.mentorqa.videoswitcher.MentorQAVideoSwitcherPresenter
import com.vallenix.tutor.live.module.menupanel.SlideMenuPresenter
import com.vallenix.tutor.live.module.networkchange.NetworkChangeNotifyPresenter
import com.vallenix.tutor.live.module.notification.NoDisturbPresenter
import com.vallenix.tutor.live.module.phonestate.PhoneStateManager
import com.vallenix.tutor.live.module.playvideo.ReplayPlayVideoPresenter
import com.vallenix.tutor.live.module.replaycheckversion.ReplayVersionPresenter
import com.vallenix.tutor.live.module.replaycontrol.ReplayControlPresenter
import com.vallenix.tutor.live.module.replayloadepisode.EpisodeReplayInfoPresenter
import com.vallenix.tutor.live.module.replaylock.ReplayLockScreenPresenter
import com.vallenix.tutor.live.module.reward.mvp.InClassRewardWebAppPresenter
import com.vallenix.tutor.live.module.room.duration.ReplayRoomLogPresenter
import com.vallenix.tutor.live.module.room.logging.RoomLoggerServiceImpl
import com.vallenix.tutor.live.module.roomstatus.RoomStatusReplayPresenter
import com.vallenix.tutor.live.module.speakermute.SpeakerMutePresenter
import com.vallenix.tutor.live.module.statustip.StatusTipPresenter
import com.vallenix.tutor.live.module.stroke.mentorQA.MentorQAStrokeReplayPresenter
import com.vallenix.tutor.live.module.sysscreenshot.SysScreenShotPresenter
import com.vallenix.tutor.live.module.webapp.mvp.WebAppReplayPresenter
import com.vallenix.tutor.live.module.webinput.WebInputPresenter
import com.vallenix.tutor.live.primary.module.replayquiz.PLargeEnglishRoomReplayQuizPresenter
import com.vallenix.tutor.live.room.ReplayEngineManager
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry
import com.vallenix.tutor.live.room.annotation.Injected
import com.vallenix.tutor.live.room.lifecycle.RoomMarker

/**
 * Holds the presenters injected into a mentor QA replay room.
 */
class ReplayPresenterRegistry : RoomMarker {

    /**
     * Every lateinit field stays unassigned until it is set from outside. Reading one before that
     * throws UninitializedPropertyAccessException, so any code that touches these presenters has
     * to run after injection has filled them.
     */
    @Injected
    lateinit var noDisturbPresenter: NoDisturbPresenter

    /**
     * The star projection accepts a presenter with any type argument. Through this field, callers
     * can read values of the generic type only as Any?, and cannot pass values into methods that
     * take that type.
     */
    @Injected
    lateinit var roomStatusReplayPresenter: RoomStatusReplayPresenter<*>

    @Injected
    lateinit var enterRoomFlowPresenter: ReplayEnterRoomFlowPresenter

    @Injected
    lateinit var webInputPresenter: WebInputPresenter

    @Injected
    lateinit var replayChatPresenter: ReplayChatPresenter

    @Injected
    lateinit var mentorQAVideoSwitcherReplayPresenter: MentorQAVideoSwitcherPresenter

    @Injected
    lateinit var videoMicReplayPresenter: VideoMicReplayPresenter

    @Injected
    lateinit var dynamicFacePresenter: ReplayDynamicFacePresenter

    @Injected
    lateinit var mentorQAConfigPresenter: MentorQAConfigPresenter

    @Injected
    lateinit var sysScreenShotPresenter: SysScreenShotPresenter

    @Injected
    lateinit var enterRoomQoePresenter: ReplayEnterRoomQoePresenter

    @Injected
    lateinit var replayLockScreenPresenter: ReplayLockScreenPresenter

    @Injected
    lateinit var roomLogPresenter: ReplayRoomLogPresenter

    @Injected
    lateinit var networkChangeNotifyPresenter: NetworkChangeNotifyPresenter

    @Injected
    lateinit var replayControlPresenter: ReplayControlPresenter

    @CornerstoneRegistry
    @Injected
    lateinit var cornerStonePresenter: MentorQAReplayCornerStonePresenter

    @Injected
    lateinit var statusTipPresenter: StatusTipPresenter

    /**
     * The declared type here is ReplayEngineManager rather than a presenter type, yet it is
     * injected the same way as the presenters around it.
     */
    @Injected
    lateinit var replayEngineManager: ReplayEngineManager

    @Injected
    lateinit var engineConnectivityPresenter: ReplayEngineConnectivityPresenter

    @Injected
    lateinit var lowDiskSpacePresenter: LowDiskSpacePresenter

    @Injected
    lateinit var speakerMutePresenter: SpeakerMutePresenter

    @Injected
    lateinit var keynotePresenter: LargeReplayKeynotePresenter

    @Injected
    lateinit var strokePresenter: MentorQAStrokeReplayPresenter

    @Injected
    lateinit var englishQuizReplayPresenter: PLargeEnglishRoomReplayQuizPresenter

    @Injected
    lateinit var replayTeacherVideoPresenter: ReplayMentorQATeacherVideoPresenter

    @Injected
    lateinit var localStudentInfoPresenter: LocalStudentInfoPresenter

    @Injected
    lateinit var replayStudentAudioPresenter: MentorReplayStudentAudioPresenter

    @Injected
    lateinit var webAppPresenter: WebAppReplayPresenter

    @Injected
    lateinit var rewardWebAppPresenter: InClassRewardWebAppPresenter

    @Injected
    lateinit var replayPlayVideoPresenter: ReplayPlayVideoPresenter

    @Injected
    lateinit var replayBallotPresenter: ReplayBallotPresenter

    @Injected
    lateinit var replayVersionPresenter: ReplayVersionPresenter

    @Injected
    lateinit var episodeReplayInfoPresenter: EpisodeReplayInfoPresenter

    /**
     * This field and adminReplayMarkPresenter hold two distinct types, and both are injected into
     * the same registry.
     */
    @Injected
    lateinit var replayMarkPresenter: ReplayMarkPresenter

    @Injected
    lateinit var adminReplayMarkPresenter: AdminReplayMarkPresenter

    @Injected
    lateinit var screenCapturePresenter: ScreenCapturePresenter

    @Injected
    lateinit var slideMenuPresenter: SlideMenuPresenter

    @Injected
    lateinit var eyeShieldPresenter: EyeShieldPresenter

    /**
     * This field is built with the registry rather than injected later, so it holds a
     * RoomLoggerServiceImpl from construction onward. Because it is a val, that one instance is
     * kept for the registry's whole life, and it is public despite its name.
     */
    @Injected
    val roomStateStore = RoomLoggerServiceImpl()

    /**
     * This field is private and built through PhoneStateManager.create() when the registry is
     * constructed. Like roomStateStore it exists before injection runs, but callers of this class
     * cannot reach it.
     */
    @Injected
    private val phoneStateManager = PhoneStateManager.create()

}
