package com.vallenix.tutor.live.engine.lecture.userdata.ballot;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 开始答题器的返回值
 * level + result
 * timestamp + ballotId
 * index + ballotType
 * duration + startTime
 */
public class StartBallotResult implements IUserData {
    private int result;
    private long ballotId;
    private BallotType ballotType;
    /**
     * -1 marks an unknown start time and is never written.
     */
    private long startTime = -1;

    @Override
    public int getType()
    {
        return 217;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) { this.result = result; }

    public long getBallotId() { return ballotId; }

    public BallotType getBallotType() {
        return ballotType;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public IUserData parse(InputStream inputStream)
    {
        try {
            UserDatasProto.ProgressInfo progressInfo = UserDatasProto.ProgressInfo.parseFrom(inputStream);
            // Level is read unconditionally; timestamp, index and duration are optional and keep
            // their defaults when absent.
            result = progressInfo.getLevel();
            if(progressInfo.hasTimestamp()){
                ballotId = progressInfo.getTimestamp();
            }
            if(progressInfo.hasIndex()){
                // An index other than 1 or 2 throws IllegalArgumentException, which is not caught.
                ballotType = BallotType.findByInt(progressInfo.getIndex());
            }
            if(progressInfo.hasDuration()){
                startTime = progressInfo.getDuration();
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
        UserDatasProto.ProgressInfo.Builder progressInfoBuilder = UserDatasProto.ProgressInfo.newBuilder();
        progressInfoBuilder.setLevel(result);
        // ballotId defaults to 0, so an unset id is still written; only -1 suppresses it.
        if(ballotId != -1){
            progressInfoBuilder.setTimestamp(ballotId);
        }
        // A null type is omitted, so the reader sees hasIndex false and keeps ballotType null.
        if(ballotType != null){
            progressInfoBuilder.setIndex(ballotType.toInt());
        }
        if(startTime != -1){
            // Omitting -1 lets startTime read back as -1 after a round trip.
            progressInfoBuilder.setDuration(startTime);
        }
        UserDatasProto.ProgressInfo build = progressInfoBuilder.buildChecked();
        build.writeTo(outputStream);
        return build.getSerializedSize();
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
}
