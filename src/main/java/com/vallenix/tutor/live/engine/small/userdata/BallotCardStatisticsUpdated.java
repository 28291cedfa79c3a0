/*
 * Carries a single long id, read from and written to a BallotCardStatisticsUpdatedProto message.
 * parse stores the id on this instance and returns it, or logs a malformed message and returns
 * null. serialize writes the id and returns the encoded size.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BallotCardStatisticsUpdated implements IUserData {
    private long id;

    @Override
    public int getType() {
        return 1067;
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.BallotCardStatisticsUpdatedProto proto = UserDatasProto.BallotCardStatisticsUpdatedProto.parseFrom(stream);
            id = proto.getId();
            return this;
        } catch (InvalidProtocolBufferException ex) {
            TagLogger.error(ex.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.BallotCardStatisticsUpdatedProto.Builder builder = UserDatasProto.BallotCardStatisticsUpdatedProto.newBuilder();
        builder.setId(id);
        UserDatasProto.BallotCardStatisticsUpdatedProto proto = builder.buildMessage();
        proto.writeTo(stream);
        // The size comes from the built message and matches the bytes that writeTo produced.
        return proto.getSerializedSize();
    }

    public long getId() {
        return id;
    }
}
