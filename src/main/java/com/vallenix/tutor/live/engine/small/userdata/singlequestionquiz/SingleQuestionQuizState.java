/*
 * Holds the state of one single-question quiz (id, state enum, availability, nested Biz and start
 * time) as user data and exposes it through the ISingleQuestionQuizState getters. parse delegates
 * to fromProto, which copies only the fields present in the message onto this instance. toProto
 * and serialize go the other way, skipping fields that still hold their unset values, except
 * startTime.
 */
package com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.Biz;
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SingleQuestionQuizState implements ISingleQuestionQuizState, IUserData {

    private long quizId;
    private ISingleQuestionQuizState.State state = ISingleQuestionQuizState.State.UNKNOWN;
    private Biz biz;

    /**
     * Null means never set; it stays out of the message, and getAvailable reports it as false.
     */
    private Boolean available = null;
    private long startTime;

    @Override
    public int getType() {
        return 1076;
    }

    @Override
    public IUserData parse(InputStream input) throws IOException {
        try {
            UserDatasProto.SingleQuestionQuizStateProto proto = UserDatasProto.SingleQuestionQuizStateProto.parseFrom(input);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public SingleQuestionQuizState fromProto(UserDatasProto.SingleQuestionQuizStateProto proto) {
        if (proto.hasQuizId()) {
            this.quizId = proto.getQuizId();
        }
        if (proto.hasState()) {
            this.state = ISingleQuestionQuizState.State.fromValue(proto.getState());
        }
        if (proto.hasAvailable()) {
            this.available = proto.getAvailable();
        }
        if (proto.hasBiz()) {
            // Biz is rebuilt as a new object from its nested message rather than merged into any
            // existing one.
            this.biz = new Biz().fromProto(proto.getBiz());
        }
        if (proto.hasStartTime()) {
            this.startTime = proto.getStartTime();
        }
        return this;
    }

    public UserDatasProto.SingleQuestionQuizStateProto toProto() {
        UserDatasProto.SingleQuestionQuizStateProto.SingleQuestionQuizStateBuilder builder = UserDatasProto.SingleQuestionQuizStateProto.newBuilder();
        if (quizId > 0) {
            builder.setQuizId(quizId);
        }
        // UNKNOWN is the default and is treated as unset, so it is not written.
        if (state != State.UNKNOWN) {
            builder.setState(state.getValue());
        }
        if (available != null) {
            builder.setAvailable(available);
        }
        if (biz != null) {
            builder.setBiz(biz.toProto());
        }
        // startTime is written even when 0, so a round trip always marks it present.
        builder.setStartTime(startTime);
        return builder.build();
    }


    @Override
    public int serialize(OutputStream output) throws IOException {
        UserDatasProto.SingleQuestionQuizStateProto proto = toProto();
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    @Override
    public long getQuizId() {
        return quizId;
    }

    @Override
    public ISingleQuestionQuizState.State getState() {
        return state;
    }

    @Override
    public Boolean getAvailable() {
        // Unboxes to false when nothing was set, so callers never receive null here.
        return this.available == null ? false : this.available;
    }

    @Override
    public Biz getBiz() {
        return biz;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }
}
