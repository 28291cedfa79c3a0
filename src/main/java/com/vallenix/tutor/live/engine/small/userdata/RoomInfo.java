/*
 * Snapshot of a room, mirrored from RoomInfoProto: start and end times, optional sub-states for
 * membership, keynote, stage, mic, reward, page, playback and full attendance, and a list of
 * global widget states. parse decodes the stream and calls fromProto, and serialize builds via
 * toBuilder. Each optional part is created only when the message has it and written only when it
 * is non-null. fromProto rebuilds the widget list each time but leaves optional fields at their
 * previous values when the message lacks them. The setters and updateGlobalWidgetState let callers
 * change the snapshot between parse and serialize.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceState;
import com.vallenix.tutor.live.engine.common.userdata.PlayingState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class RoomInfo implements IUserData, UnProguard, IRoomInfo {
    private long startTime;
    private long endTime;
    private Membership membership;
    private KeynoteInfo keynoteInfo;
    private StageInfo stageInfo;
    private RoomMicState micState;
    private PageState pageState;
    private RewardState rewardState;
    private PlayingState playingState;
    private FullAttendanceState fullAttendanceState;
    /**
     * Final, so the same list lives as long as the object. fromProto clears and refills it in
     * place, which means a list obtained from getGlobalWidgetStates sees the new contents after a
     * later fromProto.
     */
    private final List<WidgetState<?>> globalWidgetStates = new ArrayList<>();

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            UserDatasProto.RoomInfoProto proto = UserDatasProto.RoomInfoProto.parseFrom(is);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            // Malformed input yields null with nothing logged.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        UserDatasProto.RoomInfoProto proto = toBuilder().build();
        proto.writeTo(os);
        return proto.getSerializedSize();
    }

    public RoomInfo fromProto(UserDatasProto.RoomInfoProto proto) {
        // A sub-message missing from the proto leaves its field untouched rather than setting it
        // to null. On a reused instance, an earlier sub-state therefore survives a message that
        // omits it.
        if (proto.hasMembership()) {
            this.membership = new Membership();
            this.membership = this.membership.fromProto(proto.getMembership());
        }
        // Plain longs copied as they are. If the message does not set them, they take the proto
        // default of 0.
        this.startTime = proto.getStartTime();
        this.endTime = proto.getEndTime();
        if (proto.hasKeynoteInfo()) {
            this.keynoteInfo = new KeynoteInfo();
            this.keynoteInfo = this.keynoteInfo.fromProto(proto.getKeynoteInfo());
        }
        if (proto.hasStageInfo()) {
            this.stageInfo = new StageInfo();
            this.stageInfo = this.stageInfo.fromProto(proto.getStageInfo());
        }
        if (proto.hasMicState()) {
            this.micState = new RoomMicState();
            this.micState = this.micState.fromProto(proto.getMicState());
        }
        if (proto.hasRewardState()) {
            this.rewardState = new RewardState();
            this.rewardState = this.rewardState.fromProto(proto.getRewardState());
        }
        if (proto.hasPageState()) {
            pageState = new PageState();
            pageState = pageState.fromProto(proto.getPageState());
        }
        if (proto.hasPlayingState()) {
            // PlayingState and FullAttendanceState come from the common package and are written
            // back with toProto, not toBuilder.
            playingState = new PlayingState();
            playingState = playingState.fromProto(proto.getPlayingState());
        }
        if (proto.hasFullAttendanceState()) {
            fullAttendanceState = new FullAttendanceState();
            fullAttendanceState = fullAttendanceState.fromProto(proto.getFullAttendanceState());
        }
        // Cleared first so that each fromProto replaces the widget list, unlike the optional
        // sub-states, which are kept when absent.
        globalWidgetStates.clear();
        for (CommonProto.Notice notice : proto.getGlobalWidgetStatesList()) {
            // Each Notice becomes one WidgetState, stored as the object that its fromProto
            // returns, in message order.
            globalWidgetStates.add(new WidgetState<>().fromProto(notice));
        }
        return this;
    }

    public UserDatasProto.RoomInfoProto.Builder toBuilder() {
        UserDatasProto.RoomInfoProto.Builder builder = UserDatasProto.RoomInfoProto.newBuilder();
        if (this.membership != null) {
            builder.setMembership(this.membership.toBuilder());
        }
        // Both times are always written, even when they are 0.
        builder.setStartTime(this.startTime);
        builder.setEndTime(this.endTime);
        if (this.keynoteInfo != null) {
            builder.setKeynoteInfo(this.keynoteInfo.toBuilder());
        }
        if (this.stageInfo != null) {
            builder.setStageInfo(this.stageInfo.toBuilder());
        }
        if (this.micState != null) {
            builder.setMicState(this.micState.toBuilder());
        }
        if (this.rewardState != null) {
            builder.setRewardState(this.rewardState.toBuilder());
        }
        if (this.pageState != null) {
            builder.setPageState(pageState.toBuilder());
        }
        if (playingState != null) {
            // setPlayingState and setFullAttendanceState receive built messages from toProto,
            // whereas the other sub-states pass builders.
            builder.setPlayingState(playingState.toProto());
        }
        if (fullAttendanceState != null) {
            builder.setFullAttendanceState(fullAttendanceState.toProto());
        }
        // Written in list order, so widget order round-trips unchanged.
        for (WidgetState<?> widgetState : globalWidgetStates) {
            builder.addGlobalWidgetStates(widgetState.toBuilder());
        }
        return builder;
    }

    public long getEndTime() {
        return endTime;
    }

    public KeynoteInfo getKeynoteInfo() {
        return keynoteInfo;
    }

    /**
     * Setters only replace the reference. Passing null makes the next toBuilder leave that
     * sub-message out.
     */
    public void setKeynoteInfo(KeynoteInfo keynoteInfo) {
        this.keynoteInfo = keynoteInfo;
    }

    @Override
    public Membership getMembership() {
        return membership;
    }

    public void setMembership(Membership membership) {
        this.membership = membership;
    }

    public RoomMicState getMicState() {
        return micState;
    }

    public void setMicState(RoomMicState micState) {
        this.micState = micState;
    }

    public PageState getPageState() {
        return pageState;
    }

    public void setPageState(PageState pageState) {
        this.pageState = pageState;
    }

    public RewardState getRewardState() {
        return rewardState;
    }

    public void setRewardState(RewardState rewardState) {
        this.rewardState = rewardState;
    }

    @Override
    public StageInfo getStageInfo() {
        return stageInfo;
    }

    public void setStageInfo(StageInfo stageInfo) {
        this.stageInfo = stageInfo;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public PlayingState getPlayingState() {
        return playingState;
    }

    @Override
    public void setPlayingState(PlayingState playingState) {
        this.playingState = playingState;
    }

    public FullAttendanceState getFullAttendanceState() {
        return fullAttendanceState;
    }

    @Override
    public List<WidgetState<?>> getGlobalWidgetStates() {
        return globalWidgetStates;
    }

    /**
     * Updates in place every stored state whose key equals the incoming key, so duplicate keys are
     * all updated. When no key matches, nothing is added, so a new widget only enters the list
     * through fromProto. A stored state with a null key throws NullPointerException at the equals
     * call.
     */
    public void updateGlobalWidgetState(WidgetState<?> widgetState) {
        for (WidgetState<?> state : globalWidgetStates) {
            if (state.getWidgetKey().equals(widgetState.getWidgetKey())) {
                state.updateWidgetState(widgetState);
            }
        }
    }

    @Override
    public int getType() {
        // The fixed type code reported for this payload.
        return 1002;
    }
}
