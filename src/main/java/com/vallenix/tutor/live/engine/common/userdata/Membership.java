/*
 * Holds the room state of whether a teacher is present and how many users are in the room, and
 * converts it to and from the CommonProto.Profile message. parse reads a Profile from a stream and
 * copies it into this object through fromProto, while serialize builds a Profile through toBuilder
 * and writes it out. A user count of -1 marks an absent count in both directions, so an incoming
 * message without a count is written back without one.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.interfaces.IMemberShip;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 房间模型
 * 房间内是否有老师 + 直播间人数
 *
 */
public class Membership implements IUserData, IMemberShip
{
    private boolean teacherInRoom;
    private int userCount;

    public Membership()
    {
    }

    public Membership(boolean _teacherInRoom, int userCount)
    {
        this.teacherInRoom = _teacherInRoom;
        this.userCount = userCount;
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException
    {
        try{
            // Returns null when the bytes are not a valid Profile; other IOExceptions from the
            // stream propagate.
            return fromProto(CommonProto.Profile.parseFrom(stream));
        }catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException
    {
        final CommonProto.Profile profile = toBuilder().build();
        profile.writeTo(stream);
        // getSerializedSize matches what writeTo just emitted, so this is the byte count written.
        return profile.getSerializedSize();
    }

    public Membership fromProto(CommonProto.Profile profile)
    {
        // An absent teacher flag reads as false.
        this.teacherInRoom = profile.hasTeacherInRoom() && profile.getTeacherInRoom();
        this.userCount = profile.hasUserCount()?profile.getUserCount():-1;
        return this;
    }

    public CommonProto.Profile.Builder toBuilder()
    {
        final CommonProto.Profile.Builder builder = CommonProto.Profile.newBuilder();
        builder.setTeacherInRoom(teacherInRoom);
        // Skipping -1 keeps the field absent: a parsed Profile with no count gives -1 here and is
        // sent again with no count.
        if (userCount != -1)
            builder.setUserCount(userCount);

        return builder;
    }

    @Override
    public boolean isTeacherInRoom()
    {
        return teacherInRoom;
    }

    public void setTeacherInRoom(boolean teacherInRoom)
    {
        this.teacherInRoom = teacherInRoom;
    }

    public int getUserCount()
    {
        return userCount;
    }

    public void setUserCount(int userCount)
    {
        this.userCount = userCount;
    }

    @Override
    public String toString()
    {
        return "Membership{" +
                "teacherInRoom=" + teacherInRoom +
                ", userCount=" + userCount +
                '}';
    }

    @Override
    public int getType()
    {
        // Fixed type code that tags this kind of data.
        return 130;
    }
}
