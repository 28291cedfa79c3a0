/*
 * Carries a quiz id and a keynote page id as user data, converted to and from
 * StartSingleQuestionQuizProto. parse writes each present field into this instance and returns it,
 * or null for an invalid message; serialize builds and writes a message and returns its size.
 */
package com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StartSingleQuestionQuiz implements IUserData {

    private long quizId;

    /**
     * 0 doubles as not set: serialize omits it, and parse leaves it at 0 when the field is absent.
     */
    private int keynotePageId = 0;

    @Override
    public int getType() {
        return 1078;
    }

    @Override
    public IUserData parse(InputStream input) throws IOException {
        try {
            UserDatasProto.StartSingleQuestionQuizProto proto = UserDatasProto.StartSingleQuestionQuizProto.parseFrom(input);
            if (proto.hasQuizId()) {
                this.quizId = proto.getQuizId();
            }
            if (proto.hasKeynotePageId()) {
                this.keynotePageId = proto.getKeynotePageId();
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return this;
    }

    @Override
    public int serialize(OutputStream output) throws IOException {
        UserDatasProto.StartSingleQuestionQuizProto.StartSingleQuestionQuizBuilder builder = UserDatasProto.StartSingleQuestionQuizProto.newBuilder();
        if (quizId > 0) {
            builder.setQuizId(quizId);
        }
        // Each field is checked on its own, so a message may hold either id, both or neither; e.g.
        // quizId 5 with keynotePageId 0 writes only the quiz id.
        if (keynotePageId > 0) {
            builder.setKeynotePageId(keynotePageId);
        }
        UserDatasProto.StartSingleQuestionQuizProto proto = builder.build();
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    public long getQuizId() {
        return quizId;
    }

    public int getKeynotePageId() {
        return keynotePageId;
    }

    @Override
    public String toString() {
        return "StartSingleQuestionQuiz{"
                + "keynotePageId=" + keynotePageId
                + ", quizId=" + quizId
                + '}';
    }
}
