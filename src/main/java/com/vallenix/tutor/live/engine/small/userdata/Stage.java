/*
 * Describes a single stage, with start and end times, an active flag, a type and a ring flag.
 * fromProto and toBuilder convert it to and from StageProto, so StageInfo can embed stages inside
 * its own message. parse and serialize handle a standalone stage, and getType reports 1044.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.interfaces.IStage;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Stage implements IUserData, IStage {

	private long startTime;
	private long endTime;
	private boolean active;
	/**
	 * Defaults to UNKNOWN and stays there when a decoded message has no type field.
	 */
	private StageType type = StageType.UNKNOWN;
	private boolean ring;

	@Override
	public IUserData parse(InputStream inputStream) throws IOException {
		try {
			UserDatasProto.StageProto proto = UserDatasProto.StageProto
					.parseFrom(inputStream);
			return fromProto(proto);
		} catch (InvalidProtocolBufferException e) {
			TagLogger.error(e.toString());
			return null;
		}
	}

	@Override
	public int serialize(OutputStream outputStream) throws IOException {
		UserDatasProto.StageProto proto = toBuilder()
				.build();
		proto.writeTo(outputStream);
		return proto.getSerializedSize();
	}

	public Stage fromProto(UserDatasProto.StageProto proto) {
		startTime = proto.getStartTime();
		endTime = proto.getEndTime();
		active = proto.getActive();
		// The proto enum number is converted through StageType.fromValue, and every other field is
		// read unconditionally.
		if (proto.hasType()) type = StageType.fromValue(proto.getType().getNumber());
		ring = proto.getRing();
		return this;
	}

	public UserDatasProto.StageProto.Builder toBuilder() {
		UserDatasProto.StageProto.Builder builder = UserDatasProto.StageProto
				.newBuilder();
		builder.setStartTime(startTime);
		builder.setEndTime(endTime);
		builder.setActive(active);
		// The type goes back to the proto enum through its integer value and is always written.
		builder.setType(UserDatasProto.StageProto.StageType.valueOf(type.getValue()));
		builder.setRing(ring);
		return builder;
	}

	/**
	 * 获取stageType
	 */
	@Override
	public StageType getStageType() {
		return type;
	}

	/**
	 * 获取active
	 */
	public boolean isActive() {
		return active;
	}
	/**
	 * 获取endTime
	 */
	@Override
	public long getEndTime() {
		return endTime;
	}
	/**
	 * 获取ring
	 */
	public boolean isRing() {
		return ring;
	}
	/**
	 * 获取startTime
	 */
	@Override
	public long getStartTime() {
		return startTime;
	}

	/**
	 * 设置active
	 */
	public void setActive(boolean active) {
		// This is the only setter; StageInfo.activeStage uses it to move the active flag from one
		// stage to another.
		this.active = active;
	}
	
	@Override
	public int getType() {
		return 1044;
	}
}
