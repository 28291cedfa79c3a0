/*
 * Holds the points of one stroke, each with an x, y and width, and converts them to and from
 * RealTimeStrokeProto. parse appends every decoded StrokePointProto to pointList and returns this.
 * If the bytes are not a valid message, parse logs the error and returns null instead. serialize
 * walks the same list in order to rebuild the message. getPointList and iterator both expose that
 * list, so readers see the points in the order they were parsed.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.data.stroke.WidthPoint;
import com.vallenix.tutor.live.data.stroke.WidthPointChunk;
import com.vallenix.tutor.live.data.stroke.shape.EditShapes;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealTimeStroke implements IUserData, WidthPointChunk {
    /**
     * parse never clears this list, so parsing twice into one instance puts the second stroke's
     * points after the first's.
     */
    private List<WidthPoint> pointList = new ArrayList<>();

    @Override
    public IUserData parse(InputStream is) throws IOException {
        UserDatasProto.RealTimeStrokeProto realTimeStrokeProto;
        try {
            realTimeStrokeProto = UserDatasProto.RealTimeStrokeProto.parseFrom(is);
            for (CommonProto.StrokePointProto strokePointProto : realTimeStrokeProto.getPointsList()) {
                pointList.add(new WidthPoint(strokePointProto.getX(), strokePointProto.getY(), strokePointProto.getWidth()));
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            // Only protobuf decoding errors end up here. Any other IOException from the stream
            // propagates to the caller, because the method declares it.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        UserDatasProto.RealTimeStrokeProto.Builder realTimeStrokeBuilder = UserDatasProto.RealTimeStrokeProto.newBuilder();
        List<CommonProto.StrokePointProto> pointProtoList = new ArrayList<>();
        for (WidthPoint widthPoint : pointList) {
            CommonProto.StrokePointProto strokePointProto = CommonProto.StrokePointProto.newBuilder()
                    .setX(widthPoint.getX())
                    .setY(widthPoint.getY())
                    .setWidth(widthPoint.getWidth())
                    .build();
            pointProtoList.add(strokePointProto);
        }
        realTimeStrokeBuilder.addAllPoints(pointProtoList);
        UserDatasProto.RealTimeStrokeProto realTimeStrokeProto = realTimeStrokeBuilder.build();
        realTimeStrokeProto.writeTo(os);
        // Returns the byte count of the message just written to the stream.
        return realTimeStrokeProto.getSerializedSize();
    }

    public List<WidthPoint> getPointList() {
        return pointList;
    }

    @Override
    public int getType() {
        // A fixed type code, one above the 1050 that RealTimeStrokeHeader reports.
        return 1051;
    }

    @Override
    public Iterator<WidthPoint> iterator() {
        return pointList.iterator();
    }

    @Override
    public String toString() {
        return "RealTimeStroke{" +
                "points=" + pointList +
                '}';
    }

    @Override
    public EditShapes getEditShapes() {
        // Always null, so this chunk supplies no edit shapes to a WidthPointChunk consumer.
        return null;
    }
}
