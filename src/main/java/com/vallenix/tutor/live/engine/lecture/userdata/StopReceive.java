/*
 * The counterpart of StartReceive, built the same way around StopReceiveProto. The media type and
 * the two user ids move between the fields and the protobuf message in parse and serialize.
 * getType returns 170 to identify this kind of IUserData.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.common.MediaType;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.helper.GsonHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 单用户停止下行
 * 
 *
 */

public class StopReceive implements IUserData {

	private MediaType mediaType;
	private int userId;
	private int targetUserId;
	
	/**
	 * Defaulting to UNKNOWN keeps serialize from dereferencing a null media type when no setter
	 * ran.
	 */
	public StopReceive() {
		mediaType = MediaType.UNKNOWN;
	}
	
	@Override
	public IUserData parse(InputStream inputStream) {
		// Any IOException, including malformed protobuf data, yields null. No field is touched,
		// since the assignments only run after parseFrom returns.
		try {
			UserDatasProto.StopReceiveProto proto = UserDatasProto.StopReceiveProto.parseFrom(inputStream);
			mediaType = MediaType.fromInt(proto.getMediaType());
			userId = proto.getUserId();
			targetUserId = proto.getTargetUserId();
			return this;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public int serialize(OutputStream outputStream)  throws IOException {
		UserDatasProto.StopReceiveProto.Builder builder = UserDatasProto.StopReceiveProto.newBuilder();
		builder.setMediaType(mediaType.toInt());
		builder.setUserId(userId);
		builder.setTargetUserId(targetUserId);
		UserDatasProto.StopReceiveProto proto =  builder.build();
		proto.writeTo(outputStream);
		// This counts only the message bytes; no length prefix is written ahead of them.
		return proto.getSerializedSize();
	}

	public MediaType getMediaType() {
		return mediaType;
	}

	/**
	 * Passing null here makes a later serialize fail on mediaType.toInt().
	 */
	public void setMediaType(MediaType mediaType) {
		this.mediaType = mediaType;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getTargetUserId() {
		return targetUserId;
	}

	public void setTargetUserId(int targetUserId) {
		this.targetUserId = targetUserId;
	}

	@Override
	public String toString() {
		return GsonHelper.toJson(this);
	}

	@Override
	public int getType() {
		return 170;
	}

}
