/*
 * Wraps a single quiz id as user data, round-tripping it through EndSingleQuestionQuizProto. parse
 * updates this instance in place and returns it, or null on bytes that are not a valid message;
 * serialize returns the written size.
 */
package com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EndSingleQuestionQuiz implements IUserData {

    private long quizId;

    @Override
    public int getType() {
        return 1079;
    }

    @Override
    public IUserData parse(InputStream input) throws IOException {
        try {
            UserDatasProto.EndSingleQuestionQuizProto proto = UserDatasProto.EndSingleQuestionQuizProto.parseFrom(input);
            // An absent field leaves quizId at its current value rather than resetting it.
            if (proto.hasQuizId()) {
                this.quizId = proto.getQuizId();
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return this;
    }

    @Override
    public int serialize(OutputStream output) throws IOException {
        UserDatasProto.EndSingleQuestionQuizProto.EndSingleQuestionQuizBuilder builder = UserDatasProto.EndSingleQuestionQuizProto.newBuilder();
        // Ids of zero or less are not written, so the message then carries no quiz id at all.
        if (quizId > 0) {
            builder.setQuizId(quizId);
        }
        UserDatasProto.EndSingleQuestionQuizProto proto = builder.build();
        proto.writeTo(output);
        // getSerializedSize matches the bytes writeTo just emitted.
        return proto.getSerializedSize();
    }

    public long getQuizId() {
        return quizId;
    }

    @Override
    public String toString() {
        return "EndSingleQuestionQuiz{"
                + "quizId=" + quizId
                + '}';
    }
}
