/*
 * Represents room-level settings as user data of type 260. The constructor reads the
 * full-attendance, quiz, style, reward-rank, speaking-card and global widget configs out of a
 * UnifiedRoomConfig into fields once; getters and setters then work on those fields only.
 * serialize encodes the wrapped UnifiedRoomConfig instead, so a QuizConfig or StyleConfig set
 * later is not read by it, and an instance from the no-argument constructor has no roomConfig to
 * encode.
 */
package com.vallenix.tutor.live.engine.common.userdata.unified;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceConfig;
import com.vallenix.tutor.live.engine.common.userdata.SpeakingCardConfig;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig;
import com.vallenix.tutor.live.engine.lecture.userdata.RewardRankConfig;
import com.vallenix.tutor.live.engine.lecture.userdata.StyleConfig;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class RoomConfig implements IUserData{
    private UnifiedRoomConfig roomConfig;
    private FullAttendanceConfig fullAttendanceConfig;
    /**
     * Set from roomConfig at construction; setQuizConfig replaces only this field, not the config
     * inside roomConfig.
     */
    private QuizConfig quizConfig; // 课堂小测配置
    private StyleConfig  styleConfig;
    private RewardRankConfig rewardRankConfig;
    private SpeakingCardConfig speakingCardConfig;
    /**
     * Own list, filled by addAll in the constructor, so the source's list must be non-null; it
     * stays empty after the no-argument constructor.
     */
    private final List<WidgetConfig> globalWidgetConfigs = new ArrayList<>();   // 全局widget配置列表

    /**
     * A null roomConfig throws at the first getter call.
     */
    public RoomConfig(UnifiedRoomConfig roomConfig) {
        this.roomConfig = roomConfig;
        this.fullAttendanceConfig = roomConfig.getFullAttendanceConfig();
        this.quizConfig = roomConfig.getQuizConfig();
        this.styleConfig = roomConfig.getStyleConfig();
        this.rewardRankConfig = roomConfig.getRewardRankConfig();
        this.speakingCardConfig = roomConfig.getSpeakingCardConfig();
        this.globalWidgetConfigs.addAll(roomConfig.getGlobalWidgetConfigs());
    }

    public RoomConfig() {
    }

    public UnifiedRoomConfig getUnifiedRoomConfig() {
        return roomConfig;
    }

    @Override
    public int getType() {
        return 260;
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        // Returns the protobuf byte length, the same count writeTo just wrote.
        MessageLite lite = roomConfig.toProto();
        lite.writeTo(out);
        return lite.getSerializedSize();
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        return null;
    }

    public FullAttendanceConfig getFullAttendanceConfig() {
        return fullAttendanceConfig;
    }

    public void setFullAttendanceConfig(FullAttendanceConfig fullAttendanceConfig) {
        this.fullAttendanceConfig = fullAttendanceConfig;
    }

    public QuizConfig getQuizConfig() {
        return quizConfig;
    }

    public void setQuizConfig(QuizConfig quizConfig) {
        this.quizConfig = quizConfig;
    }

    public StyleConfig getStyleConfig() {
        return styleConfig;
    }

    public void setStyleConfig(StyleConfig styleConfig) {
        this.styleConfig = styleConfig;
    }

    public RewardRankConfig getRewardRankConfig() {
        return rewardRankConfig;
    }

    public SpeakingCardConfig getSpeakingCardConfig() {
        return speakingCardConfig;
    }

    /**
     * Returns the live list, so callers that add or remove entries change this room's widget
     * configs.
     */
    public List<WidgetConfig> getGlobalWidgetConfigs() {
        return globalWidgetConfigs;
    }

    @Override
    public String toString() {
        // Leaves out the wrapped UnifiedRoomConfig, listing only the extracted sub-configs.
        return "RoomConfig{" +
                ", fullAttendanceConfig=" + fullAttendanceConfig +
                ", quizConfig=" + quizConfig +
                ", styleConfig=" + styleConfig +
                ", rewardRankConfig=" + rewardRankConfig +
                ", speakingCardConfig=" + speakingCardConfig +
                ", globalWidgetConfigs=" + globalWidgetConfigs +
                '}';
    }
}
