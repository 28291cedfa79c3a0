/*
 * Pairs a media device type with a user id and converts them to and from
 * LectureModels.CloseDevice, carrying the device type as an int through MediaDeviceType.toInt and
 * fromInt. parse fills and returns this instance, or returns null on malformed bytes. serialize
 * writes both fields and returns the byte count.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.engine.lecture.common.MediaDeviceType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 关闭设备
 */
public class CloseDevice implements IUserData
{
    /**
     * Starts at UNKNOWN so serialize has a type to encode when none was set.
     */
    private MediaDeviceType deviceType = MediaDeviceType.UNKNOWN;
    private int userId;
    
    @Override
    public IUserData parse(InputStream is) throws IOException
    {
        try
        {
            LectureModels.CloseDevice proto = LectureModels.CloseDevice.parseFrom(is);
            
            // Read unconditionally, and what an unrecognised code turns into is up to
            // MediaDeviceType.fromInt.
            this.deviceType = MediaDeviceType.fromInt(proto.getDeviceType());
            this.userId = proto.getUserId();
            
            return this;
        }
        catch (InvalidProtocolBufferException exp)
        {
            // Nothing is printed here, so the caller only sees null.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException
    {
        LectureModels.CloseDevice.Builder builder = LectureModels.CloseDevice.newBuilder();
        
        // deviceType must be non-null, since toInt is called on it.
        builder.setDeviceType(this.deviceType.toInt());
        builder.setUserId(this.userId);
        
        LectureModels.CloseDevice proto = builder.build();
        proto.writeTo(os);
        
        return proto.getSerializedSize();
    }

    public MediaDeviceType getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(MediaDeviceType deviceType)
    {
        this.deviceType = deviceType;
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
        return "CloseDevice{" +
                "deviceType=" + deviceType +
                ", userId=" + userId +
                '}';
    }

    @Override
    public int getType()
    {
        return 166;
    }
}
