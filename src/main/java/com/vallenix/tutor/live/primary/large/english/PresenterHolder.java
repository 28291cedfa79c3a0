/*
 * Abstract base for the large English room's presenter holders. It declares the presenters that
 * its subclasses share as injected fields, and leaves the enter-room-flow and team-PK presenters
 * to subclasses through two abstract getters.
 */
package com.vallenix.tutor.live.primary.large.english;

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

abstract class PresenterHolder implements RoomMarker {
    @Injected
    StatusTipPresenter statusTip;
    @Injected
    SpeakerMutePresenter speakerMute;
    /**
     * pollVote is the only protected field here; the rest are package-private.
     */
    @Injected
    protected PollVotePresenter pollVote;
    @Injected
    ScreenCapturePresenter screenCapture;
    @Injected
    SlideMenuPresenter slideMenu;
    @Injected
    ToggleChatPresenter toggleChat;
    @Injected
    EyeShieldPresenter eyeShield;
    @Injected
    NoDisturbPresenter noDisturb;
    @Injected
    LowDiskSpacePresenter lowDiskSpace;
    @Injected
    SysScreenShotPresenter sysScreenShot;
    @Injected
    RoomLoggerServiceImpl roomHelper;
    @Injected
    PhoneStateManager phoneState;


    public abstract EnterRoomFlowPresenter getEnterRoomFlowPresenter();
    public abstract TeamPKPresenter getTeamPKPresenter();
    /**
     * Only roomHelper and phoneState are assigned at construction: roomHelper directly, and
     * phoneState through PhoneStateManager.create(). The other fields declared here keep their
     * default null until something fills them.
     */
    PresenterHolder() {
        this.roomHelper = new RoomLoggerServiceImpl();
        this.phoneState = PhoneStateManager.create();
    }
}
