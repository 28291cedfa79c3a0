/*
 * Carries no data. parse returns this without reading the stream, and serialize writes a
 * CancelAllMicProto with no fields set and returns its encoded size.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CancelAllMic implements IUserData {
    @Override
    public int getType() {
        return 1043;
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        // Never returns null, since there is no parsing here that could fail.
        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.CancelAllMicProto.Builder builder = UserDatasProto.CancelAllMicProto.newBuilder();
        UserDatasProto.CancelAllMicProto proto = builder.buildMessage();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }
}
