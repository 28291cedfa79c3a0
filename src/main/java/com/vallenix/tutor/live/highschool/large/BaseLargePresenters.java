package com.vallenix.tutor.live.highschool.large;

import com.vallenix.tutor.live.module.capture.ScreenCapturePresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.eyeshield.EyeShieldPresenter;
import com.vallenix.tutor.live.module.large.pollvote.PollVotePresenter;
import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpacePresenter;
import com.vallenix.tutor.live.module.menupanel.SlideMenuPresenter;
import com.vallenix.tutor.live.module.notification.NoDisturbPresenter;
import com.vallenix.tutor.live.module.phonestate.PhoneStateManager;
import com.vallenix.tutor.live.module.room.logging.RoomLoggerServiceImpl;
import com.vallenix.tutor.live.module.speakermute.SpeakerMutePresenter;
import com.vallenix.tutor.live.module.statustip.StatusTipPresenter;
import com.vallenix.tutor.live.module.sysscreenshot.SysScreenShotPresenter;
import com.vallenix.tutor.live.module.teampk.TeamPKPresenter;
import com.vallenix.tutor.live.module.togglechat.ToggleChatPresenter;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

abstract class BaseLargePresenters implements RoomMarker {
    // region SpeakerMute
    @Injected
    SpeakerMutePresenter speakerMute;
    // endregion

    // region PollVote 阶段测
    @Injected
    protected PollVotePresenter pollVote;
    // endregion

    // region ScreenCapture 截屏
    @Injected
    ScreenCapturePresenter screenCapture;
    // endregion

    // region SlideMenu 侧边栏
    @Injected
    SlideMenuPresenter slideMenu;
    // endregion

    // region ToggleChat 公屏聊天的开关
    @Injected
    ToggleChatPresenter toggleChat;
    // endregion

    // region Eyeshield 护眼模式
    @Injected
    EyeShieldPresenter eyeShield;
    // endregion

    // region NoDisturb 系统免打扰
    @Injected
    NoDisturbPresenter noDisturb;
    // endregion

    // region LowDiskSpace 磁盘空间不足提醒
    @Injected
    LowDiskSpacePresenter lowDiskSpace;
    // endregion

    @Injected
    StatusTipPresenter statusTip;

    /**
     * Left null until injection like most fields here; only the two fields below are created
     * eagerly.
     */
    @Injected
    SysScreenShotPresenter sysScreenShot;

    /**
     * Created eagerly so a logger can be set on it before injection. HLargeReplayActivity.setUpReplayRoom
     * calls setLogger on this field.
     */
    @Injected
    RoomLoggerServiceImpl roomModule = new RoomLoggerServiceImpl();

    /**
     * Created through the factory when the object is built, not left for injection to create.
     */
    @Injected
    PhoneStateManager phoneState = PhoneStateManager.create();

    /**
     * Each room type returns its own flow presenter; the live subclass returns enterRoomFlowLive.
     */
    public abstract EnterRoomFlowPresenter enterRoomFlow();

    public abstract TeamPKPresenter teamPK();
}
