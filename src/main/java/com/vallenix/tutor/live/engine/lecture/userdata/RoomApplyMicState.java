/*
 * Tracks a room's mic-application state: how many applications are pending, whether applications
 * are open, and a numeric mic type that isAudioMic and isVideoMic classify. parse decodes a
 * RoomApplyMicStateProto into this instance through fromProto. serialize writes all three fields
 * back and returns the encoded size.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RoomApplyMicState implements IUserData
{
    private int applyCount;
    private boolean on;

    /**
     * Defaults to 0, which isAudioMic counts as audio, so an instance that never receives a mic
     * type reads as an audio mic.
     */
    private int micType = 0;

    @Override
    public String toString()
    {
        return "RoomApplyMicState{" +
                "applyCount=" + applyCount +
                ", on=" + on +
                ", micType=" + micType +
                '}';
    }

    // 当前上麦申请人数
    public int getApplyCount()
    {
        return applyCount;
    }

    //上麦申请是否开启
    public boolean isOn()
    {
        return on;
    }

    @Override
    public IUserData parse(InputStream input) throws IOException
    {
        try
        {
            return this.fromProto(LectureModels.RoomApplyMicStateProto.parseFrom(input));
        }
        catch (InvalidProtocolBufferException e)
        {
            // An invalid message is only printed to standard error, and the method then returns
            // null.
            e.printStackTrace();
        }
        return null;
    }

    public RoomApplyMicState fromProto(LectureModels.RoomApplyMicStateProto proto)
    {
        // applyCount is read without a presence check, so a missing count becomes the message
        // default. on and micType below keep their current values when their fields are missing,
        // so parsing into a reused instance can carry earlier values forward.
        applyCount = proto.getApplyCount();
        if (proto.hasOn())
        {
            on = proto.getOn();
        }
        if (proto.hasMicType())
        {
            micType = proto.getMicType();
        }

        return this;
    }

    @Override
    public int serialize(OutputStream output) throws IOException
    {
        LectureModels.RoomApplyMicStateProto.RoomApplyMicStateProtoBuilder builder = LectureModels
                .RoomApplyMicStateProto
                .newBuilder();
        builder.setApplyCount(applyCount);
        builder.setOn(on);
        builder.setMicType(micType);

        LectureModels.RoomApplyMicStateProto build = builder.build();
        build.writeTo(output);
        return build.getSerializedSize();
    }

    @Override
    public int getType()
    {
        return 196;
    }

    public int getMicType()
    {
        return micType;
    }

    /**
     * 是否是音频 mic
     */
    public boolean isAudioMic()
    {
        // Types 0 and 1 both count as audio. Any value other than 0, 1 or 2 is neither audio nor
        // video.
        return micType == 0 || micType == 1;
    }

    /**
     * 是否是视频 mic
     */
    public boolean isVideoMic()
    {
        return micType == 2;
    }
}
