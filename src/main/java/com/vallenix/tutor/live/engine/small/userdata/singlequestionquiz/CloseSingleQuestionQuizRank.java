/*
 * Holds a quiz id as user data and maps it to and from CloseSingleQuestionQuizRankProto. parse
 * fills and returns this same instance, and serialize builds a new message from the field, writes
 * it and returns its byte size.
 */
package com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CloseSingleQuestionQuizRank implements IUserData {

    private long quizId;

    @Override
    public int getType() {
        return 1081;
    }

    @Override
    public IUserData parse(InputStream input) throws IOException {
        try {
            UserDatasProto.CloseSingleQuestionQuizRankProto proto = UserDatasProto.CloseSingleQuestionQuizRankProto.parseFrom(input);
            if (proto.hasQuizId()) {
                this.quizId = proto.getQuizId();
            }
        } catch (InvalidProtocolBufferException e) {
            // Only a malformed message yields null; other IOExceptions from the stream still
            // propagate.
            return null;
        }
        return this;
    }

    @Override
    public int serialize(OutputStream output) throws IOException {
        UserDatasProto.CloseSingleQuestionQuizRankProto.CloseSingleQuestionQuizRankBuilder builder = UserDatasProto.CloseSingleQuestionQuizRankProto.newBuilder();
        // Zero or negative ids are omitted, so on a fresh instance they read back as 0, since
        // parse keeps the default when hasQuizId is false.
        if (quizId > 0) {
            builder.setQuizId(quizId);
        }
        UserDatasProto.CloseSingleQuestionQuizRankProto proto = builder.build();
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    public long getQuizId() {
        return quizId;
    }

    @Override
    public String toString() {
        return "CloseSingleQuestionQuizRank{"
                + "quizId=" + quizId
                + '}';
    }
}
