/*
 * Holds a snapshot of a lecture room's live state and converts it to and from a Body2 proto:
 * membership, start and end times, teacher camera flags, stage, ballot statistics, the all-ban
 * state, mic applications and on-mic students, page and page-group state, team score, attendance,
 * keynote, playback and global widget states. fromProto copies each present sub-message into a
 * field and returns a RoomInfo wrapped around this object; parse passes that wrapper on. toBuilder
 * is the inverse and backs both serialize and toProto. Times use -1 to mean "not set", and
 * toBuilder checks for it so an absent time stays absent.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceState;
import com.vallenix.tutor.live.engine.common.userdata.Membership;
import com.vallenix.tutor.live.engine.common.userdata.PageGroupState;
import com.vallenix.tutor.live.engine.common.userdata.PlayingState;
import com.vallenix.tutor.live.engine.common.userdata.RoomOnMicState;
import com.vallenix.tutor.live.engine.common.userdata.StageInfo;
import com.vallenix.tutor.live.engine.common.userdata.TeacherInfo;
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotStatistics;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureKeynoteInfoVO;
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.userdata.unified.UnifiedRoomInfo;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Body2;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LargeRoomInfo implements IUserData, UnifiedRoomInfo{
    //学员信息
    private Membership membership;
    /**
     * -1 when the message had no start time; toBuilder omits the field for -1. For example, a
     * message without an end time gives endTime -1, and serializing again writes no end time.
     */
    private long startTime;
    private long endTime;
    //老师视频状态
    private boolean teacherCameraAvailable;
    /**
     * Both teacher flags read a missing value as false, and toBuilder always writes them, so after
     * a round trip they are present as explicit false.
     */
    private boolean teacherVideoSending;
    //舞台上的视频
    private StageInfo stageInfo;
    //投票统计结果
    private BallotStatistics ballotStatistics;
    //禁言
    private AllBan allBan;
    //上麦申请
    private RoomApplyMicState roomApplyMicState;
    //上麦学员
    private RoomOnMicState roomOnMicState;
    //页面信息
    private PageState pageState;
    private PageGroupState pageGroupState;

    private TeamScoreState teamScoreState;
    private FullAttendanceState fullAttendanceState;

    private LectureKeynoteInfoVO keynoteInfo;
    private PlayingState playingState;

    /**
     * Cleared and refilled by each fromProto call; getGlobalWidgetStates returns this same list.
     */
    private final List<WidgetState<?>> globalWidgetStates = new ArrayList<>();



    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try{
            Body2 roomInfo = Body2.parseFrom(inputStream);
            return fromProto(roomInfo);
        }catch (InvalidProtocolBufferException e){
            return null;
        }
    }

    @NotNull
    private RoomInfo toUnifiedRoomInfo() {
        return new RoomInfo(this);
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        // Uses the same toBuilder path as toProto, so serialize writes exactly the message toProto
        // returns.
        Body2 roomInfo = toBuilder().build();
        roomInfo.writeTo(outputStream);
        return roomInfo.getSerializedSize();
    }

    @Override
    public PageState getPageState() {
        return pageState;
    }

    /**
     * Each optional sub-message is read only when present; otherwise its field keeps its current
     * value, which is null on a fresh instance.
     */
    public RoomInfo fromProto(Body2 roomInfo) {
        if (roomInfo.hasMembership()){
            membership = new Membership();
            // The field takes the object that fromProto returns, not necessarily the freshly
            // created one.
            membership = membership.fromProto(roomInfo.getMembership());
        }

        startTime = roomInfo.hasStartTime() ? roomInfo.getStartTime() : -1;
        endTime = roomInfo.hasEndTime() ? roomInfo.getEndTime() : -1;

        teacherCameraAvailable = roomInfo.hasTeacherCameraAvailable() && roomInfo.getTeacherCameraAvailable();

        teacherVideoSending = roomInfo.hasTeacherVideoSending() && roomInfo.getTeacherVideoSending();

        if (roomInfo.hasStageInfo()) {
            stageInfo = new StageInfo();
            stageInfo = stageInfo.fromProto(roomInfo.getStageInfo());
        }

        if (roomInfo.hasBallotStatistics()){
            ballotStatistics = new BallotStatistics();
            ballotStatistics = ballotStatistics.fromProto(roomInfo.getBallotStatistics());
        }
        if (roomInfo.hasAllBan()){
            // AllBan is built through a static factory instead of an instance, unlike its
            // neighbours.
            allBan = AllBan.fromProto(roomInfo.getAllBan());
        }
        if (roomInfo.hasRoomApplyMicState()){
            roomApplyMicState = new RoomApplyMicState();
            roomApplyMicState = roomApplyMicState.fromProto(roomInfo.getRoomApplyMicState());
        }
        if (roomInfo.hasRoomOnMicState()){
            roomOnMicState = new RoomOnMicState();
            roomOnMicState = roomOnMicState.fromProto(roomInfo.getRoomOnMicState());
        }
        if (roomInfo.hasPageState()){
            // pageState is the PageState that LargePageState.fromProto returns; toBuilder later
            // casts its unified page state back to LargePageState.
            pageState = new LargePageState().fromProto(roomInfo.getPageState());
        }
        if (roomInfo.hasTeamScoreState()) {
            teamScoreState = new TeamScoreState().fromProto(roomInfo.getTeamScoreState());
        }
        if (roomInfo.hasFullAttendanceState()) {
            fullAttendanceState = new FullAttendanceState().fromProto(roomInfo.getFullAttendanceState());
        }
        if (roomInfo.hasKeynoteInfo()) {
            keynoteInfo = new LectureKeynoteInfoVO().fromProto(roomInfo.getKeynoteInfo());
        }
        if (roomInfo.hasPlayingState()) {
            playingState = new PlayingState().fromProto(roomInfo.getPlayingState());
        }
        // Clearing first means that a second fromProto call on the same instance replaces the
        // widget list instead of adding to it.
        globalWidgetStates.clear();
        for (CommonProto.Notice widgetStateProto : roomInfo.getGlobalWidgetStatesList()) {
            globalWidgetStates.add(new WidgetState().fromProto(widgetStateProto));
        }

        // The page group's widget states, as user data 330 carries them.
        if (roomInfo.getPageGroupStateCount() > 0) {
            // Set only when the repeated list has entries; an empty list leaves pageGroupState as
            // it was. toBuilder flattens it back into one entry per widget state.
            pageGroupState = new PageGroupState().fromProto(roomInfo.getPageGroupStateList());
        }
        // The RoomInfo wrapper is built from this object and reflects this instance's fields.
        return toUnifiedRoomInfo();}

    /**
     * Public and returns the builder unbuilt, so callers can add to the message before building;
     * serialize and toProto build it unchanged.
     */
    public Body2.Builder toBuilder() {
        Body2.Builder builder = Body2.newBuilder();
        if (membership != null) {
            builder.setMembership(membership.toBuilder());
        }
        if (startTime != -1) {
            builder.setStartTime(startTime);
        }
        if (endTime != -1) {
            builder.setEndTime(endTime);
        }
        builder.setTeacherCameraAvailable(teacherCameraAvailable);
        builder.setTeacherVideoSending(teacherVideoSending);
        if (stageInfo != null) {
            builder.setStageInfo(stageInfo.toBuilder());
        }
        if (ballotStatistics != null) {
            builder.setBallotStatistics(ballotStatistics.toBuilder());
        }
        if (allBan != null) {
            builder.setAllBan(allBan.toProto());
        }
        if (roomApplyMicState != null) {
            // The mic application message is assembled here from the apply count, the on flag and
            // the mic type, instead of through a conversion method on the state.
            builder.setRoomApplyMicState(LectureModels.RoomApplyMicStateProto.newBuilder()
                    .setApplyCount(roomApplyMicState.getApplyCount())
                    .setOn(roomApplyMicState.isOn())
                    .setMicType(roomApplyMicState.getMicType()));
        }
        if (roomOnMicState != null) {
            builder.setRoomOnMicState(roomOnMicState.toProto());
        }
        if (pageState != null) {
            // The cast assumes getUnifiedPageState yields the LargePageState built in fromProto;
            // any other implementation throws ClassCastException here.
            builder.setPageState(((LargePageState) pageState.getUnifiedPageState()).toProto());
        }
        if (teamScoreState != null) {
            builder.setTeamScoreState(teamScoreState.toProto());
        }
        if (fullAttendanceState != null) {
            builder.setFullAttendanceState(fullAttendanceState.toProto());
        }
        if (keynoteInfo != null) {
            builder.setKeynoteInfo(keynoteInfo.toBuilder());
        }
        if (playingState != null) {
            builder.setPlayingState(playingState.toProto());
        }
        // Written in list order, so widget order is kept across a round trip.
        for (WidgetState<?> widgetState : globalWidgetStates) {
            builder.addGlobalWidgetStates(widgetState.toBuilder());
        }
        if (pageGroupState != null) {
            // The page group is stored as a flat list of widget states, so a PageGroupState with
            // no widget states writes nothing, the same as null.
            for (WidgetState<?> widgetState : pageGroupState.getWidgetStateList()) {
                builder.addPageGroupState(widgetState.toBuilder());
            }
        }

        return builder;
    }

    @Override
    public Membership getMembership() {
        return membership;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public AllBan getAllBan() {
        return allBan;
    }

    @Override
    public StageInfo getStageInfo() {
        return stageInfo;
    }

    @Override
    public BallotStatistics getBallotStatistics() {
        return ballotStatistics;
    }

    @Override
    public RoomApplyMicState getRoomApplyMicState() {
        return roomApplyMicState;
    }

    @Override
    public RoomOnMicState getRoomOnMicState() {
        return roomOnMicState;
    }

    @Override
    public TeamScoreState getTeamScoreState() {
        return teamScoreState;
    }

    @Override
    public FullAttendanceState getFullAttendanceState() {
        return fullAttendanceState;
    }

    @Override
    public LectureKeynoteInfoVO getKeynoteInfo() {
        return keynoteInfo;
    }

    @Override
    public PlayingState getPlayingState() {
        return playingState;
    }

    @Override
    public List<WidgetState<?>> getGlobalWidgetStates() {
        return globalWidgetStates;
    }

    @Override
    public PageGroupState getPageGroupState() {
        return pageGroupState;
    }

    @Override
    public boolean getTeacherCameraAvailable() {
        return teacherCameraAvailable;
    }

    @Override
    public boolean getTeacherVideoSending() {
        return teacherVideoSending;
    }

    @Override
    @NotNull
    public MessageLite toProto() {
        return toBuilder().build();
    }

    @Override
    public TeacherInfo getTeacherInfo() {
        // Always null for this class: Body2 carries no teacher info, so neither fromProto nor
        // toBuilder handles it.
        return null;
    }

    @Override
    public int getType() {
        return 128;
    }
}
