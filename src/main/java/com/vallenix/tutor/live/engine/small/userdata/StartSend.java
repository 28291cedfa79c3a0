/*
 * Signals that a user starts sending media of a given type, carrying a media type code and a user
 * id. It is read from and written to a StartSendProto, and getType reports 1029 as its type code.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StartSend implements IUserData {
	
	private int mediaType;
	private int userId;

	@Override
	public IUserData parse(InputStream inputStream) throws IOException {
		try {
			UserDatasProto.StartSendProto proto = UserDatasProto.StartSendProto
					.parseFrom(inputStream);
			// Both values are read unconditionally, so a missing field arrives as the message's
			// default.
			mediaType = proto.getMediaType();
			userId = proto.getUserId();
			return this;
		} catch (InvalidProtocolBufferException e) {
			TagLogger.error(e.toString());
			return null;
		}
	}

	/**
	 * The class has no setters, so this writes only values taken from an earlier parse, or zeros
	 * on a fresh instance.
	 */
	@Override
	public int serialize(OutputStream outputStream) throws IOException {
		UserDatasProto.StartSendProto.Builder builder = UserDatasProto.StartSendProto
				.newBuilder();
		builder.setMediaType(mediaType);
		builder.setUserId(userId);
		UserDatasProto.StartSendProto proto = builder.build();
		proto.writeTo(outputStream);
		return proto.getSerializedSize();
	}

	/**
	 * 获取mediaType
	 */
	public int getMediaType() {
		return mediaType;
	}
	/**
	 * 获取userId
	 */
	public int getUserId() {
		return userId;
	}
	
	@Override
	public int getType() {
		return 1029;
	}
}
