/*
 * Carries the class start time, read from and written to a StartClassProto. parse returns this, or
 * null on invalid bytes, and maps an absent start time to -1. serialize leaves the field unset
 * when it is -1, so absence survives a round trip. A new instance starts at 0, not -1, so
 * serializing it before parse sets a start time of 0.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StartClass implements IUserData {

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private long startTime;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.StartClassProto proto = CommonProto.StartClassProto.parseFrom(inputStream);
            startTime = proto.hasStartTime() ? proto.getStartTime() : -1;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.StartClassProto.Builder builder = CommonProto.StartClassProto.newBuilder();
        if (startTime != -1)
            builder.setStartTime(startTime);
        CommonProto.StartClassProto proto = builder.build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    @Override
    public String toString() {
        return "StartClass{" +
                "startTime=" + startTime +
                '}';
    }

    @Override
    public int getType() {
        return 134;
    }

}
