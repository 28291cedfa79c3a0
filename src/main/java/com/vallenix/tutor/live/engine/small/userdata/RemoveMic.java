/*
 * Carries a single target user id in RemoveMicProto. parse stores the decoded id and returns this,
 * or logs and returns null on malformed bytes. serialize writes the id back and returns the
 * encoded size.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RemoveMic implements IUserData {
    /**
     * Stays 0 until parse runs, so serializing a fresh instance sends 0 as the target.
     */
    private int targetUserId;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        UserDatasProto.RemoveMicProto proto;
        try {
            proto = UserDatasProto.RemoveMicProto.parseFrom(is);
            this.targetUserId = proto.getTargetUserId();
            return this;
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        UserDatasProto.RemoveMicProto.Builder builder = UserDatasProto.RemoveMicProto.newBuilder();
        builder.setTargetUserId(targetUserId);
        UserDatasProto.RemoveMicProto proto = builder.build();
        proto.writeTo(os);
        return proto.getSerializedSize();
    }

    public int getTargetUserId() {
        return targetUserId;
    }
    @Override
    public int getType() {
        // The fixed type code reported for this payload.
        return 1042;
    }
}
