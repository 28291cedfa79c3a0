/*
 * Wraps a UnifiedStudentRoomConfig as user data. The constructor keeps both the whole config and
 * its RoomConfig, and serialize writes the config's proto form to a stream.
 */
package com.vallenix.tutor.live.engine.common.userdata.unified;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StudentRoomConfig implements IUserData {
    private UnifiedStudentRoomConfig studentRoomConfig;
    private RoomConfig baseConfig;

    public StudentRoomConfig(UnifiedStudentRoomConfig config) {
        this.studentRoomConfig = config;
        // getRoomConfig returns this value, captured at construction, rather than asking the
        // wrapped config again.
        this.baseConfig = config.getRoomConfig();
    }

    public UnifiedStudentRoomConfig getUnifiedStudentRoomConfig() {
        return studentRoomConfig;
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        return null;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        MessageLite message = studentRoomConfig.toProto();
        message.writeTo(outputStream);
        // The returned count is the message's own serialized size, which matches the bytes writeTo
        // just produced.
        return message.getSerializedSize();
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
        return 266;
    }
}
