/*
 * Aggregates a lecture room's configuration (full attendance, quiz, style, reward rank, speaking
 * card and a list of global widgets) carried in a Bookmark proto. fromProto builds each sub-config
 * from its own sub-message, appends one WidgetConfig per widget entry and returns a RoomConfig
 * wrapped around this object, which parse passes on. toProto walks the same fields back, leaving
 * out any that are null, and serialize writes that message and returns its size. The quiz part
 * makes the round trip through the LargeQuizConfig that fromProto builds.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceConfig;
import com.vallenix.tutor.live.engine.common.userdata.SpeakingCardConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.QuizConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.UnifiedRoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Bookmark;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class LargeRoomConfig implements IUserData, UnifiedRoomConfig{

    /**
     * A null sub-config means its sub-message was absent; toProto then leaves that field unset, so
     * absence survives a round trip.
     */
    private FullAttendanceConfig fullAttendanceConfig;
    private QuizConfig quizConfig;
    private StyleConfig styleConfig;
    private RewardRankConfig rewardRankConfig;
    private SpeakingCardConfig speakingCardConfig;
    /**
     * Final and filled only by fromProto appending; getGlobalWidgetConfigs hands out this same
     * list.
     */
    private final List<WidgetConfig> globalWidgetConfigs = new ArrayList<>();

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            Bookmark roomConfigProto = Bookmark.parseFrom(inputStream);
            return fromProto(roomConfigProto);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public RoomConfig fromProto(Bookmark roomConfigProto) {
        // Each ternary assigns null when the sub-message is missing, so these four fields always
        // reflect the latest message.
        fullAttendanceConfig = roomConfigProto.hasFullAttendance() ? new FullAttendanceConfig().fromProto(roomConfigProto.getFullAttendance()) : null;
        quizConfig =  roomConfigProto.hasQuiz() ? new LargeQuizConfig().fromProto(roomConfigProto.getQuiz()) : null;
        styleConfig = roomConfigProto.hasStyle() ? new StyleConfig().fromProto(roomConfigProto.getStyle()) : null;
        rewardRankConfig = roomConfigProto.hasRewardRank() ? new RewardRankConfig().fromProto(roomConfigProto.getRewardRank()) : null;
        // speakingCardConfig is assigned only when present; if the message lacks it, the field
        // keeps its current value, null on a fresh instance.
        if (roomConfigProto.hasSpeakingCard()) {
            speakingCardConfig = new SpeakingCardConfig().fromProto(roomConfigProto.getSpeakingCard());
        }
        // Entries are appended in wire order and the list is not cleared first, so on a fresh
        // instance it mirrors the message's widget list exactly, including duplicates.
        for (CommonProto.Member widgetConfigProto : roomConfigProto.getGlobalWidgetsList()) {
            WidgetConfig widgetConfig = new WidgetConfig();
            widgetConfig.fromProto(widgetConfigProto);
            globalWidgetConfigs.add(widgetConfig);
        }
        // The wrapper is built from this object, so its getters and this object's fields share the
        // same state.
        return toUnifiedRoomConfig();
    }

    private RoomConfig toUnifiedRoomConfig() {
        return new RoomConfig(this);
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        Bookmark roomConfigProto = toProto();
        roomConfigProto.writeTo(outputStream);

        return roomConfigProto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 260;
    }

    @Override
    public Bookmark toProto() {
        Bookmark.Builder builder = Bookmark.newBuilder();
        if (fullAttendanceConfig != null) {
            builder.setFullAttendance(fullAttendanceConfig.toProto());
        }
        if (quizConfig != null) {
            // The cast assumes getUnifiedQuizConfig yields the LargeQuizConfig that fromProto
            // passed into QuizConfig; a QuizConfig around any other implementation makes this
            // throw ClassCastException.
            builder.setQuiz(((LargeQuizConfig) quizConfig.getUnifiedQuizConfig()).toProto());
        }
        if (styleConfig != null) {
            builder.setStyle(styleConfig.toProto());
        }
        if (rewardRankConfig != null) {
            builder.setRewardRank(rewardRankConfig.toProto());
        }
        if (speakingCardConfig != null) {
            builder.setSpeakingCard(speakingCardConfig.toProto());
        }
        for (WidgetConfig widgetConfig : globalWidgetConfigs) {
            // Widgets are written in list order, so the order read by fromProto is kept on the way
            // out.
            builder.addGlobalWidgets(widgetConfig.toBuilder());
        }
        return builder.build();
    }

    @Override
    public FullAttendanceConfig getFullAttendanceConfig() {
        return fullAttendanceConfig;
    }

    @Override
    public QuizConfig getQuizConfig() {
        return quizConfig;
    }

    @Override
    public StyleConfig getStyleConfig() {
        return styleConfig;
    }

    @Override
    public RewardRankConfig getRewardRankConfig() {
        return rewardRankConfig;
    }

    @Override
    public SpeakingCardConfig getSpeakingCardConfig() {
        return speakingCardConfig;
    }

    @Override
    public List<WidgetConfig> getGlobalWidgetConfigs() {
        // Returns the live list, not a copy: changes made by callers are what toProto serializes
        // next.
        return globalWidgetConfigs;
    }

    @Override
    public String toString() {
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
