/*
 * Wraps one long ballot card id that is read from and written to PublishBallotCardProto.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PublishBallotCard
        implements IUserData {

    private long id;

    @Override
    public IUserData parse(InputStream data)
            throws IOException {
        try {
            // Parsing sets id on this object and returns it; a malformed message is logged and
            // yields null, while other IOExceptions go to the caller.
            UserDatasProto.PublishBallotCardProto proto = UserDatasProto.PublishBallotCardProto.parseFrom(data);
            this.id = proto.getId();
            return this;
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        return null;
    }

    @Override
    public int serialize(OutputStream out)
            throws IOException {
        // The builder is rebuilt on every call from the current id only.
        UserDatasProto.PublishBallotCardProto.Builder builder = UserDatasProto.PublishBallotCardProto.newBuilder();
        builder.setId(id);
        UserDatasProto.PublishBallotCardProto proto = builder.build();
        proto.writeTo(out);
        // The result is the number of bytes in the message just written.
        return proto.getSerializedSize();
    }

    public long getId() {
        return id;
    }

    @Override
    public int getType() {
        return 1070;
    }
}
