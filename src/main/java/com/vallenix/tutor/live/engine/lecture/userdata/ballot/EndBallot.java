package com.vallenix.tutor.live.engine.lecture.userdata.ballot;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 结束答题器
 * duration + ballotId
 * offset + endTime
 */
public class EndBallot implements IUserData {
    private long ballotId;
    /**
     * -1 means no end time; serialize then leaves offset unset.
     */
    private long endTime = -1;

    @Override
    public int getType()
    {
        return 218;
    }

    public long getBallotId()
    {
        return ballotId;
    }

    public long getEndTime() { return endTime; }

    @Override
    public IUserData parse(InputStream inputStream)
    {
        try {
            UserDatasProto.TimeSpan timeSpan = UserDatasProto.TimeSpan.parseFrom(inputStream);
            // Duration is read unconditionally; if absent the proto default becomes the ballot id.
            ballotId = timeSpan.getDuration();
            if(timeSpan.hasOffset()){
                endTime = timeSpan.getOffset();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            // Malformed input returns null instead of throwing.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws CodedOutputStream.OutOfSpaceException,
            UnsupportedEncodingException {
        UserDatasProto.TimeSpan.TimeSpanBuilder timeSpanBuilder = UserDatasProto.TimeSpan.newBuilder();
        timeSpanBuilder.setDuration(ballotId);
        // Skipping -1 keeps hasOffset false on the reader, so endTime stays -1 after a round trip.
        if(endTime != -1){
            timeSpanBuilder.setOffset(endTime);
        }

        UserDatasProto.TimeSpan build = timeSpanBuilder.buildChecked();
        build.writeTo(outputStream);
        return build.getSerializedSize();
    }

    @Override
    public String toString() {
        return "EndBallot{" +
                "ballotId=" + ballotId +
                ", endTime=" + endTime +
                '}';
    }
}
