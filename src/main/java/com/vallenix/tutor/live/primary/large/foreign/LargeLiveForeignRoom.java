/*
 * Assembles the live variant of the large foreign room. On top of the shared base fields, it
 * declares the presenters a live class uses, such as chat, poll voting, speaking, sign-in,
 * rewards, ranking, keynote and the live engine manager, all marked @Injected. The enter-room flow
 * it exposes is its live-specific flow field. The foreign-video and play-video getters return
 * null, so code working through this type must treat both as absent for a live room.
 */
package com.vallenix.tutor.live.primary.large.foreign;

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.module.bell.BellPresenter;
import com.vallenix.tutor.live.module.classhonor.ClassHonorPresenter;
import com.vallenix.tutor.live.module.cornerstone.LargeLiveCornerStonePresenter;
import com.vallenix.tutor.live.module.engineconnect.LiveEngineConnectivityPresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.LiveEnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.LiveEnterRoomQoePresenter;
import com.vallenix.tutor.live.module.foreignvideo.LiveForeignVideoPresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceLivePresenter;
import com.vallenix.tutor.live.module.keynote.mvp.LargeLiveKeynotePresenter;
import com.vallenix.tutor.live.module.large.chat.LiveChatPresenter;
import com.vallenix.tutor.live.module.large.pollvote.PollVotePresenter;
import com.vallenix.tutor.live.module.large.stimulation.LiveRankLivePresenter;
import com.vallenix.tutor.live.module.large.stimulation.SelfRewardPresenter;
import com.vallenix.tutor.live.module.networkchange.NetworkChangeNotifyPresenter;
import com.vallenix.tutor.live.module.onlinemembers.LargeOnlineMembersPresenter;
import com.vallenix.tutor.live.module.onlinestate.LargeOnlineStatePresenter;
import com.vallenix.tutor.live.module.playvideo.LivePlayVideoPresenter;
import com.vallenix.tutor.live.module.reward.mvp.InClassRewardWebAppPresenter;
import com.vallenix.tutor.live.module.room.duration.LiveRoomLogPresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusLivePresenter;
import com.vallenix.tutor.live.module.servernotify.ServerNotifyPresenter;
import com.vallenix.tutor.live.module.signin.SignInPresenter;
import com.vallenix.tutor.live.module.webapp.mvp.WebAppLivePresenter;
import com.vallenix.tutor.live.module.webinput.WebInputPresenter;
import com.vallenix.tutor.live.primary.module.speaking.mvp.LargeLiveSpeakingPresenter;
import com.vallenix.tutor.live.room.LiveEngineManager;
import com.vallenix.tutor.live.room.annotation.CornerstoneRegistry;
import com.vallenix.tutor.live.room.annotation.Injected;
import com.vallenix.tutor.live.room.lifecycle.RoomMarker;

public class LargeLiveForeignRoom extends ForeignRoomBase implements RoomMarker {
    @Injected
    PollVotePresenter pollVote;
    @Injected
    LargeOnlineMembersPresenter onlineMembers;
    @Injected
    ClassHonorPresenter classHonor;
    @Injected
    ServerNotifyPresenter serverNotify;
    @Injected
    WebAppLivePresenter webApp;
    @Injected
    LiveEngineConnectivityPresenter engineConnectivity;
    @Injected
    WebInputPresenter webInput;
    @Injected
    LiveEnterRoomQoePresenter enterRoomQoe;
    @Injected
    LiveEngineManager engineManager;
    @CornerstoneRegistry
    @Injected
    LargeLiveCornerStonePresenter cornerStone;
    @Injected
    LiveRoomLogPresenter roomLog;
    @Injected
    NetworkChangeNotifyPresenter networkChange;
    /**
     * Declared with the live-specific type; getEnterRoomFlow hands it out as the general
     * EnterRoomFlowPresenter.
     */
    @Injected
    LiveEnterRoomFlowPresenter enterRoomFlow;
    @Injected
    LargeLiveSpeakingPresenter speaking;
    @Injected
    LiveChatPresenter chat;
    @Injected
    InClassRewardWebAppPresenter inClassReward;
    @Injected
    RoomStatusLivePresenter roomStatus;
    /**
     * The bell presenter is generic and is parameterized here with the unified RoomInfo type.
     */
    @Injected
    BellPresenter<RoomInfo> bell;
    @Injected
    LargeOnlineStatePresenter onlineState;
    @Injected
    LargeLiveKeynotePresenter keynote;
    @Injected
    SignInPresenter signIn;
    @Injected
    FullAttendanceLivePresenter fullAttendance;
    @Injected
    LiveRankLivePresenter rankLive;
    @Injected
    SelfRewardPresenter selfReward;

    /**
     * Returns the field as it stands, so the result is null if nothing has assigned it yet.
     */
    @Override
    public EnterRoomFlowPresenter getEnterRoomFlow() {
        return enterRoomFlow;
    }

    /**
     * Always returns null in this class; because the return type is live-specific, any override
     * would have to return a LiveForeignVideoPresenter or a subtype.
     */
    public LiveForeignVideoPresenter getForeignVideo() {
        return null;
    }

    /**
     * Also always returns null here, like getForeignVideo, so callers must null-check before use.
     */
    public LivePlayVideoPresenter getPlayVideo() {
        return null;
    }
}
