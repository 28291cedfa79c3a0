/*
 * Wraps one optional RoomConfig in a UserDataHolder message. StudentEnterResult builds it from its
 * device field and reads the wrapped config through getRoomConfig.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class StudentRoomConfig
        implements IUserData
{
    /**
     * Null when the holder has no userData field.
     */
    private RoomConfig baseConfig;

    @Override
    public IUserData parse(InputStream inputStream)
    {
        try
        {
            UserDatasProto.UserDataHolder proto = UserDatasProto.UserDataHolder.parseFrom(inputStream);
            return fromProto(proto);
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    public StudentRoomConfig fromProto(UserDatasProto.UserDataHolder proto)
    {
        baseConfig =
                proto.hasUserData() ? new RoomConfig().fromProto(proto.getUserData()) : null;
        return this;
    }

    @Override
    public int serialize(OutputStream outputStream)
            throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException
    {
        UserDatasProto.UserDataHolder proto = toProto();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public UserDatasProto.UserDataHolder toProto()
    {
        UserDatasProto.UserDataHolder.UserDataHolderUserDataHolderBuilder builder =
                UserDatasProto.UserDataHolder.newBuilder();
        if (baseConfig != null)
        {
            builder.setUserData(baseConfig.toProto());
        }
        return builder.buildChecked();
    }

    public RoomConfig getRoomConfig()
    {
        return baseConfig;
    }

    @Override
    public String toString()
    {
        return "StudentRoomConfig{" +
                "baseConfig=" + baseConfig +
                '}';
    }

    @Override
    public int getType()
    {
        return 266;
    }

}
