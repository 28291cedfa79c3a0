/*
 * Pairs a result code with a user id through LectureModels.ApplyMicResultProto. parse overwrites
 * both fields and returns this instance. On invalid bytes it prints the stack trace and returns
 * null. serialize always writes both fields, including zero defaults, and returns the byte count
 * written.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ApplyMicResult implements IUserData {
    private int result;
    private int userId;

    public ApplyMicResult() {
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "ApplyMicResult{result=" + this.result + ", userId=" + this.userId + '}';
    }

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.ApplyMicResultProto applyMicResultProto = LectureModels.ApplyMicResultProto.parseFrom(is);
            // Both fields are read unconditionally, so values absent from the proto take the
            // proto's default instead of keeping earlier values.
            this.result = applyMicResultProto.getResult();
            this.userId = applyMicResultProto.getUserId();
            return this;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        LectureModels.ApplyMicResultProto.ApplyMicResultProtoBuilder builder = LectureModels.ApplyMicResultProto.newBuilder();
        // Zero values are written as well, because nothing is skipped here.
        builder.setResult(this.result);
        builder.setUserId(this.userId);
        LectureModels.ApplyMicResultProto pb = builder.build();
        pb.writeTo(os);
        return pb.getSerializedSize();
    }

    @Override
    public int getType() {
        return 187;
    }
}
