package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds the result of sending a message, keyed by request id and message id with an integer result
 * code. It is read from and written to a SendMessageResultProto. The class has no setters, so
 * serialize on an unparsed instance writes all three fields as zero.
 */
public class SendMessageResult implements IUserData {
	
	private int messageId;
	private int requestId;
	private int result;

	@Override
	public IUserData parse(InputStream inputStream) throws IOException {
		try {
			UserDatasProto.SendMessageResultProto proto = UserDatasProto.SendMessageResultProto
					.parseFrom(inputStream);
			// All three fields are read unconditionally; an absent field yields the message's
			// default value.
			requestId = proto.getRequestId();
			result = proto.getResult();
			messageId = proto.getMessageId();
			return this;
		} catch (InvalidProtocolBufferException e) {
			TagLogger.error(e.toString());
			// A malformed message is logged and reported to the caller as null.
			return null;
		}
	}

	@Override
	public int serialize(OutputStream outputStream) throws IOException {
		UserDatasProto.SendMessageResultProto.Builder builder = UserDatasProto.SendMessageResultProto
				.newBuilder();
		builder.setRequestId(requestId);
		builder.setResult(result);
		builder.setMessageId(messageId);
		UserDatasProto.SendMessageResultProto proto = builder.build();
		proto.writeTo(outputStream);
		return proto.getSerializedSize();
	}

	/**
	 * 获取messageId
	 */
	public int getMessageId() {
		return messageId;
	}
	/**
	 * 获取requestId
	 */
	public int getRequestId() {
		return requestId;
	}
	/**
	 * 获取result
	 */
	public int getResult() {
		return result;
	}

	@Override
	public int getType() {
		// 1014 identifies this data type to the code that dispatches on getType.
		return 1014;
	}
}
