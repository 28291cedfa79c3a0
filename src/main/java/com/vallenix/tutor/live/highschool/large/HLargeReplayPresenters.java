/*
 * Declares the presenters for a large-class high-school room in replay mode, on top of
 * BaseLargePresenters. Every field is marked @Injected and none is assigned in this class, so
 * their instances come from whatever processes that annotation. The two overrides hand out
 * replay-specific presenters through the general accessors teamPK() and enterRoomFlow(). Callers
 * that expect TeamPKPresenter or EnterRoomFlowPresenter therefore receive the replay subclasses.
 * The class also carries the RoomMarker interface.
 */
package com.vallenix.tutor.live.highschool.large;

import com.vallenix.tutor.live.primary.module.replayquiz.PLargeRoomReplayQuizPresenter;
import com.vallenix.tutor.live.module.cornerstone.LargeReplayCornerStonePresenter;
import com.vallenix.tutor.live.module.dynamicface.ReplayDynamicFacePresenter;
import com.vallenix.tutor.live.module.engineconnect.ReplayEngineConnectivityPresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomQoePresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceReplayPresenter;
import com.vallenix.tutor.live.module.h5keynote.replay.HLargeReplayH5KeynotePresenter;
import com.vallenix.tutor.live.module.keynote.mvp.LargeReplayKeynotePresenter;
import com.vallenix.tutor.live.module.large.ballot.ReplayBallotPresenter;
import com.vallenix.tutor.live.module.large.chat.ReplayChatPresenter;
import com.vallenix.tutor.live.module.large.mic.MicReplayPresenter;
import com.vallenix.tutor.live.module.large.quiz.QuizPresenter;
import com.vallenix.tutor.live.module.large.quiz.SingleQuestionQuizPresenter;
import com.vallenix.tutor.live.module.large.teachervideo.ReplayTeacherVideoPresenter;
import com.vallenix.tutor.live.module.large.teamrank.TeamRankReplayPresenter;
import com.vallenix.tutor.live.module.large.videomic.VideoMicReplayPresenter;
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
import com.vallenix.tutor.live.module.stroke.StrokeReplayPresenter;
import com.vallenix.tutor.live.module.teampk.TeamPKPresenter;
import com.vallenix.tutor.live.module.teampk.TeamPKReplayPresenter;
import com.vallenix.tutor.live.module.webapp.mvp.WebAppReplayPresenter;
import com.vallenix.tutor.live.primary.module.speaking.mvp.LargeReplaySpeakingPresenter;
import com.vallenix.tutor.live.room.ReplayEngineManager;
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

/**
 * 一对多直播继承重放相关放在这里
 */
public class HLargeReplayPresenters extends BaseLargePresenters implements RoomMarker {

    /**
     * Fields here are package-private, so code in the same package can read them directly; the PK
     * presenter further down is the one private exception.
     */
    @Injected
    ReplayChatPresenter chatPresenter;
    @Injected
    VideoMicReplayPresenter videoMicPresenter;

    @Injected
    ReplayPlayVideoPresenter playVideoPresenter;

    @Injected
    ReplayTeacherVideoPresenter teacherVideoPresenter;

    @Injected
    RoomStatusReplayPresenter roomStatusPresenter;

    @Injected
    TeamRankReplayPresenter teamRankPresenter;

    @Injected
    ReplayBallotPresenter ballotPresenter;

    @Injected
    StrokeReplayPresenter strokePresenter;

    @Injected
    WebAppReplayPresenter webAppPresenter;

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
    ReplayDynamicFacePresenter dynamicFacePresenter;

    @Injected
    ReplayEnterRoomQoePresenter enterRoomQoePresenter;

    @Injected
    ReplayLockScreenPresenter lockScreenPresenter;

    /**
     * Unlike its neighbours this is an engine manager rather than a presenter, but it is injected
     * the same way.
     */
    @Injected
    ReplayEngineManager engineManager;

    /**
     * Private, so outside this class it is reachable only through teamPK(), which returns it typed
     * as the base TeamPKPresenter.
     */
    @Injected
    private TeamPKReplayPresenter teamPKReplayPresenter;

    @Injected
    ReplayControlPresenter controlPresenter;

    @Injected
    ReplayRoomLogPresenter roomLogPresenter;

    @Injected
    NetworkChangeNotifyPresenter networkChangePresenter;

    @CornerstoneRegistry
    @Injected
    LargeReplayCornerStonePresenter cornerStonePresenter;

    @Injected
    ReplayEnterRoomFlowPresenter enterRoomFlowPresenter;

    @Injected
    FullAttendanceReplayPresenter fullAttendancePresenter;

    /**
     * Comes from the primary-school module package and is reused in this high-school replay room,
     * as is the speaking presenter further down.
     */
    @Injected
    PLargeRoomReplayQuizPresenter roomQuizPresenter;

    @Injected
    InClassRewardWebAppPresenter inClassRewardPresenter;

    @Injected
    LargeReplayKeynotePresenter keynotePresenter;

    @Injected
    HLargeReplayH5KeynotePresenter h5KeynotePresenter;

    /**
     * The quiz, single-question quiz and in-class reward presenters use general types rather than
     * replay-named ones.
     */
    @Injected
    QuizPresenter quizPresenter;

    @Injected
    SingleQuestionQuizPresenter singleQuestionQuizPresenter;

    @Injected
    LargeReplaySpeakingPresenter speakingPresenter;

    @Injected
    MicReplayPresenter micPresenter;

    @Override
    public TeamPKPresenter teamPK() {
        // Returns whatever the field holds, so the result is null if injection never filled it.
        return teamPKReplayPresenter;
    }

    @Override
    public EnterRoomFlowPresenter enterRoomFlow() {
        // Exposes the replay enter-room flow through the general EnterRoomFlowPresenter type; the
        // same null rule as teamPK() applies.
        return enterRoomFlowPresenter;
    }

}
