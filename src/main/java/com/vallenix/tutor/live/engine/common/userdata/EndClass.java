/*
 * Signals the end of a class, with an auto-end flag and an optional end time. parse maps a missing
 * end time to -1, and serialize leaves the field out when it holds -1, so absence survives a round
 * trip.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EndClass implements IUserData {

    private boolean autoEnd;
    private long endTime;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            CommonProto.EndClassProto proto = CommonProto.EndClassProto.parseFrom(stream);
            // autoEnd is true only when the flag is both present and set.
            autoEnd = proto.hasAutoEnd() && proto.getAutoEnd();
            // -1 marks an end time that was not sent
            endTime = proto.hasEndTime() ? proto.getEndTime() : -1;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        CommonProto.EndClassProto.EndClassProtoBuilder builder = CommonProto.EndClassProto.newBuilder();
        builder.setAutoEnd(autoEnd);
        // A new instance holds endTime 0, not -1, so it writes an end time of 0 unless
        // setEndTime(-1) is called first.
        if (endTime != -1) {
            builder.setEndTime(endTime);
        }
        CommonProto.EndClassProto proto = builder.build();
        proto.writeTo(stream);

        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 138;
    }

    public boolean isAutoEnd() {
        return autoEnd;
    }

    public void setAutoEnd(boolean autoEnd) {
        this.autoEnd = autoEnd;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "EndClass{" +
                "autoEnd=" + autoEnd +
                ", endTime=" + endTime +
                '}';
    }
}
