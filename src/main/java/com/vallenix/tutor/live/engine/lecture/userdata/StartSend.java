/*
 * Pairs a MediaType with an integer user id and converts them to and from a StartSendProto. The
 * media type crosses the wire as an int through MediaType.fromInt and toInt. It starts as UNKNOWN
 * until it is parsed or set. parse fills and returns this same instance, and serialize returns the
 * number of bytes written.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.engine.lecture.common.MediaType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StartSend implements IUserData
{
    private MediaType mediaType = MediaType.UNKNOWN;
    private int userId;

    @Override
    public IUserData parse(InputStream input) throws IOException
    {
        try
        {
            LectureModels.StartSendProto startSendProto = LectureModels.StartSendProto.parseFrom(input);
            // Both fields are read without presence checks, so absent fields come back as the
            // message defaults instead of keeping earlier values.
            this.mediaType = MediaType.fromInt(startSendProto.getMediaType());
            this.userId = startSendProto.getUserId();
            return this;
        }
        catch (InvalidProtocolBufferException ignored)
        {
        }
        // Reached only when the stream does not hold a valid StartSendProto. Other IOExceptions
        // propagate instead.
        return null;
    }

    @Override
    public int serialize(OutputStream output) throws IOException
    {
        LectureModels.StartSendProto.StartSendProtoBuilder builder = LectureModels.StartSendProto.newBuilder();
        // Both fields are written every time, including the UNKNOWN default and a user id of 0.
        builder.setMediaType(mediaType.toInt());
        builder.setUserId(userId);

        LectureModels.StartSendProto proto = builder.build();
        proto.writeTo(output);

        return proto.getSerializedSize();
    }

    @Override
    public int getType()
    {
        return 172;
    }

    public MediaType getMediaType()
    {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType)
    {
        this.mediaType = mediaType;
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
        return "StartSend{" +
                "mediaType=" + mediaType +
                ", userId=" + userId +
                '}';
    }
}
