/*
 * Lists the presenters of a replayed large-class lesson, mirroring LargeLiveRoom with replay
 * counterparts for room status, chat, mic, video, ballot, strokes, keynote, speaking and team PK.
 * It adds playback-only modules such as version check, episode info, playback control, lock screen
 * and admin marks. Like the live room it extends LargeRoomPresenters and answers the two
 * overridden lookups, here with its replay enter-room flow and replay team PK presenter. No field
 * has an initializer, so those getters return null until the @Injected fields are filled.
 */
package com.vallenix.tutor.live.primary.large.large;

import com.vallenix.tutor.live.module.cornerstone.LargeReplayCornerStonePresenter;
import com.vallenix.tutor.live.module.dynamicface.ReplayDynamicFacePresenter;
import com.vallenix.tutor.live.module.engineconnect.ReplayEngineConnectivityPresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomQoePresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceReplayPresenter;
import com.vallenix.tutor.live.module.group.communication.GroupCommunicationReplayPresenter;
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
import com.vallenix.tutor.live.module.nocoinreward.NoCoinRewardPresenter;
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
import com.vallenix.tutor.live.primary.module.replayquiz.PLargeRoomReplayQuizPresenter;
import com.vallenix.tutor.live.primary.module.speaking.mvp.LargeReplaySpeakingPresenter;
import com.vallenix.tutor.live.room.ReplayEngineManager;
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

/**
 * Same supertypes as LargeLiveRoom, so code working through LargeRoomPresenters can take either
 * room and gets the live or replay presenter from each getter.
 */
public class LargeReplayRoom extends LargeRoomPresenters implements RoomMarker {
    @Injected
    RoomStatusReplayPresenter replayRoomStatus;
    @Injected
    TeamRankReplayPresenter replayTeamRank;
    @Injected
    MicReplayPresenter replayMic;
    @Injected
    ReplayChatPresenter replayChat;
    @Injected
    VideoMicReplayPresenter replayVideoMic;
    @Injected
    ReplayPlayVideoPresenter replayPlayVideo;
    @Injected
    ReplayTeacherVideoPresenter replayTeacherVideo;
    @Injected
    ReplayBallotPresenter replayBallot;
    /**
     * One of four protected fields in this class, along with replayWebApp, replayQuiz and
     * replayInClassReward, so unlike the package-private fields they are also reachable from
     * subclasses in other packages.
     */
    @Injected
    protected StrokeReplayPresenter replayStroke;
    @Injected
    protected WebAppReplayPresenter replayWebApp;
    @Injected
    ReplayEngineConnectivityPresenter replayEngineConnectivityPresenter;
    @Injected
    ReplayVersionPresenter replayVersion;
    @Injected
    EpisodeReplayInfoPresenter episodeReplayInfo;
    @Injected
    ReplayMarkPresenter replayMark;
    /**
     * Admin marking is held in addition to replayMark above, so the replay room carries two mark
     * presenters.
     */
    @Injected
    AdminReplayMarkPresenter adminReplayMark;
    @Injected
    ReplayDynamicFacePresenter replayDynamicFace;

    @Injected
    GroupCommunicationReplayPresenter replayGroupCommunication;

    @Injected
    ReplayEnterRoomQoePresenter replayEnterRoomQoe;

    @Injected
    ReplayLockScreenPresenter replayLockScreen;

    /**
     * Replay counterpart of the LiveEngineManager that both live rooms hold.
     */
    @Injected
    ReplayEngineManager replayEngineManager;

    @Injected
    ReplayRoomLogPresenter replayRoomLogPresenter;
    @Injected
    ReplayControlPresenter replayControl;
    @Injected
    NetworkChangeNotifyPresenter networkChangeNotify;
    @CornerstoneRegistry
    @Injected
    LargeReplayCornerStonePresenter cornerStonePresenter;
    /**
     * Comes from the primary module package, unlike the quiz and singleQuestionQuiz presenters
     * declared further down, which this class holds as well.
     */
    @Injected
    protected PLargeRoomReplayQuizPresenter replayQuiz;
    @Injected
    NoCoinRewardPresenter noCoinReward;
    /**
     * Keeps the same InClassRewardWebAppPresenter type the live rooms use, with no replay variant,
     * and sits beside NoCoinRewardPresenter.
     */
    @Injected
    protected InClassRewardWebAppPresenter replayInClassReward;
    @Injected
    ReplayEnterRoomFlowPresenter replayEnterRoomFlow;
    @Injected
    FullAttendanceReplayPresenter replayFullAttendance;
    //测验
    @Injected
    QuizPresenter quiz;
    //单题测验
    @Injected
    SingleQuestionQuizPresenter singleQuestionQuiz;
    @Injected
    LargeReplaySpeakingPresenter replaySpeaking;
    @Injected
    LargeReplayKeynotePresenter replayKeynote;

    /**
     * Private, reachable only through getTeamPKPresenter, matching how LargeLiveRoom hides its
     * teamPKLive field.
     */
    @Injected
    private TeamPKReplayPresenter replayTeamPK;

    @Override
    public EnterRoomFlowPresenter getEnterRoomFlowPresenter() {
        // Returns the replay flow under the EnterRoomFlowPresenter type that LargeLiveRoom also
        // returns, or null before the field is filled.
        return replayEnterRoomFlow;
    }

    @Override
    public TeamPKPresenter getTeamPKPresenter() {
        // Exposes the private replay team PK presenter as TeamPKPresenter, in the same way
        // LargeLiveRoom exposes its live one.
        return replayTeamPK;
    }
}
