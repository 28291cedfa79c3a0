/*
 * Holds a room snapshot that is read from and written to a RoomSnapshotProto. parse copies the
 * optional room info, teacher info, reset flag, room config and student room config into fields,
 * and serialize writes back the ones that are set. getRoomConfig merges the two config sources
 * into one answer, and getType reports 1001 as this data's type code.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RoomSnapshot implements IUserData {

	
	private RoomInfo roomInfo; 
	private TeacherInfo teacherInfo;
	private boolean reset = false;
	private RoomConfig roomConfig;
	private StudentRoomConfig studentRoomConfig;


	@Override
	public IUserData parse(InputStream inputStream) throws IOException {
		try {
			UserDatasProto.RoomSnapshotProto proto = UserDatasProto.RoomSnapshotProto
					.parseFrom(inputStream);
			if (proto.hasRoomInfo()) {
				roomInfo = new RoomInfo();
				// The instance created on the line above is replaced by whatever fromProto
				// returns, so the field holds fromProto's result.
				roomInfo = roomInfo.fromProto(proto.getRoomInfo());
			}
			if(proto.hasTeacherInfo()) {
				teacherInfo = new TeacherInfo();
				teacherInfo = teacherInfo.fromProto(proto.getTeacherInfo());
			}
			// When the message has no reset field, reset keeps its current value, which is false
			// on a fresh instance.
			if (proto.hasReset()) reset = proto.getReset();

			if (proto.hasRoomConfig()) {
				roomConfig = new RoomConfig();
				roomConfig = roomConfig.fromProto(proto.getRoomConfig());
			}

			if (proto.hasStudentRoomConfig()) {
				studentRoomConfig = new StudentRoomConfig();
				studentRoomConfig = studentRoomConfig.fromProto(proto.getStudentRoomConfig());
			}
			return this;
		} catch (InvalidProtocolBufferException e) {
			// A malformed message yields null without logging, so callers must check the result
			// before using it.
			return null;
		}
	}

	@Override
	public int serialize(OutputStream outputStream) throws IOException {
		UserDatasProto.RoomSnapshotProto.Builder builder = UserDatasProto.RoomSnapshotProto.newBuilder();
		if (roomInfo != null) builder.setRoomInfo(roomInfo.toBuilder());
		if(teacherInfo != null) builder.setTeacherInfo(teacherInfo.toBuilder());
		// reset is always written, even when false, so a re-parsed snapshot always has the field
		// present.
		builder.setReset(reset);
		if (roomConfig != null) builder.setRoomConfig(roomConfig.toProto());
		if (studentRoomConfig != null) builder.setStudentRoomConfig(studentRoomConfig.toProto());
		UserDatasProto.RoomSnapshotProto proto = builder.build();
		proto.writeTo(outputStream);
		return proto.getSerializedSize();
	}

	/**
	 * 获取roomInfo
	 */
	public RoomInfo getRoomInfo() {
		return roomInfo;
	}

	/**
	 * 获取teacherInfo
	 */
	public TeacherInfo getTeacherInfo() {
		return teacherInfo;
	}
	
	public boolean isReset() {
		return reset;
	}

	/**
	 * 获取roomConfig
	 */
	public RoomConfig getRoomConfig() {
		// Precedence runs student room config, then room config, then a new empty RoomConfig. So
		// if both configs are set, the student one wins, and this never returns null.
		if (studentRoomConfig != null && studentRoomConfig.getRoomConfig() != null) {
			return studentRoomConfig.getRoomConfig();
		}
		if (roomConfig != null) {
			return roomConfig;
		}
		return new RoomConfig();
	}
	
	@Override
	public int getType() {
		return 1001;
	}
}
