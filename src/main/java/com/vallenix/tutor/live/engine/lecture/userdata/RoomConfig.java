/*
 * Converts a room-wide configuration bundle between its protobuf message and Java objects,
 * following the IUserData parse and serialize contract. parse decodes the stream and hands the
 * message to fromProto, which builds one config object per present sub-message and appends one
 * WidgetConfig per list item. toProto walks the same fields back into a builder and skips null
 * ones, and serialize writes that message and reports its size. The object fills itself in place,
 * so fromProto changes and returns this instead of creating a new instance.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import android.support.annotation.NonNull;

import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceConfig;
import com.vallenix.tutor.live.engine.common.userdata.SpeakingCardConfig;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 教室全局配置项的信息
 */

public class RoomConfig implements IUserData {

    /**
     * Final and created with the object, so getGlobalWidgetConfigs can promise a non-null list;
     * fromProto adds to it and toProto reads from it.
     */
    private final List<WidgetConfig> globalWidgetConfigs = new ArrayList<>();

    private FullAttendanceConfig fullAttendanceConfig;

    private QuizConfig quizConfig;

    private StyleConfig styleConfig;

    private RewardRankConfig rewardRankConfig;

    private SpeakingCardConfig speakingCardConfig;

    @Override
    public IUserData parse(InputStream inputStream) {
        // Input that the protobuf parser rejects as invalid comes back as null instead of an
        // exception, so callers of parse must check for null.
        try {
            return fromProto(UserDatasProto.UserDataBundle2.parseFrom(inputStream));
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public RoomConfig fromProto(UserDatasProto.UserDataBundle2 proto) {
        // These four optional sub-configs are rebuilt only when their field is present and are set
        // to null otherwise, so a bundle without a field clears any earlier value held by this
        // object.
        fullAttendanceConfig = proto.hasConfig() ? new FullAttendanceConfig().fromProto(proto.getConfig()) : null;

        quizConfig = proto.hasSpeakState() ? new QuizConfig().fromProto(proto.getSpeakState()) : null;

        styleConfig = proto.hasSessionState() ? new StyleConfig().fromProto(proto.getSessionState()) : null;

        rewardRankConfig = proto.hasStateInfo() ? new RewardRankConfig().fromProto(proto.getStateInfo()) : null;

        // Unlike the four fields above, speakingCardConfig is assigned only when the room-setting
        // field is present; without it the field keeps whatever value it already had.
        if (proto.hasRoomSetting()) {
            speakingCardConfig =new SpeakingCardConfig().fromProto(proto.getRoomSetting());
        }

        // One WidgetConfig is created and filled per item and added in message order, so list
        // positions follow the order in the message.
        for (CommonProto.Member entryProto : proto.getItemsList()) {
            WidgetConfig widgetConfig = new WidgetConfig();
            widgetConfig.fromProto(entryProto);
            globalWidgetConfigs.add(widgetConfig);
        }
        return this;
    }


    @Override
    public int serialize(OutputStream outputStream)
            throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        // The same built message is written and then measured, so the returned count is the number
        // of bytes writeTo produced.
        UserDatasProto.UserDataBundle2 proto = toProto();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public UserDatasProto.UserDataBundle2 toProto() {
        UserDatasProto.UserDataBundle2.UserDataBundleBuilder builder = UserDatasProto.UserDataBundle2.newBuilder();
        // Null sub-configs are left unset on the builder instead of being written as empty
        // messages.
        if (null != fullAttendanceConfig)
            builder.setFullAttendanceConfig(fullAttendanceConfig.toProto());
        if (null != quizConfig)
            builder.setQuizConfig(quizConfig.toProto());
        if (null != styleConfig)
            builder.setStyleConfig(styleConfig.toProto());
        if (null != rewardRankConfig)
            builder.setRewardRankConfig(rewardRankConfig.toProto());
        if (null != speakingCardConfig)
            builder.setSpeakingCardConfig(speakingCardConfig.toProto());

        // Widgets are added as builders in list order.
        for (WidgetConfig widgetConfig : globalWidgetConfigs) {
            builder.addWidgetConfig(widgetConfig.toBuilder());
        }
        return builder.build();
    }

    @Override
    public int getType() {
        return 260;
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
     * Returns the live list, not a copy, so changes made through it show up in the next toProto or
     * serialize.
     */
    @NonNull
    public List<WidgetConfig> getGlobalWidgetConfigs() {
        return globalWidgetConfigs;
    }

    @Override
    public String toString() {
        return "RoomConfig{"
                + ", fullAttendanceConfig=" + fullAttendanceConfig
                + ", quizConfig=" + quizConfig
                + ", styleConfig=" + styleConfig
                + ", rewardRankConfig=" + rewardRankConfig
                + ", speakingCardConfig=" + speakingCardConfig
                + ", globalWidgetConfigs=" + globalWidgetConfigs
                + "}";
    }
}
