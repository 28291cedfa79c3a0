/*
 * Declares the set of presenters that large-room activities share, as fields marked @Injected, and
 * leaves the enter-room flow and team-PK presenters to subclasses. PLargeReplayActivity keeps a
 * subclass instance as its injection root and calls RoomInjector.inject at the start of
 * initPresenters, before it reads any of these fields.
 */
package com.vallenix.tutor.live.primary.large.large;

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
import com.vallenix.tutor.live.module.webinput.WebInputPresenter;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

abstract class LargeRoomPresenters implements RoomMarker {

    @Injected
    StatusTipPresenter statusTipPresenter;

    @Injected
    SpeakerMutePresenter speakerMutePresenter;

    /**
     * This field is protected, while the fields around it are package-private.
     * PLargeReplayActivity reaches it through presenterHolder to attach the poll-vote view.
     */
    @Injected
    protected PollVotePresenter pollVotePresenter;

    @Injected
    ScreenCapturePresenter screenCapturePresenter;

    @Injected
    SlideMenuPresenter slideMenuPresenter;

    @Injected
    ToggleChatPresenter toggleChatPresenter;

    @Injected
    EyeShieldPresenter eyeShieldPresenter;

    @Injected
    NoDisturbPresenter noDisturbPresenter;

    @Injected
    WebInputPresenter webInputPresenter;

    @Injected
    LowDiskSpacePresenter lowDiskSpacePresenter;

    @Injected
    SysScreenShotPresenter sysScreenShotPresenter;

    /**
     * Unlike the fields above, this one is created when the holder is constructed, so it already
     * exists before injection runs. setUpReplayRoom sets its logger through getViewBinding.
     */
    @Injected
    RoomLoggerServiceImpl roomHelper = new RoomLoggerServiceImpl();

    /**
     * Also built at construction time, through PhoneStateManager.create rather than a constructor.
     */
    @Injected
    PhoneStateManager phoneStateManager = PhoneStateManager.create();

    public abstract EnterRoomFlowPresenter getEnterRoomFlowPresenter();

    public abstract TeamPKPresenter getTeamPKPresenter();
}
