/*
 * Holds one batch of stroke points, each with x, y and width, and converts it to and from a
 * protobuf RealTimeStrokeMessage; parse and fromProto replace the list, toBuilder and serialize
 * read it, and iterator lets the points be walked as a StrokeInput.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.live.data.stroke.StrokeInput;
import com.vallenix.tutor.live.data.stroke.WidthPoint;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealTimeStroke implements StrokeInput, IUserData {
    /**
     * Owned by this object and reused across parses; never null.
     */
    private List<WidthPoint> points = new ArrayList<>();

    @Override
    public int getType() {
        return 35;
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            // Returns null on a malformed message; fromProto is reached only after a full parse,
            // so the points change only on success.
            return fromProto(TutorialProto.RealTimeStrokeMessage.parseFrom(inputStream));
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        TutorialProto.RealTimeStrokeMessage message = toBuilder().build();
        message.writeTo(outputStream);
        return message.getSerializedSize();
    }

    public RealTimeStroke fromProto(TutorialProto.RealTimeStrokeMessage message) {
        // Clearing first makes fromProto replace rather than append, so calling it twice with a
        // three-point message leaves three points, not six.
        points.clear();
        for (CommonProto.PointProto point : message.points) {
            points.add(new WidthPoint(point.getX(), point.getY(), point.getWidth()));
        }
        return this;
    }

    public TutorialProto.RealTimeStrokeMessage.Builder toBuilder() {
        TutorialProto.RealTimeStrokeMessage.Builder builder = TutorialProto.RealTimeStrokeMessage.newBuilder();

        List<CommonProto.PointProto> realTimePoints = new ArrayList<>();
        for (WidthPoint point : points) {
            realTimePoints.add(CommonProto.PointProto.newBuilder()
                    .setX(point.getX())
                    .setY(point.getY())
                    .setWidth(point.getWidth()).build());
        }
        builder.addAllPoints(realTimePoints);

        return builder;
    }

    @Override
    public Iterator<WidthPoint> iterator() {
        // Iterates the live list, so a removal through this iterator changes the points that a
        // later serialize writes.
        return points.iterator();
    }

    @Override
    public String toString() {
        return "RealTimeStroke{" +
                "points=" + points +
                '}';
    }
}
