/*
 * Models one drawn stroke on a page (pen and eraser point lists, color, ids, related stroke ids
 * and an optional displacement) and converts it to and from StrokeProto. parse and
 * StrokeInfo.fromProto both go through fromProto, while serialize and StrokeInfo.toBuilder go
 * through toBuilder, so these two methods alone define the wire mapping. fromLassoState builds a
 * stroke from a lasso selection instead of a message. The class also answers the IStroke view: a
 * color with a pen-type fallback, a null shape, and the point lists.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.data.stroke.IStroke;
import com.vallenix.tutor.live.data.stroke.Point;
import com.vallenix.tutor.live.data.stroke.StrokeType;
import com.vallenix.tutor.live.data.stroke.Vector;
import com.vallenix.tutor.live.data.stroke.WidthPoint;
import com.vallenix.tutor.live.data.stroke.shape.Shape;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.LassoState;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Stroke implements IUserData, IStroke {
    private StrokeType strokeType;
    private int currentPageId;
    private int userId;
    private int penType;
    /**
     * Stored as WidthPoint so that width survives a round trip; the list getters expose copies
     * typed as Point.
     */
    private List<WidthPoint> penPointList = new ArrayList<WidthPoint>();
    private List<WidthPoint> eraserPointList = new ArrayList<WidthPoint>();
    private long strokeId;
    private int penColor;
    /**
     * fromProto replaces this list with the proto's own list, while fromLassoState appends to the
     * initial empty one.
     */
    private List<Long> relatedStrokeIds = new ArrayList<Long>();
    private Vector displacement;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.StrokeProto proto = UserDatasProto.StrokeProto.parseFrom(stream);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.StrokeProto proto = toBuilder().build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    /**
     * Points are appended to the lists already held, so calling this on a stroke that already has
     * points keeps the old points in front; StrokeInfo.fromProto always calls it on a new Stroke.
     */
    public Stroke fromProto (UserDatasProto.StrokeProto proto) {
        strokeType = StrokeType.fromInt(proto.getStrokeType());
        currentPageId = proto.getCurrentPageId();
        userId = proto.getUserId();
        penType = proto.getPenType();
        for (CommonProto.WidthPointProto point : proto.getPenPointList()) {
            // A point with no width field gets width 1. toBuilder always writes width, so after
            // one round trip every point carries its width explicitly.
            float width = 1;
            if (point.hasWidth()) width = point.getWidth();
            penPointList.add(new WidthPoint(point.getX(), point.getY(), width));
        }
        for (CommonProto.WidthPointProto point : proto.getEraserPointList()) {
            float width = 1;
            if (point.hasWidth()) width = point.getWidth();
            eraserPointList.add(new WidthPoint(point.getX(), point.getY(), width));
        }
        penColor = proto.getPenColor();
        strokeId = proto.getStrokeId();
        // The proto's list is assigned directly, replacing whatever ids were held before.
        relatedStrokeIds = proto.getRelatedStrokeIdList();
        // An absent displacement becomes null, and toBuilder then leaves the field out, so absence
        // survives a round trip.
        displacement = proto.hasDisplacement()
                ? new Vector(proto.getDisplacement().getX(), proto.getDisplacement().getY())
                : null;
        return this;
    }

    public UserDatasProto.StrokeProto.Builder toBuilder() {
        UserDatasProto.StrokeProto.Builder builder = UserDatasProto.StrokeProto.newBuilder();
        // Calls toInt on strokeType, so a type must already have been set by fromProto or
        // fromLassoState before the stroke is serialized.
        builder.setStrokeType(strokeType.toInt());
        builder.setCurrentPageId(currentPageId);
        builder.setUserId(userId);
        builder.setPenType(penType);
        for (WidthPoint item : penPointList) {
            builder.addPenPoint(CommonProto.WidthPointProto.newBuilder()
                    .setX(item.getX()).setY(item.getY()).setWidth(item.getWidth()).build());
        }
        for (WidthPoint item : eraserPointList) {
            builder.addEraserPoint(CommonProto.WidthPointProto.newBuilder()
                    .setX(item.getX()).setY(item.getY()).setWidth(item.getWidth()).build());
        }
        builder.setPenColor(penColor);
        builder.setStrokeId(strokeId);
        // The ids are appended to a fresh builder, so they go out in list order.
        builder.addAllRelatedStrokeIds(relatedStrokeIds);
        if (displacement != null) {
            builder.setDisplacement(CommonProto.VectorProto.newBuilder()
                    .setX(displacement.getX())
                    .setY(displacement.getY()));
        }
        return builder;
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    /**
     * Copies the references into a new list typed as Point. Callers can change that list without
     * touching the stroke, but they share the point objects.
     */
    public List<Point> getEraserPointList() {
        final List<Point> pointList = new ArrayList<Point>();
        pointList.addAll(eraserPointList);
        return pointList;
    }
    @Override
    public List<Long> getRelatedStrokeIds() {
        return relatedStrokeIds;
    }
    @Override
    public Vector getVector() {
        return getDisplacement();
    }
    public int getPenColor() {
        return penColor;
    }
    public List<Point> getPenPointList() {
        final List<Point> pointList = new ArrayList<Point>();
        pointList.addAll(penPointList);
        return pointList;
    }
    public int getPenType() {
        return penType;
    }
    @Override
    public int getColor() {
        // A color of 0 means none was set, so the default color of the pen type is used. For
        // example, penColor 0 with the PEN_BLUE pen type gives that type's color, while any
        // nonzero penColor is returned unchanged.
        return penColor == 0 ? IStroke.PEN_TYPE.fromInt(getPenType()).getColor() : penColor;
    }
    @Override
    public long getStrokeId() {
        return strokeId;
    }


    @Override
    public StrokeType getStrokeType() {
        return strokeType;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public Shape getShape() {
        // This class always returns null here.
        return null;
    }

    @Override
    public Iterable<WidthPoint> toPenPointIterable() {
        // Unlike getPenPointList, this iterates the internal list directly with no copy, so later
        // changes to the stroke show through.
        return new Iterable<WidthPoint>() {
            @Override
            public Iterator<WidthPoint> iterator() {
                return penPointList.iterator();
            }

        };
    }

    @Override
    public int getType() {
        return 1021;
    }

    public Vector getDisplacement() {
        return displacement;
    }

    public static Stroke fromLassoState(LassoState state) {
        // A null state gives a null stroke instead of throwing.
        if (state == null) return null;
        Stroke stroke = new Stroke();
        stroke.strokeType = state.getStrokeType();
        stroke.currentPageId = state.getPageId();
        // The lasso path always uses the PEN_BLUE pen type, and userId and displacement keep their
        // defaults of 0 and null.
        stroke.penType = PEN_TYPE.PEN_BLUE.toInt();
        for (WidthPoint item : state.getPointList()) {
            // Each point is copied into a new WidthPoint, so the stroke shares no point objects
            // with the lasso state.
            stroke.penPointList.add(new WidthPoint(item.getX(), item.getY(),
                item.getWidth()));
        }
        stroke.relatedStrokeIds.addAll(state.getRelatedStrokeIds());
        stroke.penColor = state.getColor();
        stroke.strokeId = state.getStrokeId();
        return stroke;
    }
}
