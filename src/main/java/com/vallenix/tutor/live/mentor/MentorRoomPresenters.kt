/*
 * Groups the presenters, managers and logging service that make up a mentor live room into one
 * object that has no methods or logic of its own. Each member is a field tagged @Injected. Most
 * are lateinit vars that stay unassigned until something outside this class sets them, and reading
 * one before that throws UninitializedPropertyAccessException. Only roomState and
 * phoneStateManager get a value when the object is constructed. Any order in which the presenters
 * are set up or run is decided outside this class, not by the order of the field declarations.
 */
package com.vallenix.tutor.live.mentor

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.mentor.module.dispatcher.MentorAVDispatcher
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LiveLocalStudentInfoPresenter
import com.vallenix.tutor.live.mentor.module.studentaudio.MentorLiveStudentAudioPresenter
import com.vallenix.tutor.live.mentor.module.studentlist.StudentListPresenter
import com.vallenix.tutor.live.mentor.module.studentvideo.MentorStudentVideoPresenter
import com.vallenix.tutor.live.module.bell.BellPresenter
import com.vallenix.tutor.live.module.capture.MentorQAScreenCapturePresenter
import com.vallenix.tutor.live.module.cornerstone.LargeLiveCornerStonePresenter
import com.vallenix.tutor.live.module.dynamicface.LiveDynamicFacePresenter
import com.vallenix.tutor.live.module.engineconnect.LiveEngineConnectivityPresenter
import com.vallenix.tutor.live.module.englishquiz.MentorQAQuizLivePresenter
import com.vallenix.tutor.live.module.enterroomflow.LiveEnterRoomFlowPresenter
import com.vallenix.tutor.live.module.enterroomflow.LiveEnterRoomQoePresenter
import com.vallenix.tutor.live.module.eyeshield.EyeShieldPresenter
import com.vallenix.tutor.live.module.keynote.mvp.LargeLiveKeynotePresenter
import com.vallenix.tutor.live.module.large.ballot.LiveBallotPresenter
import com.vallenix.tutor.live.module.large.chat.LiveChatPresenter
import com.vallenix.tutor.live.module.large.teachervideo.mentorqa.LiveMentorQATeacherVideoPresenter
import com.vallenix.tutor.live.module.large.videomic.VideoMicLivePresenter
import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpacePresenter
import com.vallenix.tutor.live.module.mark.LiveMarkPresenter
import com.vallenix.tutor.live.module.mentorqa.config.MentorQAConfigPresenter
import com.vallenix.tutor.live.module.mentorqa.videoswitcher.MentorQAVideoSwitcherPresenter
import com.vallenix.tutor.live.module.menupanel.SlideMenuPresenter
import com.vallenix.tutor.live.module.networkchange.NetworkChangeNotifyPresenter
import com.vallenix.tutor.live.module.notification.NoDisturbPresenter
import com.vallenix.tutor.live.module.onlinemembers.LargeOnlineMembersPresenter
import com.vallenix.tutor.live.module.onlinestate.LargeOnlineStatePresenter
import com.vallenix.tutor.live.module.phonestate.PhoneStateManager
import com.vallenix.tutor.live.module.playvideo.LivePlayVideoPresenter
import com.vallenix.tutor.live.module.reward.mvp.InClassRewardWebAppPresenter
import com.vallenix.tutor.live.module.room.duration.LiveRoomLogPresenter
import com.vallenix.tutor.live.module.roomstatus.RoomStatusLivePresenter
import com.vallenix.tutor.live.module.servernotify.ServerNotifyPresenter
import com.vallenix.tutor.live.module.speakermute.SpeakerMutePresenter
import com.vallenix.tutor.live.module.statustip.StatusTipPresenter
import com.vallenix.tutor.live.module.stroke.mentorQA.MentorQAStrokeLivePresenter
import com.vallenix.tutor.live.module.sysscreenshot.SysScreenShotPresenter
import com.vallenix.tutor.live.module.userinfo.UserInfoReportPresenter
import com.vallenix.tutor.live.module.webapp.mvp.WebAppLivePresenter
import com.vallenix.tutor.live.module.webinput.WebInputPresenter
import com.vallenix.tutor.live.room.LiveEngineManager
import com.vallenix.tutor.live.module.room.logging.RoomLoggerServiceImpl
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry
import com.vallenix.tutor.live.room.annotation.Injected
import com.vallenix.tutor.live.room.lifecycle.RoomMarker

/**
 * The class has no constructor parameters, so it can be created with no arguments. Implementing
 * RoomMarker is its only supertype link, and its fields can be filled one by one after
 * construction. Because the lateinit fields are vars, they can also be replaced later, and any
 * holder of the object sees the new value.
 */
class MentorRoomPresenters : RoomMarker {
    // 护眼模式，打开时纯白色蒙版，无法操作
    @Injected lateinit var eyeShieldPresenter: EyeShieldPresenter
    //免打扰请求
    @Injected lateinit var noDisturbPresenter: NoDisturbPresenter

    /*
      目前进房流程都在这个presenter实现
       */
    @Injected lateinit var enterRoomFlowPresenter: LiveEnterRoomFlowPresenter
    /*
    Listen to the room status notify and inform corresponding presenter
    */
    @Injected lateinit var roomStatusPresenter:RoomStatusLivePresenter<*>

    /**
     * The type argument is fixed to RoomInfo, unlike roomStatusPresenter's star projection. Code
     * reading this field can therefore use RoomInfo-typed members without a cast, while a
     * BellPresenter built for another type argument would not compile here.
     */
    @Injected lateinit var bellPresenter: BellPresenter<RoomInfo>

    @Injected lateinit var webInputPresenter: WebInputPresenter
    /**
     * InClassRewardWebAppPresenter and the WebAppLivePresenter field below are separate fields of
     * separate types. Setting one leaves the other unassigned, and reading either before it is set
     * throws.
     */
    @Injected lateinit var rewardWebAppPresenter: InClassRewardWebAppPresenter

    /*
    武工直播间聊天模块
    */
    @Injected lateinit var liveChatPresenter: LiveChatPresenter

    /*导师答疑，视频摄像头切换*/
    @Injected lateinit var mentorQAVideoSwitcherPresenter: MentorQAVideoSwitcherPresenter

    /*导师答疑，视频和音频模块*/
    @Injected lateinit var videoMicLivePresenter: VideoMicLivePresenter

    /*动脸*/
    @Injected lateinit var dynamicFacePresenter: LiveDynamicFacePresenter

    //直播间的一些静态配置
    @Injected lateinit var mentorQAConfigPresenter: MentorQAConfigPresenter
    /*
    日志上报
     */
    @Injected lateinit var userInfoReportPresenter: UserInfoReportPresenter

    /*
    系统截屏监听
     */
    @Injected lateinit var sysScreenShotPresenter: SysScreenShotPresenter

    /*
    io状态和网络状态切换时提醒用户
    */
    @Injected lateinit var enterRoomQoePresenter: LiveEnterRoomQoePresenter

    /*
    Cornerstone WebApp如果是基石课的话，拉起，目前还有给老课使用
    */
    @Injected @CornerstoneRegistry
    lateinit var cornerStonePresenter: LargeLiveCornerStonePresenter
    /*
    网络状态切换时提醒用户
     */
    @Injected lateinit var networkChangeNotifyPresenter: NetworkChangeNotifyPresenter
    /*
    进房成功时打印日志
     */
    @Injected lateinit var liveRoomLogPresenter: LiveRoomLogPresenter
    /*
    Status Tip
     */
    @Injected lateinit var statusTipPresenter: StatusTipPresenter
    /*
    专门用于管理LivePlayer的对象，对LivePlayer做个托管
    */
    @Injected lateinit var liveEngineManager: LiveEngineManager
    /*
    连接地址上报
    */
    @Injected lateinit var engineConnectivityPresenter: LiveEngineConnectivityPresenter

    // 存储空间不足 toast 提醒
    @Injected lateinit var lowDiskSpacePresenter: LowDiskSpacePresenter
    /*
    在线状态显示
     */
    @Injected lateinit var largeOnlineStatePresenter: LargeOnlineStatePresenter
    /*
    在线人数显示
     */
    @Injected lateinit var onlineMembersPresenter: LargeOnlineMembersPresenter

    /*
    扬声器静音
     */
    @Injected lateinit var speakerMutePresenter: SpeakerMutePresenter
    /*
    Hitting server notification, such as hit the course
     */
    @Injected lateinit var serverNotifyPresenter: ServerNotifyPresenter
    /*
    武工直播间教室视频
    */
    @Injected lateinit var teacherVideoPresenter: LiveMentorQATeacherVideoPresenter
    /*
    课件
     */
    @Injected lateinit var keynotePresenter: LargeLiveKeynotePresenter
    /*
    手写笔迹
     */
    @Injected lateinit var strokePresenter: MentorQAStrokeLivePresenter
    /*
    英语小测
     */
    @Injected lateinit var quizPresenter: MentorQAQuizLivePresenter
    /*
     Web App
     */
    @Injected lateinit var webAppPresenter: WebAppLivePresenter
    /*
    播放本地视频
     */
    @Injected lateinit var playVideoPresenter: LivePlayVideoPresenter
    /*
    活动课程投票
     */
    @Injected lateinit var ballotPresenter: LiveBallotPresenter

    /*
    处理音画事件的逻辑Dispatcher
     */
    @Injected lateinit var mentorAVDispatcher: MentorAVDispatcher

    /**
     * Like the student video and audio presenters that follow, this is a lateinit var of a
     * concrete class type. It can be checked with ::localStudentInfoPresenter.isInitialized before
     * use, to avoid the exception thrown on an early read.
     */
    @Injected lateinit var localStudentInfoPresenter: LiveLocalStudentInfoPresenter

    /*
    1v1、小班课、大班课学生视频
    */
    @Injected lateinit var studentVideoPresenter: MentorStudentVideoPresenter

    /**
    1v1、小班课、大班课学生音频
    */
    @Injected lateinit var studentAudioPresenter: MentorLiveStudentAudioPresenter

    /*
    大班的举手列表
     */
    @Injected lateinit var studentListPresenter: StudentListPresenter

    /*
    打点
     */
    @Injected lateinit var markPresenter: LiveMarkPresenter

    /*
    截屏
     */
    @Injected lateinit var screenCapturePresenter: MentorQAScreenCapturePresenter

    /*
    课件页
     */
    @Injected lateinit var slideMenuPresenter: SlideMenuPresenter

    /*
    房间状态Logger*/
    @Injected val roomState = RoomLoggerServiceImpl()

    /**
     * Unlike the lateinit fields, this value and roomState above are created in the initializers
     * when the object is constructed: PhoneStateManager.create() here and a
     * RoomLoggerServiceImpl() there. They are therefore never in the uninitialized state and
     * cannot be reassigned from Kotlin code, because both are vals. This one is also private, so
     * code outside the class cannot read it through this object, while roomState stays public.
     */
    @Injected private val phoneStateManager = PhoneStateManager.create()
}
