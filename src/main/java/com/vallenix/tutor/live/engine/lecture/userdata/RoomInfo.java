/*
 * Holds a snapshot of a lecture room's state and converts it to and from a protobuf snapshot
 * message. parse decodes the stream, and fromProto fills this object field by field; it creates
 * each sub-object only when its field is present and uses -1 for missing start and end times.
 * toBuilder goes the other way, and serialize builds, writes and measures the result. Getters and
 * setters expose the same fields to the engine, and updateGlobalWidgetState merges an incoming
 * widget update into the matching stored widgets.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceState;
import com.vallenix.tutor.live.engine.common.userdata.PlayingState;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.lecture.userdata.ballot.BallotStatistics;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 教室信息快照
 */
public class RoomInfo implements UnProguard, IUserData, IRoomInfo {

    // ////////////////// 私有变量字段 -- starts //////////////////

    private Membership membership;
    private PageState pageState;

    /**
     * Created once and never reassigned, so getGlobalWidgetStates can promise a non-null list;
     * fromProto clears and refills it.
     */
    private final List<WidgetState> globalWidgetStates = new ArrayList<>();

    /**
     * -1 is the unset marker in both directions: fromProto stores it when the timestamp field is
     * absent, and toBuilder omits the field when it sees it.
     */
    private long startTime;// 课开始时间，-1表示未开始
    private long endTime;// 课结束时间，-1表示未结束

    private boolean teacherCameraAvailable;
    private boolean teacherVideoSending;

    private StageInfo stageInfo;// 阶段信息

    private BallotStatistics ballotStatistics;
    private RoomApplyMicState roomApplyMicState;// 申请连麦列表
    private RoomOnMicState roomOnMicState;// 连麦列表
    private TeamScoreState teamScoreState;// 团队积分

    private FullAttendanceState fullAttendanceState;

    private LectureKeynoteInfoVO keynoteInfo;

    private PlayingState playingState;

    private AllBan allBan;

    // ////////////////// 私有变量字段 -- ends //////////////////

    @Override
    public IUserData parse(InputStream inputStream) {
        try {
            // Input the protobuf parser rejects as invalid yields null instead of an exception.
            return fromProto(UserDatasProto.LectureSnapshot.parseFrom(inputStream));
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws CodedOutputStream.OutOfSpaceException,
            UnsupportedEncodingException {
        // The same built message is written and measured, so the returned size matches the bytes
        // written.
        UserDatasProto.LectureSnapshot proto = toBuilder().buildChecked();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    @Nullable
    public PageState getPageState() {
        return pageState;
    }

    public void setPageState(PageState pageState) {
        this.pageState = pageState;
    }

    public RoomInfo fromProto(UserDatasProto.LectureSnapshot proto) {
        // Each sub-object here and below is replaced only when its field is present; when it is
        // absent, the value already on this instance is kept. startTime and endTime differ,
        // because they fall back to -1.
        if (proto.hasBasicInfo()) {
            membership = new Membership();
            membership = membership.fromProto(proto.getBasicInfo());
        }
        // Example: a snapshot with no create time gives startTime -1, and toBuilder then leaves
        // the create time unset.
        startTime = !proto.hasCreateTime() ? -1 : proto.getCreateTime();
        endTime = !proto.hasLastActiveTime() ? -1 : proto.getLastActiveTime();

        // Each flag is true only when its field is present and true, so absent fields read as
        // false; teacherCameraAvailable comes from the banned field and teacherVideoSending from
        // the muted field.
        teacherCameraAvailable = proto.hasBanned() && proto.getBanned();
        teacherVideoSending = proto.hasMuted() && proto.getMuted();

        if (proto.hasPermissions()) {
            stageInfo = new StageInfo();
            stageInfo = stageInfo.fromProto(proto.getPermissions());
        }

        if (proto.hasPreference()) {
            ballotStatistics = new BallotStatistics();
            ballotStatistics = ballotStatistics.fromProto(proto.getPreference());
        }

        // AllBan is built through a static factory instead of an instance created first and then
        // filled.
        if (proto.hasConfig())
            allBan = AllBan.fromProto(proto.getConfig());

        if (proto.hasDevice()) {
            roomApplyMicState = new RoomApplyMicState();
            roomApplyMicState = roomApplyMicState.fromProto(proto.getDevice());
        }

        if (proto.hasWallet()) {
            roomOnMicState = new RoomOnMicState();
            roomOnMicState = roomOnMicState.fromProto(proto.getWallet());
        }

        if (proto.hasSession()) {
            pageState = new PageState();
            pageState = pageState.fromProto(proto.getSession());
        }

        if (proto.hasStatus()) {
            teamScoreState = new TeamScoreState().fromProto(proto.getStatus());
        }

        if (proto.hasSettings()) {
            fullAttendanceState = new FullAttendanceState().fromProto(proto.getSettings());
        }

        if (proto.hasStats()) {
            keynoteInfo = new LectureKeynoteInfoVO().fromProto(proto.getStats());
        }

        if (proto.hasExtraInfo()) {
            playingState = new PlayingState().fromProto(proto.getExtraInfo());
        }
        // Clearing first makes the widget list hold only this snapshot's entries; without it, a
        // second fromProto on the same instance would append a second copy of every widget.
        globalWidgetStates.clear();
        for (CommonProto.Notice proto1: proto.getExtraItemsList()) {
            globalWidgetStates.add(new WidgetState().fromProto(proto1));
        }


        return this;
    }

    /**
     * Returns an unbuilt builder so callers can still add to it; serialize builds it directly.
     */
    public UserDatasProto.LectureSnapshot.Builder toBuilder() {
        UserDatasProto.LectureSnapshot.Builder builder = UserDatasProto.LectureSnapshot.newBuilder();
        // Each non-null sub-object is copied into the builder, and null ones are left out of the
        // message.
        if (null != membership)
            builder.setMembership(membership.toBuilder());

        if (startTime != -1)
            builder.setCreateTime(startTime);

        if (endTime != -1)
            builder.setUpdateTime(endTime);

        // The two boolean flags are always set, so a false value is written out explicitly instead
        // of being left unset.
        builder.setVideoEnabled(teacherCameraAvailable);

        builder.setAudioEnabled(teacherVideoSending);

        if (null != stageInfo)
            builder.setStageInfo(stageInfo.toBuilder());

        if (null != ballotStatistics)
            builder.setBallotStatistics(ballotStatistics.toBuilder());

        if (null != allBan)
            builder.setAllBan(allBan.toProto());

        if (null != teamScoreState)
            builder.setTeamScoreState(teamScoreState.toProto());

        if (null != fullAttendanceState)
            builder.setFullAttendanceState(fullAttendanceState.toProto());

        if (null != keynoteInfo)
            builder.setKeynoteInfo(keynoteInfo.toBuilder());

        if (null != playingState)
            builder.setPlayingState(playingState.toProto());

        // Widget states are written in list order.
        for (WidgetState widgetState : globalWidgetStates) {
            builder.addWidgetState(widgetState.toBuilder());
        }

        return builder;
    }

    @Override
    @Nullable
    public Membership getMembership() {
        return membership;
    }

    public void setMembership(Membership membership) {
        this.membership = membership;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isTeacherCameraAvailable() {
        return teacherCameraAvailable;
    }

    public void setTeacherCameraAvailable(boolean teacherCameraAvailable) {
        this.teacherCameraAvailable = teacherCameraAvailable;
    }

    @Nullable
    public AllBan getAllBan() {
        return allBan;
    }

    public boolean isTeacherVideoSending() {
        return teacherVideoSending;
    }

    public void setTeacherVideoSending(boolean teacherVideoSending) {
        this.teacherVideoSending = teacherVideoSending;
    }

    @Override
    @Nullable
    public StageInfo getStageInfo() {
        return stageInfo;
    }

    public void setStageInfo(StageInfo stageInfo) {
        this.stageInfo = stageInfo;
    }

    /**
     * Returns false whenever no membership has been received, so callers need no separate null
     * check.
     */
    public boolean isTeacherInRoom() {
        return membership != null && membership.isTeacherInRoom();
    }

    @Nullable
    public BallotStatistics getBallotStatistics() {
        return ballotStatistics;
    }

    public void setBallotStatistics(BallotStatistics ballotStatistics) {
        this.ballotStatistics = ballotStatistics;
    }

    @Nullable
    public RoomApplyMicState getRoomApplyMicState() {
        return roomApplyMicState;
    }

    public void setRoomApplyMicState(RoomApplyMicState roomApplyMicState) {
        this.roomApplyMicState = roomApplyMicState;
    }

    @Nullable
    public RoomOnMicState getRoomOnMicState() {
        return roomOnMicState;
    }

    public void setRoomOnMicState(RoomOnMicState roomOnMicState) {
        this.roomOnMicState = roomOnMicState;
    }

    @Nullable
    public TeamScoreState getTeamScoreState() {
        return teamScoreState;
    }

    public void setTeamScoreState(TeamScoreState teamScoreState) {
        this.teamScoreState = teamScoreState;
    }

    @Nullable
    public FullAttendanceState getFullAttendanceState() {
        return fullAttendanceState;
    }

    public void setFullAttendanceState(FullAttendanceState fullAttendanceState) {
        this.fullAttendanceState = fullAttendanceState;
    }

    @Nullable
    public LectureKeynoteInfoVO getKeynoteInfo() {
        return keynoteInfo;
    }

    public void setKeynoteInfo(LectureKeynoteInfoVO keynoteInfo) {
        this.keynoteInfo = keynoteInfo;
    }

    @Override
    @Nullable
    public PlayingState getPlayingState() {
        return playingState;
    }

    @Override
    public void setPlayingState(PlayingState playingState) {
        this.playingState = playingState;
    }

    /**
     * Returns the live list, not a copy, so changes made through it reach the next toBuilder.
     */
    @NonNull
    public List<WidgetState> getGlobalWidgetStates() {
        return globalWidgetStates;
    }

    /**
     * Matches on widget key and merges the update into every stored state with that key, because
     * the loop does not stop at the first match. An update whose key matches nothing is dropped.
     * Stored states need a non-null key, since equals is called on it.
     */
    public void updateGlobalWidgetState(WidgetState widgetState) {
        for (WidgetState state : globalWidgetStates) {
            if (state.getWidgetKey().equals(widgetState.getWidgetKey())) {
                state.updateWidgetState(widgetState);
            }
        }
    }

    @Override
    public int getType() {
        return 128;
    }

}
