/*
 * Gathers quiz, chat, reward, ballot, ranking, sign-in, stroke, web-app, video, mic, mark, keynote
 * and engine presenters on top of the fields inherited from PresenterHolder, each marked for
 * injection. It declares no constructor, so apart from what PresenterHolder assigns, every field
 * keeps its default null until injection fills it. The only behaviour is the two getters
 * PresenterHolder requires. They hand out the enter-room-flow and team-PK presenters through their
 * base types, so callers never see the concrete classes.
 */
package com.vallenix.tutor.live.primary.large.english;

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.module.bell.BellPresenter;
import com.vallenix.tutor.live.module.classhonor.ClassHonorPresenter;
import com.vallenix.tutor.live.module.cornerstone.LargeLiveCornerStonePresenter;
import com.vallenix.tutor.live.module.dynamicface.LiveDynamicFacePresenter;
import com.vallenix.tutor.live.module.engineconnect.LiveEngineConnectivityPresenter;
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizLivePresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.LiveEnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.LiveEnterRoomQoePresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceLivePresenter;
import com.vallenix.tutor.live.module.keynote.mvp.LargeLiveKeynotePresenter;
import com.vallenix.tutor.live.module.large.ballot.LiveBallotPresenter;
import com.vallenix.tutor.live.module.large.chat.LiveChatPresenter;
import com.vallenix.tutor.live.module.large.mic.MicLivePresenter;
import com.vallenix.tutor.live.module.large.quiz.MultiQuizLivePresenter;
import com.vallenix.tutor.live.module.large.stimulation.LiveRankLivePresenter;
import com.vallenix.tutor.live.module.large.stimulation.SelfRewardPresenter;
import com.vallenix.tutor.live.module.large.teachervideo.LiveTeacherVideoPresenter;
import com.vallenix.tutor.live.module.large.teamrank.TeamRankLivePresenter;
import com.vallenix.tutor.live.module.large.videomic.VideoMicLivePresenter;
import com.vallenix.tutor.live.module.mark.LiveMarkPresenter;
import com.vallenix.tutor.live.module.mentorvideo.MentorVideoPresenter;
import com.vallenix.tutor.live.module.networkchange.NetworkChangeNotifyPresenter;
import com.vallenix.tutor.live.module.notifyesreschedule.NotifyESReschedulePresenter;
import com.vallenix.tutor.live.module.onlinemembers.LargeOnlineMembersPresenter;
import com.vallenix.tutor.live.module.onlinestate.LargeOnlineStatePresenter;
import com.vallenix.tutor.live.module.playvideo.LivePlayVideoPresenter;
import com.vallenix.tutor.live.module.replayrecord.ReplayRecordUploaderPresenter;
import com.vallenix.tutor.live.module.reward.mvp.InClassRewardWebAppPresenter;
import com.vallenix.tutor.live.module.room.duration.LiveRoomLogPresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusLivePresenter;
import com.vallenix.tutor.live.module.servernotify.ServerNotifyPresenter;
import com.vallenix.tutor.live.module.shortcutinput.ShortcutInputPresenter;
import com.vallenix.tutor.live.module.signin.SignInPresenter;
import com.vallenix.tutor.live.module.speechinput.SpeechInputPresenter;
import com.vallenix.tutor.live.module.stroke.StrokeLivePresenter;
import com.vallenix.tutor.live.module.teampk.TeamPKLivePresenter;
import com.vallenix.tutor.live.module.teampk.TeamPKPresenter;
import com.vallenix.tutor.live.module.userinfo.UserInfoReportPresenter;
import com.vallenix.tutor.live.module.webapp.mvp.WebAppLivePresenter;
import com.vallenix.tutor.live.module.webengineadapter.WebEngineAdapterPresenter;
import com.vallenix.tutor.live.module.webinput.WebInputPresenter;
import com.vallenix.tutor.live.primary.module.speaking.mvp.LargeLiveSpeakingPresenter;
import com.vallenix.tutor.live.room.LiveEngineManager;
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

public class ReplayPresenterHub extends PresenterHolder implements RoomMarker {
    @Injected
    ServerNotifyPresenter serverNotify;
    @Injected
    ClassHonorPresenter classHonor;
    @Injected
    LargeOnlineMembersPresenter onlineMembers;
    @Injected
    EnglishQuizLivePresenter englishQuiz;
    @Injected
    MultiQuizLivePresenter multiQuiz;

    @Injected
    InClassRewardWebAppPresenter inClassReward;
    @Injected
    LiveBallotPresenter ballot;
    @Injected
    SelfRewardPresenter selfReward;
    @Injected
    LiveRankLivePresenter liveRank;
    @Injected
    TeamRankLivePresenter teamRank;
    @Injected
    FullAttendanceLivePresenter fullAttendance;
    @Injected
    SignInPresenter signIn;
    @Injected
    StrokeLivePresenter stroke;
    @Injected
    WebAppLivePresenter webApp;
    @Injected
    LiveEngineConnectivityPresenter engineConnectivity;
    @Injected
    LiveMarkPresenter mark;
    @Injected
    WebEngineAdapterPresenter webEngineAdapter;
    @Injected
    NotifyESReschedulePresenter reschedule;
    @Injected
    ReplayRecordUploaderPresenter replayRecordUploader;
    @Injected
    WebInputPresenter webInput;
    @Injected
    MentorVideoPresenter mentorVideo;
    @Injected
    SpeechInputPresenter speechInput;
    @Injected
    LiveDynamicFacePresenter dynamicFace;
    @Injected
    UserInfoReportPresenter userInfoReport;
    @Injected
    ShortcutInputPresenter shortcutInput;
    @Injected
    LiveEnterRoomQoePresenter enterRoomQoe;
    @Injected
    LiveEngineManager engineManager;

    /**
     * Private, unlike its neighbours, so other classes in the package reach it only through
     * getTeamPKPresenter, typed as TeamPKPresenter.
     */
    @Injected
    private TeamPKLivePresenter teamPkLive;

    /**
     * Carries CornerstoneRegistry in addition to Injected; it is the only field in this holder
     * with a second annotation.
     */
    @Injected
    @CornerstoneRegistry
    LargeLiveCornerStonePresenter cornerStone;

    @Injected
    LiveRoomLogPresenter roomLog;

    @Injected
    NetworkChangeNotifyPresenter networkChangeNotify;

    /**
     * Declared with the concrete LiveEnterRoomFlowPresenter type, but handed out by
     * getEnterRoomFlowPresenter as the EnterRoomFlowPresenter base type.
     */
    @Injected
    LiveEnterRoomFlowPresenter enterRoomFlow;

    @Injected
    MicLivePresenter mic;

    @Injected
    LargeLiveSpeakingPresenter speaking;

    @Injected
    LivePlayVideoPresenter playVideo;

    @Injected
    LiveTeacherVideoPresenter teacherVideo;

    @Injected
    VideoMicLivePresenter videoMic;

    @Injected
    LiveChatPresenter chat;

    /**
     * The bell presenter is parameterized with RoomInfo as its data type.
     */
    @Injected
    BellPresenter<RoomInfo> bell;

    @Injected
    LargeOnlineStatePresenter onlineState;

    @Injected
    LargeLiveKeynotePresenter keynote;

    @Injected
    RoomStatusLivePresenter roomStatus;



    /**
     * Returns null if called before enterRoomFlow is injected, since nothing in this class assigns
     * it.
     */
    @Override
    public EnterRoomFlowPresenter getEnterRoomFlowPresenter(){
        return enterRoomFlow;
    }
    /**
     * Nothing in this class assigns teamPkLive either, so this returns null until injection has
     * filled it.
     */
    @Override
    public TeamPKPresenter getTeamPKPresenter() {
        return teamPkLive;
    }
}
