/*
 * Holds a stage index and an active time, read from and written to an ActiveStageProto message
 * through the IUserData contract. parse copies both fields into this instance and returns it.
 * serialize builds a fresh message from the same two fields, so a value that was read in is
 * written back unchanged.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ActiveStage implements IUserData {

    private int stageIndex;
    private long activeTime;

    @Override
    public int getType() {
        // Fixed type code for every instance, and each class in these files returns a different
        // value.
        return 1047;
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.ActiveStageProto proto = UserDatasProto.ActiveStageProto.parseFrom(stream);
            this.stageIndex = proto.getStageIndex();
            this.activeTime = proto.getActiveTime();
            return this;
        } catch (InvalidProtocolBufferException ex) {
            TagLogger.error(ex.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.ActiveStageProto.Builder builder = UserDatasProto.ActiveStageProto.newBuilder();
        builder.setStageIndex(stageIndex);
        builder.setActiveTime(activeTime);
        UserDatasProto.ActiveStageProto proto = builder.buildMessage();
        proto.writeTo(stream);
        // Returns the byte count of the message just written, as the message itself computes it.
        return proto.getSerializedSize();
    }

    public int getStageIndex() {
        return stageIndex;
    }

    public long getActiveTime() {
        return activeTime;
    }
}
