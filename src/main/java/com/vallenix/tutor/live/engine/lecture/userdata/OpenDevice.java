/*
 * Carries a media device type and a user id as an OpenDeviceProto. Unlike the other records in
 * this package, parse fills this same instance and returns it, and serialize writes the two fields
 * straight from it. A stream that fails to decode makes parse return null.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels.OpenDeviceProto;
import com.vallenix.tutor.live.engine.lecture.common.MediaDeviceType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * VO 打开用户的设备
 */
public class OpenDevice implements IUserData
{
    @Override
    public IUserData parse(final InputStream inputStream) throws IOException
    {
        try
        {
            final OpenDeviceProto openDeviceProto = OpenDeviceProto.parseFrom(inputStream);
            // The int on the wire is mapped through MediaDeviceType.fromInt; serialize uses toInt
            // for the opposite direction.
            deviceType = MediaDeviceType.fromInt(openDeviceProto.getDeviceType());
            userId = openDeviceProto.getUserId();

            return this;
        }
        catch (final InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    @Override
    public int serialize(final OutputStream outputStream) throws IOException
    {
        final OpenDeviceProto.Builder builder = OpenDeviceProto.newBuilder();
        // deviceType must not be null here; after setDeviceType(null), this call throws
        // NullPointerException.
        builder.setDeviceType(deviceType.toInt());
        builder.setUserId(userId);

        final OpenDeviceProto openDeviceProto = builder.build();
        openDeviceProto.writeTo(outputStream);

        return openDeviceProto.getSerializedSize();
    }

    @Override
    public int getType()
    {
        return 164;
    }


    /**
     * Stays UNKNOWN until parse or setDeviceType replaces it.
     */
    private MediaDeviceType deviceType = MediaDeviceType.UNKNOWN;
    private int userId;


    public MediaDeviceType getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(final MediaDeviceType deviceType)
    {
        this.deviceType = deviceType;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }

    @Override
    public String toString()
    {
        return "OpenDevice{" + "deviceType=" + deviceType + ", userId=" + userId + '}';
    }
}
