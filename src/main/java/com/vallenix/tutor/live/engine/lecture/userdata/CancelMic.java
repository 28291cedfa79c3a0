/*
 * Carries an operator, a target user and a CancelMicReason, and converts them to and from
 * LectureModels.CancelMic through parse and serialize. The operator and the reason are optional on
 * the wire: parse keeps the current values when they are absent, and serialize skips a null
 * operator. The target is read and written unconditionally, so it must be set before serialize.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.UserEntry;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CancelMic implements IUserData
{
    /** 操作人 */
    private UserEntry userEntry;
    /** 连麦的人 */
    private UserEntry targetUserEntry;
    /** 取消连麦原因 */
    private CancelMicReason cancelMicReason = CancelMicReason.UNKNOWN;
    
    public CancelMicReason getCancelMicReason()
    {
        return cancelMicReason;
    }

    public void setCancelMicReason(CancelMicReason cancelMicReason)
    {
        this.cancelMicReason = cancelMicReason;
    }

    @Override
    public String toString()
    {
        return "RemoveMic{" +
                "userEntry=" + userEntry +
                ", targetUserEntry=" + targetUserEntry +
                ", cancelMicReason=" + cancelMicReason +
                '}';
    }
    
    public UserEntry getTargetUserEntry()
    {
        return targetUserEntry;
    }

    public void setTargetUserEntry(UserEntry targetUserEntry)
    {
        this.targetUserEntry = targetUserEntry;
    }
    
    public UserEntry getUserEntry()
    {
        return userEntry;
    }

    public void setUserEntry(UserEntry userEntry)
    {
        this.userEntry = userEntry;
    }

    @Override
    public IUserData parse(InputStream is) throws IOException
    {
        try
        {
            LectureModels.CancelMic proto = LectureModels.CancelMic.parseFrom(is);
            
            // Optional fields are copied only when present, so a reused instance keeps its earlier
            // values for any that are missing.
            if(proto.hasUserEntry())
            {
                this.userEntry = UserEntry.fromProto(proto.getUserEntry());
            }
            
            if(proto.hasCancelMicReason())
            {
                // fromInt turns codes it does not know, such as 9, into UNKNOWN.
                this.cancelMicReason = CancelMicReason.fromInt(proto.getCancelMicReason());
            }
            
            // The target is read without a presence check.
            this.targetUserEntry = UserEntry.fromProto(proto.getTargetUserEntry());
            
            return this;
        }
        catch (InvalidProtocolBufferException exp)
        {
            exp.printStackTrace();
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException
    {
        LectureModels.CancelMic.Builder builder = LectureModels.CancelMic.newBuilder();
        if(this.userEntry != null)
            builder.setUserEntry(this.userEntry.toBuilder());
        
        // A null targetUserEntry throws here, and the reason is always written, e.g. BAN as 2.
        builder.setTargetUserEntry(this.targetUserEntry.toBuilder());
        builder.setCancelMicReason(this.cancelMicReason.toInt());
        
        LectureModels.CancelMic proto = builder.build();
        proto.writeTo(os);
        
        return proto.getSerializedSize();
    }

    @Override
    public int getType()
    {
        return 188;
    }
}
