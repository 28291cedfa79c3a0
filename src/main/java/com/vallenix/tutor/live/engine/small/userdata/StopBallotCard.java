/*
 * Carries one long id as user data that round-trips through the generated StopBallotCardProto
 * message. parse fills this instance from a stream and returns it, serialize writes the same id
 * out and reports the byte count, and getType gives the fixed code the engine uses for this kind
 * of data.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StopBallotCard implements IUserData {
    private long id;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        // Stays null unless parsing succeeds, so a malformed message yields null after being
        // logged rather than a thrown exception.
        StopBallotCard userdata = null;
        try {
            UserDatasProto.StopBallotCardProto asProto = UserDatasProto.StopBallotCardProto.parseFrom(stream);
            id = asProto.getId();
            userdata = this;
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        return userdata;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.StopBallotCardProto.Builder builder = UserDatasProto.StopBallotCardProto.newBuilder();
        builder.setId(id);
        UserDatasProto.StopBallotCardProto proto = builder.build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public long getId() {
        return id;
    }

    @Override
    public int getType() {
        return 1069;
    }
}
