/*
 * Gathers the presenters a small-class replay room uses, adding replay-specific ones to the shared
 * set in BaseSmallPresenters. None of the fields has an initializer, so each stays null unless it
 * is set from outside. PSmallReplayActivity does this by marking an instance as its @InjectionRoot
 * and calling RoomInjector.inject, then reads these package-private fields directly to attach
 * views. The enter-room flow used for the base class's getter is the replay version.
 */
package com.vallenix.tutor.live.primary.small;

import com.vallenix.tutor.live.module.cornerstone.SmallReplayCornerStonePresenter;
import com.vallenix.tutor.live.module.engineconnect.ReplayEngineConnectivityPresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomQoePresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceReplayPresenter;
import com.vallenix.tutor.live.module.mark.ReplayMarkPresenter;
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkPresenter;
import com.vallenix.tutor.live.module.networkchange.NetworkChangeNotifyPresenter;
import com.vallenix.tutor.live.module.nocoinreward.NoCoinRewardPresenter;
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
import com.vallenix.tutor.live.primary.module.replayquiz.PSmallRoomReplayQuizPresenter;
import com.vallenix.tutor.live.primary.module.speaking.mvp.SmallReplaySpeakingPresenter;
import com.vallenix.tutor.live.room.ReplayEngineManager;
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

public class SmallReplayPresenters extends BaseSmallPresenters implements RoomMarker {
    /**
     * Attached to the StrokePadContainer view in PSmallReplayActivity.initPresenters.
     */
    @Injected
    SmallStrokeReplayPresenter strokePresenter;
    @Injected
    ReplayEngineConnectivityPresenter engineConnectivityPresenter;
    @Injected
    ReplayVersionPresenter versionPresenter;
    @Injected
    EpisodeReplayInfoPresenter episodeInfoPresenter;
    @Injected
    ReplayMarkPresenter markPresenter;
    @Injected
    AdminReplayMarkPresenter adminMarkPresenter;
    @Injected
    ReplayEnterRoomQoePresenter enterRoomQoePresenter;
    /**
     * Owns the replay engine: it collects controller callbacks, hands out the replay controller,
     * reconnects after errors, releases the controller before a version recheck, and is destroyed
     * in releaseResources.
     */
    @Injected
    ReplayEngineManager engineManager;
    @Injected
    ReplayLockScreenPresenter lockScreenPresenter;
    /**
     * Attached to the replay control view; it is also the presenter that pauses playback when the
     * room finishes.
     */
    @Injected
    ReplayControlPresenter controlPresenter;
    @Injected
    ReplayRoomLogPresenter roomLogPresenter;
    @Injected
    NetworkChangeNotifyPresenter networkChangePresenter;
    @Injected
    @CornerstoneRegistry
    SmallReplayCornerStonePresenter cornerStonePresenter;
    /**
     * Returned by getEnterRoomFlowPresenter; the activity also calls resetFlag on it directly when
     * the error dialog is cancelled before entry.
     */
    @Injected
    ReplayEnterRoomFlowPresenter enterRoomFlowPresenter;
    @Injected
    FullAttendanceReplayPresenter fullAttendancePresenter;
    /**
     * Takes a replay controller callback and the replay controller, is a video view provider for
     * screen capture, and can have its video disabled for slim replays.
     */
    @Injected
    TeacherVideoPresenter teacherVideoPresenter;
    /**
     * Used in three roles: as a video view provider for screen capture, as a source of an engine
     * callback, and as a receiver of the replay controller.
     */
    @Injected
    ReplayRolePlayModule rolePlayModule;
    @Injected
    PSmallRoomReplayQuizPresenter quizPresenter;
    @Injected
    NoCoinRewardPresenter noCoinRewardPresenter;
    @Injected
    InClassRewardWebAppPresenter inClassRewardPresenter;
    @Injected
    MicReplayPresenter micPresenter;
    @Injected
    WebAppReplayPresenter webAppPresenter;
    @Injected
    RoomStatusReplayPresenter roomStatusPresenter;
    /**
     * Set up with the activity's loader manager before the chat history view is attached.
     */
    @Injected
    SmallReplayChatPresenter chatPresenter;
    @Injected
    ReplayPlayVideoPresenter playVideoPresenter;
    @Injected
    SmallReplaySpeakingPresenter speakingPresenter;
    @Injected
    RewardReplayPresenter rewardPresenter;

    /**
     * Returns the replay enter-room flow, so callers of the base type reach the same object as the
     * enterRoomFlowPresenter field.
     */
    @Override
    public EnterRoomFlowPresenter getEnterRoomFlowPresenter() {
        return enterRoomFlowPresenter;
    }

}
