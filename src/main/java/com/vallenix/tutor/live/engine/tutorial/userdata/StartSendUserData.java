/*
 * Carries a media type and a user id in a protobuf StartSendMessage, read into this object by
 * parse and written from it by serialize; toString passes this object to GsonUtils.toJson and
 * prefixes the class name.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.GsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StartSendUserData implements IUserData {

    /**
     * Starts as UNKNOWN; serialize calls toInt on it, so it must not be set to null.
     */
    private CommonEnum.MediaType mediaType = CommonEnum.MediaType.UNKNOWN;
    private int userId;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        // A malformed message returns null before either field is assigned; other IOExceptions are
        // rethrown to the caller.
        try {
            TutorialProto.StartSendMessage message = TutorialProto.StartSendMessage.parseFrom(inputStream);
            mediaType = CommonEnum.MediaType.fromInt(message.mediaType);
            userId = message.userId;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }

        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        TutorialProto.StartSendMessage.Builder builder = TutorialProto.StartSendMessage.newBuilder();
        builder.setMediaType(mediaType.toInt()).setUserId(userId);
        TutorialProto.StartSendMessage message = builder.build();
        message.writeTo(outputStream);
        // Returns the size of the message just written, not a count taken from the stream.
        return message.getSerializedSize();
    }

    @Override
    public int getType() {
        return 18;
    }

    @Override
    public String toString() {
        return "StartSendUserData"+ GsonUtils.toJson(this);
    }

    public CommonEnum.MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(CommonEnum.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
