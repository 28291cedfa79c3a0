/*
 * Moves a quiz id between this user-data object and PublishSingleQuestionQuizRankProto. parse
 * reads the stream into this instance and returns it, returning null if protobuf rejects the
 * bytes; serialize writes a newly built message and reports its length in bytes.
 */
package com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PublishSingleQuestionQuizRank implements IUserData {

    private long quizId;

    @Override
    public int getType() {
        return 1080;
    }

    @Override
    public IUserData parse(InputStream input) throws IOException {
        try {
            UserDatasProto.PublishSingleQuestionQuizRankProto proto = UserDatasProto.PublishSingleQuestionQuizRankProto.parseFrom(input);
            // When the message has no quiz id, the field keeps whatever it held before, 0 on a new
            // object.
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
        UserDatasProto.PublishSingleQuestionQuizRankProto.PublishSingleQuestionQuizRankBuilder builder = UserDatasProto.PublishSingleQuestionQuizRankProto.newBuilder();
        // A value of 0 or below is dropped from the message, so the reader sees no quiz id.
        if (quizId > 0) {
            builder.setQuizId(quizId);
        }
        UserDatasProto.PublishSingleQuestionQuizRankProto proto = builder.build();
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    public long getQuizId() {
        return quizId;
    }

    @Override
    public String toString() {
        return "PublishSingleQuestionQuizRank{"
                + "quizId=" + quizId
                + '}';
    }
}
