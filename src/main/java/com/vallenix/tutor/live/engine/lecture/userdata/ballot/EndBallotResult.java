package com.vallenix.tutor.live.engine.lecture.userdata.ballot;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 结束答题器的返回值
 * index + result
 * startTime + ballotId
 * endTime
 */
public class EndBallotResult implements IUserData {
    private int result;
    /**
     * Defaults to 0, not -1, so a fresh instance still writes startTime on serialize.
     */
    private long ballotId;
    private long endTime = -1;

    @Override
    public int getType()
    {
        return 219;
    }

    public int getResult() {
        return result;
    }

    public long getBallotId() {
        return ballotId;
    }

    public long getEndTime() { return endTime; }

    @Override
    public IUserData parse(InputStream inputStream)
    {
        try {
            UserDatasProto.ProgressReport progressReport = UserDatasProto.ProgressReport.parseFrom(inputStream);
            result = progressReport.getIndex();
            if(progressReport.hasStartTime()){
                // Without startTime the ballot id keeps its previous value, 0 on a new instance.
                ballotId = progressReport.getStartTime();
            }
            if(progressReport.hasEndTime()){
                endTime = progressReport.getEndTime();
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
        UserDatasProto.ProgressReport.ProgressReportBuilder progressReportBuilder = UserDatasProto.ProgressReport.newBuilder();
        progressReportBuilder.setIndex(result);
        // -1 is treated as "no ballot id" and the field is omitted.
        if(ballotId != -1){
            progressReportBuilder.setStartTime(ballotId);
        }
        if(endTime != -1){
            progressReportBuilder.setEndTime(endTime);
        }
        UserDatasProto.ProgressReport build = progressReportBuilder.buildChecked();
        build.writeTo(outputStream);
        return build.getSerializedSize();
    }

    @Override
    public String toString() {
        return "EndBallotResult{" +
                "result=" + result +
                ", ballotId=" + ballotId +
                ", endTime=" + endTime +
                '}';
    }
}
