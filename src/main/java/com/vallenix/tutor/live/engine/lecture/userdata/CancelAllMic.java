/*
 * Wraps a single operator UserEntry as the payload of a LectureModels.CancelAllMic message and
 * converts it through the IUserData contract. parse fills this instance from a stream, serialize
 * writes it back and reports the byte count, and getType gives its fixed tag.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.UserEntry;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CancelAllMic implements IUserData
{
    /** 操作人 */
    private UserEntry userEntry;
    
    public UserEntry getUserEntry()
    {
        return userEntry;
    }

    public void setUserEntry(UserEntry userEntry)
    {
        this.userEntry = userEntry;
    }

    @Override
    public String toString()
    {
        return "CancelAllMic{" +
                "userEntry=" + userEntry +
                '}';
    }
    
    @Override
    public IUserData parse(InputStream is) throws IOException
    {
        try
        {
            LectureModels.CancelAllMic proto = LectureModels.CancelAllMic.parseFrom(is);
            
            // There is no presence check here, so a message without an entry still yields whatever
            // UserEntry.fromProto makes of the default instance.
            this.userEntry = UserEntry.fromProto(proto.getUserEntry());
            
            return this;
        }
        catch (InvalidProtocolBufferException exp)
        {
            // Malformed bytes print a stack trace and return null rather than this, so callers
            // must check the result.
            exp.printStackTrace();
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException
    {
        LectureModels.CancelAllMic.Builder builder = LectureModels.CancelAllMic.newBuilder();
        // userEntry has to be set first, because a null throws NullPointerException at toBuilder.
        builder.setUserEntry(this.userEntry.toBuilder());
        
        LectureModels.CancelAllMic proto = builder.build();
        proto.writeTo(os);
        
        return proto.getSerializedSize();
    }

    @Override
    public int getType()
    {
        return 192;
    }
}
