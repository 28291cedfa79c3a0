/*
 * Describes the room's mic: whether going on mic is allowed, the ordered list of users on mic, and
 * an optional mic type, all mapped to and from RoomMicStateProto. parse decodes the stream and
 * defers to fromProto, and serialize builds from toBuilder. The mic type is written as its raw
 * number and read back through MicType.fromValue. A static helper builds a sample instance with
 * three made-up entries.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class RoomMicState implements IUserData {
    private boolean allowOnMic;
    /**
     * fromProto appends users here without clearing, so repeated fromProto calls accumulate
     * entries.
     */
    private List<UserEntry> onMicUserList = new ArrayList<>();
    private MicType micType;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            UserDatasProto.RoomMicStateProto proto = UserDatasProto.RoomMicStateProto.parseFrom(is);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            // Malformed input yields null with nothing logged.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        UserDatasProto.RoomMicStateProto proto = toBuilder().build();
        proto.writeTo(os);
        return proto.getSerializedSize();
    }

    public RoomMicState fromProto(UserDatasProto.RoomMicStateProto proto) {
        allowOnMic = proto.getAllowOnMic();
        UserEntry user;
        for (UserDatasProto.UserEntry proto2 : proto.getOnMicUserListList()) {
            user = new UserEntry();
            user = user.fromProto(proto2);
            onMicUserList.add(user);
        }
        // hasMicType keeps an absent type as null, and toBuilder then omits it. A present but
        // unlisted number maps to MicNormal. For example, 3 becomes MicNormal and is written back
        // as 1 on the next serialize.
        micType = proto.hasMicType() ? MicType.fromValue(proto.getMicTypeValue()) : null;
        return this;
    }

    public UserDatasProto.RoomMicStateProto.Builder toBuilder() {
        UserDatasProto.RoomMicStateProto.Builder builder = UserDatasProto.RoomMicStateProto.newBuilder();
        builder.setAllowOnMic(allowOnMic);
        for (UserEntry user : onMicUserList) {
            builder.addOnMicUserList(user.toBuilder());
        }
        if (micType != null) {
            // Writes the raw number instead of the proto enum, matching the getMicTypeValue read
            // in fromProto.
            builder.setMicTypeValue(micType.getValue());
        }
        return builder;
    }

    public boolean isAllowOnMic() {
        return allowOnMic;
    }

    public List<UserEntry> getOnMicUserList() {
        return onMicUserList;
    }

    /**
     * Builds sample data with ids 100, 200 and 100, which shows that the list accepts duplicate
     * ids. allowOnMic stays false and micType stays null, so serializing it writes neither a true
     * flag nor a mic type.
     */
    public static RoomMicState getTestRoomMicState() {
        RoomMicState roomMicState = new RoomMicState();
        roomMicState.onMicUserList = new ArrayList<>();
        roomMicState.onMicUserList.add(UserEntry.getTestUserEntry(100, "哈哈"));
        roomMicState.onMicUserList.add(UserEntry.getTestUserEntry(200, "哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈"));
        roomMicState.onMicUserList.add(UserEntry.getTestUserEntry(100, "哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈"));
        return roomMicState;
    }

    public MicType getMicType() {
        return micType;
    }

    @Override
    public int getType() {
        return 1040;
    }

    public enum MicType {
        MicNormal(1),
        MicWithVideo(2);

        /**
         * The number exchanged with the proto's mic type field: 1 for MicNormal, 2 for
         * MicWithVideo.
         */
        private int value;

        MicType(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans both constants in declaration order. Any value other than 1 or 2, including 0 and
         * negatives, falls back to MicNormal rather than null.
         */
        public static MicType fromValue(int value) {
            for (MicType type : MicType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return MicNormal;
        }
    }
}
