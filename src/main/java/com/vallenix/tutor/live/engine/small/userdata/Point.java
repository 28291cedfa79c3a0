/*
 * Holds one stroke point, with x, y and width as floats, and converts it to and from
 * CommonProto.StrokePointProto; parse and serialize route through fromProto and toBuilder.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Point
        implements IUserData {

    private float x;
    private float y;
    private float width;

    @Override
    public IUserData parse(InputStream data)
            throws IOException {
        try {
            // A malformed message is logged and null is returned; other IOExceptions propagate to
            // the caller.
            CommonProto.StrokePointProto proto = CommonProto.StrokePointProto.parseFrom(data);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        return null;
    }

    @Override
    public int serialize(OutputStream out)
            throws IOException {
        CommonProto.StrokePointProto proto = toBuilder().build();
        proto.writeTo(out);
        // Returns the byte size of the encoded point, which matches what writeTo just wrote.
        return proto.getSerializedSize();
    }

    /**
     * All three values are copied as they are, with no scaling or range check, and the same
     * instance is returned, so new Point().fromProto(p) gives the filled object.
     */
    public Point fromProto(CommonProto.StrokePointProto proto) {
        this.x = proto.getX();
        this.y = proto.getY();
        this.width = proto.getWidth();
        return this;
    }

    public CommonProto.StrokePointProto.Builder toBuilder() {
        CommonProto.StrokePointProto.Builder builder = CommonProto.StrokePointProto.newBuilder();
        builder.setX(this.x);
        builder.setY(this.y);
        builder.setWidth(this.width);
        return builder;
    }

    public float getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public int getType() {
        return 1020;
    }
}
