/*
 * Carries a single ballot-card id, mapped to and from EndBallotCardProto. parse stores the id and
 * returns this, or logs a malformed message and returns null. serialize writes the id and returns
 * the encoded size.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EndBallotCard implements IUserData {
    private long id;

    @Override
    public int getType() {
        return 1071;
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.EndBallotCardProto proto = UserDatasProto.EndBallotCardProto.parseFrom(stream);
            id = proto.getId();
            return this;
        } catch (InvalidProtocolBufferException ex) {
            // Only a malformed message ends up here. Other IOExceptions from the stream propagate
            // to the caller.
            TagLogger.error(ex.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.EndBallotCardProto.Builder builder = UserDatasProto.EndBallotCardProto.newBuilder();
        builder.setId(id);
        UserDatasProto.EndBallotCardProto proto = builder.buildMessage();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public long getId() {
        return id;
    }
}
