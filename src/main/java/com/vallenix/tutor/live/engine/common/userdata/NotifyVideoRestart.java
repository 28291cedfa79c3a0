/*
 * Carries a video restart notification that has no fields, so the message arriving is itself the
 * signal. parse only checks that the stream holds a valid NotifyVideoRestartProto and returns this
 * object, or null when the bytes are malformed, and serialize writes an empty message.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NotifyVideoRestart implements IUserData
{
    @Override
    public IUserData parse(InputStream stream) throws IOException
    {
        try
        {
            return fromProto(CommonProto.NotifyVideoRestartProto.parseFrom(stream));
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException
    {
        final CommonProto.NotifyVideoRestartProto profile = toProto();
        profile.writeTo(stream);
        // No field is ever set, so the returned size is 0.
        return profile.getSerializedSize();
    }

    public CommonProto.NotifyVideoRestartProto toProto()
    {
        final CommonProto.NotifyVideoRestartProto.Builder builder = CommonProto.NotifyVideoRestartProto.newBuilder();
        return builder.build();
    }

    public NotifyVideoRestart fromProto(final CommonProto.NotifyVideoRestartProto proto)
    {
        // The proto carries no data to copy, so the instance is returned unchanged.
        return this;
    }

    @Override
    public int getType()
    {
        // Fixed type code that tags this kind of data.
        return 10005;
    }

    @Override
    public String toString()
    {
        return "NotifyVideoRestartProto{}";
    }
}
