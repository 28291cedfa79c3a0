/*
 * Carries no data. parse returns this without reading the stream, and serialize writes a
 * HandsUpProto with no fields set and returns its encoded size.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HandsUp implements IUserData {
    @Override
    public int getType() {
        return 1038;
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        // Never returns null, since there is no parsing here that could fail.
        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.HandsUpProto.Builder builder = UserDatasProto.HandsUpProto.newBuilder();
        UserDatasProto.HandsUpProto proto = builder.buildMessage();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }
}
