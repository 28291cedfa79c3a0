/*
 * Carries the page id, user id, pen color and stroke type for a real-time stroke, mapped field by
 * field to and from a protobuf RealTimeStrokeHeaderMessage; parse feeds a parsed message into
 * fromProto, and serialize builds through toBuilder. It also serves as a StrokeBegin through
 * getPenColor and getStrokeType.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.live.data.stroke.StrokeBegin;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RealTimeStrokeHeader implements StrokeBegin, IUserData {
    private int currentPageId;
    private int userId;
    private int penColor;
    /**
     * Holds the stroke type from the message's strokeType field; it is unrelated to getType, which
     * always returns 34.
     */
    private int type;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            // On a malformed message null is returned and all four fields keep their previous
            // values.
            return fromProto(TutorialProto.RealTimeStrokeHeaderMessage.parseFrom(inputStream));
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        TutorialProto.RealTimeStrokeHeaderMessage message = toBuilder().build();
        message.writeTo(outputStream);
        return message.getSerializedSize();
    }

    /**
     * Overwrites every field and returns this, so one instance can be refilled from successive
     * messages.
     */
    public RealTimeStrokeHeader fromProto(TutorialProto.RealTimeStrokeHeaderMessage message) {
        this.currentPageId = message.currentPageId;
        this.userId = message.userId;
        this.penColor = message.penColor;
        this.type = message.strokeType;
        return this;
    }

    /**
     * Sets all four fields, so a default-constructed header serializes as zeros.
     */
    public TutorialProto.RealTimeStrokeHeaderMessage.Builder toBuilder() {
        TutorialProto.RealTimeStrokeHeaderMessage.Builder builder = TutorialProto.RealTimeStrokeHeaderMessage.newBuilder();
        builder.setCurrentPageId(this.currentPageId);
        builder.setUserId(this.userId);
        builder.setPenColor(this.penColor);
        builder.setStrokeType(this.type);
        return builder;
    }

    public int getCurrentPageId() {
        return this.currentPageId;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public int getPenColor() {
        return this.penColor;
    }

    @Override
    public int getStrokeType() {
        return this.type;
    }

    @Override
    public int getType() {
        return 34;
    }

    @Override
    public String toString() {
        return "RealTimeStrokeHeader{" +
                "currentPageId=" + currentPageId +
                ", userId=" + userId +
                ", penColor=" + penColor +
                ", type=" + type +
                '}';
    }
}
