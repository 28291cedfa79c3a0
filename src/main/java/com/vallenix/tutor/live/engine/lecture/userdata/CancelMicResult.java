/*
 * Holds three ints, a result code and the ids of the acting and target users, and copies them to
 * and from LectureModels.CancelMicResult. parse returns this instance, or null on malformed bytes,
 * and serialize returns the encoded size.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CancelMicResult implements IUserData
{
    /**
     * Copied unchanged to and from the message, and nothing in this class gives the code a
     * meaning.
     */
    private int result;
    private int userId;
    private int targetUserId;
    
    public int getResult()
    {
        return result;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    @Override
    public String toString()
    {
        return "CancelMicResult{" +
                "result=" + result +
                ", userId=" + userId +
                ", targetUserId=" + targetUserId +
                '}';
    }
    
    public int getTargetUserId()
    {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId)
    {
        this.targetUserId = targetUserId;
    }

    @Override
    public IUserData parse(InputStream is) throws IOException
    {
        try
        {
            LectureModels.CancelMicResult proto = LectureModels.CancelMicResult.parseFrom(is);
            
            // Fields are read without presence checks, so an absent one takes the getter's default
            // value.
            this.result = proto.getResult();
            this.userId = proto.getUserId();
            this.targetUserId = proto.getTargetUserId();
            
            return this;
        }
        catch (InvalidProtocolBufferException exp)
        {
            // Prints the trace and yields null, so callers must check before using the result.
            exp.printStackTrace();
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException
    {
        LectureModels.CancelMicResult.Builder builder = LectureModels.CancelMicResult.newBuilder();
        
        // All three are set on every serialize, including zeros left over from a new instance.
        builder.setResult(this.result);
        builder.setUserId(this.userId);
        builder.setTargetUserId(this.targetUserId);
        
        LectureModels.CancelMicResult proto = builder.build();
        
        proto.writeTo(os);
        return proto.getSerializedSize();
    }
    
    @Override
    public int getType()
    {
        return 189;
    }

}
