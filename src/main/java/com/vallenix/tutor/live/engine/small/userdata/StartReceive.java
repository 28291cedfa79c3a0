/*
 * The same start message shape as the lecture variant, but here the media type stays a raw int. It
 * is copied straight between the field and StartReceiveProto with no enum mapping. getType returns
 * 1027 for this IUserData kind.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.live.common.util.LiveCommonHelper;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * "开始下行" userData
 * 
 */

public class StartReceive implements IUserData {
	
	/**
	 * All three fields default to 0, and serialize writes those zeros if no setter was called.
	 */
	private int userId;
	private int targetUserId;
	private int mediaType;

	@Override
	public IUserData parse(InputStream inputStream) throws IOException {
		// Only InvalidProtocolBufferException is caught: malformed data is logged and yields null.
		// Other IOExceptions from the stream propagate to the caller, as the throws clause allows.
		try {
			UserDatasProto.StartReceiveProto proto = UserDatasProto.StartReceiveProto.parseFrom(inputStream);
			mediaType = proto.getMediaType();
			userId = proto.getUserId();
			targetUserId = proto.getTargetUserId();
			return this;
		} catch (InvalidProtocolBufferException e) {
			LiveCommonHelper.log(e.toString()); 
			return null;
		}
	}

	@Override
	public int serialize(OutputStream outputStream)  throws IOException {
		UserDatasProto.StartReceiveProto.Builder builder = UserDatasProto.StartReceiveProto.newBuilder();
		builder.setMediaType(mediaType);
		builder.setUserId(userId);
		builder.setTargetUserId(targetUserId);
		UserDatasProto.StartReceiveProto proto =  builder.build();
		proto.writeTo(outputStream);
		// This is the number of bytes just written, with no length prefix.
		return proto.getSerializedSize();
	}

	public int getMediaType() {
		return mediaType;
	}

	public int getTargetUserId() {
		return targetUserId;
	}

	public int getUserId() {
		return userId;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public void setTargetUserId(int targetUserId) {
		this.targetUserId = targetUserId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public int getType() {
		return 1027;
	}

}
