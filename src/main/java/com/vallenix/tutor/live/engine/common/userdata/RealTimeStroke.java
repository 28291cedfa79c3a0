/*
 * Carries a chunk of a stroke drawn live: a list of points, each with x, y and width, plus a
 * payload from which edit shapes are decoded. fromProto replaces the point list with the message's
 * points and decodes the payload through EditShapes.fromBytes. toBuilder turns the points back
 * into point messages and copies the payload. As a WidthPointChunk, it lets callers iterate the
 * points and read the decoded shapes.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.data.stroke.WidthPoint;
import com.vallenix.tutor.live.data.stroke.WidthPointChunk;
import com.vallenix.tutor.live.data.stroke.shape.EditShapes;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RealTimeStroke implements IUserData, WidthPointChunk
{
    /**
     * Starts empty, so iterator and toBuilder work before any parse.
     */
    private List<WidthPoint> points = new ArrayList<>();
    private byte[] payload;
    /**
     * Decoded from payload in fromProto; stays null on instances filled only through setPoints.
     */
    private EditShapes shapes;

    @Override
    public IUserData parse(InputStream stream) throws IOException
    {
        try
        {
            return fromProto(CommonProto.RealTimeStrokeProto.parseFrom(stream));
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException
    {
        final CommonProto.RealTimeStrokeProto proto = toBuilder().build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public RealTimeStroke fromProto(CommonProto.RealTimeStrokeProto proto)
    {
        // Clearing first makes a reused instance hold only the newest message's points.
        points.clear();
        for (CommonProto.StrokePointProto pointProto : proto.getPointsList())
        {
            points.add(new WidthPoint(pointProto.getX(), pointProto.getY(), pointProto.getWidth()));
        }
        // ByteString.toByteArray returns a fresh copy, so later changes to this array do not touch
        // the proto.
        payload = proto.getPayload().toByteArray();
        if (payload != null)
        {
            shapes = EditShapes.fromBytes(payload);
        }
        return this;
    }

    public CommonProto.RealTimeStrokeProto.Builder toBuilder()
    {
        CommonProto.RealTimeStrokeProto.Builder builder = CommonProto.RealTimeStrokeProto.newBuilder();

        List<CommonProto.StrokePointProto> protoPointList = new ArrayList<>();
        for (WidthPoint point : points)
        {
            // Each point becomes its own StrokePointProto in list order, so drawing order is kept.
            protoPointList.add(CommonProto.StrokePointProto.newBuilder().setX(point.getX()).setY(point.getY()).setWidth(point.getWidth()).build());
        }
        builder.addAllPoints(protoPointList);

        if (payload != null)
        {
            // ByteString.copyFrom copies the array, so the built message is not affected by later
            // edits to payload.
            builder.setPayload(ByteString.copyFrom(payload));
        }

        return builder;
    }

    public void setPoints(List<WidthPoint> points)
    {
        // The list is stored as given, not copied, so later changes by the caller show up in
        // iterator and serialize.
        this.points = points;
    }

    @Override
    public Iterator<WidthPoint> iterator()
    {
        return points.iterator();
    }

    @Nullable
    @Override
    public EditShapes getEditShapes()
    {
        return shapes;
    }

    @Override
    public String toString()
    {
        // Lists only the points; payload and shapes are left out.
        return "RealTimeStroke{" +
                "points=" + points +
                '}';
    }

    @Override
    public int getType()
    {
        // Fixed type code that tags this kind of data.
        return 222;
    }
}
