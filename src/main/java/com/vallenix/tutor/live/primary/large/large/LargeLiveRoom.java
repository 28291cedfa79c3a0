/*
 * Lists the presenters that make up a live large-class room. Each field marked @Injected holds one
 * module, such as the cornerstone, mic, chat, quizzes, ranks, teacher and mentor video, and the
 * engine manager; the class only holds them and does no work of its own. Through its supertypes it
 * answers two lookups, returning the live enter-room flow and the live team PK presenter. No field
 * has an initializer, so every reference, and so each getter's result, stays null until whatever
 * processes @Injected has filled the fields.
 */
package com.vallenix.tutor.live.primary.large.large;

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.module.bell.BellPresenter;
import com.vallenix.tutor.live.module.classhonor.ClassHonorPresenter;
import com.vallenix.tutor.live.module.cornerstone.LargeLiveCornerStonePresenter;
import com.vallenix.tutor.live.module.dynamicface.LiveDynamicFacePresenter;
import com.vallenix.tutor.live.module.encourage.EncouragePresenter;
import com.vallenix.tutor.live.module.engineconnect.LiveEngineConnectivityPresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.LiveEnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.LiveEnterRoomQoePresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceLivePresenter;
import com.vallenix.tutor.live.module.keynote.mvp.LargeLiveKeynotePresenter;
import com.vallenix.tutor.live.module.large.ballot.LiveBallotPresenter;
import com.vallenix.tutor.live.module.large.chat.LiveChatPresenter;
import com.vallenix.tutor.live.module.large.mic.MicLivePresenter;
import com.vallenix.tutor.live.module.large.quiz.MultiQuizLivePresenter;
import com.vallenix.tutor.live.module.large.quiz.SingleQuizLivePresenter;
import com.vallenix.tutor.live.module.large.stimulation.LiveRankLivePresenter;
import com.vallenix.tutor.live.module.large.stimulation.SelfRewardPresenter;
import com.vallenix.tutor.live.module.large.teachervideo.LiveTeacherVideoPresenter;
import com.vallenix.tutor.live.module.large.teamrank.TeamRankLivePresenter;
import com.vallenix.tutor.live.module.large.videomic.VideoMicLivePresenter;
import com.vallenix.tutor.live.module.mark.LiveMarkPresenter;
import com.vallenix.tutor.live.module.mentorvideo.MentorVideoPresenter;
import com.vallenix.tutor.live.module.networkchange.NetworkChangeNotifyPresenter;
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
import com.vallenix.tutor.live.primary.module.speaking.mvp.LargeLiveSpeakingPresenter;
import com.vallenix.tutor.live.room.LiveEngineManager;
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

public class LargeLiveRoom extends LargeRoomPresenters implements RoomMarker {
    /**
     * Private, unlike most fields here, so code outside this class reaches it only through
     * getTeamPKPresenter, which hands it out under the wider TeamPKPresenter type.
     */
    @Injected
    private TeamPKLivePresenter teamPKLive;

    @CornerstoneRegistry
    @Injected
    LargeLiveCornerStonePresenter cornerStonePresenter;
    @Injected
    LiveRoomLogPresenter roomLogPresenter;
    @Injected
    NetworkChangeNotifyPresenter networkChangeNotify;
    /**
     * Declared as the live-specific subtype, yet only ever handed out as EnterRoomFlowPresenter by
     * the getter below.
     */
    @Injected
    LiveEnterRoomFlowPresenter enterRoomFlow;
    /**
     * Plain live mic presenter; LargeLiveRoomHolder uses GroupMicLivePresenter in its place, while
     * the VideoMicLivePresenter type below appears in both live rooms.
     */
    @Injected
    MicLivePresenter mic;
    @Injected
    LargeLiveSpeakingPresenter speaking;
    @Injected
    LivePlayVideoPresenter playVideo; // 视频播放
    @Injected
    LiveTeacherVideoPresenter teacherVideo; // 老师视频展示
    @Injected
    VideoMicLivePresenter videoMic;
    @Injected
    LiveChatPresenter chat;
    /**
     * Parameterized with RoomInfo; LargeLiveRoomHolder declares a field of the same
     * BellPresenter<RoomInfo> type.
     */
    @Injected
    BellPresenter<RoomInfo> bell;
    // 在线状态
    @Injected
    LargeOnlineStatePresenter largeOnlineStatePresenter;
    // 大班直播笔记
    @Injected
    LargeLiveKeynotePresenter keynote;
    // 签到
    @Injected
    SignInPresenter signIn;
    // 教室状态
    @Injected
    RoomStatusLivePresenter roomStatus;
    // 服务端通知
    @Injected
    ServerNotifyPresenter serverNotify;
    // 积分
    @Injected
    ClassHonorPresenter classHonor;
    // 在线老师和助教
    @Injected
    LargeOnlineMembersPresenter onlineMembers;
    // 奖励
    @Injected
    InClassRewardWebAppPresenter inClassReward;
    // 单题测验
    @Injected
    SingleQuizLivePresenter singleQuiz;
    // 多题测验
    @Injected
    MultiQuizLivePresenter multiQuiz;
    // ballot 投票
    @Injected
    LiveBallotPresenter ballot;
    // self-reward
    @Injected
    SelfRewardPresenter selfReward;
    // 排名
    @Injected
    LiveRankLivePresenter rank;
    // 团队排名
    @Injected
    TeamRankLivePresenter teamRank;
    @Injected
    FullAttendanceLivePresenter fullAttendance;
    @Injected
    StrokeLivePresenter stroke;
    @Injected
    WebAppLivePresenter webApp;
    @Injected
    LiveEngineConnectivityPresenter engineConnectivity;
    @Injected
    LiveMarkPresenter mark;
    @Injected
    ReplayRecordUploaderPresenter replayRecord;
    @Injected
    MentorVideoPresenter mentorVideo;
    @Injected
    EncouragePresenter encourage;

    @Injected
    SpeechInputPresenter speechInput;

    @Injected
    LiveDynamicFacePresenter dynamicFace;

    @Injected
    UserInfoReportPresenter userInfoReport;

    @Injected
    ShortcutInputPresenter shortcutInput;

    /**
     * Kept apart from enterRoomFlow: the flow presenter is what getEnterRoomFlowPresenter returns,
     * while no getter in this class exposes this QoE presenter.
     */
    @Injected
    LiveEnterRoomQoePresenter enterRoomQoe;

    @Injected
    LiveEngineManager engineManager;

    @Override
    public EnterRoomFlowPresenter getEnterRoomFlowPresenter() {
        // Returns the live flow widened to EnterRoomFlowPresenter, so callers use the same getter
        // whether the room is live or replayed; it is null if called before the field is filled.
        return enterRoomFlow;
    }

    @Override
    public TeamPKPresenter getTeamPKPresenter() {
        // Exposes the private live team PK presenter as TeamPKPresenter; LargeReplayRoom returns
        // its TeamPKReplayPresenter from the same method.
        return teamPKLive;
    }
}
