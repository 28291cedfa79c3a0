/*
 * Carries one target user id, read from and written to an ApproveMicProto message. parse
 * overwrites the id on this instance and returns it. serialize writes the id back and reports how
 * many bytes were written.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ApproveMic implements IUserData {
    private int targetUserId;

    @Override
    public int getType() {
        return 1041;
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        try {
            UserDatasProto.ApproveMicProto proto = UserDatasProto.ApproveMicProto.parseFrom(in);
            this.targetUserId = proto.getTargetUserId();
            return this;

        } catch (InvalidProtocolBufferException ex) {
            // A malformed message is logged here and then falls through to the null return below.
            // Other stream IOExceptions propagate to the caller.
            TagLogger.error(ex.toString());
        }
        return null;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.ApproveMicProto.Builder builder = UserDatasProto.ApproveMicProto.newBuilder();
        builder.setTargetUserId(targetUserId);
        UserDatasProto.ApproveMicProto proto = builder.buildMessage();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public int getTargetUserId() {
        return targetUserId;
    }
}
