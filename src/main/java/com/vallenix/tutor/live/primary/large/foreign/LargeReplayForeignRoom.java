/*
 * Assembles the replay variant of the large foreign room. To the shared base fields it adds the
 * presenters for replay playback: the replay engine manager, replay control, lock screen, version
 * check, episode info loading, marks, and the replay versions of chat, keynote, speaking and room
 * status. Its getEnterRoomFlow returns the replay flow field. The foreign-video and play-video
 * getters return null here. ReplayForeignVideoRoom overrides the first and ReplayPlayVideoRoom the
 * second, so each of those subclasses still returns null from the other getter.
 */
package com.vallenix.tutor.live.primary.large.foreign;

import com.vallenix.tutor.live.module.cornerstone.LargeReplayCornerStonePresenter;
import com.vallenix.tutor.live.module.engineconnect.ReplayEngineConnectivityPresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomQoePresenter;
import com.vallenix.tutor.live.module.foreignvideo.ReplayForeignVideoPresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceReplayPresenter;
import com.vallenix.tutor.live.module.keynote.mvp.LargeReplayKeynotePresenter;
import com.vallenix.tutor.live.module.large.chat.ReplayChatPresenter;
import com.vallenix.tutor.live.module.large.pollvote.PollVotePresenter;
import com.vallenix.tutor.live.module.mark.ReplayMarkPresenter;
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkPresenter;
import com.vallenix.tutor.live.module.networkchange.NetworkChangeNotifyPresenter;
import com.vallenix.tutor.live.module.playvideo.ReplayPlayVideoPresenter;
import com.vallenix.tutor.live.module.replaycheckversion.ReplayVersionPresenter;
import com.vallenix.tutor.live.module.replaycontrol.ReplayControlPresenter;
import com.vallenix.tutor.live.module.replayloadepisode.EpisodeReplayInfoPresenter;
import com.vallenix.tutor.live.module.replaylock.ReplayLockScreenPresenter;
import com.vallenix.tutor.live.module.room.duration.ReplayRoomLogPresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusReplayPresenter;
import com.vallenix.tutor.live.module.webapp.mvp.WebAppReplayPresenter;
import com.vallenix.tutor.live.primary.module.speaking.mvp.LargeReplaySpeakingPresenter;
import com.vallenix.tutor.live.room.ReplayEngineManager;
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

public class LargeReplayForeignRoom extends ForeignRoomBase implements RoomMarker {
    /**
     * This admin mark presenter and replayMark below are separate fields, each injected on its
     * own.
     */
    @Injected
    AdminReplayMarkPresenter adminReplayMark;
    @Injected
    ReplayEngineManager replayEngine;
    @Injected
    ReplayEnterRoomQoePresenter replayEnterRoomQoe;
    @Injected
    ReplayLockScreenPresenter lockScreen;
    @Injected
    ReplayControlPresenter replayControl;
    @Injected
    ReplayRoomLogPresenter roomLog;
    @Injected
    NetworkChangeNotifyPresenter networkChange;
    @CornerstoneRegistry
    @Injected
    LargeReplayCornerStonePresenter cornerStone;
    /**
     * Replay-specific flow type, returned through the general EnterRoomFlowPresenter by
     * getEnterRoomFlow.
     */
    @Injected
    ReplayEnterRoomFlowPresenter enterRoomFlow;
    @Injected
    FullAttendanceReplayPresenter fullAttendance;
    @Injected
    ReplayChatPresenter chat;
    @Injected
    LargeReplayKeynotePresenter keynote;
    @Injected
    LargeReplaySpeakingPresenter speaking;
    @Injected
    RoomStatusReplayPresenter roomStatus;
    @Injected
    PollVotePresenter pollVote;
    @Injected
    WebAppReplayPresenter webApp;
    @Injected
    ReplayEngineConnectivityPresenter engineConnectivity;
    @Injected
    ReplayVersionPresenter version;
    @Injected
    EpisodeReplayInfoPresenter episodeInfo;
    @Injected
    ReplayMarkPresenter replayMark;

    @Override
    public EnterRoomFlowPresenter getEnterRoomFlow() {
        return enterRoomFlow;
    }

    /**
     * Returns null for a plain replay room; ReplayForeignVideoRoom overrides it with its injected
     * field, and the replay-specific return type lets that override keep the same signature.
     */
    public ReplayForeignVideoPresenter getForeignVideo() {
        return null;
    }

    /**
     * Returns null unless overridden; ReplayPlayVideoRoom returns its injected playVideo field
     * instead.
     */
    public ReplayPlayVideoPresenter getPlayVideo() {
        return null;
    }
}
