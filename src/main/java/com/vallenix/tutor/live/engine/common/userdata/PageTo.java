/*
 * Carries a single page id as a PageToProto message. parse decodes the id straight into this
 * object and returns it, or null when the bytes are not a valid message. serialize builds a fresh
 * message from the stored id and writes it.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PageTo implements IUserData
{
    private int pageId;

    @Override
    public IUserData parse(InputStream stream) throws IOException
    {
        try
        {
            CommonProto.PageToProto proto = CommonProto.PageToProto.parseFrom(stream);
            // An absent page id reads as the proto default, so it cannot be told apart from a page
            // that really has that id.
            this.pageId = proto.getPageId();
            return this;
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException
    {
        CommonProto.PageToProto.Builder builder = CommonProto.PageToProto.newBuilder();
        builder.setPageId(pageId);

        CommonProto.PageToProto proto = builder.build();
        proto.writeTo(stream);
        // getSerializedSize matches what writeTo just emitted, so this is the byte count written.
        return proto.getSerializedSize();
    }

    public int getPageId()
    {
        return pageId;
    }

    public void setPageId(int pageId)
    {
        this.pageId = pageId;
    }

    @Override
    public String toString()
    {
        return "PageTo{" +
                "pageId=" + pageId +
                '}';
    }

    @Override
    public int getType()
    {
        // Fixed type code that tags this kind of data.
        return 148;
    }
}
