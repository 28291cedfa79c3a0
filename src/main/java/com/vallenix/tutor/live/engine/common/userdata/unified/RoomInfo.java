/*
 * Holds a snapshot of live room state as user data of type 128: membership, class start and end
 * times, stage, ballot statistics, the current page and page group, keynote and playing state, mic
 * queues, team score, full attendance, teacher info and global widget states. The constructor
 * reads each part out of a UnifiedRoomInfo, then lets TeacherInfo, when present, override the
 * teacher camera and video flags. Setters change only these fields, while serialize encodes the
 * wrapped UnifiedRoomInfo, so it needs an instance built from one. updateGlobalWidgetState merges
 * incoming widget states into stored ones by key.
 */
package com.vallenix.tutor.live.engine.common.userdata.unified;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceState;
import com.vallenix.tutor.live.engine.common.userdata.Membership;
import com.vallenix.tutor.live.engine.common.userdata.PageGroupState;
import com.vallenix.tutor.live.engine.common.userdata.PlayingState;
import com.vallenix.tutor.live.engine.common.userdata.RoomOnMicState;
import com.vallenix.tutor.live.engine.common.userdata.StageInfo;
import com.vallenix.tutor.live.engine.common.userdata.TeacherInfo;
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotStatistics;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureKeynoteInfoVO;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.AllBan;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomApplyMicState;
import com.vallenix.tutor.live.engine.lecture.userdata.TeamScoreState;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class RoomInfo implements IUserData, UnProguard, IRoomInfo {
    private Membership membership;
    private long startTime; // 开课时间
    private long endTime;
    private StageInfo stageInfo; // 当前阶段
    private BallotStatistics ballotStatistics;  // 抽奖券统计
    private PageState pageState;  // 画板
    private PageGroupState pageGroupState;
    /**
     * Taken from UnifiedRoomInfo, then overwritten from teacherInfo in the constructor when
     * teacherInfo is non-null; setTeacherInfo does not refresh it.
     */
    private boolean teacherCameraAvailable; // 老师是否开启摄像头
    /**
     * Follows the same order as teacherCameraAvailable: room value first, teacherInfo value when
     * present; setters never sync the two.
     */
    private boolean teacherVideoSending; // 老师是否开启视频
    private AllBan allBan;
    private RoomApplyMicState roomApplyMicState; // 等麦队列
    private RoomOnMicState roomOnMicState;// 上麦状态
    private TeamScoreState teamScoreState; // 团队小组分
    private FullAttendanceState fullAttendanceState; // 全勤奖章
    private LectureKeynoteInfoVO keynoteInfo; // 讲义信息
    private PlayingState playingState; // 课程状态
    /**
     * Own list filled once by addAll; updateGlobalWidgetState edits its entries in place and never
     * adds or removes any.
     */
    private final List<WidgetState<?>> globalWidgetStates = new ArrayList<>();   // 全局widget列表的当前状态
    private TeacherInfo teacherInfo;


    /**
     * Source of the snapshot and the only thing serialize reads; null after the no-argument
     * constructor.
     */
    private UnifiedRoomInfo unifiedRoomInfo;
    public RoomInfo(UnifiedRoomInfo unifiedRoomInfo) {
        this.unifiedRoomInfo = unifiedRoomInfo;
        this.membership = unifiedRoomInfo.getMembership();
        this.startTime = unifiedRoomInfo.getStartTime();
        this.endTime = unifiedRoomInfo.getEndTime();
        this.stageInfo = unifiedRoomInfo.getStageInfo();
        this.ballotStatistics = unifiedRoomInfo.getBallotStatistics();

        this.keynoteInfo = unifiedRoomInfo.getKeynoteInfo();
        this.playingState = unifiedRoomInfo.getPlayingState();
        this.pageState = unifiedRoomInfo.getPageState();
        this.pageGroupState = unifiedRoomInfo.getPageGroupState();
        // The source's global widget list must be non-null, since addAll throws on null.
        this.globalWidgetStates.addAll(unifiedRoomInfo.getGlobalWidgetStates());
        // These room-level flags are provisional; the teacherInfo check below may replace both.
        this.teacherCameraAvailable = unifiedRoomInfo.getTeacherCameraAvailable();
        this.teacherVideoSending = unifiedRoomInfo.getTeacherVideoSending();
        this.allBan = unifiedRoomInfo.getAllBan();
        this.roomApplyMicState = unifiedRoomInfo.getRoomApplyMicState();
        this.roomOnMicState = unifiedRoomInfo.getRoomOnMicState();
        this.teamScoreState = unifiedRoomInfo.getTeamScoreState();
        this.fullAttendanceState = unifiedRoomInfo.getFullAttendanceState();
        this.teacherInfo = unifiedRoomInfo.getTeacherInfo();
        // TeacherInfo takes precedence: if the room says the camera is available but teacherInfo
        // says it is not, the field ends as false. Reading teacherInfo before the room flags would
        // let the room values win instead.
        if (teacherInfo != null) {
            this.teacherVideoSending = teacherInfo.isVideoSending();
            this.teacherCameraAvailable = teacherInfo.isCameraAvailable();
        }

    }

    public RoomInfo() {
    }

    public UnifiedRoomInfo getUnifiedRoomInfo() {
        return unifiedRoomInfo;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    /**
     * Changes only teacherInfo; the camera and video flags keep whatever they held.
     */
    public void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    @Override
    public int getType() {
        return 128;
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        // Encodes the wrapped UnifiedRoomInfo, not these fields, and returns the byte length
        // protobuf reports for it, the same count writeTo wrote.
        MessageLite lite = unifiedRoomInfo.toProto();
        lite.writeTo(out);
        return lite.getSerializedSize();
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        return null;
    }

    public PageState getPageState() {
        return pageState;
    }

    public void setPageState(PageState pageState) {
        this.pageState = pageState;
    }

    /**
     * Part of IRoomInfo; may return null, which isTeacherInRoom treats as the teacher being
     * absent.
     */
    @Override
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

    /**
     * Part of IRoomInfo, so callers holding only that interface can move the start time.
     */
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
    public StageInfo getStageInfo() {
        return stageInfo;
    }

    public void setStageInfo(StageInfo stageInfo) {
        this.stageInfo = stageInfo;
    }

    /**
     * A null membership counts as the teacher being absent, so the check never throws here when
     * membership is missing.
     */
    public boolean isTeacherInRoom() {
        return membership != null ? membership.isTeacherInRoom() : false;
    }

    public BallotStatistics getBallotStatistics() {
        return ballotStatistics;
    }

    public void setBallotStatistics(BallotStatistics ballotStatistics) {
        this.ballotStatistics = ballotStatistics;
    }

    public RoomApplyMicState getRoomApplyMicState() {
        return roomApplyMicState;
    }

    public void setRoomApplyMicState(RoomApplyMicState roomApplyMicState) {
        this.roomApplyMicState = roomApplyMicState;
    }

    public RoomOnMicState getRoomOnMicState() {
        return roomOnMicState;
    }

    public void setRoomOnMicState(RoomOnMicState roomOnMicState) {
        this.roomOnMicState = roomOnMicState;
    }

    public TeamScoreState getTeamScoreState() {
        return teamScoreState;
    }

    public void setTeamScoreState(TeamScoreState teamScoreState) {
        this.teamScoreState = teamScoreState;
    }

    public FullAttendanceState getFullAttendanceState() {
        return fullAttendanceState;
    }

    public void setFullAttendanceState(FullAttendanceState fullAttendanceState) {
        this.fullAttendanceState = fullAttendanceState;
    }

    public LectureKeynoteInfoVO getKeynoteInfo() {
        return keynoteInfo;
    }

    public void setKeynoteInfo(LectureKeynoteInfoVO keynoteInfo) {
        this.keynoteInfo = keynoteInfo;
    }

    @Override
    public PlayingState getPlayingState() {
        return playingState;
    }

    @Override
    public void setPlayingState(PlayingState playingState) {
        this.playingState = playingState;
    }

    /**
     * Returns the live list, so changes made by callers or by updateGlobalWidgetState show up in
     * later reads.
     */
    @Override
    public List<WidgetState<?>> getGlobalWidgetStates() {
        return globalWidgetStates;
    }

    /**
     * Merges by key rather than replacing: each stored state whose key equals the incoming one
     * calls updateWidgetState with it, so duplicates are all updated. A state with an unknown key
     * changes nothing, e.g. stored keys [k1, k2] and incoming k3 leave the list as it was.
     */
    public void updateGlobalWidgetState(WidgetState<?> widgetState) {
        for ( WidgetState<?> item : globalWidgetStates ) {
            // Stored keys must be non-null, since equals is called on them; the incoming state
            // itself must also be non-null.
            if ( item.getWidgetKey().equals(widgetState.getWidgetKey()) ) {
                item.updateWidgetState(widgetState);
            }
        }
    }

    /**
     * 获取页面聚合的相关信息
     */
    public PageGroupState getPageGroupState() {
        return pageGroupState;
    }

    public void setPageGroupState(PageGroupState pageGroupState) {
        this.pageGroupState = pageGroupState;
    }

    @Override
    public String toString() {
        // Leaves out teacherInfo, pageGroupState and the wrapped UnifiedRoomInfo.
        return "RoomInfo{" +
                "membership" + membership +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", teacherCameraAvailable" + teacherCameraAvailable +
                ", teacherVideoSending" + teacherVideoSending +
                ", stageInfo" + stageInfo +
                ", ballotStatistics" + ballotStatistics +
                ", allBan" + allBan +
                ", roomApplyMicState" + roomApplyMicState +
                ", roomOnMicState" + roomOnMicState +
                ", pageState" + pageState +
                ", teamScoreState" + teamScoreState +
                ", fullAttendanceState" + fullAttendanceState +
                ", keynoteInfo" + keynoteInfo +
                ", playingState" + playingState +
                ", globalWidgetStates" + globalWidgetStates +
                '}';
    }
}
