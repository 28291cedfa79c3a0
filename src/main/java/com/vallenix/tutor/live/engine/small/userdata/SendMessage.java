/*
 * Carries one chat message, with the sender's id, nickname and role, the content, and request and
 * message ids. It is read from and written to a SendMessageProto. parse fills the fields from a
 * received message, while the setters let a caller build an outgoing one before serialize. getType
 * reports 1013 as this data's type code.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SendMessage implements IUserData {
	
	private String content;
	private int messageId;
	private String nickname;
	private int requestId;
	private int userId;
	/**
	 * Stays UNKNOWN until parse or setUserRole assigns a role.
	 */
	private Role userRole = Role.UNKNOWN;
	public static final int FAKE_USER_ID = -5;
	@Override
	public IUserData parse(InputStream inputStream) throws IOException {
		try {
			UserDatasProto.SendMessageProto proto = UserDatasProto.SendMessageProto
					.parseFrom(inputStream);
			userId = proto.getUserId();
			// nickname and content change only when present, whereas userId, requestId and
			// messageId are read unconditionally and take the message's default when unset.
			if (proto.hasNickname()) nickname = proto.getNickname();
			if (proto.hasContent()) content = proto.getContent();
			requestId = proto.getRequestId();
			messageId = proto.getMessageId();
			// The wire integer is turned into a Role through Role.fromInt, the reverse of the
			// toInt used in serialize.
			userRole = Role.fromInt(proto.getUserRole());
			return this;
		} catch (InvalidProtocolBufferException e) {
			TagLogger.error(e.toString());
			return null;
		}
	}

	@Override
	public int serialize(OutputStream outputStream) throws IOException {
		UserDatasProto.SendMessageProto.Builder builder = UserDatasProto.SendMessageProto
				.newBuilder();
		builder.setUserId(userId);
		// Null strings are left out, and every other field is always written.
		if(nickname != null) builder.setNickname(nickname);
		if(content != null) builder.setContent(content);
		builder.setRequestId(requestId);
		builder.setMessageId(messageId);
		// userRole must be non-null here, because a null passed to setUserRole would make this
		// call throw NullPointerException.
		builder.setUserRole(userRole.toInt());
		UserDatasProto.SendMessageProto proto = builder.build();
		proto.writeTo(outputStream);
		return proto.getSerializedSize();
	}

	/**
	 * 获取content
	 */
	public String getContent() {
		return content;
	}
	/**
	 * 获取messageId
	 */
	public int getMessageId() {
		return messageId;
	}
	/**
	 * 获取nickname
	 */
	public String getNickname() {
		return nickname;
	}
	/**
	 * 获取requestId
	 */
	public int getRequestId() {
		return requestId;
	}

	public int getUserId() {
		return userId;
	}

	public Role getUserRole() {
		return userRole;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserRole(Role userRole) {
		this.userRole = userRole;
	}

	@Override
	public int getType() {
		return 1013;
	}
}
