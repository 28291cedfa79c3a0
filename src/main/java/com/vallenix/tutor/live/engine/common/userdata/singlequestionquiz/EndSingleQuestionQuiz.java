/*
 * Carries the end of a quiz as an EndQuiz protobuf message holding a question id and a quiz id.
 * parse decodes a stream into this instance and serialize encodes the same pair, which the getters
 * then expose.
 */
package com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EndSingleQuestionQuiz implements IUserData {

    private int questionId = 0;
    private long quizId;

    @Override
    public int getType() {
        return 301;
    }

    /**
     * Copies each field that the message reports as present and returns this instance. A field
     * that is absent keeps its current value, which is 0 for a new object. An unparsable message
     * yields null, so the caller has to handle that case.
     */
    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.EndQuiz stats = CommonProto.EndQuiz.parseFrom(inputStream);

            if (stats.hasQuestionId()) {
                this.questionId = stats.getQuestionId();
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
     * Only positive ids are put into the builder. A value of 0 or below therefore never reaches
     * the stream, and the receiving side sees it as unset. The return value is the encoded byte
     * count.
     */
    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.EndQuiz.Builder builder = CommonProto.EndQuiz.newBuilder();

        if (this.questionId > 0) {
            builder.setQuestionId(this.questionId);
        }
        if (this.quizId > 0) {
            builder.setQuizId(this.quizId);
        }

        CommonProto.EndQuiz proto = builder.build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public int getQuestionId() {
        return questionId;
    }

    public long getQuizId() {
        return quizId;
    }

    @Override
    public String toString() {
        return "EndSingleQuestionQuiz{" +
                "questionId=" + questionId +
                ", quizId=" + quizId +
                '}';
    }
}
