package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Quiz feature switches, sent as a FlagsMessage with type 263.
 */
public class QuizConfig implements IUserData {

    // 答题排名是否支持
    private boolean rankSupported;

    /** 是否开启人气值功能 */
    private boolean userInspiringOn;

    /**
     * 是否打开了统一版本
     */
    private boolean unified;

    @Override
    public IUserData parse(InputStream inputStream) {
        QuizConfig result = null;
        try {
            result = fromProto(UserDatasProto.FlagsMessage.parseFrom(inputStream));
        } catch (InvalidProtocolBufferException e) {
            result = null;
        }
        return result;
    }

    public QuizConfig fromProto(UserDatasProto.FlagsMessage flagsMessage) {
        // A missing flag reads as false. All three flags are always written back, so after a round
        // trip a missing flag becomes an explicit false.
        rankSupported = flagsMessage.hasRankSupported() && flagsMessage.getRankSupported();
        userInspiringOn = flagsMessage.hasUserInspiringOn() && flagsMessage.getUserInspiringOn();
        unified = flagsMessage.hasUnified() && flagsMessage.getUnified();
        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.FlagsMessage builder = toProto();
        builder.writeTo(outputStream);
        return builder.getSerializedSize();
    }

    public UserDatasProto.FlagsMessage toProto() {
        UserDatasProto.FlagsMessage.FlagsBuilder builder = UserDatasProto.FlagsMessage.newBuilder();
        builder.setRankSupported(rankSupported);
        builder.setUserInspiringOn(userInspiringOn);
        builder.setUnified(unified);
        // Uses build() and not buildChecked(), unlike the other message types here.
        return builder.build();
    }

    public boolean isRankSupported() {
        return rankSupported;
    }

    public boolean isUserInspiringOn() {
        return userInspiringOn;
    }

    public boolean isUnified() {
        return unified;
    }

    @Override
    public String toString() {
        return "QuizConfig{" +
                ", rankSupported=" + rankSupported +
                ", userInspiringOn=" + userInspiringOn +
                ", unified=" + unified +
                '}';
    }

    @Override
    public int getType() {
        return 263;
    }
}
