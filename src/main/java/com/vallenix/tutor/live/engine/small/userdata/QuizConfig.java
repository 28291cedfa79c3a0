/*
 * Holds two quiz flags, smallRoomUnified and englishQuiz, mapped to and from QuizConfigProto;
 * parse fills them through fromProto, and serialize writes the message that toProto builds.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class QuizConfig implements IUserData {

    private boolean smallRoomUnified;

    private boolean englishQuiz;

    @Override
    public IUserData parse(InputStream data)
            throws IOException {
        try {
            // A malformed message is dropped without logging and null is returned; other
            // IOExceptions propagate.
            return fromProto(UserDatasProto.QuizConfigProto.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            // NOOP
        }
        return null;
    }

    public QuizConfig fromProto(final UserDatasProto.QuizConfigProto proto) {
        // Checking hasX before getX makes an absent field read as false, so only a present true
        // value sets the flag.
        this.smallRoomUnified = proto.hasSmallRoomUnified() && proto.getSmallRoomUnified();
        this.englishQuiz = proto.hasEnglishQuiz() && proto.getEnglishQuiz();
        return this;
    }

    @Override
    public int serialize(final OutputStream out)
            throws IOException {
        UserDatasProto.QuizConfigProto proto = toProto();
        proto.writeTo(out);
        // Returns the encoded size of the message written to out.
        return proto.getSerializedSize();
    }

    public UserDatasProto.QuizConfigProto toProto() {
        UserDatasProto.QuizConfigProto.Builder builder = UserDatasProto.QuizConfigProto.newBuilder();
        // Both flags are always set, so a flag that was absent on input is written back as present
        // and false.
        builder.setSmallRoomUnified(smallRoomUnified);
        builder.setEnglishQuiz(englishQuiz);
        return builder.build();
    }

    public boolean isSmallRoomUnified() {
        return smallRoomUnified;
    }

    public boolean isEnglishQuiz() {
        return englishQuiz;
    }

    @Override
    public String toString() {
        return "QuizConfig{" +
                "smallRoomUnified=" + smallRoomUnified +
                ", englishQuiz=" + englishQuiz +
                '}';
    }

    @Override
    public int getType() {
        return 1075;
    }
}
