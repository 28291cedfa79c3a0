/*
 * Represents a notification pushed by the server: a type, an optional message text and a wait
 * value for room destruction. It is read from and written to a ServerNotifyProto, and the
 * IServerNotify accessors expose it. The nested enum converts the notify type between its integer
 * form and a constant.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.interfaces.IServerNotify;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ServerNotify implements IUserData, IServerNotify {
	
	private ServerNotifyType type = ServerNotifyType.UNKNOWN;
	private String message;
	private long destroyRoomWait;


	/**
	 * valueOf(int) maps 1 to DESTROY_ROOM_ALERT and any other number, such as 0 or 7, to UNKNOWN.
	 * It is separate from the enum's built-in valueOf(String).
	 */
	public static enum ServerNotifyType {
		UNKNOWN(0),
		DESTROY_ROOM_ALERT(1);
		
		private int value;
		
		private ServerNotifyType(int v) {
			value = v;
		}

		public int getValue() {
			return value;
		}
		
		public static ServerNotifyType valueOf(int v) {
			switch(v) {
			case 1: return ServerNotifyType.DESTROY_ROOM_ALERT;
			default: return ServerNotifyType.UNKNOWN;
			}
		}
	};

	
	@Override
	public IUserData parse(InputStream inputStream) throws IOException {
		try {
			UserDatasProto.ServerNotifyProto proto = UserDatasProto.ServerNotifyProto
					.parseFrom(inputStream);
			// The proto enum's number is mapped through ServerNotifyType.valueOf(int), and type
			// stays UNKNOWN when the field is absent.
			if (proto.hasType()) type = ServerNotifyType.valueOf(proto.getType().getNumber());
			if (proto.hasMessage()) message = proto.getMessage();
			// destroyRoomWait is read even when unset, giving the message's default value.
			destroyRoomWait = proto.getDestroyRoomWait();
			return this;
		} catch (InvalidProtocolBufferException e) {
			TagLogger.error(e.toString());
			return null;
		}
	}

	@Override
	public int serialize(OutputStream outputStream) throws IOException {
		UserDatasProto.ServerNotifyProto.Builder builder = UserDatasProto.ServerNotifyProto
				.newBuilder();
		// The local enum goes back to the proto enum by its integer value, so UNKNOWN is sent as 0
		// and DESTROY_ROOM_ALERT as 1.
		builder.setType(UserDatasProto.ServerNotifyProto.ServerNotifyType.valueOf(type.getValue()));
		if (message != null) builder.setMessage(message);
		builder.setDestroyRoomWait(destroyRoomWait);
		
		UserDatasProto.ServerNotifyProto proto = builder.build();
		proto.writeTo(outputStream);
		return proto.getSerializedSize();
	}

	/**
	 * 获取notifyType
	 */
	public ServerNotifyType getNotifyType() {
		return type;
	}

	@Override
	public long getDestroyRoomWait() {
		return destroyRoomWait;
	}

	@Override
	public boolean isDestroyRoomNotify() {
		// True only when the parsed type number was 1.
		return ServerNotifyType.DESTROY_ROOM_ALERT == type;
	}

	@Override
	public String getMessage() {
		return message;
	}
	
	@Override
	public int getType() {
		return 1049;
	}
}
