package com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Carries question id, keynote page id and quiz id in the ThreeValueData message; getType
 * identifies it as 300.
 */
public class StartSingleQuestionQuiz implements IUserData {
    private int questionId = 0;
    private int keynotePageId = 0;
    private long quizId;

    @Override
    public IUserData parse(InputStream input){
        try {
            // A malformed stream yields null; absent fields keep their defaults of zero.
            UserDatasProto.ThreeValueData messageLite = UserDatasProto.ThreeValueData.parseFrom(input);
            if (messageLite.hasQuestionId()) {
                this.questionId = messageLite.getQuestionId();
            }
            if (messageLite.hasKeynotePageId()) {
                this.keynotePageId = messageLite.getKeynotePageId();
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
        UserDatasProto.ThreeValueData.ThreeValueDataBuilder builder = UserDatasProto.ThreeValueData.newBuilder();
        // Each value is written only when positive, so zero or negative values parse back as zero;
        // with all three at zero the message is empty.
        if (this.questionId > 0) {
            builder.setQuestionId(questionId);
        }
        if (keynotePageId > 0) {
            builder.setKeynotePageId(keynotePageId);
        }
        if (quizId > 0) {
            builder.setQuizId(quizId);
        }
        UserDatasProto.ThreeValueData msg = builder.buildChecked();
        msg.writeTo(output);
        // The returned size is that of the message just written, in bytes.
        return msg.getSerializedSize();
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
        final StringBuilder sb = new StringBuilder("StartSingleQuestionQuiz{");
        sb.append("questionId=").append(questionId);
        sb.append(", keynotePageId=").append(keynotePageId);
        sb.append(", quizId=").append(quizId);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int getType() {
        return 300;
    }
}
