/*
 * Carries a result code and the allBan flag through LectureModels.AllBanResultProto. parse
 * overwrites both fields and returns this instance, or returns null on invalid bytes. serialize
 * always writes both fields, so default values (0 and false) are sent as well.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AllBanResult implements IUserData {
    private boolean allBan;
    private int result;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.AllBanResultProto proto = LectureModels.AllBanResultProto.parseFrom(is);
            this.result = proto.getResult();
            this.allBan = proto.getAllBan();
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        // Builds the proto from the current fields and writes it to the stream. It returns the
        // serialized size, which matches the bytes written.
        LectureModels.AllBanResultProto.AllBanResultProtoBuilder builder = LectureModels.AllBanResultProto.newBuilder();
        builder.setResult(this.result);
        builder.setAllBan(this.allBan);
        LectureModels.AllBanResultProto proto = builder.build();
        proto.writeTo(os);
        return proto.getSerializedSize();
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean isAllBan() {
        return this.allBan;
    }

    @Override
    public int getType() {
        return 224;
    }
}
