/*
 * Describes a lasso selection: its id, its page, its outline as width points, and the ids of the
 * strokes it encloses. As user data it converts to and from a LassoStateProto, with parse going
 * through fromProto and serialize through toBuilder. As an IStroke it lets stroke-drawing code
 * treat the lasso as a LASSO stroke, with the lasso id as its stroke id and the enclosed ids as
 * related strokes. Both lists belong to the instance and are shared with callers through the
 * getters.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.android.live.support.engine.R;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.data.stroke.IStroke;
import com.vallenix.tutor.live.data.stroke.StrokeType;
import com.vallenix.tutor.live.data.stroke.Vector;
import com.vallenix.tutor.live.data.stroke.WidthPoint;
import com.vallenix.tutor.live.data.stroke.shape.Shape;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LassoState implements IUserData, IStroke {

    private boolean available;
    private long lassoId;
    private int pageId;
    /**
     * fromProto appends to both lists rather than clearing them, so reusing an instance for a
     * second message mixes the two selections.
     */
    private List<WidthPoint> pointList = new ArrayList<>();
    private List<Long> strokeIdList = new ArrayList<>();

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            return fromProto(CommonProto.LassoStateProto.parseFrom(stream));
        } catch (InvalidProtocolBufferException e) {
            // Malformed input is logged and yields null, as in the other user-data types.
            TagLogger.error(e.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        // serialize reuses toBuilder so that the stream form and the builder form of the message
        // never differ.
        CommonProto.LassoStateProto proto = toBuilder().build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public LassoState fromProto(CommonProto.LassoStateProto proto) {
        // The scalar fields are read with no presence check.
        available = proto.getAvailable();
        lassoId = proto.getLassoId();
        pageId = proto.getPageId();

        // points without a width get the default width 1
        for (CommonProto.StrokePointProto strokePoint : proto.getPointsList()) {
            pointList.add(new WidthPoint(strokePoint.getX(), strokePoint.getY(), strokePoint.hasWidth() ? strokePoint.getWidth() : 1f));
        }
        // The stroke ids are appended in message order after any already held.
        strokeIdList.addAll(proto.getStrokeIdsList());
        return this;
    }

    /**
     * A builder is returned rather than a built message, so callers can adjust or embed it before
     * calling build.
     */
    public CommonProto.LassoStateProto.Builder toBuilder() {
        CommonProto.LassoStateProto.Builder builder = CommonProto.LassoStateProto.newBuilder();
        builder.setAvailable(available);
        builder.setLassoId(lassoId);
        builder.setPageId(pageId);

        for (WidthPoint point : pointList) {
            builder.addPoints(CommonProto.StrokePointProto.newBuilder()
                    .setX(point.getX())
                    .setY(point.getY())
                    .setWidth(point.getWidth()).build());
        }
        for (long id : strokeIdList) {
            builder.addStrokeIds(id);
        }
        return builder;
    }

    @Override
    public int getType() {
        return 10014;
    }

    public boolean isAvailable() {
        return available;
    }

    public long getLassoId() {
        return lassoId;
    }

    public int getPageId() {
        return pageId;
    }

    public List<WidthPoint> getPointList() {
        return pointList;
    }

    public List<Long> getStrokeIdList() {
        return strokeIdList;
    }

    @Override
    public Vector getVector() {
        return null;
    }

    @Override
    public String toString() {
        return "LassoState{" +
                "available=" + available +
                ", lassoId=" + lassoId +
                ", pageId=" + pageId +
                ", pointList=" + pointList +
                ", strokeIdList=" + strokeIdList +
                '}';
    }

    @Override
    public int getColor() {
        // The colour comes from a resource, not from the message, so every lasso draws in the same
        // colour.
        return ResourceUtils.getColor(R.color.live_support_engine_color_lasso);
    }

    @Override
    public long getStrokeId() {
        // The stroke id is the lasso id, so stroke code looks up a lasso the same way it looks up
        // any other stroke.
        return getLassoId();
    }

    @Override
    public StrokeType getStrokeType() {
        return StrokeType.LASSO;
    }

    @Override
    public Iterable<WidthPoint> toPenPointIterable() {
        // Each call to iterator starts a new pass over the live point list, so the Iterable can be
        // walked more than once and sees points added later.
        return new Iterable<WidthPoint>() {
            @Override
            public Iterator<WidthPoint> iterator() {
                return pointList.iterator();
            }
        };
    }

    @Override
    public List<Long> getRelatedStrokeIds() {
        // The related ids are the same list object as the stroke id list, so changes to one show
        // in the other.
        return getStrokeIdList();
    }

    @Override
    public Shape getShape() {
        return null;
    }
}
