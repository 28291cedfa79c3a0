/*
 * Describes the current phase of a live quiz (its id, a State phase, an availability flag and a
 * start time) and converts them to and from a LiveQuizStateMessage. parse passes the decoded
 * message to fromProto, which overwrites only the fields the message carries. toProto writes id
 * and state only when set, and always writes available and startTime. State maps the integer phase
 * codes in the message to enum constants.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.livequiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Live-Quiz 状态
 * type: 243
 */
public class LiveQuizState implements IUserData {
    private long id;
    /**
     * Null until a message with a state arrives or setState is called, so callers of getState must
     * allow for null.
     */
    private State state;
    private boolean available;
    private long startTime;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.LiveQuizStateMessage message = LectureModels.LiveQuizStateMessage.parseFrom(is);
            return fromProto(message);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        LectureModels.LiveQuizStateMessage message = toProto();
        message.writeTo(os);
        return message.getSerializedSize();
    }

    public LiveQuizState fromProto(LectureModels.LiveQuizStateMessage message) {
        // Fields missing from the message keep whatever this instance already held, so fromProto
        // merges into existing state rather than resetting it.
        if (message.hasId()) {
            id = message.getId();
        }
        if (message.hasState()) {
            state = State.fromValue(message.getState());
        }
        if (message.hasAvailable()) {
            available = message.isAvailable();
        }
        if (message.hasStartTime()) {
            startTime = message.getStartTime();
        }
        return this;
    }

    public LectureModels.LiveQuizStateMessage toProto() {
        LectureModels.LiveQuizStateMessage.Builder builder = LectureModels.LiveQuizStateMessage.newBuilder();
        // Zero or negative ids and a null state are omitted, so a default instance serializes with
        // only available and startTime.
        if (id > 0) {
            builder.setId(id);
        }
        if (state != null) {
            builder.setState(state.getValue());
        }
        builder.setAvailable(available);
        builder.setStartTime(startTime);
        return builder.build();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return "LiveQuizState{" +
                "id=" + id +
                ", state=" + state +
                ", available=" + available +
                ", startTime=" + startTime +
                "}";
    }

    @Override
    public int getType() {
        return 243;
    }

    /**
     * Phase codes in ascending order; fromValue matches only exact codes, so values between them
     * map to no phase of their own.
     */
    public enum State {
        INIT(0),
        ING(100),
        SHOW_RANK(150),
        END(200);

        private int value;

        State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over all constants; any unknown code falls back to INIT, e.g. 120 maps to
         * INIT, not to ING or SHOW_RANK.
         */
        public static State fromValue(int value) {
            for (State state : State.values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return INIT;
        }
    }
}
