/*
 * Wraps an optional RoomConfig as the student-specific room configuration and maps it to and from
 * StudentRoomConfigProto. StudentEnterResult reads it through getRoomConfig and prefers it over
 * its own room config whenever the wrapped config is set.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StudentRoomConfig implements IUserData {
    private RoomConfig baseConfig;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.StudentRoomConfigProto proto = UserDatasProto.StudentRoomConfigProto.parseFrom(stream);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            // Returns null on a malformed message without logging it.
            return null;
        }
    }

    public StudentRoomConfig fromProto(UserDatasProto.StudentRoomConfigProto proto) {
        // Unlike the presence checks in the other classes, an absent base config clears this field
        // to null.
        baseConfig = proto.hasBaseConfig() ? new RoomConfig().fromProto(proto.getBaseConfig()) : null;
        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.StudentRoomConfigProto proto = toProto();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public UserDatasProto.StudentRoomConfigProto toProto() {
        UserDatasProto.StudentRoomConfigProto.Builder builder = UserDatasProto.StudentRoomConfigProto.newBuilder();
        // A null base config is left out, so fromProto on the result sets the field back to null.
        if (baseConfig != null) {
            builder.setBaseConfig(baseConfig.toProto());
        }
        return builder.build();
    }

    public RoomConfig getRoomConfig() {
        return baseConfig;
    }

    @Override
    public String toString() {
        return "StudentRoomConfig{" +
                "baseConfig=" + baseConfig +
                '}';
    }

    @Override
    public int getType() {
        return 1091;
    }
}
