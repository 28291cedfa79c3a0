/*
 * Signals the start of a ballot card, with a long id and a keynote page id. It is read from and
 * written to a StartBallotCardProto, and getType reports 1068 as its type code.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StartBallotCard implements IUserData {

	/**
	 * The id is a long, while keynotePageId is an int, matching the types the message getters and
	 * setters use.
	 */
	private long id;
	private int keynotePageId;

	@Override
	public IUserData parse(InputStream inputStream) throws IOException {
		try {
			UserDatasProto.StartBallotCardProto proto = UserDatasProto.StartBallotCardProto
					.parseFrom(inputStream);
			// Both fields are read unconditionally; an absent field yields the message's default
			// value.
			id = proto.getId();
			keynotePageId = proto.getKeynotePageId();
			return this;
		} catch (InvalidProtocolBufferException e) {
			TagLogger.error(e.toString());
			return null;
		}
	}

	/**
	 * Both fields are always written, so an unparsed instance serializes as two zeros.
	 */
	@Override
	public int serialize(OutputStream outputStream) throws IOException {
		UserDatasProto.StartBallotCardProto.Builder builder = UserDatasProto.StartBallotCardProto
				.newBuilder();
		builder.setId(id);
		builder.setKeynotePageId(keynotePageId);
		UserDatasProto.StartBallotCardProto proto = builder.build();
		proto.writeTo(outputStream);
		return proto.getSerializedSize();
	}

	/**
	 * 获取id
	 */
	public long getId() {
		return id;
	}
	/**
	 * 获取keynotePageId
	 */
	public int getKeynotePageId() {
		return keynotePageId;
	}

	@Override
	public int getType() {
		return 1068;
	}
}
