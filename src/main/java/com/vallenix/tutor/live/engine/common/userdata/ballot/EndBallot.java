/*
 * Decodes and encodes the message that closes a ballot, which carries the ballot id and an
 * optional end time. parse fills this instance from a CommonProto.EndBallot and returns it, or
 * returns null when the bytes are not a valid message. serialize writes the same fields back and
 * reports how many bytes it wrote.
 */
package com.vallenix.tutor.live.engine.common.userdata.ballot;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 课中    结束答题卡的用户数据
 */
public class EndBallot implements IUserData {
    private long ballotId;

    /**
     * -1 means no end time. It is omitted on serialize and stays -1 after parsing a message
     * without one.
     */
    private long endTime = -1;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            CommonProto.EndBallot endBallot = CommonProto.EndBallot.parseFrom(is);
            this.ballotId = endBallot.getBallotId();
            if (endBallot.hasEndTime()) {
                this.endTime = endBallot.getEndTime();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            // Only protobuf decoding errors become null. Other IOExceptions propagate.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        CommonProto.EndBallot.Builder builder = CommonProto.EndBallot.newBuilder();
        builder.setBallotId(this.ballotId);
        if (endTime != -1) {
            builder.setEndTime(endTime);
        }
        CommonProto.EndBallot endBallot = builder.build();
        endBallot.writeTo(os);
        // The returned value is the size of the message just written to os.
        return endBallot.getSerializedSize();
    }

    public long getBallotId() {
        return ballotId;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return "EndBallot{" +
                "ballotId=" + ballotId +
                ", endTime=" + endTime +
                '}';
    }

    @Override
    public int getType() {
        return 218;
    }
}
