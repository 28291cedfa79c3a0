/*
 * Holds an open flag and a version number read from and written to a CommonProto.Info message. A
 * version of -1 means "missing": fromProto stores -1 when the field is absent, and toProto leaves
 * the field out for -1. The open flag treats absence as false and is written every time.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StyleConfig implements IUserData
{
    private boolean open;

    private int version;

    @Override
    public IUserData parse(InputStream input) throws IOException
    {
        try
        {
            return this.fromProto(CommonProto.Info.parseFrom(input));
        }
        catch (InvalidProtocolBufferException e)
        {
        }

        return null;
    }

    public StyleConfig  fromProto(CommonProto.Info proto)
    {
        // Absent and explicit false give the same result, so only true survives as a distinct
        // state.
        open = proto.hasOpen() && proto.getOpen();
        version = proto.hasVersion() ? proto.getVersion() : -1;
        return this;
    }

    @Override
    public int serialize(OutputStream output) throws IOException
    {
        CommonProto.Info info = this.toProto();
        info.writeTo(output);

        return info.getSerializedSize();
    }

    public CommonProto.Info toProto()
    {
        CommonProto.Info.Builder builder = CommonProto.Info.newBuilder();
        builder.setOpen(open);
        // Example: a message without a version parses to -1 and is re-encoded without one. A
        // version of 0 counts as present and is kept.
        if (version != -1)
        {
            builder.setVersion(version);
        }
        return builder.build();
    }

    @Override
    public int getType()
    {
        return 264;
    }

    public boolean isOpen()
    {
        return open;
    }

    public int getVersion()
    {
        return version;
    }

    @Override
    public String toString()
    {
        return "StyleConfig{" +
                "open=" + open +
                ", version=" + version +
                '}';
    }
}
