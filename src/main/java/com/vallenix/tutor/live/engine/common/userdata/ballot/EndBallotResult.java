/*
 * Carries the reply to ending a ballot: a result code plus, when present, the ballot id and end
 * time. parse reads a CommonProto.EndBallotResult into this instance, keeping current values for
 * fields the message lacks, and returns it, or returns null for malformed bytes. serialize writes
 * the fields back, leaving out any optional value equal to -1.
 */
package com.vallenix.tutor.live.engine.common.userdata.ballot;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 课中    结束答题卡的返回结果
 */
public class EndBallotResult implements IUserData {
    /**
     * Always read and always written, unlike the two optional fields below.
     */
    private int result;

    private long ballotId;

    /**
     * -1 stands for an absent end time. It is also the value left after parsing a message without
     * one.
     */
    private long endTime = -1;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            CommonProto.EndBallotResult endBallotResult = CommonProto.EndBallotResult.parseFrom(is);
            this.result = endBallotResult.getResult();
            // If the message has no ballot id, the field keeps its current value, which is 0 on a
            // fresh instance.
            if (endBallotResult.hasBallotId()) {
                this.ballotId = endBallotResult.getBallotId();
            }
            if (endBallotResult.hasEndTime()) {
                this.endTime = endBallotResult.getEndTime();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        CommonProto.EndBallotResult.Builder builder = CommonProto.EndBallotResult.newBuilder();
        builder.setResult(result);
        // Only the value -1 is left out. Any other id, including 0, is written.
        if (ballotId != -1) {
            builder.setBallotId(ballotId);
        }
        if (endTime != -1) {
            builder.setEndTime(endTime);
        }
        CommonProto.EndBallotResult endBallotResult = builder.build();
        endBallotResult.writeTo(os);
        // The returned count is the serialized size of the message written to os.
        return endBallotResult.getSerializedSize();
    }

    public int getResult() {
        return result;
    }

    public long getBallotId() {
        return ballotId;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return "EndBallotResult{" +
                "result=" + result +
                ", ballotId=" + ballotId +
                ", endTime=" + endTime +
                '}';
    }

    @Override
    public int getType() {
        return 219;
    }
}
