/*
 * A request to close one media device of a given user, round-tripped through CloseDeviceProto.
 * parse reads the proto's public fields directly and maps the device code through
 * MediaDeviceType.fromInt. serialize writes both fields every time and returns the byte size, and
 * toString renders the object as JSON through GsonUtils.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.CloseDeviceProto;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.CloseDeviceProto.CloseDeviceProtoBuilder;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum.MediaDeviceType;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.json.GsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 关闭媒体设备
 */
public class CloseDeviceUserData implements IUserData {

    /**
     * Stays UNKNOWN (code 0) until it is set or parsed.
     */
    private MediaDeviceType mediaDeviceType = MediaDeviceType.UNKNOWN;
    /**
     * Written as is on every serialize; 0 on a fresh instance.
     */
    private int userId;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CloseDeviceProto parseFrom = CloseDeviceProto.parseFrom(inputStream);
            // fromInt gives null for codes outside 0–2, and mediaDeviceType must be non-null when
            // serialize calls toInt() on it.
            mediaDeviceType = MediaDeviceType.fromInt(parseFrom.mediaDeviceType);
            userId = parseFrom.userId;
        } catch (InvalidProtocolBufferException e) {
            // Malformed input gives null; stream IOExceptions propagate.
            return null;
        }
        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CloseDeviceProtoBuilder builder = CloseDeviceProto.newBuilder();
        builder.setMediaDeviceType(mediaDeviceType.toInt())
                .setUserId(userId);
        CloseDeviceProto proto = builder.build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public MediaDeviceType getMediaDeviceType() {
        return mediaDeviceType;
    }

    public void setMediaDeviceType(MediaDeviceType mediaDeviceType) {
        this.mediaDeviceType = mediaDeviceType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getType() {
        return 23;
    }

    @Override
    public String toString() {
        return "CloseDeviceUserData" + GsonUtils.toJson(this);
    }
}
