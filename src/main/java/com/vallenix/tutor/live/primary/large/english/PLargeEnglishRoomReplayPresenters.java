/*
 * Holds the presenters for the primary large English room in replay mode. Each field is a
 * presenter, or the replay engine manager, marked @Injected, and nothing in the class assigns
 * them, so their values come from whatever processes that annotation. Beyond the fields, the class
 * only overrides two PresenterHolder accessors. They hand back the replay team PK and replay
 * enter-room flow presenters under their general types, so code written against PresenterHolder
 * works with the replay variants. RoomMarker tags the class for the room lifecycle.
 */
package com.vallenix.tutor.live.primary.large.english;

import com.vallenix.tutor.live.module.cornerstone.LargeReplayCornerStonePresenter;
import com.vallenix.tutor.live.module.dynamicface.ReplayDynamicFacePresenter;
import com.vallenix.tutor.live.module.engineconnect.ReplayEngineConnectivityPresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomQoePresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceReplayPresenter;
import com.vallenix.tutor.live.module.keynote.mvp.LargeReplayKeynotePresenter;
import com.vallenix.tutor.live.module.large.ballot.ReplayBallotPresenter;
import com.vallenix.tutor.live.module.large.chat.ReplayChatPresenter;
import com.vallenix.tutor.live.module.large.mic.MicReplayPresenter;
import com.vallenix.tutor.live.module.large.quiz.QuizPresenter;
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
import com.vallenix.tutor.live.primary.module.replayquiz.PLargeEnglishRoomMultiQuizPresenter;
import com.vallenix.tutor.live.primary.module.replayquiz.PLargeEnglishRoomReplayQuizPresenter;
import com.vallenix.tutor.live.primary.module.speaking.mvp.LargeReplaySpeakingPresenter;
import com.vallenix.tutor.live.room.ReplayEngineManager;
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

public class PLargeEnglishRoomReplayPresenters extends PresenterHolder implements RoomMarker {
    @Injected
    MicReplayPresenter micPresenter;

    @Injected
    ReplayChatPresenter chatPresenter;

    @Injected
    VideoMicReplayPresenter videoMicPresenter;

    @Injected
    ReplayPlayVideoPresenter playVideoPresenter;

    @Injected
    ReplayTeacherVideoPresenter teacherVideoPresenter;

    @Injected
    ReplayBallotPresenter ballotPresenter;

    @Injected
    StrokeReplayPresenter strokePresenter;

    @Injected
    WebAppReplayPresenter webAppPresenter;

    @Injected
    InClassRewardWebAppPresenter inClassRewardPresenter;

    @Injected
    ReplayEngineConnectivityPresenter engineConnectivityPresenter;

    @Injected
    ReplayVersionPresenter versionPresenter;

    @Injected
    EpisodeReplayInfoPresenter episodeReplayInfoPresenter;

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
     * The replay engine manager is injected the same way as the presenters and sits among them in
     * this holder.
     */
    @Injected
    ReplayEngineManager engineManager;

    /**
     * Unlike the other fields this one is private, so code outside the class reaches it only
     * through getTeamPKReplayPresenter or the getTeamPKPresenter override.
     */
    @Injected
    private TeamPKReplayPresenter teamPKReplayPresenter;

    @Injected
    ReplayRoomLogPresenter roomLogPresenter;

    @Injected
    NetworkChangeNotifyPresenter networkChangePresenter;

    @Injected
    @CornerstoneRegistry
    LargeReplayCornerStonePresenter cornerStonePresenter;

    @Injected
    ReplayControlPresenter controlPresenter;

    @Injected
    PLargeEnglishRoomMultiQuizPresenter multiQuizPresenter;

    @Injected
    NoCoinRewardPresenter noCoinRewardPresenter;

    /**
     * Meets the PresenterHolder contract by returning the replay team PK presenter as a
     * TeamPKPresenter, reading it through the getter rather than the private field.
     */
    @Override
    public TeamPKPresenter getTeamPKPresenter() {
        return getTeamPKReplayPresenter();
    }

    @Injected
    ReplayEnterRoomFlowPresenter enterRoomFlowPresenter;

    /**
     * Exposes the replay enter-room flow presenter under the general EnterRoomFlowPresenter type;
     * the result is null until the field has been injected.
     */
    @Override
    public EnterRoomFlowPresenter getEnterRoomFlowPresenter() {
        return enterRoomFlowPresenter;
    }

    @Injected
    FullAttendanceReplayPresenter fullAttendancePresenter;

    /**
     * The general QuizPresenter, the English replay quiz presenter below and the multi-quiz
     * presenter above are held side by side as separate fields, and nothing here links them.
     */
    @Injected
    QuizPresenter quizPresenter;

    @Injected
    PLargeEnglishRoomReplayQuizPresenter replayQuizPresenter;

    @Injected
    LargeReplaySpeakingPresenter speakingPresenter;

    @Injected
    LargeReplayKeynotePresenter keynotePresenter;

    @Injected
    RoomStatusReplayPresenter roomStatusPresenter;

    @Injected
    TeamRankReplayPresenter teamRankPresenter;

    /**
     * Public typed accessor for the private team PK field; getTeamPKPresenter delegates here.
     */
    public TeamPKReplayPresenter getTeamPKReplayPresenter() {
        return teamPKReplayPresenter;
    }
}
