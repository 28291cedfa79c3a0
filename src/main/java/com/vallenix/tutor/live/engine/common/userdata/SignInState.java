/*
 * Wraps one sign-in State as user data of type 270, mapped to the integer state field of
 * UserDataProto.SignInStateProto. parse fills this instance through fromProto and returns it, or
 * null when the data is malformed; serialize writes the message built by toProto and returns its
 * size. A null state and an absent field stand for each other in both directions.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.live.engine.common.proto.UserDataProto;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SignInState implements IUserData {

    /**
     * Wire values step by 100 starting at 0.
     */
    public static enum State {
        INIT(0),
        ING(100),
        SHOW_RANK(200),
        NO_RANK(300),
        END(400);

        private int value;
        State(int value) {
            this.value = value;
        }

        public static State fromValue(int type) {
            for (State aType : State.values()) {
                if (aType.value == type) {
                    return aType;
                }
            }
            // Unknown values fall back to INIT, so 150 reads as INIT and is written back as 0.
            return INIT;
        }
    }

    private State state;

    @Override
    public IUserData parse(InputStream in) {
        try {
            return fromProto(UserDataProto.SignInStateProto.parseFrom(in));
        } catch (InvalidProtocolBufferException e) {
        }
        return null;
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        UserDataProto.SignInStateProto proto = toProto();
        proto.writeTo(out);
        return proto.getSerializedSize();
    }

    public SignInState fromProto(UserDataProto.SignInStateProto proto) {
        // An absent field gives null rather than INIT, while a present but unknown value gives
        // INIT.
        this.state = proto.hasState() ? State.fromValue(proto.getState()) : null;
        return this;
    }

    public UserDataProto.SignInStateProto toProto() {
        UserDataProto.SignInStateProto.SignInStateBuilder builder = UserDataProto.SignInStateProto.newBuilder();
        if (this.state != null) {
            // Left unset when state is null, so null survives a round trip as an absent field.
            builder.setState(state.value);
        }
        return builder.build();
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SignInState{");
        sb.append("state=").append(state);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int getType() {
        return 270;
    }
}
