/*
 * Converts a whiteboard stroke between its protobuf wire form and the IStroke view the engine
 * reads, and also serves as an IUserData message. parse reads a StrokeProto from a stream and
 * fills the fields through fromProto. serialize goes the other way: it builds a message with
 * toProto and writes it out. The fields, set by fromProto or the setters, are the only state. The
 * list getters return the live lists, so a caller that changes them changes what toProto later
 * writes.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.live.data.stroke.IStroke;
import com.vallenix.tutor.live.data.stroke.Point;
import com.vallenix.tutor.live.data.stroke.StrokeType;
import com.vallenix.tutor.live.data.stroke.Vector;
import com.vallenix.tutor.live.data.stroke.WidthPoint;
import com.vallenix.tutor.live.engine.common.proto.CommonProto.PointProto;
import com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.StrokeProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * 由TutorialProto里的StrokeProto转换成的IStroke类型的UserData
 *
 * StrokeType和IStroke.PEN_TYPE是标准
 *
 */
public class StrokeUserData implements IStroke, IUserData {

    private int userId;
    private StrokeType strokeType;
    private int currentPageId;
    private int penType;
    /**
     * Points for PEN strokes, each with a width; setPenPoints never leaves this null.
     */
    private List<WidthPoint> penPoints = new ArrayList<>();
    private List<WidthPoint> eraserPoints = new ArrayList<>();
    /**
     * Zero means no explicit colour, and getColor then falls back to the pen type's colour.
     */
    private int penColor = 0;
    private long strokeId;
    /**
     * Ids of the strokes this stroke refers to, exposed through getRelatedStrokeIds.
     */
    private List<Long> eraseStrokeIds = new ArrayList<>();
    /**
     * Null when the proto carries no displacement; toProto only writes it when it is non-null.
     */
    private Vector displacement;

    public StrokeUserData() {}

    public StrokeUserData(StrokeProto strokeProto) {
        fromProto(strokeProto);
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        // Only a malformed message is turned into a null return. Any other IOException from the
        // stream propagates, and the fields are only touched once parsing has succeeded.
        StrokeProto proto;
        try {
            proto = StrokeProto.parseFrom(in);
            fromProto(proto);
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream output) throws IOException {
        // A null proto means toProto has no wire form for this stroke type, so nothing is written
        // and 0 is returned. Otherwise the return is the number of bytes just written.
        StrokeProto proto = toProto();
        if (proto == null) {
            return 0;
        }
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    public void fromProto(StrokeProto strokeProto) {
        strokeType = StrokeType.fromInt(strokeProto.strokeType);
        currentPageId = strokeProto.pageId;
        userId = strokeProto.userId;
        // Optional fields fall back to 0 when absent; for penColor this lets getColor pick the pen
        // type's default.
        penType = strokeProto.hasPenType() ? strokeProto.penType : 0;
        penPoints.clear();
        for (PointProto point : strokeProto.penPoints) {
            float width = point.hasWidth() ? point.getWidth() : 0;
            // A missing, zero or negative width becomes 2, so every stored point has a positive
            // width. For example, a point sent with width -1.5 is stored with width 2.
            if (width <= 0) {
                width = 2; // default
            }
            penPoints.add(new WidthPoint(point.getX(), point.getY(), width));
        }
        penColor = strokeProto.hasPenColor() ? strokeProto.penColor : 0;
        strokeId = strokeProto.strokeId;
        // Copies each id into the list that getRelatedStrokeIds returns.
        for (long strokeId : strokeProto.eraseStrokeIds) {
            eraseStrokeIds.add(strokeId);
        }
        displacement = strokeProto.hasDisplacement() ?
                new Vector(strokeProto.displacement.getX(), strokeProto.displacement.getY()) :
                null;
    }

    public StrokeProto toProto() {
        StrokeProto.Builder builder = StrokeProto.newBuilder();
        builder.setPageId(currentPageId).setUserId(userId);

        // The switch needs strokeType to be set, since a null value throws NullPointerException.
        // Only PEN, ERASER, CLEAR_SCREEN, UNDO and REDO produce a message. Any other type returns
        // null, and serialize then writes nothing.
        switch (strokeType) {
            case PEN:
                builder.setStrokeType(strokeType.toInt());
                builder.setPenType(penType);
                List<PointProto> pbPenPoints = new ArrayList<>();
                // Only x and y are written for each point, so the widths held in penPoints are not
                // included in the message.
                for (Point point : penPoints) {
                    pbPenPoints.add(
                            PointProto.newBuilder()
                                    .setX(point.getX())
                                    .setY(point.getY())
                                    .build());
                }
                builder.addAllPenPoints(pbPenPoints);
                break;
            case ERASER:
                builder.setStrokeType(strokeType.toInt());
                List<PointProto> pbEraserPoints = new ArrayList<>();
                for (Point point : eraserPoints) {
                    pbEraserPoints.add(
                            PointProto.newBuilder()
                                    .setX(point.getX())
                                    .setY(point.getY())
                                    .build());
                }
                builder.addAllEraserPoints(pbEraserPoints);
                break;
            case CLEAR_SCREEN:
                builder.setStrokeType(strokeType.toInt());
                break;
            case UNDO:
                builder.setStrokeType(strokeType.toInt());
                break;
            case REDO:
                builder.setStrokeType(strokeType.toInt());
                break;
            //TODO: many other streok types
            default:
                return null;
        }
        if (displacement != null) {
            // The field is assigned directly on the builder, so its presence flag is set
            // separately below.
            builder.displacement =
                    VectorProto.newBuilder()
                            .setX(displacement.getX())
                            .setY(displacement.getY())
                            .build();
            // marks the displacement field as present
            builder.bitField0 |= 0x200;
        }
        return builder.build();
    }

    @Override
    public StrokeType getStrokeType() {
        return strokeType;
    }

    @Override
    public Iterable<WidthPoint> toPenPointIterable() {
        // Each iterator() call reads the penPoints field at that moment, so the iterable follows a
        // later setPenPoints instead of keeping the old list.
        Iterable<WidthPoint> iterable = new Iterable<WidthPoint>(){
            @Override
            public Iterator<WidthPoint> iterator() {
                return penPoints.iterator();
            }
        };
        return iterable;
    }

    public void setStrokeType(StrokeType strokeType) {
        this.strokeType = strokeType;
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(int currentPageId) {
        this.currentPageId = currentPageId;
    }

    public int getPenType() {
        return penType;
    }

    public void setPenType(int penType) {
        this.penType = penType;
    }

    public List<WidthPoint> getPenPoints() {
        return penPoints;
    }

    public void setPenPoints(List<WidthPoint> penPoints) {
        // Null is replaced by an empty list, so iteration and toProto never see null. A non-null
        // list is stored as given.
        this.penPoints = penPoints != null ? penPoints : new ArrayList<WidthPoint>();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPenColor() {
        return penColor;
    }

    @Override
    public int getColor() {
        // Falls back to the pen type's colour only when penColor is 0. For example, penColor 0
        // with penType 3 gives PEN_TYPE.fromInt(3).getColor(), while any non-zero penColor is
        // returned unchanged.
        return penColor == 0 ? PEN_TYPE.fromInt(getPenType()).getColor() : penColor;
    }

    @Override
    public long getStrokeId() {
        return strokeId;
    }

    @Override
    public List<Long> getRelatedStrokeIds() {
        // Returns the live list, so changes made by the caller show up in this object.
        return eraseStrokeIds;
    }

    @Override
    public Vector getVector() {
        return getDisplacement();
    }

    public Vector getDisplacement() {
        return displacement;
    }

    /**
     * Fixed type code for this message class; the two section classes return 17 and 16.
     */
    @Override
    public int getType() {
        return 10;
    }
}
