package com.vallenix.tutor.live.highschool.large;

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
import com.vallenix.tutor.live.module.h5keynote.live.HLargeLiveH5KeynotePresenter;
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
import com.vallenix.tutor.live.module.webinput.WebInputPresenter;
import com.vallenix.tutor.live.primary.module.speaking.mvp.LargeLiveSpeakingPresenter;
import com.vallenix.tutor.live.room.LiveEngineManager;
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

/**
 * 高中大班在线课的Presenter
 */

public class HLargeLivePresenters extends BaseLargePresenters implements RoomMarker {

    // region engine
    @Injected
    LiveEngineManager engineManager;
    // endregion

    // region h5 keynote 课件
    @Injected
    HLargeLiveH5KeynotePresenter h5Keynote;
    // endregion

    // region RoomStatus
    @Injected
    RoomStatusLivePresenter roomStatus;
    // endregion

    // region SignIn 签到功能
    @Injected
    SignInPresenter signIn;
    // endregion

    // region FullAttendance 全勤奖
    @Injected
    FullAttendanceLivePresenter fullAttendance;
    // endregion

    // region TeamRank
    @Injected
    TeamRankLivePresenter teamRank;
    // endregion

    // region LiveRank 排行榜
    @Injected
    LiveRankLivePresenter liveRank;
    // endregion

    // region SelfReward 激励
    @Injected
    SelfRewardPresenter selfReward;
    // endregion

    // region ballot 投票
    @Injected
    LiveBallotPresenter ballot;
    // endregion

    // region MultiQuiz 多题目做题
    @Injected
    MultiQuizLivePresenter multiQuiz;
    // endregion

    // region SingleQuiz 单题目做题
    @Injected
    SingleQuizLivePresenter singleQuiz;
    // endregion

    // region OnlineMembers 在线人数
    @Injected
    LargeOnlineMembersPresenter onlineMembers;
    // endregion

    // region ClassHonor 班级荣誉
    @Injected
    ClassHonorPresenter classHonor;
    // endregion

    // region ServerNotify 服务器通知
    @Injected
    ServerNotifyPresenter serverNotify;
    // endregion

    // region Stroke 笔迹
    @Injected
    StrokeLivePresenter stroke;
    // endregion

    // region WebApp
    @Injected
    WebAppLivePresenter webApp;
    // endregion

    // region EngineConnectivity
    @Injected
    LiveEngineConnectivityPresenter engineConnectivity;
    // endregion

    // region mark
    @Injected
    LiveMarkPresenter liveMark;
    // endregion

    // region record 回放记录上传
    @Injected
    ReplayRecordUploaderPresenter replayRecordPresenter;
    // endregion

    // region webInput web输入
    @Injected
    WebInputPresenter webInput;
    // endregion

    // region mentorVideo 辅导老师视频
    @Injected
    MentorVideoPresenter mentorVideo;
    // endregion

    // region encourage 课堂激励
    @Injected
    EncouragePresenter encourage;
    // endregion

    // region speechInput 语音输入
    @Injected
    SpeechInputPresenter speechInput;
    // endregion

    // region dynamicFace 动态表情
    @Injected
    LiveDynamicFacePresenter dynamicFace;
    // endregion

    // region UserInfo 用户信息统计上报
    @Injected
    UserInfoReportPresenter userInfoReport;
    // endregion

    // region ShortcutInput 快捷输入
    @Injected
    ShortcutInputPresenter shortcutInput;
    // endregion

    // region EnterRoomQoe 进入课堂QOE上报
    @Injected
    LiveEnterRoomQoePresenter enterRoomQoe;
    // endregion

    // region TeamPK
    @Injected
    private TeamPKLivePresenter teamPKLive;

    /**
     * Returns the live flow field, which is declared further down; it is null until injection.
     */
    @Override
    public EnterRoomFlowPresenter enterRoomFlow() {
        return enterRoomFlowLive;
    }

    /**
     * Exposes the private live team PK presenter through the base type.
     */
    @Override
    public TeamPKPresenter teamPK() {
        return teamPKLive;
    }
    // endregion

    // region Cornerstone
    @CornerstoneRegistry
    @Injected
    LargeLiveCornerStonePresenter cornerStone;
    // endregion

    // region 课堂时长统计
    @Injected
    LiveRoomLogPresenter roomLog;
    // endregion

    // region 网络变化通知
    @Injected
    NetworkChangeNotifyPresenter networkChange;
    // endregion

    // region 进入课堂流程控制
    @Injected
    LiveEnterRoomFlowPresenter enterRoomFlowLive;
    // endregion

    // region 连麦
    @Injected
    MicLivePresenter mic;
    // endregion

    // region 语音
    @Injected
    LargeLiveSpeakingPresenter speaking;
    // endregion

    // region 点播视频
    @Injected
    LivePlayVideoPresenter playVideo;
    // endregion

    // region 老师视频
    @Injected
    LiveTeacherVideoPresenter teacherVideo;
    // endregion

    // region 连麦视频
    @Injected
    VideoMicLivePresenter videoMic;
    // endregion

    // region chat 聊天消息
    @Injected
    LiveChatPresenter chat;
    // endregion

    // region bell
    @Injected
    BellPresenter<RoomInfo> bell;
    // endregion

    // region online state
    @Injected
    LargeOnlineStatePresenter onlineState;
    // endregion

    // region 实时打赏
    @Injected
    InClassRewardWebAppPresenter rewardWebApp;
    // endregion

    // region 课件
    @Injected
    LargeLiveKeynotePresenter keynote;
    // endregion
}
