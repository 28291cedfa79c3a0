/*
 * Carries a start-class outcome as an integer result code plus an optional start time, converted
 * to and from a StartClassResultProto. A start time of -1 means "not present": parse stores -1
 * when the field is absent, and serialize leaves the field out for -1, so the absence survives a
 * round trip.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StartClassResult implements IUserData
{
    private int result;
    private long startTime;

    @Override
    public IUserData parse(InputStream input) throws IOException
    {
        try
        {
            LectureModels.StartClassResultProto proto = LectureModels.StartClassResultProto.parseFrom(input);
            // Read without a presence check, so a missing result becomes the message default. A
            // stream that is not a valid message leads to the null return below.
            this.result = proto.getResult();
            this.startTime = proto.hasStartTime() ? proto.getStartTime() : -1;
            return this;
        }
        catch (InvalidProtocolBufferException ignored)
        {
        }

        return null;
    }

    @Override
    public int serialize(OutputStream output) throws IOException
    {
        LectureModels.StartClassResultProto.StartClassResultProtoBuilder builder = LectureModels.StartClassResultProto
                .newBuilder();
        builder.setResult(result);
        // Example: after setStartTime(-1) the field is not written, and a later parse yields -1
        // again. Any other value, including 0, is written.
        if (startTime != -1)
        {
            builder.setStartTime(startTime);
        }
        LectureModels.StartClassResultProto proto = builder.build();
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    @Override
    public int getType()
    {
        return 136;
    }

    public int getResult()
    {
        return result;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    @Override
    public String toString()
    {
        return "StartClassResult{" +
                "result=" + result +
                ", startTime=" + startTime +
                '}';
    }
}
