package com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Carries a question id and quiz id in the UserSessionInfo message, reusing its user count field
 * for the question id and its last active time field for the quiz id; getType identifies it as
 * 303.
 */
public class SingleQuestionQuizStatisticsUpdated implements IUserData {
    private int questionId = 0;
    private long quizId;

    @Override
    public IUserData parse(InputStream input){
        try {
            // A malformed stream yields null; absent fields keep their defaults of zero.
            UserDatasProto.UserSessionInfo messageLite = UserDatasProto.UserSessionInfo.parseFrom(input);
            if (messageLite.hasUserCount()) {
                this.questionId = messageLite.getUserCount();
            }
            if (messageLite.hasLastActiveTime()) {
                this.quizId = messageLite.getLastActiveTime();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream output) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.UserSessionInfo.Builder builder = UserDatasProto.UserSessionInfo.newBuilder();
        // Ids of zero or below are omitted, so they parse back as zero.
        if (this.questionId > 0) {
            builder.setUserCount(questionId);
        }
        if (quizId > 0) {
            builder.setLastActiveTime(quizId);
        }
        UserDatasProto.UserSessionInfo msg = builder.buildChecked();
        msg.writeTo(output);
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
        final StringBuilder sb = new StringBuilder("SingleQuestionQuizStatisticsUpdated{");
        sb.append("questionId=").append(questionId);
        sb.append(", quizId=").append(quizId);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int getType() {
        return 303;
    }
}
