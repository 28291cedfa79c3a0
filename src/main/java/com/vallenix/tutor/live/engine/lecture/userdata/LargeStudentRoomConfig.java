/*
 * Wraps one room config inside a Media proto as a student's room configuration. fromProto builds
 * the nested LargeRoomConfig only when the message carries one and returns a StudentRoomConfig
 * wrapped around this object, which parse passes on. toProto reaches the LargeRoomConfig through
 * that RoomConfig to write it back, and serialize writes the result and returns its size.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.StudentRoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.UnifiedStudentRoomConfig;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Media;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

public class LargeStudentRoomConfig implements IUserData, UnifiedStudentRoomConfig {

    private RoomConfig baseConfig;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            Media uniqueConfig = Media.parseFrom(inputStream);
            return fromProto(uniqueConfig);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public StudentRoomConfig fromProto(Media uniqueConfig) {
        // A missing room config leaves baseConfig null, and toProto then writes an empty Media
        // message.
        baseConfig = uniqueConfig.hasRoomConfig() ? new LargeRoomConfig().fromProto(uniqueConfig.getRoomConfig()) : null;
        return toUnifiedStudentRoomConfig();
    }

    @NotNull
    private StudentRoomConfig toUnifiedStudentRoomConfig() {
        return new StudentRoomConfig(this);
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        Media uniqueConfig = toProto();
        uniqueConfig.writeTo(outputStream);
        return uniqueConfig.getSerializedSize();
    }

    @Override
    public Media toProto() {
        Media.Builder builder = Media.newBuilder();
        if (baseConfig != null) {
            // The cast assumes getUnifiedRoomConfig yields the LargeRoomConfig built in fromProto;
            // a RoomConfig around any other implementation throws ClassCastException here.
            builder.setRoomConfig(((LargeRoomConfig) baseConfig.getUnifiedRoomConfig()).toProto());
        }
        return builder.build();
    }

    @Override
    public RoomConfig getRoomConfig() {
        // May be null when the parsed message had no room config.
        return baseConfig;
    }

    @Override
    public int getType() {
        return 266;
    }

    @Override
    public String toString() {
        return "StudentRoomConfig{" +
                "baseConfig=" + baseConfig +
                '}';
    }
}
