/*
 * Carries a stroke's metadata (user id, pen color, stroke type and current page id) and maps it
 * field for field onto RealTimeStrokeHeaderProto. parse overwrites all four fields from the
 * decoded message and returns this. It logs and returns null when the bytes are not a valid
 * message. serialize writes the same four fields back.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.data.stroke.StrokeHeader;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RealTimeStrokeHeader implements IUserData, StrokeHeader {
    private int userId;
    private int penColor;
    /**
     * Filled from the proto's stroke type and returned by getStrokeType. It is separate from
     * getType, which always returns the fixed code 1050.
     */
    private int type;
    private int currentPageId;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        UserDatasProto.RealTimeStrokeHeaderProto proto;
        try {
            proto = UserDatasProto.RealTimeStrokeHeaderProto.parseFrom(is);
            this.currentPageId = proto.getCurrentPageId();
            this.userId = proto.getUserId();
            this.penColor = proto.getPenColor();
            this.type = proto.getStrokeType();
            return this;
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            // On malformed input the four fields keep their earlier values, and the caller
            // receives null rather than this.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        UserDatasProto.RealTimeStrokeHeaderProto.Builder builder = UserDatasProto.RealTimeStrokeHeaderProto.newBuilder();
        builder.setCurrentPageId(currentPageId);
        builder.setUserId(userId);
        builder.setPenColor(this.penColor);
        builder.setStrokeType(this.type);
        UserDatasProto.RealTimeStrokeHeaderProto proto = builder.build();
        proto.writeTo(os);
        // Returns the number of bytes written to os.
        return proto.getSerializedSize();
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    @Override
    public int getPenColor() {
        return penColor;
    }

    @Override
    public int getStrokeType() {
        return type;
    }

    @Override
    public int getType() {
        return 1050;
    }

    public int getUserId() {
        return userId;
    }
}
