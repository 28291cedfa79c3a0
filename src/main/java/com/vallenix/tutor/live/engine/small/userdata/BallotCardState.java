/*
 * Holds an id and a ballot-card stage and converts them to and from BallotCardStateProto, where
 * the stage travels as an int code. parse delegates to fromProto and serialize delegates to
 * toBuilder, so those two methods hold the whole mapping. They can also be used directly with a
 * message that is already parsed or with an outer builder. The nested enum maps each stage to a
 * code and back through a SparseArray, which is filled once when the enum loads.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import android.util.SparseArray;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BallotCardState implements IUserData {
    private long id;
    private BallotCardStageType state;

    @Override
    public int getType() {
        return 1066;
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.BallotCardStateProto proto = UserDatasProto.BallotCardStateProto.parseFrom(stream);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException ex) {
            TagLogger.error(ex.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.BallotCardStateProto.Builder builder = toBuilder();
        UserDatasProto.BallotCardStateProto proto = builder.buildMessage();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public BallotCardState fromProto(UserDatasProto.BallotCardStateProto proto) {
        id = proto.getId();
        // Codes that match no stage fall back to NEW instead of failing.
        state = BallotCardStageType.valueOf(proto.getState());
        return this;
    }

    public UserDatasProto.BallotCardStateProto.Builder toBuilder() {
        UserDatasProto.BallotCardStateProto.Builder builder = UserDatasProto.BallotCardStateProto.newBuilder();
        builder.setId(id);
        // Requires state to have been set by fromProto first, because a fresh instance has none.
        // The stage is written as its code, so PUBLISHED becomes 300 and fromProto turns it back
        // into the same constant.
        builder.setState(state.getValue());
        return builder;
    }

    public long getId() {
        return id;
    }

    public BallotCardStageType getState() {
        return state;
    }

    public enum BallotCardStageType {
        NEW(0),
        STARTED(100),
        STOPPED(200),
        PUBLISHED(300),
        ENDED(400);

        private int value;
        /**
         * Reverse lookup from int code to constant. It is declared before the static block so that
         * it already exists when that block fills it.
         */
        private static final SparseArray<BallotCardStageType> VALUE_TO_TYPE = new SparseArray<>();

        static {
            BallotCardStageType[] allValues = BallotCardStageType.values();
            for (BallotCardStageType type : allValues) {
                VALUE_TO_TYPE.put(type.getValue(), type);
            }
        }

        BallotCardStageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static BallotCardStageType valueOf(int value) {
            BallotCardStageType type = VALUE_TO_TYPE.get(value);
            // Unknown codes yield NEW: valueOf(150) returns NEW, while valueOf(200) returns
            // STOPPED.
            return type == null ? NEW : type;
        }
    }
}
