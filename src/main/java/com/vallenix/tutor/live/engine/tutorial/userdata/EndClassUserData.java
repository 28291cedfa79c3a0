/*
 * An end-of-class signal that carries one flag, autoEnd, through EndClassProto. parse sets the
 * flag, defaulting to false when the field is absent. serialize always writes the flag and returns
 * the encoded size.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.EndClassProto;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.EndClassProto.EndClassProtoBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 结束课程
 */
public class EndClassUserData implements IUserData {

    private boolean autoEnd;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            EndClassProto endClassProto = EndClassProto.parseFrom(inputStream);
            // The hasAutoEnd check makes a message without the field read as false, instead of
            // relying on the raw field's value.
            autoEnd = endClassProto.hasAutoEnd() ? endClassProto.autoEnd : false;
            return this;
        } catch (InvalidProtocolBufferException e) {
            // Malformed input gives null; other stream IOExceptions propagate.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        EndClassProtoBuilder builder = EndClassProto.newBuilder();
        // Written even when false, so the field is always present in the output.
        builder.setAutoEnd(autoEnd);
        EndClassProto proto = builder.build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        // A fixed type code; the other classes here each return a different one.
        return 5;
    }

    @Override
    public String toString() {
        return "EndClassUserData{" +
                "autoEnd=" + autoEnd +
                '}';
    }

    public boolean isAutoEnd() {
        return autoEnd;
    }

    public void setAutoEnd(boolean autoEnd) {
        this.autoEnd = autoEnd;
    }

}
