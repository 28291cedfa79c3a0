/*
 * Holds a media type and a user id as user data mapped to and from StopSendProto. parse overwrites
 * both fields on this instance and returns it, serialize builds a fresh message from them, and
 * getType reports the fixed code for this kind of data.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StopSend implements IUserData {
    private int mediaType;
    private int userId;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.StopSendProto asProto = UserDatasProto.StopSendProto.parseFrom(stream);
            mediaType = asProto.getMediaType();
            userId = asProto.getUserId();
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            // A malformed message is logged and turned into null; other I/O errors from the stream
            // still propagate as IOException.
            return null;
        }
        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.StopSendProto.Builder builder = UserDatasProto.StopSendProto.newBuilder();
        builder.setMediaType(mediaType);
        builder.setUserId(userId);
        UserDatasProto.StopSendProto proto = builder.build();
        proto.writeTo(stream);
        // The size of the built message equals the number of bytes just written to the stream.
        return proto.getSerializedSize();
    }

    public int getMediaType() {
        return mediaType;
    }
    public int getUserId() {
        return userId;
    }

    @Override
    public int getType() {
        return 1030;
    }
}
