/*
 * Lists the presenters for the group variant of the live large-class room, covering group
 * enter-room flow, group mic, group chat, member state, group PK, student video, screen capture
 * and similar modules, each in a field marked @Injected. Unlike LargeLiveRoom it does not extend
 * LargeRoomPresenters and only implements RoomMarker, so its getEnterRoomFlowPresenter is a plain
 * method, not an override. The logger service and the phone state manager are created when the
 * holder is constructed. Every other field stays null until the @Injected fields are filled, which
 * bears on both getters.
 */
package com.vallenix.tutor.live.primary.large.large;

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.module.bell.BellPresenter;
import com.vallenix.tutor.live.module.capture.ScreenCapturePresenter;
import com.vallenix.tutor.live.module.classhonor.ClassHonorPresenter;
import com.vallenix.tutor.live.module.cornerstone.LargeLiveCornerStonePresenter;
import com.vallenix.tutor.live.module.countdown.CountDownPresenter;
import com.vallenix.tutor.live.module.engineconnect.LiveEngineConnectivityPresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.GroupEnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.LiveEnterRoomQoePresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceLivePresenter;
import com.vallenix.tutor.live.module.group.GroupInfo;
import com.vallenix.tutor.live.module.group.GroupInfoPresenter;
import com.vallenix.tutor.live.module.group.chat.GroupChatPresenter;
import com.vallenix.tutor.live.module.group.communication.GroupCommunicationLivePresenter;
import com.vallenix.tutor.live.module.group.memberstate.GroupMemberStatePresenter;
import com.vallenix.tutor.live.module.group.videointeraction.VideoInteractionPresenter;
import com.vallenix.tutor.live.module.grouppk.GroupPKPresenter;
import com.vallenix.tutor.live.module.keynote.mvp.LargeLiveKeynotePresenter;
import com.vallenix.tutor.live.module.large.ballot.LiveBallotPresenter;
import com.vallenix.tutor.live.module.large.mic.GroupMicLivePresenter;
import com.vallenix.tutor.live.module.large.stimulation.GroupSelfRewardPresenter;
import com.vallenix.tutor.live.module.large.teachervideo.group.LiveGroupTeacherVideoPresenter;
import com.vallenix.tutor.live.module.large.videomic.VideoMicLivePresenter;
import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpacePresenter;
import com.vallenix.tutor.live.module.mark.LiveMarkPresenter;
import com.vallenix.tutor.live.module.mentorvideo.MentorVideoPresenter;
import com.vallenix.tutor.live.module.menupanel.SlideMenuPresenter;
import com.vallenix.tutor.live.module.networkchange.NetworkChangeNotifyPresenter;
import com.vallenix.tutor.live.module.onlinemembers.LargeOnlineMembersPresenter;
import com.vallenix.tutor.live.module.onlinestate.LargeOnlineStatePresenter;
import com.vallenix.tutor.live.module.opencamera.OpenCameraPresenter;
import com.vallenix.tutor.live.module.phonestate.PhoneStateManager;
import com.vallenix.tutor.live.module.photosignin.PhotoSignInPresenter;
import com.vallenix.tutor.live.module.playvideo.GroupLivePlayVideoPresenter;
import com.vallenix.tutor.live.module.reward.mvp.InClassRewardWebAppPresenter;
import com.vallenix.tutor.live.module.room.duration.LiveRoomLogPresenter;
import com.vallenix.tutor.live.module.room.logging.RoomLoggerServiceImpl;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusLivePresenter;
import com.vallenix.tutor.live.module.speakermute.SpeakerMutePresenter;
import com.vallenix.tutor.live.module.speechinput.SpeechInputPresenter;
import com.vallenix.tutor.live.module.statustip.StatusTipPresenter;
import com.vallenix.tutor.live.module.stroke.StrokeLivePresenter;
import com.vallenix.tutor.live.module.studentvideo.StudentVideoPresenter;
import com.vallenix.tutor.live.module.sysscreenshot.SysScreenShotPresenter;
import com.vallenix.tutor.live.module.updatestudentinfo.UpdateStudentInfoPresenter;
import com.vallenix.tutor.live.module.userinfo.UserInfoReportPresenter;
import com.vallenix.tutor.live.module.webapp.mvp.WebAppLivePresenter;
import com.vallenix.tutor.live.module.webinput.WebInputPresenter;
import com.vallenix.tutor.live.room.LiveEngineManager;
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

/**
 * Has no LargeRoomPresenters base and hence no getTeamPKPresenter; group competition is held by
 * the GroupPKPresenter field instead of a team PK presenter.
 */
public class LargeLiveRoomHolder implements RoomMarker {
    @Injected
    LiveRoomLogPresenter roomLogPresenter;
    @CornerstoneRegistry
    @Injected
    LargeLiveCornerStonePresenter cornerStonePresenter;
    @Injected
    NetworkChangeNotifyPresenter networkChangeNotify;
    @Injected
    StatusTipPresenter statusTip;
    /**
     * Group flavour of the enter-room flow, and the one getEnterRoomFlowPresenter hands out, so
     * this holder never exposes a plain live flow.
     */
    @Injected
    GroupEnterRoomFlowPresenter groupEnterRoomFlow;
    /**
     * GroupMicLivePresenter stands where LargeLiveRoom has MicLivePresenter, while videoMic below
     * keeps the type both live rooms share.
     */
    @Injected
    GroupMicLivePresenter groupMic;
    @Injected
    VideoMicLivePresenter videoMic;
    @Injected
    ScreenCapturePresenter screenCapture;
    @Injected
    StrokeLivePresenter stroke;
    @Injected
    WebAppLivePresenter webApp;
    @Injected
    InClassRewardWebAppPresenter inClassReward;
    @Injected
    LiveMarkPresenter mark;
    @Injected
    MentorVideoPresenter mentorVideo;
    @Injected
    GroupSelfRewardPresenter groupSelfReward;
    /**
     * Group variant of video playback, in place of the LivePlayVideoPresenter field in
     * LargeLiveRoom.
     */
    @Injected
    GroupLivePlayVideoPresenter groupPlayVideo;
    /**
     * Group variant of the teacher video, from its own group subpackage.
     */
    @Injected
    LiveGroupTeacherVideoPresenter groupTeacherVideo;
    @Injected
    BellPresenter<RoomInfo> bell;
    @Injected
    FullAttendanceLivePresenter fullAttendance;
    // 在线状态
    @Injected
    LargeOnlineStatePresenter largeOnlineStatePresenter;
    // 大班直播笔记
    @Injected
    LargeLiveKeynotePresenter keynote;
    // 积分
    @Injected
    ClassHonorPresenter classHonor;
    // 在线老师和助教
    @Injected
    LargeOnlineMembersPresenter onlineMembers;
    // 教室状态
    @Injected
    RoomStatusLivePresenter roomStatus;
    // 拍照签到
    @Injected
    PhotoSignInPresenter photoSignIn;
    // 小组讨论
    @Injected
    GroupChatPresenter groupChat;
    // 组员状态
    @Injected
    GroupMemberStatePresenter groupMemberState;
    // 组信息
    @Injected
    GroupInfoPresenter groupInfo;
    // 小组pk
    @Injected
    GroupPKPresenter groupPK;
    // 引擎链接状态
    @Injected
    LiveEngineConnectivityPresenter engineConnectivity;
    // 扬声器静音
    @Injected
    SpeakerMutePresenter speakerMutePresenter;
    // 学生视频
    @Injected
    StudentVideoPresenter studentVideo;
    // 开启摄像头
    @Injected
    OpenCameraPresenter openCamera;
    // 倒计时
    @Injected
    CountDownPresenter countDown;
    // 低磁盘空间
    @Injected
    LowDiskSpacePresenter lowDiskSpace;
    // web input
    @Injected
    WebInputPresenter webInput;
    // update student info
    @Injected
    UpdateStudentInfoPresenter updateStudentInfo;
    // ballot 投票
    @Injected
    LiveBallotPresenter ballot;
    @Injected
    LiveEngineManager engineManager;
    //左右滑动菜单
    @Injected
    SlideMenuPresenter slideMenu;
    @Injected
    UserInfoReportPresenter userInfoReport;
    //系统截屏
    @Injected
    SysScreenShotPresenter sysScreenShot;
    /**
     * Live side of group communication; LargeReplayRoom holds GroupCommunicationReplayPresenter
     * for playback.
     */
    @Injected
    GroupCommunicationLivePresenter groupCommunication;
    //视频交互
    @Injected
    VideoInteractionPresenter videoInteraction;
    @Injected
    LiveEnterRoomQoePresenter enterRoomQoe;
    //麦克风输入音频
    @Injected
    SpeechInputPresenter speechInput;
    /**
     * Created eagerly with new RoomLoggerServiceImpl(), so it is non-null from construction; the
     * fully qualified type names the same class as the import.
     */
    @Injected
    com.vallenix.tutor.live.module.room.logging.RoomLoggerServiceImpl roomConfig = new RoomLoggerServiceImpl();
    @Injected
    PhoneStateManager phoneStateManager = PhoneStateManager.create();
    public EnterRoomFlowPresenter getEnterRoomFlowPresenter() {
        return groupEnterRoomFlow;
    }

    /**
     * Returns the GroupInfoPresenter field typed as GroupInfo, which compiles only because that
     * presenter is a GroupInfo; callers receive the same presenter reference, not a separate
     * object.
     */
    public GroupInfo getGroupInfo() {
        return groupInfo;
    }
}
