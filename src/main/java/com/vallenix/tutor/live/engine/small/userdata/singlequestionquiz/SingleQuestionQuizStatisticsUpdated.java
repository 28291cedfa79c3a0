package com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Carries a single quiz id, read from and written to the SingleQuestionQuizStatisticsUpdatedProto
 * wire form.
 */
public class SingleQuestionQuizStatisticsUpdated implements IUserData {
    private long quizId;

    @Override
    public IUserData parse(InputStream is) {
        try {
            UserDatasProto.SingleQuestionQuizStatisticsUpdatedProto data =
                    UserDatasProto.SingleQuestionQuizStatisticsUpdatedProto.parseFrom(is);
            // An absent field leaves quizId at its prior value, 0 on a fresh instance.
            if (data.hasQuizId()) {
                this.quizId = data.getQuizId();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            // Malformed input returns null rather than throwing, so callers must null-check the
            // result.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.SingleQuestionQuizStatisticsUpdatedProto.Builder data =
                UserDatasProto.SingleQuestionQuizStatisticsUpdatedProto.newBuilder();
        // Zero or negative ids are left unset, so parse on the other side sees no quiz id and
        // keeps 0.
        if (this.quizId > 0) {
            data.setQuizId(this.quizId);
        }
        UserDatasProto.SingleQuestionQuizStatisticsUpdatedProto msg = data.build();
        msg.writeTo(os);
        // The return value is the byte count of the message just written.
        return msg.getSerializedSize();
    }

    public long getQuizId() {
        return this.quizId;
    }

    @Override
    public String toString() {
        return "SingleQuestionQuizStatisticsUpdated{quizId=" + this.quizId + '}';
    }

    @Override
    public int getType() {
        return 1077;
    }
}
