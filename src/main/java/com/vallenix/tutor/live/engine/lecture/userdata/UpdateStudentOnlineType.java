/*
 * Carries a single flag saying whether the student is on the back stage, read from and written to
 * an UpdateStudentOnlineTypeProto. parse returns this object on success and null on a malformed
 * message.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Carries only whether the student is on the back stage; the no-argument constructor lets the
 * registry's class be created by a plain newInstance call.
 */
public class UpdateStudentOnlineType implements IUserData {

    private boolean onBackStage;

    public UpdateStudentOnlineType() {
    }

    public UpdateStudentOnlineType(boolean onBackStage) {
        this.onBackStage = onBackStage;
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        try {
            LectureModels.UpdateStudentOnlineTypeProto proto = LectureModels.UpdateStudentOnlineTypeProto.parseFrom(in);
            // A message without the flag gives false, so "absent" and "not on back stage" read the
            // same.
            onBackStage = proto.getOnBackStage();
        } catch (InvalidProtocolBufferException e) {

            // Unlike most other types here, a parse failure is not logged.
            return null;
        }
        return this;
    }

    @Override
    public int serialize(OutputStream out) throws IOException {

        LectureModels.UpdateStudentOnlineTypeProto.Builder builder = LectureModels.UpdateStudentOnlineTypeProto.newBuilder();
        // The flag is always written, including false.
        builder.setOnBackStage(onBackStage);
        LectureModels.UpdateStudentOnlineTypeProto result = builder.build();
        result.writeTo(out);
        return result.getSerializedSize();
    }

    @Override
    public int getType() {
        // Must equal the key this class has in UserDataRegistry (255).
        return 255;
    }
}
