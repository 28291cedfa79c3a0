/*
 * Carries a device type and a user id as a protobuf OpenDeviceMessage: parse fills this object's
 * fields from a stream, serialize builds a message from them and writes it, and the getters and
 * setters expose the two fields between those calls.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.GsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 打开音频视频
 *
 */

public class OpenDeviceUserData implements IUserData {
    /**
     * Starts as UNKNOWN; serialize calls toInt on it, so the setter must not be given null.
     */
    private CommonEnum.MediaDeviceType mediaDeviceType = CommonEnum.MediaDeviceType.UNKNOWN;
    private int userId;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        // parseFrom throws before any field is assigned, so on a malformed message the fields keep
        // their old values and null is returned; other IOExceptions pass to the caller.
        try {
            TutorialProto.OpenDeviceMessage message = TutorialProto.OpenDeviceMessage.parseFrom(inputStream);
            mediaDeviceType =  CommonEnum.MediaDeviceType.fromInt(message.deviceType);
            userId = message.userId;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }

        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        TutorialProto.OpenDeviceMessage.Builder builder = TutorialProto.OpenDeviceMessage.newBuilder();
        builder.setDeviceType(mediaDeviceType.toInt()).setUserId(userId);
        TutorialProto.OpenDeviceMessage message = builder.build();
        message.writeTo(outputStream);
        return message.getSerializedSize();
    }

    @Override
    public int getType() {
        return 22;
    }

    @Override
    public String toString() {
        return "OpenDeviceUserData"+ GsonUtils.toJson(this);
    }

    public CommonEnum.MediaDeviceType getMediaDeviceType() {
        return mediaDeviceType;
    }

    public void setMediaDeviceType(CommonEnum.MediaDeviceType mediaDeviceType) {
        this.mediaDeviceType = mediaDeviceType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
