/*
 * Describes a stroke in a live drawing: the page it belongs to, the user drawing it, the pen
 * colour and the stroke type. These travel in a RealTimeStrokeHeaderProto message. parse fills
 * this instance through fromProto and returns it, or null for an invalid message, and serialize
 * writes all four fields back through toBuilder. With no setters, the fields change only through
 * fromProto, so a fresh instance writes zeros.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.data.stroke.IStrokeHeader;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class RealTimeStrokeHeader implements IStrokeHeader, IUserData {
    private int currentPageId;
    private int userId;
    private int penColor;
    /**
     * The stroke type as given by the message, exposed through getStrokeType. It is separate from
     * the fixed code returned by getType.
     */
    private int type;

    @Override
    public IUserData parse(InputStream inputStream) {
        RealTimeStrokeHeader header = null;
        try {
            header = fromProto(UserDatasProto.RealTimeStrokeHeaderProto.parseFrom(inputStream));
        } catch (InvalidProtocolBufferException e) {
            header = null;
        }
        return header;
    }

    @Override
    public int serialize(OutputStream outputStream) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.RealTimeStrokeHeaderProto builder = toBuilder().build();
        builder.writeTo(outputStream);
        return builder.getSerializedSize();
    }


    public RealTimeStrokeHeader fromProto(UserDatasProto.RealTimeStrokeHeaderProto streamHeader) {
        // Copied without presence checks. Because toBuilder sets every field, all four always
        // appear in the serialized message.
        currentPageId = streamHeader.getCurrentPageId();
        userId = streamHeader.getUserId();
        penColor = streamHeader.getPenColor();
        type = streamHeader.getType();
        return this;
    }

    public UserDatasProto.RealTimeStrokeHeaderProto.Builder toBuilder() {
        UserDatasProto.RealTimeStrokeHeaderProto.Builder builder = UserDatasProto.RealTimeStrokeHeaderProto.newBuilder();

        builder.setCurrentPageId(currentPageId);
        builder.setUserId(userId);
        builder.setPenColor(penColor);
        builder.setType(type);
        return builder;
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public int getPenColor() {
        return penColor;
    }

    @Override
    public int getStrokeType() {
        // Returns the stroke type field, not the user-data code from getType.
        return type;
    }

    @Override
    public String toString() {
        return "RealTimeStrokeHeader{"
                +"currentPageId=" + currentPageId
                +", userId=" + userId
                +", penColor=" + penColor
                +", type=" + type
                + '}';
    }

    @Override
    public int getType() {
        // Fixed type code, distinct from the 222 returned by RealTimeStroke.
        return 220;
    }
}
