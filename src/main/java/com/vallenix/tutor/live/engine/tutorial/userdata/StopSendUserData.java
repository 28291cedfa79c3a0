/*
 * Carries a media type and a user id in a protobuf StopSendMessage, filled by parse, written by
 * serialize and reported under type code 19.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.GsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StopSendUserData implements IUserData {
    /**
     * Defaults to UNKNOWN; must stay non-null because serialize calls toInt on it.
     */
    private CommonEnum.MediaType mediaType = CommonEnum.MediaType.UNKNOWN;
    private int userId;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        // InvalidProtocolBufferException is caught so malformed input yields null with the fields
        // unchanged; other IOExceptions still propagate.
        try {
            TutorialProto.StopSendMessage message = TutorialProto.StopSendMessage.parseFrom(inputStream);
            mediaType = CommonEnum.MediaType.fromInt(message.mediaType);
            userId = message.userId;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }

        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        TutorialProto.StopSendMessage.Builder builder = TutorialProto.StopSendMessage.newBuilder();
        // Both fields are always set, so a default instance writes UNKNOWN's code and user id 0.
        builder.setMediaType(mediaType.toInt()).setUserId(userId);
        TutorialProto.StopSendMessage message = builder.build();
        message.writeTo(outputStream);
        return message.getSerializedSize();
    }

    @Override
    public int getType() {
        return 19;
    }

    @Override
    public String toString() {
        return "StopSendUserData"+ GsonUtils.toJson(this);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public CommonEnum.MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(CommonEnum.MediaType mediaType) {
        this.mediaType = mediaType;
    }
}
