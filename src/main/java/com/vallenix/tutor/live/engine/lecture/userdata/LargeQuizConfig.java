/*
 * Holds a lecture room's three quiz flags (rank support, user inspiring, unified) and converts
 * them to and from a QuizConfigProto. parse decodes the stream and hands it to fromProto, which
 * copies each flag into this instance and returns a QuizConfig built around this object, so parse
 * returns that wrapper rather than this object. serialize rebuilds the proto from the same three
 * fields, writes it and returns its size in bytes. A stream that does not decode as the proto
 * makes parse return null instead of throwing.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.unified.QuizConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.UnifiedQuizConfig;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels.QuizConfigProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

public class LargeQuizConfig implements IUserData, UnifiedQuizConfig {
    private boolean rankSupported;
    private boolean userInspiringOn;
    private boolean unified;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            QuizConfigProto quizConfigProto = QuizConfigProto.parseFrom(inputStream);
            return fromProto(quizConfigProto);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * A flag missing from the message reads as false. toProto always sets all three flags, so a
     * message that lacked a flag comes back from a round trip with it set to false.
     */
    public QuizConfig fromProto(QuizConfigProto quizConfigProto) {
        rankSupported = quizConfigProto.hasRankSupported() && quizConfigProto.getRankSupported();
        userInspiringOn = quizConfigProto.hasUserInspiringOn() && quizConfigProto.getUserInspiringOn();
        unified = quizConfigProto.hasUnified() && quizConfigProto.getUnified();
        return toUnifiedQuizConfig();
    }

    @NotNull
    private QuizConfig toUnifiedQuizConfig() {
        // The returned QuizConfig is built from this object, so it reflects this instance's fields
        // rather than a separate copy made here.
        return new QuizConfig(this);
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        QuizConfigProto quizConfigProto = toProto();
        quizConfigProto.writeTo(outputStream);
        // The proto is already built, so getSerializedSize reports the byte count of what writeTo
        // just wrote.
        return quizConfigProto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 263;
    }

    @Override
    public QuizConfigProto toProto() {
        QuizConfigProto.Builder builder = QuizConfigProto.newBuilder();
        builder.setRankSupported(rankSupported);
        builder.setUserInspiringOn(userInspiringOn);
        builder.setUnified(unified);
        return builder.build();
    }

    @Override
    public boolean isCloseSingleQuestionQuiz() {
        // Fixed to false for this class; no proto field backs it, so it is neither read nor
        // written.
        return false;
    }

    @Override
    public boolean isRankSupported() {
        return rankSupported;
    }

    @Override
    public boolean isUserInspiringOn() {
        return userInspiringOn;
    }

    @Override
    public boolean isUnified() {
        return unified;
    }

    @Override
    public String toString() {
        return "QuizConfig{" +
                ", rankSupported=" + rankSupported +
                ", userInspiringOn=" + userInspiringOn +
                ", unified=" + unified +
                '}';
    }
}
