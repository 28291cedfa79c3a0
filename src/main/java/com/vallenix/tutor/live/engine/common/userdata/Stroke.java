/*
 * Carries one whiteboard stroke: its type, page, user, pen type and colour, pen and eraser points
 * with widths, the ids of related strokes, an optional displacement and a payload that is decoded
 * into a Shape. fromProto fills the fields from a StrokeProto and toBuilder writes them back;
 * parse and serialize wrap these two for stream use. fromLassoState builds a stroke from a
 * LassoState, and StrokeInfo builds its strokes through fromProto. Readers get copies of the point
 * lists, except through toPenPointIterable, which iterates the live list.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.data.stroke.IStroke;
import com.vallenix.tutor.live.data.stroke.Point;
import com.vallenix.tutor.live.data.stroke.StrokeType;
import com.vallenix.tutor.live.data.stroke.Vector;
import com.vallenix.tutor.live.data.stroke.WidthPoint;
import com.vallenix.tutor.live.data.stroke.shape.Shape;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 笔迹的用户数据
 */
public class Stroke implements IUserData, IStroke {

    private StrokeType strokeType = StrokeType.UNKNOWN;
    private int currentPageId;
    private int userId;
    /**
     * -1 means no pen type; toBuilder then leaves the field unset.
     */
    private int penType = -1;
    /**
     * 0 means no explicit colour, so getColor falls back to the colour of the pen type.
     */
    private int penColor = 0;
    /**
     * fromProto clears and refills both point lists in place, so a list passed to setPenPoints has
     * to accept clear and add.
     */
    private List<WidthPoint> penPoints = new ArrayList<WidthPoint>();
    private List<WidthPoint> eraserPoints = new ArrayList<WidthPoint>();
    private long strokeId = 0;
    /**
     * fromProto replaces this with the proto's own list, while fromLassoState adds to the empty
     * list created here.
     */
    private List<Long> relatedStrokeIds = new ArrayList<Long>();
    private Shape shape;
    /**
     * The raw bytes are kept next to the decoded shape so that toBuilder can write them back as
     * received.
     */
    private byte[] payload;
    private Vector displacement;

    public Stroke(){}

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        CommonProto.StrokeProto proto;
        try {
            proto = CommonProto.StrokeProto.parseFrom(inputStream);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.StrokeProto proto = toBuilder().build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    /**
     * Reuses this instance: the point lists are cleared first. Each optional field falls back to a
     * fixed value when absent: pen type -1, colour 0, point width 1, stroke id 0 and displacement
     * null.
     */
    public Stroke fromProto(CommonProto.StrokeProto proto) {
        strokeType = StrokeType.fromInt(proto.getStrokeType());
        currentPageId = proto.getCurrentPageId();
        userId = proto.getUserId();
        penType = proto.hasPenType() ? proto.getPenType() : -1;
        penColor = proto.hasPenColor() ? proto.getPenColor() : 0;
        penPoints.clear();
        for (CommonProto.StrokePointProto point : proto.getPenPointList()) {
            // A point without a width gets width 1; for example (10, 20) with no width becomes
            // WidthPoint(10, 20, 1).
            penPoints.add(new WidthPoint(point.getX(), point.getY(),
                    point.hasWidth() ? point.getWidth() : 1));
        }
        eraserPoints.clear();
        for (CommonProto.StrokePointProto point : proto.getEraserPointList()) {
            eraserPoints.add(new WidthPoint(point.getX(), point.getY(),
                    point.hasWidth() ? point.getWidth() : 1));
        }
        strokeId = proto.hasStrokeId() ? proto.getStrokeId() : 0;
        relatedStrokeIds = proto.getRelatedStrokeIdList();
        displacement = proto.hasDisplacement() ? new Vector(proto.getDisplacement().getX(), proto.getDisplacement().getY()) : null;
        // The payload bytes are also decoded into shape by Shape.fromBytes, so the bytes and the
        // shape come from the same input.
        payload = proto.getPayload().toByteArray();
        if (payload != null)
            shape = Shape.fromBytes(payload);
        return this;
    }

    /**
     * Colour, stroke id and both point lists are always written, while pen type, displacement and
     * payload are written only when set. Every point is written with its width, so a width
     * defaulted to 1 on parse is sent as 1.
     */
    public CommonProto.StrokeProto.Builder toBuilder() {
        CommonProto.StrokeProto.Builder builder = CommonProto.StrokeProto.newBuilder();
        builder.setStrokeType(strokeType.toInt());
        builder.setCurrentPageId(currentPageId);
        builder.setUserId(userId);
        builder.setPenColor(penColor);
        if (penType != -1)
            builder.setPenType(penType);
        List<CommonProto.StrokePointProto> points = new ArrayList<CommonProto.StrokePointProto>();
        for (WidthPoint point : penPoints) {
            points.add(CommonProto.StrokePointProto.newBuilder().setX(point.getX()).setY(point.getY()).setWidth(point.getWidth()).build());
        }
        builder.addAllPenPoint(points);
        points = new ArrayList<CommonProto.StrokePointProto>();
        for (WidthPoint point : eraserPoints) {
            points.add(CommonProto.StrokePointProto.newBuilder().setX(point.getX()).setY(point.getY()).setWidth(point.getWidth()).build());
        }
        builder.addAllEraserPoint(points);
        if (displacement != null)
            builder.setDisplacement(CommonProto.VectorProto.newBuilder().setX(displacement.getX()).setY(displacement.getY()));
        builder.setStrokeId(strokeId);
        builder.addAllRelatedStrokeId(relatedStrokeIds);
        if (payload != null)
            builder.setPayload(ByteString.copyFrom(payload));
        return builder;
    }

    @Override
    public StrokeType getStrokeType() {
        return strokeType;
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(int currentPageId) {
        this.currentPageId = currentPageId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPenType() {
        return penType;
    }

    public int getPenColor() {
        return penColor;
    }

    public void setStrokeType(StrokeType strokeType) {
        this.strokeType = strokeType;
    }

    public void setPenPoints(List<WidthPoint> penPoints) {
        this.penPoints = penPoints;
    }

    public void setStrokeId(long strokeId) {
        this.strokeId = strokeId;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    /**
     * Returns a copy, so callers can change the returned list without touching this stroke.
     */
    public List<WidthPoint> getPenPoints() {
        List<WidthPoint> points = new ArrayList<WidthPoint>();
        points.addAll(penPoints);
        return points;
    }

    /**
     * Copies the eraser points into a list typed as Point; this compiles because WidthPoint is a
     * Point, and the entries keep their widths.
     */
    public List<Point> getEraserPoints() {
        List<Point> points = new ArrayList<Point>();
        points.addAll(eraserPoints);
        return points;
    }

    @Override
    public int getColor() {
        // A colour of 0 means none was set, so the colour comes from the PEN_TYPE that matches
        // penType. Any nonzero penColor is returned as it is; for example a stroke from
        // fromLassoState whose lasso colour is 0 gets the colour of PEN_BLUE.
        return penColor == 0 ? PEN_TYPE.fromInt(getPenType()).getColor() : penColor;
    }

    @Override
    public Iterable<WidthPoint> toPenPointIterable() {
        // Unlike getPenPoints, this reads the penPoints field each time iterator is called. Later
        // iterations therefore see changes made by fromProto and the list set by setPenPoints.
        return new Iterable<WidthPoint>(){

            @Override
            public Iterator<WidthPoint> iterator() {
                return penPoints.iterator();
            }
        };
    }

    @Override
    public String toString() {
        return "Stroke{" +
                "strokeType = " + strokeType +
                ", strokeId = " + strokeId +
                ", currentPageId = " + currentPageId +
                '}';
    }

    @Override
    public long getStrokeId() {
        return strokeId;
    }

    @Override
    public List<Long> getRelatedStrokeIds() {
        return relatedStrokeIds;
    }

    @Override
    public Vector getVector() {
        // Same value as getDisplacement; null when the stroke has no displacement.
        return getDisplacement();
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    public Vector getDisplacement() {
        return displacement;
    }

    /**
     * Returns null for a null lassoState. Copies the type, page, points, related ids, colour and
     * stroke id, with each point copied into a new WidthPoint, and fixes the pen type to that of
     * PEN_BLUE. Displacement, payload and shape stay null, and the user id stays 0.
     */
    public static Stroke fromLassoState(LassoState lassoState){
        if(lassoState == null)
            return null;
        Stroke stroke = new Stroke();
        stroke.strokeType = lassoState.getStrokeType();
        stroke.currentPageId = lassoState.getPageId();
        stroke.penType = PEN_TYPE.PEN_BLUE.toInt();
        for(WidthPoint point : lassoState.getPointList()){
            stroke.penPoints.add(new WidthPoint(point.getX(), point.getY(),point.getWidth()));
        }
        stroke.relatedStrokeIds.addAll(lassoState.getRelatedStrokeIds());
        stroke.penColor = lassoState.getColor();
        stroke.strokeId = lassoState.getStrokeId();
        return stroke;
    }

    @Override
    public int getType() {
        return 154;
    }
}
