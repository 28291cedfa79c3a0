/*
 * Holds the presenters for the small-class replay screen; the activity marks it as its injection
 * root. Fields marked @Injected are populated through RoomInjector, and the activity then reads
 * them directly, which works because they share a package. The cornerstone presenter carries the
 * extra @CornerstoneRegistry marker. getEnterRoomFlowPresenter exposes the replay-specific
 * entry-flow presenter through the base-class type.
 */
package com.vallenix.tutor.live.highschool.small;

import com.vallenix.tutor.live.primary.module.replayquiz.PSmallRoomReplayQuizPresenter;
import com.vallenix.tutor.live.module.cornerstone.SmallReplayCornerStonePresenter;
import com.vallenix.tutor.live.module.engineconnect.ReplayEngineConnectivityPresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomQoePresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceReplayPresenter;
import com.vallenix.tutor.live.module.h5keynote.replay.HSmallReplayH5KeynotePresenter;
import com.vallenix.tutor.live.module.mark.ReplayMarkPresenter;
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkPresenter;
import com.vallenix.tutor.live.module.networkchange.NetworkChangeNotifyPresenter;
import com.vallenix.tutor.live.module.playvideo.ReplayPlayVideoPresenter;
import com.vallenix.tutor.live.module.replaycheckversion.ReplayVersionPresenter;
import com.vallenix.tutor.live.module.replaycontrol.ReplayControlPresenter;
import com.vallenix.tutor.live.module.replayloadepisode.EpisodeReplayInfoPresenter;
import com.vallenix.tutor.live.module.replaylock.ReplayLockScreenPresenter;
import com.vallenix.tutor.live.module.reward.mvp.InClassRewardWebAppPresenter;
import com.vallenix.tutor.live.module.room.duration.ReplayRoomLogPresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusReplayPresenter;
import com.vallenix.tutor.live.module.small.chat.SmallReplayChatPresenter;
import com.vallenix.tutor.live.module.small.mic.MicReplayPresenter;
import com.vallenix.tutor.live.module.small.reward.RewardReplayPresenter;
import com.vallenix.tutor.live.module.small.roleplay.ReplayRolePlayModule;
import com.vallenix.tutor.live.module.small.teachervideo.TeacherVideoPresenter;
import com.vallenix.tutor.live.module.stroke.SmallStrokeReplayPresenter;
import com.vallenix.tutor.live.module.webapp.mvp.WebAppReplayPresenter;
import com.vallenix.tutor.live.primary.module.speaking.mvp.SmallReplaySpeakingPresenter;
import com.vallenix.tutor.live.room.ReplayEngineManager;
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

/**
 * 初高中小班回放依赖注入托管
 *
 */

public class HSmallReplayPresenters extends SmallRoomPresenters implements RoomMarker {
    @Injected
    HSmallReplayH5KeynotePresenter h5KeynotePresenter;

    /**
     * Protected, unlike most siblings, which are package-private.
     */
    @Injected
    protected SmallStrokeReplayPresenter strokePresenter;

    @Injected
    ReplayEngineConnectivityPresenter engineConnectivityPresenter;

    @Injected
    ReplayVersionPresenter versionPresenter;

    /**
     * Attached with its load-episode view before the base modules are initialised.
     */
    @Injected
    EpisodeReplayInfoPresenter episodeInfoPresenter;

    @Injected
    ReplayMarkPresenter markPresenter;

    /**
     * Attached only when the current role is admin, so its view may never be created.
     */
    @Injected
    AdminReplayMarkPresenter adminMarkPresenter;

    @Injected
    ReplayEnterRoomQoePresenter enterRoomQoePresenter;

    @Injected
    ReplayLockScreenPresenter lockScreenPresenter;

    /**
     * Central replay engine holder. The activity calls init, addCallback, getReplayCtrl,
     * releaseReplayCtrl, reconnect and destroy on it, and its replay controller is shared by the
     * mic, teacher-video and role-play presenters.
     */
    @Injected
    ReplayEngineManager engineManager;

    /**
     * The activity calls pausePlay on it before exiting.
     */
    @Injected
    ReplayControlPresenter controlPresenter;

    @Injected
    ReplayRoomLogPresenter roomLogPresenter;

    @Injected
    NetworkChangeNotifyPresenter networkChangePresenter;

    /**
     * Besides injection, marked for the cornerstone registry. The activity adds its replay
     * controller callback to engineManager.
     */
    @Injected
    @CornerstoneRegistry
    SmallReplayCornerStonePresenter cornerStonePresenter;

    /**
     * onBeforeExit reads isRoomEntered and calls resetFlag on it. It is also returned by
     * getEnterRoomFlowPresenter.
     */
    @Injected
    ReplayEnterRoomFlowPresenter enterRoomFlowPresenter;

    @Injected
    FullAttendanceReplayPresenter fullAttendancePresenter;

    @Injected
    SmallReplayChatPresenter chatPresenter;

    @Injected
    ReplayPlayVideoPresenter playVideoPresenter;

    /**
     * Both a view presenter and an engine callback source. It later receives the replay controller
     * and can be disabled for slim replays.
     */
    @Injected
    TeacherVideoPresenter teacherVideoPresenter;

    /**
     * Initialised with the role-play container, registered as an engine callback, and given the
     * replay controller in bindReplayCtrl.
     */
    @Injected
    ReplayRolePlayModule rolePlayModule;

    @Injected
    InClassRewardWebAppPresenter rewardWebAppPresenter;

    @Injected
    PSmallRoomReplayQuizPresenter replayQuizPresenter;

    /**
     * Initialised with the root view and later handed the replay engine controller.
     */
    @Injected
    MicReplayPresenter micPresenter;

    @Injected
    WebAppReplayPresenter webAppPresenter;

    @Injected
    RoomStatusReplayPresenter roomStatusPresenter;

    @Injected
    SmallReplaySpeakingPresenter speakingPresenter;

    @Injected
    RewardReplayPresenter rewardPresenter;

    @Override
    public EnterRoomFlowPresenter getEnterRoomFlowPresenter() {
        return enterRoomFlowPresenter;
    }
}
