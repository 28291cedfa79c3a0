/*
 * Carries a media type plus a user id and a target user id as user data type 20, converted to and
 * from TutorialProto.StartReceive. The media type travels as an int: parse translates it with
 * CommonEnum.MediaType.fromInt, and serialize translates it back with toInt. toString emits the
 * fields as JSON via GsonHelper.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.GsonHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StartReceiveUserData implements IUserData {

    /**
     * Starts as UNKNOWN so that serialize works on a new instance; setMediaType accepts null, and
     * after that serialize throws NullPointerException at toInt.
     */
    private CommonEnum.MediaType mediaType = CommonEnum.MediaType.UNKNOWN;
    private int userId;
    private int targetUserId;

    @Override
    public IUserData parse(InputStream in) {
        try {
            TutorialProto.StartReceive userData = TutorialProto.StartReceive.parseFrom(in);

            mediaType = CommonEnum.MediaType.fromInt(userData.mediaType);
            userId = userData.userId;
            targetUserId = userData.targetUserId;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        TutorialProto.StartReceive.Builder builder = TutorialProto.StartReceive.newBuilder();
        builder.setMediaType(mediaType.toInt())
                .setUserId(userId)
                .setTargetUserId(targetUserId);

        TutorialProto.StartReceive userData = builder.build();
        // The returned size is the number of bytes just written for the message.
        userData.writeTo(out);
        return userData.getSerializedSize();
    }

    @Override
    public String toString() {
        // Serializes this object's fields through GsonHelper, so the output is JSON appended to
        // the class name.
        return "StartReceiveUserData" + GsonHelper.toJson(this);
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

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    @Override
    public int getType() {
        return 20;
    }
}
