/*
 * Carries a user entry and a mic type through LectureModels.ApplyMicProto. parse replaces the user
 * entry and changes micType only when the proto has that field. serialize always writes both
 * fields, so the user entry must be set first.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.UserEntry;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ApplyMic implements IUserData {
    public static final int MIC_AUDIO = 1;
    public static final int MIC_DEFAULT = 0;
    public static final int MIC_VIDEO = 2;
    /**
     * Starts as MIC_AUDIO. It stays that value after parse when the incoming proto has no micType.
     */
    private int micType = 1;
    private UserEntry userEntry;

    public ApplyMic() {
    }

    @Override
    public String toString() {
        return "ApplyMic{userEntry=" + this.userEntry + '}';
    }

    public UserEntry getUserEntry() {
        return this.userEntry;
    }

    public void setUserEntry(UserEntry userEntry) {
        this.userEntry = userEntry;
    }

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.ApplyMicProto applyMicProto = LectureModels.ApplyMicProto.parseFrom(is);
            this.userEntry = UserEntry.fromProto(applyMicProto.getUser());
            if (applyMicProto.hasMicType()) {
                this.micType = applyMicProto.getMicType();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        LectureModels.ApplyMicProto.ApplyMicProtoBuilder builder = LectureModels.ApplyMicProto.newBuilder();
        // The user entry is dereferenced without a check, so setUserEntry or parse has to run
        // before serialize.
        builder.setUser(this.userEntry.toBuilder());
        builder.setMicType(this.micType);
        LectureModels.ApplyMicProto pb = builder.build();
        pb.writeTo(os);
        return pb.getSerializedSize();
    }

    public int getMicType() {
        return this.micType;
    }

    public void setMicType(int micType) {
        this.micType = micType;
    }

    @Override
    public int getType() {
        return 186;
    }
}
