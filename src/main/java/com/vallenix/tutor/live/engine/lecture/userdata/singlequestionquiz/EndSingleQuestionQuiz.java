package com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Carries a question id and quiz id in the IntAndLongValue message; getType identifies it as 301.
 */
public class EndSingleQuestionQuiz implements IUserData {
    private int questionId = 0;
    private long quizId;

    @Override
    public IUserData parse(InputStream input){
        try {
            // A malformed stream yields null; fields absent from the message keep their defaults
            // of zero.
            UserDatasProto.IntAndLongValue messageLite = UserDatasProto.IntAndLongValue.parseFrom(input);
            if (messageLite.hasQuestionId()) {
                this.questionId = messageLite.getQuestionId();
            }
            if (messageLite.hasQuizId()) {
                this.quizId = messageLite.getQuizId();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }
    
    @Override
    public int serialize(OutputStream output) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.IntAndLongValue.IntAndLongValueBuilder builder = UserDatasProto.IntAndLongValue.newBuilder();
        // Ids of zero or below are omitted, so a negative id is written as absent and parses back
        // as zero.
        if (this.questionId > 0) {
            builder.setQuestionId(questionId);
        }
        if (quizId > 0) {
            builder.setQuizId(quizId);
        }
        UserDatasProto.IntAndLongValue msg = builder.buildChecked();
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
        final StringBuilder sb = new StringBuilder("EndSingleQuestionQuiz{");
        sb.append("questionId=").append(questionId);
        sb.append(", quizId=").append(quizId);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int getType() {
        return 301;
    }
}
