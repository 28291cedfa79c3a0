/*
 * Wraps a single back-stage boolean in a UserDatasProto.UpdateStudentOnlineType message, which
 * parse fills from a stream and serialize writes out.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Back-stage flag message, type 1009; it has a no-argument constructor, so the registry's class
 * can be created by a plain newInstance call.
 */
public class UpdateStudentOnlineType implements IUserData {

    private boolean onBackStage;

    public UpdateStudentOnlineType() {
    }

    /**
     * Lets a sender set the flag directly before calling serialize, instead of parsing it.
     */
    public UpdateStudentOnlineType(boolean onBackStage) {
        this.onBackStage = onBackStage;
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        UserDatasProto.UpdateStudentOnlineType proto;
        try {
            proto = UserDatasProto.UpdateStudentOnlineType.parseFrom(in);
            onBackStage = proto.isOnBackStage();
        } catch (InvalidProtocolBufferException e) {
            // Unlike the other messages here, a decode failure is not logged, so callers only see
            // the null return. An IOException from the stream itself still propagates.
            return null;
        }
        return this;
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        UserDatasProto.UpdateStudentOnlineType.Builder builder = UserDatasProto.UpdateStudentOnlineType.newBuilder();
        builder.setOnBackStage(onBackStage);
        UserDatasProto.UpdateStudentOnlineType proto = builder.build();
        proto.writeTo(out);
        // getSerializedSize reports the byte count of the message just written.
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 1009;
    }
}
