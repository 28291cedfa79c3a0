/*
 * Holds the sign-in phase and converts it to and from its protobuf message. parseFrom fills this
 * instance through fromProto, and writeTo serializes through toProto. An absent state field maps
 * to a null state, and a null state is written with no state field.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 签到状态 SignInState
 */
public final class SignInState implements UserData {
    public enum State {

        INIT(0),

        ING(100),

        SHOW_RANK(200),

        NO_RANK(300),

        END(400),

        ;
        private int value;

        State(int value) {
            this.value = value;
        }

        /**
         * Unmatched codes, such as 250, fall back to INIT instead of failing.
         */
        public static State fromValue(int v) {
            for (State type : State.values()) {
                if (type.value == v) {
                    return type;
                }
            }
            return INIT;
        }
    }
    public SignInState.State state;

    @Override
    public UserData parseFrom(InputStream inputStream) {
        SignInState signInState = null;
        try {
            signInState = fromProto(UserDatasProto.SignInStateProto.parseFrom(inputStream));
        } catch (InvalidProtocolBufferException e) {
            // unparsable data yields null
        }
        // Null only when parsing fails; otherwise the same instance, with its state replaced.
        return signInState;
    }

    public SignInState fromProto(UserDatasProto.SignInStateProto proto) {
        state = proto.hasState() ? SignInState.State.fromValue(proto.getState()) : null;
        return this;
    }

    @Override
    public int writeTo(OutputStream outputStream) throws IOException {
        UserDatasProto.SignInStateProto proto = toProto();
        proto.writeTo(outputStream);
        // Byte count of the message just written, as no length prefix is added.
        return proto.getSerializedSize();
    }

    public UserDatasProto.SignInStateProto toProto() {
        UserDatasProto.SignInStateProto.Builder builder = UserDatasProto.SignInStateProto.newBuilder();

        if (state != null) {
            // The outer class reads the nested enum's private value directly, because the enum has
            // no getter.
            builder.setState(state.value);
        }
        return builder.build();
    }

    @Override
    public UserDataType getUserDataType() {
        return UserDataType.SIGN_IN_STATE;
    }

    @Override
    public String toString() {
        return "SignInState{" +
                "state=" + state +
                '}';
    }
}
