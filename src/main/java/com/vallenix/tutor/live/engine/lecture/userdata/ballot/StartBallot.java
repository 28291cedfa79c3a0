package com.vallenix.tutor.live.engine.lecture.userdata.ballot;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 开始答题器
 * time + ballotId
 * code + ballotType
 * offset + startTime
 */
public class StartBallot implements IUserData {
    private long ballotId;
    private BallotType ballotType;
    private long startTime = -1;

    @Override
    public int getType()
    {
        return 216;
    }

    public long getBallotId() {
        return ballotId;
    }

    public BallotType getBallotType() {
        return ballotType;
    }

    public long getStartTime() { return startTime; }

    @Override
    public IUserData parse(InputStream inputStream)
    {
        try {
            UserDatasProto.SyncInfo syncInfo = UserDatasProto.SyncInfo.parseFrom(inputStream);
            ballotId = syncInfo.getTime();
            // Code must be 1 or 2; anything else throws IllegalArgumentException, which is not
            // caught here.
            ballotType = BallotType.findByInt(syncInfo.getCode());
            if(syncInfo.hasOffset()){
                startTime = syncInfo.getOffset();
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
        UserDatasProto.SyncInfo.Builder builder = UserDatasProto.SyncInfo.newBuilder();
        builder.setTime(ballotId);
        // ballotType must be set first, or this throws NullPointerException.
        builder.setCode(ballotType.toInt());
        // -1 means no start time; offset is then omitted and reads back as -1.
        if(startTime != -1){
            builder.setOffset(startTime);
        }
        UserDatasProto.SyncInfo build = builder.buildChecked();
        build.writeTo(outputStream);
        return build.getSerializedSize();
    }

    @Override
    public String toString() {
        return "StartBallot{" +
                "ballotId=" + ballotId +
                ", ballotType=" + ballotType +
                ", startTime=" + startTime +
                '}';
    }
}
