/*
 * Abstract, package-private base for presenter holders shared by small-class room activities. It
 * holds the common presenters, most left to injection and two created when the object is
 * constructed. Each subclass must supply its own entry-flow presenter.
 */
package com.vallenix.tutor.live.highschool.small;

import com.vallenix.tutor.live.module.capture.ScreenCapturePresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.eyeshield.EyeShieldPresenter;
import com.vallenix.tutor.live.module.keynote.mvp.SmallKeynotePresenter;
import com.vallenix.tutor.live.module.notification.NoDisturbPresenter;
import com.vallenix.tutor.live.module.phonestate.PhoneStateManager;
import com.vallenix.tutor.live.module.room.logging.RoomLoggerServiceImpl;
import com.vallenix.tutor.live.module.speakermute.SpeakerMutePresenter;
import com.vallenix.tutor.live.module.statustip.StatusTipPresenter;
import com.vallenix.tutor.live.module.sysscreenshot.SysScreenShotPresenter;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

abstract class SmallRoomPresenters implements RoomMarker {
    @Injected
    StatusTipPresenter statusTipPresenter;

    @Injected
    SpeakerMutePresenter speakerMutePresenter;

    /**
     * Protected, so subclasses and the activity can reach it through getRoomPresenters().
     */
    @Injected
    protected SmallKeynotePresenter keynotePresenter;

    @Injected
    ScreenCapturePresenter screenCapturePresenter;

    @Injected
    EyeShieldPresenter eyeShieldPresenter;

    @Injected
    NoDisturbPresenter noDisturbPresenter;

    @Injected
    SysScreenShotPresenter sysScreenShotPresenter;

    /**
     * Created by the field initializer, so it is non-null from construction; setupReplay sets the
     * logger on it.
     */
    @Injected
    RoomLoggerServiceImpl roomPresenter = new RoomLoggerServiceImpl();

    /**
     * Created through the factory at construction rather than left null for injection.
     */
    @Injected
    PhoneStateManager phoneStateManager = PhoneStateManager.create();

    /**
     * Each concrete holder returns its own flow presenter, such as the replay one.
     */
    public abstract EnterRoomFlowPresenter getEnterRoomFlowPresenter();
}
