/*
 * Holds the presenters every small-class room shares, each in a field marked @Injected. The
 * constructor builds only the room logger and the phone-state manager; nothing in this class
 * assigns the other fields. Subclasses decide which enter-room flow presenter the room uses.
 */
package com.vallenix.tutor.live.primary.small;

import com.vallenix.tutor.live.module.capture.ScreenCapturePresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.eyeshield.EyeShieldPresenter;
import com.vallenix.tutor.live.module.keynote.mvp.SmallKeynotePresenter;
import com.vallenix.tutor.live.module.notification.NoDisturbPresenter;
import com.vallenix.tutor.live.module.phonestate.PhoneStateManager;
import com.vallenix.tutor.live.module.room.logging.RoomLoggerServiceImpl;
import com.vallenix.tutor.live.module.speakermute.SpeakerMutePresenter;
import com.vallenix.tutor.live.module.sysscreenshot.SysScreenShotPresenter;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

abstract class BaseSmallPresenters implements RoomMarker {

    @Injected
    RoomLoggerServiceImpl roomPresenter;
    @Injected
    protected SmallKeynotePresenter keynotePresenter;
    @Injected
    SysScreenShotPresenter sysScreenShotPresenter;
    @Injected
    PhoneStateManager phoneStateManager;
    @Injected
    NoDisturbPresenter noDisturbPresenter;
    @Injected
    ScreenCapturePresenter screenCapturePresenter;
    @Injected
    SpeakerMutePresenter speakerMutePresenter;
    @Injected
    EyeShieldPresenter eyeShieldPresenter;

    /**
     * Built at construction rather than left for injection, so roomPresenter already exists when
     * PSmallReplayActivity sets its logger in initJoinPoints.
     */
    public BaseSmallPresenters() {
        roomPresenter = new RoomLoggerServiceImpl();
        phoneStateManager = PhoneStateManager.create();
    }

    /**
     * PSmallReplayActivity calls this when the error dialog is cancelled, to ask whether the room
     * has been entered yet.
     */
    public abstract EnterRoomFlowPresenter getEnterRoomFlowPresenter();
}
