/*
 * Carries the header for a live stroke as a RealTimeStrokeHeaderProto: the page it is on, the
 * drawing user, the pen color and a stroke type. fromProto copies all four fields from the message
 * and toBuilder sets all four back, so a round trip keeps every value. parse and serialize wrap
 * these two methods with the stream. As a StrokeHeader, it exposes the pen color and stroke type
 * to stroke handling code.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.data.stroke.StrokeHeader;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RealTimeStrokeHeader implements IUserData, StrokeHeader
{
    private int currentPageId;
    private int userId;
    private int penColor;
    /**
     * Stroke type code, read through getStrokeType; it is separate from the fixed data type that
     * getType returns.
     */
    private int type;

    @Override
    public IUserData parse(InputStream stream) throws IOException
    {
        try
        {
            return fromProto(CommonProto.RealTimeStrokeHeaderProto.parseFrom(stream));
        }
        catch (InvalidProtocolBufferException e)
        {
            // Returns null when the stream does not hold a valid header message; other
            // IOExceptions propagate.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException
    {
        final CommonProto.RealTimeStrokeHeaderProto proto = toBuilder().build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public RealTimeStrokeHeader fromProto(CommonProto.RealTimeStrokeHeaderProto proto)
    {
        // Absent fields read as the proto's default values.
        this.currentPageId = proto.getCurrentPageId();
        this.userId = proto.getUserId();
        this.penColor = proto.getPenColor();
        this.type = proto.getType();
        return this;
    }

    public CommonProto.RealTimeStrokeHeaderProto.Builder toBuilder()
    {
        CommonProto.RealTimeStrokeHeaderProto.Builder builder = CommonProto.RealTimeStrokeHeaderProto.newBuilder();
        builder.setCurrentPageId(this.currentPageId);
        builder.setUserId(this.userId);
        builder.setPenColor(this.penColor);
        // Every field is set unconditionally, so defaults read during parsing are written back
        // explicitly.
        builder.setType(this.type);

        return builder;
    }

    public int getCurrentPageId()
    {
        return currentPageId;
    }

    public int getUserId()
    {
        return userId;
    }

    @Override
    public int getPenColor()
    {
        return penColor;
    }

    @Override
    public int getStrokeType()
    {
        // Returns the stored stroke type, not the data type code.
        return type;
    }

    public void setCurrentPageId(int currentPageId)
    {
        this.currentPageId = currentPageId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public void setPenColor(int penColor)
    {
        this.penColor = penColor;
    }

    public void setStrokeType(int type)
    {
        // Writes the field that getStrokeType reads; getType is unaffected.
        this.type = type;
    }

    @Override
    public String toString()
    {
        return "RealTimeStrokeHeader{" +
                "currentPageId=" + currentPageId +
                ", userId=" + userId +
                ", penColor=" + penColor +
                ", type=" + type +
                '}';
    }

    @Override
    public int getType()
    {
        // Fixed type code that tags this kind of data.
        return 220;
    }
}
