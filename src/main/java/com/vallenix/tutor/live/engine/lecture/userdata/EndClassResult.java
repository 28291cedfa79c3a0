/*
 * Carries a result code and an optional end time for LectureModels.EndClassResult, with -1
 * standing for an end time absent on the wire. parse fills this instance or returns null on
 * malformed bytes. serialize always writes the result, but writes the end time only when it is not
 * -1.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EndClassResult implements IUserData
{
    private int result;
    /**
     * Defaults to 0, so a new instance sends end time 0 unless it is set to -1.
     */
    private long endTime;
    
    @Override
    public IUserData parse(InputStream is) throws IOException
    {
        try
        {
            LectureModels.EndClassResult proto = LectureModels.EndClassResult.parseFrom(is);
            
            this.result = proto.getResult();
            // Mapping absence to -1 lets serialize omit the field again, so a round trip leaves it
            // unchanged.
            this.endTime = proto.hasEndTime() ? proto.getEndTime() : -1;
            
            return this;
        }
        catch (InvalidProtocolBufferException exp)
        {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException
    {
        LectureModels.EndClassResult.Builder builder = LectureModels.EndClassResult.newBuilder();
        
        builder.setResult(this.result);
        
        // Only exactly -1 is skipped, so -2 would be written as it is.
        if(this.endTime != -1)
            builder.setEndTime(this.endTime);
        
        LectureModels.EndClassResult proto = builder.build();
        proto.writeTo(os);
        
        return proto.getSerializedSize();
    }

    public int getResult()
    {
        return result;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    @Override
    public String toString()
    {
        return "EndClassResult{" +
                "result=" + result +
                ", endTime=" + endTime +
                '}';
    }

    @Override
    public int getType()
    {
        return 140;
    }
}
