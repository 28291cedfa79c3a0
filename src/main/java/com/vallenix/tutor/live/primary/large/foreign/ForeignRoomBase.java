/*
 * Declares the presenter fields shared by the large foreign live and replay rooms, each marked
 * @Injected, and leaves the enter-room flow to subclasses through an abstract getter. Only two
 * fields get values during construction: roomState from its field initializer and phoneState from
 * the instance initializer, both run in textual order before any subclass constructor body. The
 * other fields have no initializer and stay null until something assigns them.
 */
package com.vallenix.tutor.live.primary.large.foreign;

import com.vallenix.tutor.live.module.capture.ScreenCapturePresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.eyeshield.EyeShieldPresenter;
import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpacePresenter;
import com.vallenix.tutor.live.module.menupanel.SlideMenuPresenter;
import com.vallenix.tutor.live.module.notification.NoDisturbPresenter;
import com.vallenix.tutor.live.module.phonestate.PhoneStateManager;
import com.vallenix.tutor.live.module.room.logging.RoomLoggerServiceImpl;
import com.vallenix.tutor.live.module.speakermute.SpeakerMutePresenter;
import com.vallenix.tutor.live.module.statustip.StatusTipPresenter;
import com.vallenix.tutor.live.module.sysscreenshot.SysScreenShotPresenter;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

abstract class ForeignRoomBase implements RoomMarker {
    @Injected
    StatusTipPresenter statusTip;
    @Injected
    SpeakerMutePresenter speakerMute;
    @Injected
    ScreenCapturePresenter screenCapture;
    @Injected
    SlideMenuPresenter slideMenu;
    @Injected
    EyeShieldPresenter eyeShield;
    @Injected
    NoDisturbPresenter noDisturb;
    @Injected
    LowDiskSpacePresenter lowDiskSpace;
    @Injected
    SysScreenShotPresenter sysScreenShot;
    /**
     * Unlike the other fields, this one starts with a new instance, so it is non-null right after
     * construction even before anything else assigns it.
     */
    @Injected
    RoomLoggerServiceImpl roomState = new RoomLoggerServiceImpl();
    /**
     * Set by the instance initializer below through PhoneStateManager.create() rather than by a
     * field initializer.
     */
    @Injected
    PhoneStateManager phoneState;

    { phoneState = PhoneStateManager.create(); }

    /**
     * Each concrete room returns its own typed enter-room flow field here, so shared code can
     * reach the flow without knowing whether the room is live or replay.
     */
    public abstract EnterRoomFlowPresenter getEnterRoomFlow();
}
