package com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Carries a question id and quiz id in the generic IntLongValue message; getType identifies it as
 * 305.
 */
public class CloseSingleQuestionQuizRank implements IUserData {
    private int questionId;
    private long quizId;

    @Override
    public IUserData parse(InputStream input){
        try {
            // A malformed stream yields null rather than a half-filled object; fields absent from
            // the message keep their defaults of zero.
            UserDatasProto.IntLongValue messageLite = UserDatasProto.IntLongValue.parseFrom(input);
            if (messageLite.hasIntValue()) {
                this.questionId = messageLite.getIntValue();
            }
            if (messageLite.hasLongValue()) {
                this.quizId = messageLite.getLongValue();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream output) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.IntLongValue.IntLongValueBuilder builder = UserDatasProto.IntLongValue.newBuilder();
        // Zero or negative ids are left unset, so they read back as zero after a round trip.
        if (this.questionId > 0) {
            builder.setIntValue(questionId);
        }
        if (quizId > 0) {
            builder.setLongValue(quizId);
        }
        UserDatasProto.IntLongValue msg = builder.buildChecked();
        msg.writeTo(output);
        // The returned size is that of the message just written, in bytes.
        return msg.getSerializedSize();
    }

    public int getQuestionId() {
        return questionId;
    }

    public long getQuizId() {
        return quizId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CloseSingleQuestionQuizRank{");
        sb.append("questionId=").append(questionId);
        sb.append(", quizId=").append(quizId);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int getType() {
        return 305;
    }
}
