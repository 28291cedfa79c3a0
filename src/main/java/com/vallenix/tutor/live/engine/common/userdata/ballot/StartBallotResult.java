/*
 * Carries the reply to starting a ballot: a result code and, when present, the ballot id, kind and
 * start time. parse reads a CommonProto.StartBallotResult into this instance, changing only the
 * fields the message contains, and returns it, or returns null for malformed bytes. serialize
 * writes back the result and every optional field that differs from its empty marker.
 */
package com.vallenix.tutor.live.engine.common.userdata.ballot;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 课中    开始答题卡的返回结果
 */
public class StartBallotResult implements IUserData{
    private int result;

    private long ballotId;

    /**
     * Stays null until a parsed message carries a kind. While it is null, serialize writes no
     * kind.
     */
    private BallotType ballotType;

    /**
     * -1 marks an absent start time, both when reading and when writing.
     */
    private long startTime = -1;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            CommonProto.StartBallotResult startBallotResult = CommonProto.StartBallotResult.parseFrom(is);
            this.result = startBallotResult.getResult();
            if (startBallotResult.hasBallotId()) {
                this.ballotId = startBallotResult.getBallotId();
            }
            // The presence check keeps ballotType null for a message without a kind, so null still
            // tells "no kind sent" apart from UNKNOWN.
            if (startBallotResult.hasBallotType()) {
                this.ballotType = BallotType.findByInt(startBallotResult.getBallotType());
            }
            if (startBallotResult.hasStartTime()) {
                this.startTime = startBallotResult.getStartTime();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            // Only protobuf decoding errors become null. Other IOExceptions propagate to the
            // caller.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        CommonProto.StartBallotResult.Builder builder = CommonProto.StartBallotResult.newBuilder();
        builder.setResult(result);
        // Only -1 is treated as missing. Any other id, including the default 0, is written.
        if (ballotId != -1) {
            builder.setBallotId(ballotId);
        }
        if (ballotType != null) {
            builder.setBallotType(ballotType.toInt());
        }
        if (startTime != -1) {
            builder.setStartTime(startTime);
        }
        CommonProto.StartBallotResult startBallotResult = builder.build();
        startBallotResult.writeTo(os);
        return startBallotResult.getSerializedSize();
    }

    public int getResult() {
        return result;
    }

    /**
     * result is the only field with a setter, so a caller can fill in a reply code while the other
     * fields keep their parsed or default values.
     */
    public void setResult(int result) {
        this.result = result;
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
        return "StartBallotResult{" +
                "result=" + result +
                ", ballotId=" + ballotId +
                ", ballotType=" + ballotType +
                ", startTime=" + startTime +
                '}';
    }

    @Override
    public int getType() {
        return 217;
    }
}
