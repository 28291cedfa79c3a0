/*
 * Holds one state value from the State enum. fromProto maps the wire integer to an enum constant,
 * toProto maps it back, and parse and serialize wrap these for streams. An absent state is kept as
 * null so it can be left out again on output.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FullAttendanceState implements IUserData {

    private State state;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            return fromProto(CommonProto.FullAttendanceStateProto.parseFrom(stream));
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public FullAttendanceState fromProto(CommonProto.FullAttendanceStateProto proto) {
        // An absent state becomes null, while a present but unknown value becomes INIT through
        // fromValue.
        state = proto.hasState() ? State.fromValue(proto.getState()) : null;
        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        CommonProto.FullAttendanceStateProto proto = toProto();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public CommonProto.FullAttendanceStateProto toProto() {
        CommonProto.FullAttendanceStateProto.FullAttendanceStateProtoBuilder builder = CommonProto.FullAttendanceStateProto.newBuilder();
        // A null state is not written. Any other state writes its wire value, so an unknown 150
        // that was read as INIT is written back as 0.
        if (state != null) {
            builder.setState(state.getValue());
        }
        return builder.build();
    }

    @Override
    public int getType() {
        return 290;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "FullAttendanceState{" +
                "state=" + state +
                '}';
    }

    /**
     * Each constant carries the integer used on the wire: 0, 100 or 200.
     */
    public enum State {
        INIT(0),
        SHOW_RANK(100),
        END(200)
        ;

        private int value;

        State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A linear scan over the constants; any value with no match, such as 150, falls back to
         * INIT instead of null.
         */
        public static State fromValue(int value) {
            for (State state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return INIT;
        }
    }
}
