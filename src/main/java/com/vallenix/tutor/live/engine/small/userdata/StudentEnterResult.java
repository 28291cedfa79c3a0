/*
 * Bundles what a student receives on entering a room (room info, teacher info, student state, a
 * room config and a student-specific room config) as one user-data message over
 * StudentEnterResultProto. Each part is optional: parse builds only the parts present in the
 * message, and serialize writes only the non-null ones, so presence survives a round trip.
 * getRoomConfig decides which of the two configs callers see.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StudentEnterResult implements IUserData {
    private RoomConfig roomConfig;
    private RoomInfo roomInfo;
    private StudentState studentState;
    private TeacherInfo teacherInfo;
    private StudentRoomConfig studentRoomConfig;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.StudentEnterResultProto proto = UserDatasProto.StudentEnterResultProto.parseFrom(stream);
            // An absent part leaves its field as it was, which is null on a fresh instance.
            if (proto.hasRoomInfo()) {
                roomInfo = new RoomInfo();
                roomInfo.fromProto(proto.getRoomInfo());
            }
            if (proto.hasTeacherInfo()) {
                teacherInfo = new TeacherInfo();
                teacherInfo.fromProto(proto.getTeacherInfo());
            }
            if (proto.hasStudentState()) {
                studentState = new StudentState();
                studentState.fromProto(proto.getStudentState());
            }
            if (proto.hasRoomConfig()) {
                roomConfig = new RoomConfig();
                roomConfig.fromProto(proto.getRoomConfig());
            }
            if (proto.hasStudentRoomConfig()) {
                studentRoomConfig = new StudentRoomConfig();
                studentRoomConfig.fromProto(proto.getStudentRoomConfig());
            }
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            // parseFrom fails before any part is assigned, so a malformed message leaves every
            // field untouched and returns null.
            return null;
        }
        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.StudentEnterResultProto.Builder builder = UserDatasProto.StudentEnterResultProto.newBuilder();
        if (roomInfo != null) {
            // RoomInfo, TeacherInfo and StudentState supply builders, while the two config types
            // supply built messages through toProto; the generated protobuf setters accept either
            // form.
            builder.setRoomInfo(roomInfo.toBuilder());
        }
        if (teacherInfo != null) {
            builder.setTeacherInfo(teacherInfo.toBuilder());
        }
        if (studentState != null) {
            builder.setStudentState(studentState.toBuilder());
        }
        if (roomConfig != null) {
            builder.setRoomConfig(roomConfig.toProto());
        }
        if (studentRoomConfig != null) {
            builder.setStudentRoomConfig(studentRoomConfig.toProto());
        }
        UserDatasProto.StudentEnterResultProto proto = builder.build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public StudentState getStudentState() {
        return studentState;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    // 优先返回 StudentRoomConfig 中的 RoomConfig, 否则返回 roomConfig, 为空时新建一个.
    public RoomConfig getRoomConfig() {
        if (studentRoomConfig != null && studentRoomConfig.getRoomConfig() != null) {
            return studentRoomConfig.getRoomConfig();
        }
        // When neither config is available, each call returns a new default RoomConfig that is not
        // stored, so changes made to it are lost.
        return roomConfig == null ? new RoomConfig() : roomConfig;
    }

    @Override
    public int getType() {
        return 1005;

    }
}
