/*
 * Holds the full-attendance phase and converts it to and from its protobuf message. parseFrom
 * reads a message from the stream and passes it to fromProto, which overwrites the state of this
 * same instance. writeTo goes the other way through toProto and reports the bytes written. A
 * missing state field and a null state map onto each other in both directions.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 全勤 FullAttendanceState
 */
public final class FullAttendanceState implements UserData {
    public enum State {

        INIT(0),

        SHOW_RANK(100),

        END(200),

        ;
        private int value;

        State(int value) {
            this.value = value;
        }

        public int getValue(){
            return this.value;
        }

        /**
         * Linear scan over the three constants; any unmatched code, such as 150, becomes INIT.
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
    public FullAttendanceState.State state;

    @Override
    public UserData parseFrom(InputStream inputStream) {
        FullAttendanceState fullAttendanceState = null;
        try {
            fullAttendanceState = fromProto(UserDatasProto.FullAttendanceStateProto.parseFrom(inputStream));
        } catch (InvalidProtocolBufferException e) {
            // unparsable data yields null
        }
        // Null when the stream holds no valid message; otherwise this instance itself, not a new
        // object.
        return fullAttendanceState;
    }

    public FullAttendanceState fromProto(UserDatasProto.FullAttendanceStateProto proto) {
        // Unknown codes turn into INIT through fromValue, so a received 150 is later written back
        // as 0.
        state = proto.hasState() ? FullAttendanceState.State.fromValue(proto.getState()) : null;
        return this;
    }

    @Override
    public int writeTo(OutputStream outputStream) throws IOException {
        UserDatasProto.FullAttendanceStateProto proto = toProto();
        proto.writeTo(outputStream);
        // Equals the number of bytes just written, since the message is written without a length
        // prefix.
        return proto.getSerializedSize();
    }

    public UserDatasProto.FullAttendanceStateProto toProto() {
        UserDatasProto.FullAttendanceStateProto.Builder builder = UserDatasProto.FullAttendanceStateProto.newBuilder();

        if (state != null) {
            builder.setState(state.getValue());
        }
        return builder.build();
    }

    @Override
    public UserDataType getUserDataType() {
        return UserDataType.FULL_ATTENDANCE_STATE;
    }

    @Override
    public String toString() {
        return "FullAttendanceState{" +
            "state=" + state +
            '}';
    }
}
