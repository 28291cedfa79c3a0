/*
 * Holds one drawn stroke (pen and eraser points, page, user, pen type and colour, id, related
 * stroke ids and an optional displacement) and converts it to and from a UserDataBatch2 protobuf
 * message. parse reads a message from a stream and hands it to fromProto, which overwrites the
 * fields of this instance and returns it. serialize builds a message through toBuilder and writes
 * it. fromLassoState builds a stroke from a LassoState instead of a message. Each field travels in
 * a message field with a different name, so fromProto and toBuilder must be changed together.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.data.stroke.IStroke;
import com.vallenix.tutor.live.data.stroke.Point;
import com.vallenix.tutor.live.data.stroke.StrokeType;
import com.vallenix.tutor.live.data.stroke.Vector;
import com.vallenix.tutor.live.data.stroke.WidthPoint;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.LassoState;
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

public class Stroke
        implements IStroke, IUserData
{
    /**
     * Stays UNKNOWN until fromProto or fromLassoState sets it.
     */
    private StrokeType strokeType = StrokeType.UNKNOWN;

    private int currentPageId;

    private int userId;

    /**
     * -1 stands for no pen type: toBuilder then leaves the status field unset, and fromProto turns
     * an absent status back into -1.
     */
    private int penType = -1;

    /**
     * 0 means no explicit colour, and getColor then falls back to the colour of the pen type.
     */
    private int penColor = 0;

    /**
     * fromProto clears and refills this list in place rather than replacing it; the eraser list
     * below is handled the same way.
     */
    private List<WidthPoint> penPoints = new ArrayList<>();

    private List<WidthPoint> eraserPoints = new ArrayList<>();

    /**
     * Carried in the message's timestamp field; 0 when that field is absent.
     */
    private long strokeId = 0;

    // 关联strokeIds
    private List<Long> relatedStrokeIds = new ArrayList<>();
    /**
     * Null when the message has no meta field; toBuilder leaves meta unset for null.
     */
    private Vector displacement;

    @Override
    public IUserData parse(InputStream inputStream)
    {
        try
        {
            UserDatasProto.UserDataBatch2 userDataBatch2 =
                    UserDatasProto.UserDataBatch2.parseFrom(inputStream);
            return fromProto(userDataBatch2);
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream)
            throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException
    {
        UserDatasProto.UserDataBatch2 batch = toBuilder().buildChecked();
        batch.writeTo(outputStream);
        return batch.getSerializedSize();
    }

    public Stroke fromProto(UserDatasProto.UserDataBatch2 proto)
    {
        this.strokeType = StrokeType.fromInt(proto.getPageIndex());
        this.currentPageId = proto.getPageSize();
        this.userId = proto.getTotalCount();
        this.penType = proto.hasStatus() ? proto.getStatus() : -1;
        this.penColor = proto.hasVersion() ? proto.getVersion() : 0;

        this.penPoints.clear();
        float width;
        for (CommonProto.WidthPointProto point : proto.getItemsList())
        {
            // A point without width gets 1.0, so a message point at (3, 4) with no width becomes
            // WidthPoint(3, 4, 1.0).
            width = point.hasWidth() ? point.getWidth() : 1.0f;
            this.penPoints.add(new WidthPoint(point.getX(), point.getY(), width));
        }
        this.eraserPoints.clear();
        for (CommonProto.WidthPointProto point : proto.getEventsList())
        {
            width = point.hasWidth() ? point.getWidth() : 1.0f;
            this.eraserPoints.add(new WidthPoint(point.getX(), point.getY(), width));
        }

        this.strokeId = proto.hasTimestamp() ? proto.getTimestamp() : 0;

        this.relatedStrokeIds = proto.getUserIdsList();
        this.displacement = proto.hasMeta() ? new Vector(proto.getMeta().getX(), proto.getMeta().getY())
                : null;
        return this;
    }

    public UserDatasProto.UserDataBatch2.UserDataBatchBuilder toBuilder()
    {
        UserDatasProto.UserDataBatch2.UserDataBatchBuilder builder = UserDatasProto.UserDataBatch2.newBuilder();
        builder.setPageIndex(strokeType.toInt());
        builder.setPageSize(currentPageId);
        builder.setTotalCount(userId);
        // Colour is written even when 0; fromProto reads an absent version as 0 too, so both forms
        // read back the same.
        builder.setVersion(penColor);
        // Example: penType -1 leaves status unset, and fromProto then restores -1.
        if (penType != -1)
        {
            builder.setStatus(penType);
        }

        List<CommonProto.WidthPointProto> points = new ArrayList<>();
        for (WidthPoint point : penPoints)
        {
            points.add(CommonProto.WidthPointProto.newBuilder().setX(point.getX()).setY(point.getY())
                    .setWidth(point.getWidth()).build());
        }
        builder.addAllItems(points);

        List<CommonProto.WidthPointProto> events = new ArrayList<>();
        for (WidthPoint point : eraserPoints)
        {
            events.add(CommonProto.WidthPointProto.newBuilder().setX(point.getX()).setY(point.getY())
                    .setWidth(point.getWidth()).build());
        }
        builder.addAllEvents(events);

        builder.setTimestamp(strokeId);
        builder.addAllUserIds(relatedStrokeIds);

        if (null != displacement)
        {
            builder.setMeta(CommonProto.VectorProto.newBuilder().setX(displacement.getX()).setY(displacement.getY()));
        }
        return builder;
    }

    @Override
    public StrokeType getStrokeType()
    {

        return strokeType;
    }

    public int getCurrentPageId()
    {
        return currentPageId;
    }

    public void setCurrentPageId(int currentPageId)
    {
        this.currentPageId = currentPageId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public int getPenType()
    {
        return penType;
    }

    public int getPenColor()
    {
        return penColor;
    }

    public List<WidthPoint> getPenPoints()
    {
        List<WidthPoint> list = new ArrayList<WidthPoint>();
        list.addAll(penPoints);
        return list;
    }

    public List<Point> getEraserPoints()
    {
        List<Point> list = new ArrayList<>();
        list.addAll(eraserPoints);
        return list;
    }

    @Override
    public int getColor()
    {
        if (penColor == 0)
        {
            PEN_TYPE type = PEN_TYPE.fromInt(getPenType());
            return type.getColor();
        }
        else
        {
            return penColor;
        }
    }

    @Override
    public Iterable<WidthPoint> toPenPointIterable()
    {

        return new Iterable<WidthPoint>()
        {
            @Override
            public Iterator<WidthPoint> iterator()
            {
                return penPoints.iterator();
            }
        };
    }

    @Override
    public String toString()
    {
        return "Stroke{" +
                "strokeType = " + strokeType +
                ", currentPageId = " + currentPageId +
                '}';
    }

    @Override
    public int getType()
    {
        return 154;
    }

    @Override
    public long getStrokeId()
    {
        return strokeId;
    }

    @Override
    public List<Long> getRelatedStrokeIds()
    {
        return relatedStrokeIds;
    }

    @Override
    public Vector getVector()
    {
        return getDisplacement();
    }

    public Vector getDisplacement()
    {
        return displacement;
    }

    public static Stroke fromLassoState(LassoState lassoState)
    {
        if (lassoState == null)
        {
            return null;
        }
        Stroke stroke = new Stroke();
        stroke.strokeType = lassoState.getStrokeType();
        stroke.currentPageId = lassoState.getPageId();
        // Pen type is fixed to PEN_BLUE, and getColor falls back to its colour when the lasso
        // colour is 0.
        stroke.penType = PEN_TYPE.PEN_BLUE.toInt();
        for (WidthPoint point : lassoState.getPointList())
        {
            stroke.penPoints.add(new WidthPoint(point.getX(), point.getY(), point.getWidth()));
        }
        stroke.relatedStrokeIds.addAll(lassoState.getRelatedStrokeIds());
        stroke.penColor = lassoState.getColor();
        stroke.strokeId = lassoState.getStrokeId();
        return stroke;
    }
}
