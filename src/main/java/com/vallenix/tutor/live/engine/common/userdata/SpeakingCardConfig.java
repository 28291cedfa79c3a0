/*
 * Holds two flags for a speaking card and moves them to and from a SpeakingCardConfigProto. parse
 * reads the proto and hands it to fromProto, which fills this instance and returns it. serialize
 * builds the proto through toProto and returns its size. Invalid bytes are logged through
 * TagLogger, and parse then returns null.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SpeakingCardConfig implements IUserData {

    private boolean rankSupported;
    private boolean userInspiringOn;

    public SpeakingCardConfig(){}

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.SpeakingCardConfigProto proto = CommonProto.SpeakingCardConfigProto.parseFrom(inputStream);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        return null;
    }

    /**
     * Both fields are read without a has-check, so an absent flag becomes false. Returns this so
     * that parse can pass it on as the IUserData result.
     */
    public SpeakingCardConfig fromProto(CommonProto.SpeakingCardConfigProto proto) {
        rankSupported = proto.getRankSupported();
        userInspiringOn = proto.getUserInspiringOn();
        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.SpeakingCardConfigProto proto = toProto();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    /**
     * Both flags are always set, even when they are false.
     */
    public CommonProto.SpeakingCardConfigProto toProto() {
        CommonProto.SpeakingCardConfigProto.Builder builder = CommonProto.SpeakingCardConfigProto.newBuilder();
        builder.setRankSupported(rankSupported);
        builder.setUserInspiringOn(userInspiringOn);
        return builder.build();
    }

    public boolean isRankSupported() {
        return rankSupported;
    }

    @Override
    public int getType() {
        return 10011;
    }
}
