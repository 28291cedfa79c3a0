/*
 * Carries a question id and a quiz id as a CloseQuizRank protobuf message. parse fills this
 * instance from a stream, and serialize writes the same two fields back out.
 */
package com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CloseSingleQuestionQuizRank implements IUserData {

    private int questionId;
    private long quizId;

    @Override
    public int getType() {
        return 305;
    }

    /**
     * Sets only the fields the message marks as present, so on a reused instance any absent field
     * keeps its earlier value. A malformed message returns null instead of throwing, so callers
     * must check the result. Other IOExceptions from the stream still propagate.
     */
    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.CloseQuizRank rank = CommonProto.CloseQuizRank.parseFrom(inputStream);
            if (rank.hasQuestionId()) {
                this.questionId = rank.getQuestionId();
            }
            if (rank.hasQuizId()) {
                this.quizId = rank.getQuizId();
            }

            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Ids of zero or below are left unset. For example, quizId 0 is omitted, and a parse on a
     * fresh instance reads it back as the default 0. Returns the size in bytes of the message just
     * written.
     */
    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.CloseQuizRank.Builder builder = CommonProto.CloseQuizRank.newBuilder();

        if (this.questionId > 0) {
            builder.setQuestionId(this.questionId);
        }
        if (this.quizId > 0) {
            builder.setQuizId(this.quizId);
        }

        CommonProto.CloseQuizRank proto = builder.build();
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
        return "CloseSingleQuestionQuizRank{" +
                "questionId=" + questionId +
                ", quizId=" + quizId +
                '}';
    }
}
