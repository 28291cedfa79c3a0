/*
 * A user-data message with type code 210 that holds a stage index and an active time, read from
 * and written to UserDatasProto.ClientAckProto. parse fills both fields from a stream and returns
 * this object, or returns null on malformed data. serialize writes the current fields and returns
 * the number of bytes written.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class ActiveStage implements IUserData {
	
	/**
	 * -1 marks a value that was never set; serialize sends it as-is, because it always writes both
	 * fields.
	 */
	private int stageIndex = -1;
	private long activeTime = -1;

	@Override
	public IUserData parse(InputStream in) throws IOException {
		try {
			UserDatasProto.ClientAckProto clientAckProto = UserDatasProto.ClientAckProto.parseFrom(in);
			// The stage index travels in the proto's count field and the time in its timestamp
			// field.
			this.stageIndex = clientAckProto.getCount();
			this.activeTime = clientAckProto.getTimestamp();
			return this;
		}
		catch (InvalidProtocolBufferException e) {
			// On malformed input the error is logged and parse returns null. The fields keep
			// whatever values they had before.
			TagLogger.logError("Error when parse " + StreamUtils.readToString(in), e);
		}
		return null;
	}

	@Override
	public int serialize(OutputStream out)
			throws IOException,
			UnsupportedEncodingException {
		UserDatasProto.ClientAckProto.CountTimestampBuilder builder = UserDatasProto.ClientAckProto.newBuilder();
		builder.setCount(this.stageIndex);
		builder.setTimestamp(this.activeTime);
		
		UserDatasProto.ClientAckProto protobuff = builder.build();
		protobuff.writeTo(out);
		// This is the encoded size of the message just written to the stream.
		return protobuff.getSerializedSize();
	}

	@Override
	public int getType() {
		return 210;
	}

    public int getStageIndex() {
        return stageIndex;
    }

    public void setStageIndex(int stage) {
        this.stageIndex = stage;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    @Override
    public String toString() {
        return "ActiveStage{" +
                "stageIndex=" + stageIndex +
                ", activeTime=" + activeTime +
                '}';
    }
}
