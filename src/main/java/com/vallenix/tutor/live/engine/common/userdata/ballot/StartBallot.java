/*
 * Decodes and encodes the message that opens a ballot: ballot id, ballot kind and an optional
 * start time. parse fills this instance from a CommonProto.StartBallot and returns it, or returns
 * null for malformed bytes. serialize writes the fields back and returns the byte count. The
 * BallotStatistics constructor copies a parsed instance to begin an empty tally.
 */
package com.vallenix.tutor.live.engine.common.userdata.ballot;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 课中    开始答题卡的用户数据
 */
public class StartBallot implements IUserData {
    private long ballotId;

    /**
     * Set from the wire integer through findByInt, so an unrecognized kind becomes UNKNOWN.
     */
    private BallotType ballotType;

    /**
     * -1 marks an absent start time. It is not written, and it stays -1 when the parsed message
     * lacks it.
     */
    private long startTime = -1;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            CommonProto.StartBallot startBallot = CommonProto.StartBallot.parseFrom(is);
            this.ballotId = startBallot.getBallotId();
            this.ballotType = BallotType.findByInt(startBallot.getBallotType());
            if (startBallot.hasStartTime()) {
                this.startTime = startBallot.getStartTime();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            // Only protobuf decoding errors become null. Other IOExceptions from the stream
            // propagate.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        CommonProto.StartBallot.Builder builder = CommonProto.StartBallot.newBuilder();
        builder.setBallotId(this.ballotId);
        // UNKNOWN converts to -1, so a ballot parsed with an unrecognized kind is written back as
        // -1 rather than its original number.
        builder.setBallotType(this.ballotType.toInt());
        if (startTime != -1) {
            builder.setStartTime(startTime);
        }
        CommonProto.StartBallot startBallot = builder.build();
        startBallot.writeTo(os);
        // The returned value is the serialized size of the message written to os.
        return startBallot.getSerializedSize();
    }

    public long getBallotId() {
        return ballotId;
    }

    public BallotType getBallotType() {
        return ballotType;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return "StartBallot{" +
                "ballotId=" + ballotId +
                ", ballotType=" + ballotType +
                ", startTime=" + startTime +
                '}';
    }

    @Override
    public int getType() {
        return 216;
    }
}
