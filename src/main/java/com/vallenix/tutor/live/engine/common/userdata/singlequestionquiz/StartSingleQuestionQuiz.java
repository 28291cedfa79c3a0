/*
 * Carries the start of a quiz as a StartQuiz protobuf message with a question id, a keynote page
 * id and a quiz id. parse decodes a stream into this instance and serialize encodes the same three
 * fields, which the getters expose.
 */
package com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StartSingleQuestionQuiz implements IUserData {

    private int questionId = 0;
    private int keynotePageId = 0;
    private long quizId;

    /**
     * Each IUserData class in this package returns a different constant from getType: 300 here,
     * and 301, 302, 304 and 305 in the others.
     */
    @Override
    public int getType() {
        return 300;
    }

    /**
     * Sets only the fields that are present in the message and returns this instance. A malformed
     * message gives null instead of an exception, while other stream IOExceptions still propagate.
     */
    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.StartQuiz stats = CommonProto.StartQuiz.parseFrom(inputStream);

            if (stats.hasQuestionId()) {
                this.questionId = stats.getQuestionId();
            }
            if (stats.hasKeynotePageId()) {
                this.keynotePageId = stats.getKeynotePageId();
            }
            if (stats.hasQuizId()) {
                this.quizId = stats.getQuizId();
            }

            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Each of the three values is written only when it is positive. For example, keynotePageId 0
     * is omitted, and parsing the output on a fresh instance leaves it at its default of 0.
     * Returns the number of bytes written.
     */
    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.StartQuiz.Builder builder = CommonProto.StartQuiz.newBuilder();

        if (this.questionId > 0) {
            builder.setQuestionId(this.questionId);
        }
        if (this.keynotePageId > 0) {
            builder.setKeynotePageId(this.keynotePageId);
        }
        if (this.quizId > 0) {
            builder.setQuizId(this.quizId);
        }

        CommonProto.StartQuiz proto = builder.build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getKeynotePageId() {
        return keynotePageId;
    }

    public long getQuizId() {
        return quizId;
    }

    @Override
    public String toString() {
        return "StartSingleQuestionQuiz{" +
                "questionId=" + questionId +
                ", keynotePageId=" + keynotePageId +
                ", quizId=" + quizId +
                '}';
    }
}
