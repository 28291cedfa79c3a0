/*
 * Represents one stroke drawn live as an ordered list of points, each with x, y and width, and
 * converts it to and from a RealTimeStrokeProto message. parse fills this instance through
 * fromProto and returns it, or null for an invalid message. serialize writes the message built by
 * toBuilder. As an IStroke, it hands out its points through iterator in the order they arrived.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.data.stroke.IStroke;
import com.vallenix.tutor.live.data.stroke.WidthPoint;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealTimeStroke implements IStroke, IUserData {
    /**
     * Kept in message order, and toBuilder writes the points back in the same order.
     */
    private List<WidthPoint> points = new ArrayList<>();

    @Override
    public IUserData parse(InputStream inputStream) {
        RealTimeStroke object = null;
        try {
            object = fromProto(UserDatasProto.RealTimeStrokeProto.parseFrom(inputStream));
        } catch (InvalidProtocolBufferException e) {
            object = null;
        }
        return object;
    }

    @Override
    public int serialize(OutputStream outputStream) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.RealTimeStrokeProto builder = toBuilder().build();
        builder.writeTo(outputStream);
        return builder.getSerializedSize();
    }

    public RealTimeStroke fromProto(UserDatasProto.RealTimeStrokeProto stroke) {
        // Cleared so that each parse replaces the stroke instead of extending it.
        points.clear();
        for (CommonProto.StrokePoint strokePoint : stroke.getPointsList()) {
            // Each proto point becomes a WidthPoint that copies x, y and width as they are.
            points.add(new WidthPoint(strokePoint.getX(), strokePoint.getY(), strokePoint.getWidth()));
        }
        return this;
    }

    public UserDatasProto.RealTimeStrokeProto.Builder toBuilder() {
        UserDatasProto.RealTimeStrokeProto.Builder builder = UserDatasProto.RealTimeStrokeProto.newBuilder();
        List<CommonProto.StrokePoint> StrokePoints = new ArrayList<>();

        for (WidthPoint point : points) {
            // Collected into a temporary list and added with one addAllPoints call, which keeps
            // the point order.
            StrokePoints.add(CommonProto.StrokePoint.newBuilder().setX(point.getX()).setY(point.getY()).setWidth(point.getWidth()).build());
        }

        builder.addAllPoints(StrokePoints);
        return builder;
    }

    @Override
    public Iterator<WidthPoint> iterator() {
        // Iterates the live list, so a later fromProto changes what new iterators return.
        return this.points.iterator();
    }

    @Override
    public String toString() {
        return "RealTimeStroke{"
                +"points=" + points
                + '}';
    }

    @Override
    public int getType() {
        // Fixed type code, distinct from the 220 returned by the stroke header.
        return 222;
    }
}
